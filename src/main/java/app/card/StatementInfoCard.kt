/*
 * Shows a statement summary inside an elevated card with 8dp corners whose header is
 * cardHeaderText. An optional leading image sits beside two stacked title and description pairs,
 * and a flat icon button can follow below them. A single action lambda serves both the click on
 * the whole content column and the button's onClick.
 */
package app.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import app.theme2.bodyStyle
import app.ui.buttons.sgIconFlatButton

@Composable
fun SGStatementInfoCard(
    cardHeaderText: String,
    icon: Int? = null,
    topTitle: String,
    topDescription: String,
    bodyTitle: String = "",
    bodyDescription: String = "",
    buttonText: String = "",
    buttonIcon: Int = 0,
    action: () -> Unit = {}
) {
    StaticCard(elevated = true, cornerRadius = 8.dp, title = cardHeaderText) {
        // The clickable modifier covers the row and the button, so a tap anywhere in the content
        // runs action. It is applied even when action keeps its empty default.
        Column(
            modifier = Modifier
                .padding(top = 12.dp)
                .clickable { action() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth()
            ) {
                // With a null icon, neither the image nor its 16dp end padding is composed, so the
                // text column starts at the row's left edge.
                if(icon != null) {
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 16.dp)
                    )
                }
                // The 1f weight gives this column all of the row width left after the optional
                // image.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = topTitle,
                        color = AppTheme.colors.text,
                        style = AppTheme.typography.titleStyle
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = topDescription,
                        color = AppTheme.colors.text,
                        style = AppTheme.typography.bodyStyle
                    )
                    // The body pair is always composed, even when bodyTitle and bodyDescription
                    // keep their empty defaults. An empty body therefore still leaves the 24dp and
                    // 4dp spacers, 28dp in all, under the top description.
                    Spacer(Modifier.height(24.dp))
                    Text(
                        text = bodyTitle,
                        color = AppTheme.colors.text,
                        style = AppTheme.typography.titleStyle
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = bodyDescription,
                        color = AppTheme.colors.text,
                        style = AppTheme.typography.bodyStyle
                    )
                }
            }
            // The button row is shown only when a button label is given
            if(buttonText.isNotEmpty()) {
                Spacer(Modifier.height(24.dp))
                // buttonIcon is passed through unchanged, including its default of 0. The onClick
                // is the same action that the enclosing clickable column runs.
                sgIconFlatButton(
                    title = buttonText,
                    titleTextStyle = AppTheme.typography.titleStyle,
                    iconId = buttonIcon,
                    onClick = action
                )
            }
        }
    }
}
