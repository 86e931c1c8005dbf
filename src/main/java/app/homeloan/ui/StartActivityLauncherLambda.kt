/*
 * Forwards each intent to the activity's startActivityLauncher, so callers can launch screens
 * through that launcher as an (Intent) -> Unit.
 */
package app.homeloan.ui

import android.content.Intent
import nz.co.belretro.droidbanking.accountshomeloans.account.ui.HomeLoanAccountSummaryActivity

class StartActivityLauncherLambda(private val activity: HomeLoanAccountSummaryActivity) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        activity.startActivityLauncher.launch(intent)
    }
}
