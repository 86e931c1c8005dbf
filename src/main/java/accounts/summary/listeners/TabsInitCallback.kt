/*
 * Builds the tabbed transaction pages from the search arguments. It creates a pager adapter for
 * the account, tab titles and filters, links the tab layout, then selects the default tab.
 */
package accounts.summary.listeners

import app.transactions.filter.TransactionFilterPagerAdapter
import app.transactionlist2.TabSearchArguments
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity

class TabsInitCallback(private val screen: PersonalAccountSummaryTabbedActivity): (TabSearchArguments) -> Unit {
    override fun invoke(args: TabSearchArguments) {
        with(screen) {
            binding.run {
                viewPager.adapter = TransactionFilterPagerAdapter(
                    supportFragmentManager,
                    args.accountHash,
                    args.tabTitles,
                    args.tabFilterExtras
                )
                searchView.tabLayout?.setupWithViewPager(viewPager)
                // Set after the adapter is attached so the index refers to pages that exist.
                viewPager.currentItem = args.defaultTabIndex
            }
        }
    }
}
