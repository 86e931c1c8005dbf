/*
 * Sets the given text as the confirmation sheet's message; when confirmationSheet is null, nothing
 * happens.
 */
package payment.fragment.handlers

import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment

class SetSheetMessageFunction(
    private val fragment: PaymentFragment
) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.confirmationSheet?.setMessage(message)
    }
}
