/*
 * Wraps the logic's resetDate as a no-argument function, calling it on each invoke.
 */
package paymentdetails

import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsBaseViewLogic

class ResetDateAction(private val logic: PaymentDetailsBaseViewLogic) : () -> Unit {
    override fun invoke() {
        logic.resetDate()
    }
}
