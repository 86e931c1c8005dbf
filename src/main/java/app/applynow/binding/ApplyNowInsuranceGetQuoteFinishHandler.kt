/*
 * Finishes the get-quote activity each time it is invoked, whatever Intent it receives.
 */
package app.applynow.binding

import android.content.Intent
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowInsuranceGetQuoteActivity

class ApplyNowInsuranceGetQuoteFinishHandler(private val activity: ApplyNowInsuranceGetQuoteActivity) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        activity.finish()
    }
}
