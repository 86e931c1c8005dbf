/*
 * Starts an activity from the pair's intent, passing the pair's integer as the request code for
 * the summary activity.
 */
package accounts.summary.actions

import android.content.Intent
import nz.co.belretro.droidbanking.telsara.accountdetails.ui.BusinessAccountSummaryActivity

class StartActivityForResultAction(private val activity: BusinessAccountSummaryActivity) :
    Function1<Pair<Intent, Int>, Unit> {
    override fun invoke(p1: Pair<Intent, Int>) {
        activity.startActivityForResult(p1.first, p1.second)
    }
}
