/*
 * Ignores its argument and finishes the retail managed fund account summary activity this handler
 * was built with.
 */
package velmevan.ui.listeners

import nz.co.belretro.droidbanking.seldetec.retailmanagedfund.ui.RetailManagedFundAccountSummaryActivity

internal class FinishActivityHandler(val activity: RetailManagedFundAccountSummaryActivity) : (Void?) ->
        Unit {
    override fun invoke(ignored: Void?) {
        this.activity.finish()
    }
}
