/*
 * Launches each Intent through the get-quote activity's resultLauncher instead of calling
 * startActivity directly.
 */
package app.applynow.binding

import android.content.Intent
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowInsuranceGetQuoteActivity

class ApplyNowInsuranceGetQuoteLauncher(private val activity: ApplyNowInsuranceGetQuoteActivity) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        activity.resultLauncher.launch(intent)
    }
}
