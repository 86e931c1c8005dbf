/*
 * On each page selection, looks up the page's fragment class in the view model's pager state. For
 * the account details page or the transaction list page, it builds a log reference around the
 * account event listener and calls it with the selected account. Nothing happens if no account is
 * selected, the page list is null, the index is outside it, or the page is any other fragment.
 */
package zensazo.summary.ui

import androidx.viewpager.widget.ViewPager
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountDetailsFragmentV2
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountSummaryActivityV2
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.ui.TransactionListFilterFragmentV2
import app.accountsummary.actions.ViewSummaryLogReference
import app.accountsummary.actions.ViewTransactionsLogReference

class PageSelectedListener(private val activity: ZensaZoAccountSummaryActivityV2) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(i: Int) {
        val viewModel = this.activity.viewModel
        val account: Account? = viewModel.selectedAccount
        if (account != null) {
            // getOrNull keeps a stale index, such as 3 on a two-page list, from throwing.
            val fragmentClass = viewModel.pagerState.pages.value?.getOrNull(i)?.fragmentClass
            if (fragmentClass != null) {
                val accountEventListener = viewModel.accountEventListener
                // Reports a view event for the page that was selected
                val logReference: ((Account) -> Unit)? = when (fragmentClass) {
                    ZensaZoAccountDetailsFragmentV2::class.java -> ViewSummaryLogReference(accountEventListener)
                    TransactionListFilterFragmentV2::class.java -> ViewTransactionsLogReference(accountEventListener)
                    else -> null
                }
                logReference?.invoke(account)
            }
        }
    }
}
