/*
 * Holds the fixed sizes and theme-derived colours that SGSelector draws with. colors() reads the
 * Material scheme once and fills SelectorColors. Each visible part gets a normal and a faded
 * disabled colour. The indicator colour is private and is chosen by indicatorColor from the
 * selected flag and the State.
 */
package nz.co.belretro.droidbanking.styleguidecompose.selector

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme3.getMaterialColors

/**
 * Sizes, states and colours of SGSelector. Unselected (disabled) parts fade to 38% of their
 * colour; the indicator and focused border follow the state.
 */
object SGSelectorDefaults {

    enum class State { Default, Error }

    /**
     * The 1dp border is used when not focused; the 2dp focusedBorderWidth is used when focused.
     */
    val borderWidth = 1.dp
    val focusedBorderWidth = 2.dp
    val minHeight = 56.dp

    @Immutable
    class SelectorColors(
        val leadingColor: Color,
        val disabledLeadingColor: Color,
        val titleColor: Color,
        val disabledTitleColor: Color,
        val valueColor: Color,
        val disabledValueColor: Color,
        val subtitleColor: Color,
        val disabledSubtitleColor: Color,
        val captionColor: Color,
        val disabledCaptionColor: Color,
        val defaultBorderColor: Color,
        val disabledBorderColor: Color,
        private val selectedIndicatorColor: Color,
        private val errorColor: Color,
        private val disabledIndicatorColor: Color
    ) {
        /**
         * Unselected wins over Error, so an unselected selector in Error gets the faded indicator.
         * The error colour shows only when selected is true; otherwise selected gives primary.
         */
        fun indicatorColor(state: State, selected: Boolean): Color = when {
            !selected -> disabledIndicatorColor
            state == State.Error -> errorColor
            else -> selectedIndicatorColor
        }
    }

    @Composable
    fun colors(): SelectorColors {
        val scheme = getMaterialColors()
        // Each disabled colour is its enabled colour at 38% alpha. The exceptions are the disabled
        // indicator, which fades onSurface rather than primary, and the leading colour, whose
        // disabled form also fades onSurface.
        return SelectorColors(
            leadingColor = scheme.primary,
            disabledLeadingColor = scheme.onSurface.copy(alpha = DISABLED_ALPHA),
            titleColor = scheme.onSurface,
            disabledTitleColor = scheme.onSurface.copy(alpha = DISABLED_ALPHA),
            valueColor = scheme.onSurface,
            disabledValueColor = scheme.onSurface.copy(alpha = DISABLED_ALPHA),
            subtitleColor = scheme.onSurfaceVariant,
            disabledSubtitleColor = scheme.onSurfaceVariant.copy(alpha = DISABLED_ALPHA),
            captionColor = scheme.onSurfaceVariant,
            disabledCaptionColor = scheme.onSurfaceVariant.copy(alpha = DISABLED_ALPHA),
            defaultBorderColor = scheme.outline,
            disabledBorderColor = scheme.outline.copy(alpha = DISABLED_ALPHA),
            selectedIndicatorColor = scheme.primary,
            errorColor = scheme.error,
            disabledIndicatorColor = scheme.onSurface.copy(alpha = DISABLED_ALPHA)
        )
    }

    /**
     * Shared by every disabled colour built in colors().
     */
    private const val DISABLED_ALPHA = 0.38f
}
