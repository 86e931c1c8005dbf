/*
 * Resets the outer logic's payment details, invalidates its payments cache, then closes its view.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.logic

class DeleteResetAction(val outer: PaymentDetailsBaseViewLogic) : () -> Unit {

    override fun invoke() {
        PaymentDetailsBaseViewLogic.resetPaymentDetails(outer)
        outer.paymentsCache.invalidate()
        outer.view!!.close()
    }
}
