/*
 * Sets RESULT_OK with the received Intent, null included, then finishes the payment activity; the
 * result is set first so it goes back when the activity finishes.
 */
package app.callbacks4

import android.app.Activity.RESULT_OK
import android.content.Intent
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentActivity

internal class ReturnResultAndFinishHandler(
    private val activity: CreditCardPaymentActivity
) : (Intent?) -> Unit {

    override fun invoke(intent: Intent?) {
        activity.setResult(RESULT_OK, intent)
        activity.finish()
    }
}
