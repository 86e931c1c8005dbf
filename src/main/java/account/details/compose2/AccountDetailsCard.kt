/*
 * Renders two title-and-description pairs stacked inside a flat card with 8dp corners, with every
 * text in the theme's primary color. Titles use the title style and descriptions the body style. A
 * 4dp gap sits inside each pair, and a wider gap separates the top pair from the bottom one.
 */
package account.details.compose2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.card.StaticCard
import app.theme2.AppTheme
import app.theme2.body

@Composable
internal fun AccountDetailsCard(topTitle: String, topDescription: String, bottomTitle: String, bottomDescription: String) {
    StaticCard(elevated = false, cornerRadius =  8.dp) {
            // Full width with 4dp vertical padding, so the texts span the card and line up at its
            // leading edge.
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
                horizontalAlignment = Alignment.Start) {


                Text(
                    text = topTitle,
                    color = AppTheme.colors.primary,
                    style = AppTheme.body.title
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = topDescription,
                    color = AppTheme.colors.primary,
                    style = AppTheme.body.body
                )
                // This 24dp gap is what marks the two pairs as separate; the 4dp spacers only tie
                // each title to its description.
                Spacer(modifier = Modifier.height(24.dp))

                Text(
                    text = bottomTitle,
                    color = AppTheme.colors.primary,
                    style = AppTheme.body.title
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = bottomDescription,
                    color = AppTheme.colors.primary,
                    style = AppTheme.body.body
                )
            }
    }
}
