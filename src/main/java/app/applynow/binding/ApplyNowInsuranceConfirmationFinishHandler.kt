/*
 * Finishes the insurance confirmation activity each time it is invoked, whatever Intent, or null,
 * it receives.
 */
package app.applynow.binding

import android.content.Intent
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowInsuranceConfirmationActivity

class ApplyNowInsuranceConfirmationFinishHandler(private val activity: ApplyNowInsuranceConfirmationActivity) : (Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        activity.finish()
    }
}
