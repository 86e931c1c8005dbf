/*
 * An action that, when invoked, calls reset on the logic's listener.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.logic

internal class ResetPaymentActionLogic(private val logic: PaymentDetailsBaseViewLogic) : () -> Unit {
    override fun invoke() {
        // The !! throws NullPointerException if listener is null.
        logic.listener!!.reset()
    }
}
