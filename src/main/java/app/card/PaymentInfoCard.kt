/*
 * Renders a tappable elevated card with an optional leading icon, two title-and-description text
 * blocks stacked beside it, and a flat icon button centered beneath them. The same onClick
 * callback goes to both the card and the button, so a tap on either runs identical logic. The
 * caller supplies the style of the top description, while the other texts use the theme's body and
 * caption styles.
 */
package app.card

import androidx.compose.foundation.Image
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import app.theme2.bodyStyle
import app.theme2.captionStyle
import app.ui.buttons.sgIconFlatButton

/**
 * icon and buttonIcon are passed on as drawable resource ids, and buttonModifier is a factory
 * called each time the button is composed, defaulting to a bare Modifier.
 */
@Composable
fun PaymentInfoCard(
    icon: Int? = null,
    topTitle: String,
    topDescription: String,
    topDescriptionStyle: TextStyle,
    buttonModifier: () -> Modifier = { Modifier },
    bottomTitle: String,
    bottomDescription: String,
    buttonTitle: String,
    buttonIcon: Int,
    onClick: () -> Unit = {}
) {
    Card(
        elevation = 8.dp,
        onClick = onClick
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // When icon is null, no image and no end padding are emitted, and the weighted
                // text column below takes the whole row width.
                icon?.let {
                    // contentDescription is null, so accessibility services treat the image as
                    // decorative.
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 16.dp)
                    )
                }
                // weight(1f) gives this column whatever width the icon leaves, so long texts wrap
                // instead of pushing past the card edge.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = topTitle,
                        color = AppTheme.colors.text,
                        style = bodyStyle(AppTheme.typography)
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = topDescription,
                        color = AppTheme.colors.text,
                        style = topDescriptionStyle
                    )
                    // This 24dp gap separates the top pair from the bottom pair, while within each
                    // pair the title and description sit 4dp apart.
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = bottomTitle,
                        color = AppTheme.colors.text,
                        style = bodyStyle(AppTheme.typography)
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = bottomDescription,
                        color = AppTheme.colors.text,
                        style = captionStyle(typography = AppTheme.typography)
                    )
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The button sits outside the Row, so the outer column's horizontal alignment centers
            // it rather than lining it up with the texts.
            sgIconFlatButton(
                modifier = buttonModifier(),
                title = buttonTitle,
                titleTextStyle = bodyStyle(typography = AppTheme.typography),
                iconId = buttonIcon,
                onClick = onClick
            )
        }
    }
}
