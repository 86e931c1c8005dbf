/*
 * Wraps the logic's resetReference as a no-argument function, calling it on each invoke.
 */
package paymentdetails

import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsBaseViewLogic

class ResetReferenceAction(private val logic: PaymentDetailsBaseViewLogic) : () -> Unit {
    override fun invoke() {
        logic.resetReference()
    }
}
