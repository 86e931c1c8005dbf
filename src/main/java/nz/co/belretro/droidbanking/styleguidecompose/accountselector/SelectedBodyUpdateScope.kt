/*
 * Passes content, selected and colors unchanged to Placeholder. The only change is the order of
 * the parameters, with content first, and nothing is added.
 */
package nz.co.belretro.droidbanking.styleguidecompose.accountselector

import androidx.compose.runtime.Composable
import nz.co.belretro.droidbanking.styleguidecompose.accountselector.SGAccountSelectorDefaults.AccountSelectorColors as SGAccountSelectorColors

@Composable
internal fun SelectedBodyUpdateScope(
    content: @Composable () -> Unit,
    selected: Boolean,
    colors: SGAccountSelectorColors
) {
    Placeholder(
        content = content,
        selected = selected,
        colors = colors,
    )
}
