/*
 * Lets code without access to the summary activity hand it grouped fragment data to display, by
 * calling this object as a function.
 */
package fenvalio

import accounts.summary.listeners.AccountSummaryContentFragmentData

import nz.co.belretro.droidbanking.seldetec.zensazo.account.ui.ZensaZoAccountSummaryActivity

class AccountSummaryListBinder(private val activity: ZensaZoAccountSummaryActivity) : (List<AccountSummaryContentFragmentData>) -> Unit {

    override fun invoke(groups: List<AccountSummaryContentFragmentData>) {
        activity.showFragments(groups)
    }
}
