/*
 * Fills the activity's tab pager from a list of page descriptions. Each entry gives one new
 * fragment and one tab title, and the tabs keep the list order.
 */
package app.ui.callbacks

import androidx.fragment.app.Fragment
import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountSummaryActivityV2
import accounts.summary.listeners.AccountSummaryContentFragmentData

class FragmentPagesSetter(private val activity: YouWealthAccountSummaryActivityV2) : (List<AccountSummaryContentFragmentData>) -> Unit {
    override fun invoke(data: List<AccountSummaryContentFragmentData>) {
        activity.binding.tabPager.setupTabs(
            activity.supportFragmentManager,
            data.map { it.fragmentClass.newInstance().apply {
                arguments = it.arguments
            } }
                .toTypedArray(),
            data.map { it.title }
                .toTypedArray()
        )
    }
}
