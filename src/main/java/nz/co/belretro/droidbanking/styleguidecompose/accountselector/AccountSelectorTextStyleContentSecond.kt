/*
 * Works like AccountSelectorTextStyleContent: content runs with the given TextStyle as its default
 * text style, set through ProvideTextStyle.
 */
package nz.co.belretro.droidbanking.styleguidecompose.accountselector

import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

@Composable
internal fun AccountSelectorTextStyleContentSecond(
    style: TextStyle,
    content: @Composable () -> Unit
) {
    ProvideTextStyle(value = style, content = content)
}
