/*
 * Passes the list of account summary content fragment data unchanged to the activity's
 * showFragments, and an empty list is passed on as it is.
 */
package velmevan.ui.listeners

import accounts.summary.listeners.AccountSummaryContentFragmentData

import nz.co.belretro.droidbanking.seldetec.retailmanagedfund.ui.RetailManagedFundAccountSummaryActivity

internal class ShowAccountListHandler(
    val activity: RetailManagedFundAccountSummaryActivity
) : (List<AccountSummaryContentFragmentData>) -> Unit {
    override fun invoke(fragments: List<AccountSummaryContentFragmentData>) {
        activity.showFragments(fragments)
    }
}
