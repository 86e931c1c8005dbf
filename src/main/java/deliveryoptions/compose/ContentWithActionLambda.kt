/*
 * Shows the turn-paper-on content, renaming the caller's anchor-click and instructions inputs to
 * the disclaimer parameters that TurnPaperOnContent expects.
 */
package deliveryoptions.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

@Composable
fun ContentWithActionLambda(
    annotatedText: AnnotatedString,
    changeDeliveryDestinationInstructions: String,
    onAnchorClicked: () -> Unit,
    onTurnPaperOnClicked: () -> Unit,
    paddingValues: PaddingValues
) {
    // The anchor click opens the disclaimer, and the instructions string becomes the disclaimer
    // link text.
    TurnPaperOnContent(
        onTurnPaperOnClicked = onTurnPaperOnClicked,
        paddingValues = paddingValues,
        annotatedText = annotatedText,
        onViewDisclaimerClick = onAnchorClicked,
        viewDisclaimerText = changeDeliveryDestinationInstructions
    )
}
