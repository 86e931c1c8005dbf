/*
 * Requests focus on the payee cell and then shows the keyboard for it; the Void? argument is
 * ignored.
 */
package payment.fragment.handlers

import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment

class FocusSecondFieldFunction(
    private val fragment: PaymentFragment
) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        with(fragment) {
            binding.payeeCell.requestFocus()
            binding.payeeCell.showKeyboard()
        }
    }
}
