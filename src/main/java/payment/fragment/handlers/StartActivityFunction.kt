/*
 * Starts the given intent from the fragment without expecting a result, unlike the launcher-based
 * functions.
 */
package payment.fragment.handlers

import android.content.Intent
import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment

class StartActivityFunction(
    private val fragment: PaymentFragment
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        fragment.startActivity(intent)
    }
}
