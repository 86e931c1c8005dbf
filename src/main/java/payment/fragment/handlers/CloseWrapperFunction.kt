/*
 * Asks the hosting activity to confirm a back press, but only when the host is a
 * PaymentWrapperActivity; with any other host, or no activity, it does nothing.
 */
package payment.fragment.handlers

import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment
import nz.co.belretro.droidbanking.payments.payment.ui.PaymentWrapperActivity

class CloseWrapperFunction(
    private val fragment: PaymentFragment
) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        val activity = fragment.activity
        if (activity is PaymentWrapperActivity) {
            activity.confirmBackPress()
        }
    }
}
