/*
 * Runs content with LocalContentColor set to the selected or unselected content colour from
 * colors, picked by selected, and with style as the default text style. The colour is provided
 * around the text style, so text inside content takes that colour unless its own style or call
 * sets one.
 */
package nz.co.belretro.droidbanking.styleguidecompose.accountselector

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle
import nz.co.belretro.droidbanking.styleguidecompose.accountselector.SGAccountSelectorDefaults.AccountSelectorColors as SGAccountSelectorColors

@Composable
internal fun SelectedBodyPrimaryColorProvider(
    colors: SGAccountSelectorColors,
    selected: Boolean,
    style: TextStyle,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalContentColor provides if (selected) {
            colors.selectedContentColor
        } else {
            colors.unselectedContentColor
        }
    ) {
        ProvideTextStyle(value = style, content = content)
    }
}
