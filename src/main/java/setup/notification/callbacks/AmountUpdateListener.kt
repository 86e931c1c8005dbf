package setup.notification.callbacks

/**
 * Host of the amount selector sheet: told the amount the user picked (0 means all transactions).
 */
interface AmountUpdateListener {
    fun onAmountSelected(amount: Int)
}
