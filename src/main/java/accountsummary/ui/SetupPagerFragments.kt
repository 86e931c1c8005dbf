/*
 * Builds one fragment per content entry and hands the fragments and titles to the tab pager. Both
 * arrays keep the list's order, so fragment i pairs with title i.
 */
package accountsummary.ui

import accounts.summary.listeners.AccountSummaryContentFragmentData
import androidx.fragment.app.Fragment
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2

internal class SetupPagerFragments(val activity: BusinessAccountSummaryActivityV2) : Function1<List<AccountSummaryContentFragmentData>, Unit> {

    override fun invoke(list: List<AccountSummaryContentFragmentData>) {
        val baseBinding = activity.binding

        val items = list.map {
            // Class.newInstance needs an accessible no-argument constructor and throws otherwise.
            // Each entry's arguments bundle is attached before setup.
            val fragment = it.fragmentClass.newInstance().apply { arguments = it.arguments }
            fragment
        }

        baseBinding.tabPager.setupTabs(activity.supportFragmentManager, items.toTypedArray(), list.map { it.title }.toTypedArray())
    }
}
