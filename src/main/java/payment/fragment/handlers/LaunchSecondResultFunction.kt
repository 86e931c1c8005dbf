/*
 * Launches the given intent through the fragment's thirdLauncher, so the result reaches whatever
 * callback that launcher was registered with.
 */
package payment.fragment.handlers

import android.content.Intent
import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment

class LaunchSecondResultFunction(
    private val fragment: PaymentFragment
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        fragment.thirdLauncher.launch(intent)
    }
}
