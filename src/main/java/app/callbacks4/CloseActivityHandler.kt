/*
 * Finishes the payment activity whenever invoked; the Intent argument, null or not, is ignored and
 * no result is set.
 */
package app.callbacks4

import android.content.Intent
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentActivity

internal class CloseActivityHandler(private val activity: CreditCardPaymentActivity) : (Intent?) -> Unit {

    override fun invoke(intent: Intent?) {
        activity.finish()
    }
}
