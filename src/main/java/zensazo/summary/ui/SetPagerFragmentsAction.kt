/*
 * Rebuilds the tabbed pager from a list of page descriptions. Each entry yields a fresh fragment
 * instance carrying its arguments, plus a tab title that may be null. Both arrays keep the list's
 * order, so the title at index n labels the fragment at index n.
 */
package zensazo.summary.ui

import accounts.summary.listeners.AccountSummaryContentFragmentData
import androidx.fragment.app.Fragment
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountSummaryActivityV2

class SetPagerFragmentsAction(private val activity: ZensaZoAccountSummaryActivityV2) : Function1<List<AccountSummaryContentFragmentData>, Unit> {

    override fun invoke(list: List<AccountSummaryContentFragmentData>) {
        val binding = this.activity.binding
        val fragmentManager = this.activity.supportFragmentManager
        // Instantiate each page's fragment with its arguments
        val fragments: Array<Fragment> = list.map { data ->
            data.fragmentClass.newInstance().apply { arguments = data.arguments }
        }.toTypedArray()
        val titles: Array<String?> = list.map { it.title }.toTypedArray()
        binding.tabbedPager.setupTabs(fragmentManager, fragments, titles)
    }
}
