/*
 * Exposes HomeLoanAccountSummaryActivity.finish as an (Intent) -> Unit. The intent argument is
 * ignored and the activity is simply finished.
 */
package app.homeloan.ui

import android.content.Intent
import nz.co.belretro.droidbanking.accountshomeloans.account.ui.HomeLoanAccountSummaryActivity

class FinishActivityLambda(private val activity: HomeLoanAccountSummaryActivity) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        activity.finish()
    }
}
