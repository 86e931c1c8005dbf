package deliveryoptions.compose

import androidx.compose.ui.text.AnnotatedString

// Text content fields
data class TurnPaperOnOrOffTextContent(
    val title: String,
    val headerInformation: String,
    val amountInformation: AnnotatedString,
    val amountInstruction: String,
    val paperFeeTitle: String,
    val paperFeeBody: String,
    val actionButtonText: String
)
