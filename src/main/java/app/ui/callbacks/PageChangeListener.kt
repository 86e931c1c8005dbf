/*
 * Listens for tab changes in the summary pager and logs a view event when the newly selected tab
 * shows account details or transactions. It reads the current page list from the view model's
 * fragmentPages event and the account from getYouWealthAccount.
 */
package app.ui.callbacks

import androidx.viewpager.widget.ViewPager
import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountDetailsFragmentV2
import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountSummaryActivityV2
import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.ui.TransactionListFilterFragmentV2
import app.di7.ViewSummaryLogger
import app.di7.ViewTransactionsLogger

class PageChangeListener(private val activity: YouWealthAccountSummaryActivityV2) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        val viewModel = activity.viewModel

        // Logs a view event for the tab that was selected, if it is a tracked one
        viewModel.getYouWealthAccount()?.let { account ->
            viewModel.events.fragmentPages.value?.getOrNull(position)?.fragmentClass?.let { fragmentClass ->
                when (fragmentClass) {
                    // The page's fragment class picks the logger. Both loggers share the same
                    // provider, and any other class logs nothing.
                    YouWealthAccountDetailsFragmentV2::class.java -> ViewSummaryLogger(viewModel.youWealthEventLoggerProviderV2)
                    TransactionListFilterFragmentV2::class.java -> ViewTransactionsLogger(viewModel.youWealthEventLoggerProviderV2)
                    else -> null
                }
            }?.invoke(account)
        }
    }
}
