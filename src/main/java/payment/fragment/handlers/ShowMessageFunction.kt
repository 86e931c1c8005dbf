/*
 * Forwards the message text unchanged to the fragment's showMessage.
 */
package payment.fragment.handlers

import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment

class ShowMessageFunction(
    private val fragment: PaymentFragment
) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.showMessage(message)
    }
}
