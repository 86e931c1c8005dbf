/*
 * Renders a highlighted card that invites the user to add something to Google Wallet, with a
 * title, a description, a close icon and an image button. Taps on the card body and on the image
 * button both go to the same onClick, while only the close icon calls onDismiss. Both callbacks
 * default to shared do-nothing objects, so the card can be shown without wiring any behaviour.
 */
package account.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.card.Card
import app.theme2.AppTheme
import nz.co.belretro.droidbanking.syreNor.R

/**
 * The defaults are singleton objects rather than fresh lambdas, so every call that leaves an
 * argument out passes the same instance.
 */
@Composable
fun GoogleWalletCard(
    onClick: () -> Unit = NoOpClickAction,
    onDismiss: () -> Unit = NoOpDismissAction
) {
    // Read here because the semantics block below is not composable and cannot call stringResource
    // itself.
    val addButtonText = stringResource(id = R.string.wallet_card_add_button)

    // The whole card forwards its click to onClick, the same handler the add button uses.
    Card(highlighted = true, onClick = onClick) {

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) lets the text column take all row width left after the close icon, so
                // long text wraps rather than pushing the icon off.
                Column(
                    horizontalAlignment = Alignment.Start, modifier = Modifier.weight(1f)
                ) {
                    Text(
                        stringResource(id = R.string.wallet_card_title),
                        style = AppTheme.typography.title,
                        color = AppTheme.colors.textPrimary,
                        modifier = Modifier
                            .padding(bottom = 4.dp)
                    )
                    Text(
                        stringResource(id = R.string.wallet_card_description),
                        style = AppTheme.typography.body,
                        color = AppTheme.colors.textPrimary,
                    )
                }
                // Only this icon triggers onDismiss, and its 8dp start padding keeps it apart from
                // the text.
                Icon(
                    Icons.Filled.Close,
                    contentDescription = stringResource(id = R.string.wallet_card_close_button),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .clickable { onDismiss() },
                    tint = AppTheme.colors.textPrimary,
                )
            }
            // Transparent colours and null elevation leave no visible button surface, so only the
            // wallet image shows while the button still handles clicks and semantics.
            Button(
                onClick = onClick,
                modifier =
                Modifier.semantics {
                    // Gives the button its accessible label, which is why the image inside has no
                    // description of its own.
                    contentDescription = addButtonText
                },
                elevation = null,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    disabledBackgroundColor = Color.Transparent
                )
            ) {
                // aspectRatio(3f) makes the image three times as wide as it is tall, e.g. 240dp
                // wide gives 80dp high.
                Image(
                    painter = painterResource(id = R.drawable.google_wallet_add_wallet_dark),
                    modifier = Modifier.aspectRatio(3f),
                    contentDescription = null,
                )
            }
        }
    }
}
