/*
 * Supplies SGAccountSelector with its colour set and the row that shows a picked account. colors()
 * builds an AccountSelectorColors from the current Material scheme, and AccountContent draws with
 * that set. The selected flag picks between paired colours, and borderColor combines the flag with
 * State to pick the frame colour. Every unselected colour is the scheme's onSurface faded by
 * DISABLED_ALPHA.
 */
package nz.co.belretro.droidbanking.styleguidecompose.accountselector

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp
import app.theme3.getMaterialColors
import app.theme3.getTypography

/**
 * States and colours of SGAccountSelector, and the content it shows for a chosen account.
 */
object SGAccountSelectorDefaults {

    /**
     * The two states only matter for the frame: borderColor is the only code here that reads
     * State.
     */
    enum class State { Default, Error }

    /**
     * The border colours are private, so a caller can only reach them through borderColor, which
     * applies the state rules.
     */
    @Immutable
    class AccountSelectorColors(
        val background: Color,
        val shadowColor: Color,
        val selectedLabelColor: Color,
        val unselectedLabelColor: Color,
        val selectedPlaceholderColor: Color,
        val unselectedPlaceholderColor: Color,
        val selectedContentColor: Color,
        val unselectedContentColor: Color,
        val selectedIconBackground: Color,
        val unselectedIconBackground: Color,
        private val selectedBorderColor: Color,
        private val errorBorderColor: Color,
        private val unselectedBorderColor: Color
    ) {
        /** Colour of the frame (and supporting text) for the state. */
        fun borderColor(state: State, selected: Boolean): Color = when {
            // Selection is checked before the error state. An unselected selector in Error still
            // gets the faded unselected colour; the error colour appears only when selected is
            // true.
            !selected -> unselectedBorderColor
            state == State.Error -> errorBorderColor
            else -> selectedBorderColor
        }
    }

    @Composable
    fun colors(): AccountSelectorColors {
        // The scheme is read inside a composable, so the colours follow the current theme and are
        // built again when it changes.
        val scheme = getMaterialColors()
        // One faded value is shared by every unselected label, placeholder, content colour and
        // border.
        val faded = scheme.onSurface.copy(alpha = DISABLED_ALPHA)
        return AccountSelectorColors(
            background = scheme.surface,
            shadowColor = scheme.scrim,
            selectedLabelColor = scheme.onSurface,
            unselectedLabelColor = faded,
            selectedPlaceholderColor = scheme.primary,
            unselectedPlaceholderColor = faded,
            selectedContentColor = scheme.onSurface,
            unselectedContentColor = faded,
            selectedIconBackground = scheme.primaryContainer,
            unselectedIconBackground = scheme.surfaceVariant,
            selectedBorderColor = scheme.primary,
            errorBorderColor = scheme.error,
            unselectedBorderColor = faded
        )
    }

    /** A chosen account: its image beside its name (title) and number (subtitle). */
    @Composable
    fun AccountContent(
        title: @Composable () -> Unit,
        subtitle: @Composable () -> Unit,
        image: ImageBitmap,
        selected: Boolean = true,
        colors: AccountSelectorColors = SGAccountSelectorDefaults.colors()
    ) {
        // Puts the 40dp image and the text column side by side with 16dp between them, centred
        // vertically.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image has no content description, so accessibility services read only the title
            // and subtitle.
            Image(
                bitmap = image,
                contentDescription = null,
                modifier = Modifier.size(40.dp).clip(RoundedCornerShape(4.dp))
            )
            Column {
                // The title gets bodyLarge and the subtitle bodySmall, together with the same
                // colours and selected flag, so both lines follow one selection state.
                SelectedBodyPrimaryColorProvider(colors, selected, getTypography().bodyLarge, title)
                SelectedBodySecondaryColorProvider(colors, selected, getTypography().bodySmall, subtitle)
            }
        }
    }

    /**
     * An alpha of 0.38 keeps 38% of the colour's opacity.
     */
    private const val DISABLED_ALPHA = 0.38f
}
