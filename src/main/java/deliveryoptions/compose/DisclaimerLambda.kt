/*
 * Shows the turn-paper-on disclaimer sheet, passing the turn-on and view-disclaimer callbacks
 * positionally.
 */
package deliveryoptions.compose

import androidx.compose.runtime.Composable

@Composable
fun DisclaimerLambda(onTurnPaperOnClicked: () -> Unit, onViewDisclaimerClick: () -> Unit) {
    TurnPaperOnDisclaimerBottomSheet(onTurnPaperOnClicked, onViewDisclaimerClick)
}
