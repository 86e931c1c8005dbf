/*
 * Wraps the logic's resetAmount as a no-argument function, calling it on each invoke.
 */
package paymentdetails

import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsBaseViewLogic

class ResetAmountAction(private val logic: PaymentDetailsBaseViewLogic) : () -> Unit {
    override fun invoke() {
        logic.resetAmount()
    }
}
