package deliveryoptions.compose

import androidx.compose.ui.text.AnnotatedString

// Text content fields
data class TurnPaperOnOrOffTextContent(
    val title: String,
    val subtitle: String,
    val currentDeliveryDestinationParagraph: AnnotatedString,
    val changeDeliveryDestinationInstructions: String,
    val disclaimerTitle: String,
    val disclaimerBody: String,
    val actionButtonText: String
)
