/*
 * Holds the border widths and colour set for SGTextField. colors() builds Colors from the current
 * Material scheme, with a faded onSurface for every disabled part. stateColor picks the colour for
 * parts that depend on both enablement and State: disabled first, then Error, then the default
 * onSurfaceVariant.
 */
package nz.co.belretro.droidbanking.styleguidecompose.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme3.getMaterialColors

/**
 * Border widths, states and colours of SGTextField. A disabled field fades its parts to 38%; in
 * the Error state the border and state-coloured parts take the error colour.
 */
object SGTextFieldDefaults {

    enum class State { Default, Error }

    /**
     * The focused width is double the unfocused one, so focus shows as a thicker border.
     */
    val FocusedBorderWidth = 2.dp
    val UnfocusedBorderWidth = 1.dp

    @Immutable
    class Colors(
        val labelColor: Color,
        val disabledLabelColor: Color,
        val placeholderColor: Color,
        val disabledPlaceholderColor: Color,
        val leadingColor: Color,
        val disabledLeadingColor: Color,
        val trailingColor: Color,
        val disabledTrailingColor: Color,
        val textColor: Color,
        val disabledTextColor: Color,
        val cursorColor: Color,
        val focusedBorderColor: Color,
        val unfocusedBorderColor: Color,
        val disabledBorderColor: Color,
        private val defaultStateColor: Color,
        private val errorColor: Color,
        private val disabledStateColor: Color
    ) {
        /**
         * Disabled is checked first. A disabled field in Error gets the faded colour, not the
         * error colour; for example, enabled false with Error gives disabledStateColor.
         */
        fun stateColor(state: State, enabled: Boolean): Color = when {
            !enabled -> disabledStateColor
            state == State.Error -> errorColor
            else -> defaultStateColor
        }
    }

    @Composable
    fun colors(): Colors {
        val scheme = getMaterialColors()
        // One faded colour covers every disabled part, including the border.
        val faded = scheme.onSurface.copy(alpha = DISABLED_ALPHA)
        return Colors(
            labelColor = scheme.onSurface,
            disabledLabelColor = faded,
            placeholderColor = scheme.onSurfaceVariant,
            disabledPlaceholderColor = faded,
            leadingColor = scheme.onSurfaceVariant,
            disabledLeadingColor = faded,
            trailingColor = scheme.onSurfaceVariant,
            disabledTrailingColor = faded,
            textColor = scheme.onSurface,
            disabledTextColor = faded,
            cursorColor = scheme.primary,
            focusedBorderColor = scheme.primary,
            unfocusedBorderColor = scheme.outline,
            disabledBorderColor = faded,
            defaultStateColor = scheme.onSurfaceVariant,
            errorColor = scheme.error,
            disabledStateColor = faded
        )
    }

    /**
     * An alpha of 0.38 keeps 38% of onSurface's opacity.
     */
    private const val DISABLED_ALPHA = 0.38f
}
