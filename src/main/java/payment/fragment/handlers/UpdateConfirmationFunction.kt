/*
 * Refreshes the confirmation sheet through updateConfirmationSheet. If a sheet then exists and the
 * event carries a non-empty message, that message is set on it. A null or empty message leaves the
 * sheet's text as the refresh left it.
 */
package payment.fragment.handlers

import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel
import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment

class UpdateConfirmationFunction(
    private val fragment: PaymentFragment
) : (PaymentViewModel.SheetMessageEvent) -> Unit {
    override fun invoke(event: PaymentViewModel.SheetMessageEvent) {
        fragment.updateConfirmationSheet()
        fragment.confirmationSheet?.apply {
            val message = event.message
            if (!message.isNullOrEmpty()) {
                setMessage(message)
            }
        }
    }
}
