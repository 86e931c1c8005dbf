package accounts.summary.actions

import accounts.summary.listeners.AccountSummaryContentFragmentData
import nz.co.belretro.droidbanking.telsara.accountdetails.ui.BusinessAccountSummaryActivity

/**
 * Passes the fragments' classes and arguments straight to the activity for display.
 */
class SetAccountList(private val activity: BusinessAccountSummaryActivity) :
    Function1<List<AccountSummaryContentFragmentData>, Unit> {
    override fun invoke(list: List<AccountSummaryContentFragmentData>) {
        activity.showFragments(contentFragmentData = list)
    }
}
