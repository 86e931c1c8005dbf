/*
 * Draws a single-line title in the theme's onBackground colour, with its opacity set by alpha.
 */
package account.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme2.AppTheme

@Composable
fun TopMenuBarText(
    title: String,
    alpha: Float,
) {
    Text(
        text = title,
        color = AppTheme.colors.onBackground.copy(alpha = alpha),
        maxLines = 1,
        style = AppTheme.typography.textStyle
    )
}
