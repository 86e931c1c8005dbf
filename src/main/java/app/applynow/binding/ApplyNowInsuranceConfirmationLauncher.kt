/*
 * Launches each Intent through the confirmation activity's resultLauncher, so that launcher
 * handles the launch and any result that comes back.
 */
package app.applynow.binding

import android.content.Intent
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowInsuranceConfirmationActivity

class ApplyNowInsuranceConfirmationLauncher(private val activity: ApplyNowInsuranceConfirmationActivity) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        activity.resultLauncher.launch(intent)
    }
}
