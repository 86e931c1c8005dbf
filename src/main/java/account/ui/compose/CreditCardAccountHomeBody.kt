/*
 * Builds the credit card screen's body as a composable lambda instead of composing it directly.
 * The function itself is not @Composable, so any code can call it, and the block it returns is
 * composed later by whoever invokes it. The block captures the states and callbacks of the call
 * that made it. The sections stack in a fixed order inside one horizontally padded column. Each
 * shown section brings its own 12 dp gap above it, and one more gap closes the column.
 */
package account.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.card.StaticCard
import app.theme2.AppTheme
import nz.co.belretro.droidbanking.syrenor.account.logic.ScreenState
import syrenor.summary.ErrorMessage
import syrenor.summary.GoogleWalletState
import syrenor.summary.NotificationCardState
import syrenor.summary.ProgressBarState
import syrenor.summary.RewardsState

/**
 * The part of the credit card screen between its header and its tabs: an error (the screen's
 * error state, else the error message), the payment notification, the available balance against
 * the credit limit, the Google Wallet offer and the rewards scheme. Each part shows only when its
 * state has something to show.
 */
fun CreditCardAccountHomeBody(
    uiState: ScreenState,
    errorMessage: ErrorMessage?,
    googleWalletState: GoogleWalletState,
    progressBarState: ProgressBarState?,
    rewardsState: RewardsState?,
    onAddToWalletAction: () -> Unit,
    dismissGoogleWalletNotification: () -> Unit,
    notificationCardState: NotificationCardState,
    showRewardsBottomSheet: () -> Unit,
): @Composable () -> Unit = {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
        // The screen's error state wins over errorMessage. When uiState is an ErrorState, its
        // title and message are shown even if errorMessage is non-null. Any other state falls back
        // to errorMessage, which may be null.
        val error = (uiState as? ScreenState.ErrorState)?.let { ErrorMessage(it.title, it.message) } ?: errorMessage
        // An error whose title and message are both empty counts as no error, so neither the card
        // nor its spacer is drawn.
        if (error != null && (error.title.isNotEmpty() || error.message.isNotEmpty())) {
            Spacer(Modifier.height(12.dp))
            // An empty title is passed as null, so the card shows no title. A title with an empty
            // message still shows the card, with blank body text.
            StaticCard(elevated = false, cornerRadius = 8.dp, title = error.title.ifEmpty { null }) {
                Text(text = error.message, color = AppTheme.colors.errorText, style = AppTheme.typography.body)
            }
        }
        if (notificationCardState.paymentInfoMessage.isNotEmpty()) {
            Spacer(Modifier.height(12.dp))
            StaticCard(elevated = false, cornerRadius = 8.dp) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // An icon id of 0 means no icon. In that case painterResource is not called
                    // and the 12 dp gap is left out, so the message starts at the card's edge.
                    if (notificationCardState.paymentInfoIcon != 0) {
                        Image(painter = painterResource(id = notificationCardState.paymentInfoIcon), contentDescription = null)
                        Spacer(Modifier.width(12.dp))
                    }
                    Text(text = notificationCardState.paymentInfoMessage, color = AppTheme.colors.text, style = AppTheme.typography.body)
                }
            }
        }
        // A null progress state hides the whole card. Otherwise currentProgressValue goes to
        // ProgressCard unchanged, with the available balance on the left and the credit limit on
        // the right.
        if (progressBarState != null) {
            Spacer(Modifier.height(12.dp))
            ProgressCard(
                progress = progressBarState.currentProgressValue,
                leftTitle = progressBarState.availableBalanceText,
                rightTitle = progressBarState.creditLimitText,
            )
        }
        // Visibility comes only from the flag. The dismiss callback is passed through, so hiding
        // the card relies on the caller updating googleWalletState and calling this function
        // again.
        if (googleWalletState.googleWalletCardVisible) {
            Spacer(Modifier.height(12.dp))
            GoogleWalletCard(onClick = onAddToWalletAction, onDismiss = dismissGoogleWalletNotification)
        }
        // The rewards card needs both a non-null state and a non-empty scheme name.
        if (rewardsState != null && rewardsState.accountRewardsSchemeName.isNotEmpty()) {
            Spacer(Modifier.height(12.dp))
            // The clickable modifier is handed to StaticCard, so a tap anywhere on the card opens
            // the rewards sheet.
            StaticCard(elevated = false, cornerRadius = 8.dp, modifier = Modifier.clickable(onClick = showRewardsBottomSheet)) {
                Text(text = rewardsState.accountRewardsSchemeName, color = AppTheme.colors.text, style = AppTheme.typography.body)
            }
        }
        // This trailing gap is drawn even when no section shows, so an empty body still takes 12
        // dp.
        Spacer(Modifier.height(12.dp))
    }
}
