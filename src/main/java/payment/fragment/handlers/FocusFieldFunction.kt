/*
 * Requests focus on the amount cell first and then shows the keyboard, so typing goes into that
 * field.
 */
package payment.fragment.handlers

import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment

class FocusFieldFunction(
    private val fragment: PaymentFragment
) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        with(fragment) {
            binding.amountCell.requestFocus()
            binding.amountCell.showKeyboard()
        }
    }
}
