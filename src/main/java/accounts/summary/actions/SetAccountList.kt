package accounts.summary.actions

import androidx.fragment.app.Fragment
import nz.co.belretro.droidbanking.telsara.accountdetails.ui.BusinessAccountSummaryActivity

/**
 * Passes the fragments straight to the activity for display.
 */
class SetAccountList(private val activity: BusinessAccountSummaryActivity) :
    Function1<List<Fragment>, Unit> {
    override fun invoke(list: List<Fragment>) {
        activity.showFragments(items = list)
    }
}
