package nz.co.belretro.droidbanking.managedocuments.logic

/** What the delivery options screen shows: loading, an error, or one row per customer's documents. */
sealed class DeliveryOptionsScreenState {

    object LoadingState : DeliveryOptionsScreenState()

    /** message is null when the generic error text is to be shown. */
    data class ErrorState(val message: String?) : DeliveryOptionsScreenState()

    /** alertDialogTitle is set while the "call us" dialog for a joint or non-personal customer is open. */
    data class DisplayScreenState(
        val itemList: List<DeliveryOptionItem>,
        val alertDialogTitle: String?,
    ) : DeliveryOptionsScreenState() {

        enum class Icon {
            PaperOnOrMixed,
            PaperOff
        }

        data class DeliveryOptionItem(
            val title: String,
            val subtitle: String,
            val icon: Icon,
            /** Shown for the user's own documents, which they can change here. */
            val showEditIcon: Boolean,
        )
    }
}
