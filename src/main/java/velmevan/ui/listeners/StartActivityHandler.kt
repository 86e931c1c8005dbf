/*
 * Starts the given intent from the retail managed fund account summary activity, without asking
 * for a result.
 */
package velmevan.ui.listeners

import android.content.Intent
import nz.co.belretro.droidbanking.seldetec.retailmanagedfund.ui.RetailManagedFundAccountSummaryActivity

internal class StartActivityHandler(val activity: RetailManagedFundAccountSummaryActivity) : (Intent) ->
        Unit {
    override fun invoke(intent: Intent) {
        activity.startActivity(intent)
    }
}
