/*
 * Renders a flat text button whose content is an icon, a small gap and a title, all coloured from
 * the app theme. The caller supplies the title's text style, the drawable resource id and the
 * click handler, while the modifier defaults to an empty one.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

@Composable
fun sgIconFlatButton(
    modifier: Modifier = Modifier,
    title: String,
    titleTextStyle: TextStyle,
    iconId: Int,
    onClick: () -> Unit
) {
    TextButton(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp),
        onClick = onClick,
    ) {
        // The icon is decorative, so it has no content description and takes the theme's tint
        // colour.
        Icon(painter = painterResource(iconId), contentDescription = null, tint = AppTheme.colors.tint)
        Spacer(Modifier.size(4.dp))
        Text(
            text = title,
            color = AppTheme.colors.textColor,
            style = titleTextStyle
        )
    }
}
