/*
 * Launches the received intent from the summary activity with a plain startActivity call,
 * expecting no result back.
 */
package accounts.summary.actions

import android.content.Intent
import nz.co.belretro.droidbanking.telsara.accountdetails.ui.BusinessAccountSummaryActivity

class StartIntent(private val activity: BusinessAccountSummaryActivity) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        activity.startActivity(intent)
    }
}
