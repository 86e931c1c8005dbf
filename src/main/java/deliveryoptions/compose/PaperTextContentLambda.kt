/*
 * Shows the turn-paper-off content, forwarding the caller's paragraph text, continue-with-paper
 * label, padding and off-click callback by name, leaving every value unchanged.
 */
package deliveryoptions.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

@Composable
fun PaperTextContentLambda(
    annotatedText: AnnotatedString,
    continueWithPaperText: String,
    onTurnPaperOffClicked: () -> Unit,
    paddingValues: PaddingValues
) {
    TurnPaperOffContent(
        onTurnPaperOffClicked = onTurnPaperOffClicked,
        paddingValues = paddingValues,
        annotatedText = annotatedText,
        continueWithPaperText = continueWithPaperText
    )
}
