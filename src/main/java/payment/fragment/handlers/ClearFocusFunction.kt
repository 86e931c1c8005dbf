/*
 * Removes focus from the fragment's amount cell; the Void? argument is ignored.
 */
package payment.fragment.handlers

import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment

class ClearFocusFunction(
    private val fragment: PaymentFragment
) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        fragment.binding.amountCell.clearFocus()
    }
}
