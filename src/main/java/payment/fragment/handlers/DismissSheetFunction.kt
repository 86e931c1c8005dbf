/*
 * Dismisses the fragment's confirmation sheet; when confirmationSheet is null the call does
 * nothing.
 */
package payment.fragment.handlers

import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment

class DismissSheetFunction(
    private val fragment: PaymentFragment
) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        fragment.confirmationSheet?.dismiss()
    }
}
