/*
 * Shows the turn-paper-off disclaimer sheet, passing arguments positionally as button, disclaimer
 * and checkbox, which differs from this function's parameter order.
 */
package deliveryoptions.compose

import androidx.compose.runtime.Composable

@Composable
fun ToggleContentLambda(
    onPaperTurnedOffCheckBoxClick: (Boolean) -> Unit,
    onTurnPaperOffButtonClicked: () -> Unit,
    onViewDisclaimerClick: () -> Unit
) {
    TurnPaperOffDisclaimerBottomSheet(
        onTurnPaperOffButtonClicked,
        onViewDisclaimerClick,
        onPaperTurnedOffCheckBoxClick
    )
}
