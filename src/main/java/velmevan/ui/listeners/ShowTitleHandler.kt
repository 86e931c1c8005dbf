/*
 * Sets the given string as the activity's toolbar title through setToolbarTitle.
 */
package velmevan.ui.listeners

import nz.co.belretro.droidbanking.seldetec.retailmanagedfund.ui.RetailManagedFundAccountSummaryActivity

internal class ShowTitleHandler(val activity: RetailManagedFundAccountSummaryActivity) : (String) ->
        Unit {
    override fun invoke(title: String) {
        activity.setToolbarTitle(title)
    }
}
