package deliveryoptions.compose

/**
 * The data class that encapsulates all interactions for [DeliveryOptionsScreen].
 */
data class DeliveryOptionsScreenInteractions(

    /**
     * The block of code that runs when the back arrow in the top bar is clicked.
     */
    val topBarBackArrowOnClick: () -> Unit,

    /**
     * The block of code that runs when one of the delivery options is clicked.
     */
    val deliveryOptionItemOnClick: (item: Int) -> Unit,

    /**
     * The block of code that runs when the user taps on the confirm button of the
     * alert dialog shown to non-individual customers.
     */
    val nonIndividualAlertDialogConfirmOnClick: () -> Unit,

    /**
     * The block of code that runs when the user taps on the dismiss button of the
     * alert dialog shown to non-individual customers.
     */
    val nonIndividualAlertDialogDismissOnClick: () -> Unit,
)
