/*
 * Launches the given intent through the fragment's sendPaymentLauncher, so the result reaches
 * whatever callback that launcher was registered with.
 */
package payment.fragment.handlers

import android.content.Intent
import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment

class LaunchThirdResultFunction(
    private val fragment: PaymentFragment
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        fragment.sendPaymentLauncher.launch(intent)
    }
}
