package velmevan.ui.listeners

import nz.co.belretro.droidbanking.seldetec.retailmanagedfund.ui.RetailManagedFundAccountSummaryActivity

internal class ShowAccountListHandler(
    val activity: RetailManagedFundAccountSummaryActivity
) : (List<Any>) -> Unit {
    override fun invoke(fragments: List<Any>) {
        // Forwards the given fragment list unchanged to the activity's showFragments.
        activity.showFragments(fragments)
    }
}
