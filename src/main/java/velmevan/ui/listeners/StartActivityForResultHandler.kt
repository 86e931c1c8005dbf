/*
 * Unpacks an intent and a request code from a pair and starts that intent for a result, so the
 * sender chooses the request code.
 */
package velmevan.ui.listeners

import android.content.Intent
import nz.co.belretro.droidbanking.seldetec.retailmanagedfund.ui.RetailManagedFundAccountSummaryActivity

internal class StartActivityForResultHandler(val activity: RetailManagedFundAccountSummaryActivity) :
    (Pair<Intent, Int>) -> Unit {
    override fun invoke(msg: Pair<Intent, Int>) {
        val intent = msg.first
        val code = msg.second
        activity.startActivityForResult(intent, code)
    }
}
