package paymentservices

/**
 * Outcomes of deleting a payment, as the payment details screen reports them.
 */
interface DeleteCallbacks {
    interface Callback {
        fun onDeleteFailed(errorMessage: String?)
        fun onDeleteError(errorMessage: String?)
        fun onDeleteSucceeded()
        fun onDeleteNotFound()
        fun onDeleteTimeout(errorMessage: String?)
    }
}
