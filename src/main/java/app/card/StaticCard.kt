/*
 * Renders a surface-coloured card that can show a title row with a divider above a padded content
 * slot. The card's look depends on elevated and on the palette. Elevated cards get no border, and
 * a 2dp shadow only on light palettes. Flat cards get a 2dp border and no shadow.
 */
package app.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

@Composable
fun StaticCard(
    elevated: Boolean = true,
    cornerRadius: Dp = 4.dp,
    modifier: Modifier = Modifier,
    title: String? = null,
    content: @Composable () -> Unit
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius),
        backgroundColor = AppTheme.colors.surface,
        border = BorderStroke(
            if (elevated) 0.dp else 2.dp,
            AppTheme.colors.border
        ),
        elevation = when {
            // On a dark palette even an elevated card is flat: it has zero elevation and, because
            // elevated is true, a zero-width border too.
            elevated && AppTheme.colors.palette.isLight -> 2.dp
            else -> 0.dp
        }
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(4.dp))
            // With a null title neither the text nor the divider is drawn, so the padded content
            // box directly follows the 4dp spacer.
            title?.let {
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = it,
                    color = AppTheme.colors.text,
                    style = AppTheme.typography.body
                )

                Divider(
                    modifier = Modifier,
                    color = AppTheme.colors.border
                )
            }

            Box(modifier = Modifier.padding(16.dp)) {
                content()
            }
        }
    }
}
