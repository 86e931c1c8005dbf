/*
 * Logs an analytics event when the account summary view pager selects a page, choosing the event
 * by the page's fragment class. It reads the current account and the pager's page metadata from
 * the activity's view model. The selected position is an index into that metadata list.
 */
package accountsummary.ui

import timber.log.Timber

import androidx.viewpager.widget.ViewPager
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountDetailsFragmentV2
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2
import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.ui.TransactionListFilterFragmentV2
import app.logging5.EventLoggerProvider

class PageSelectionTracker(private val activity: BusinessAccountSummaryActivityV2) : ViewPager.SimpleOnPageChangeListener() {
    /**
     * Every selection is debug-logged. An event is sent only when there is a current account and
     * the position has page metadata with a fragment class.
     */
    override fun onPageSelected(from: Int) {
        val viewModel = activity.viewModel
        val logger = Timber.Forest
        val TAG = "BusinessAccountSummaryViewModelV2: "
        logger.d(TAG + "onViewPagerPageSelected position=$from")
        val account = viewModel.currentAccount()
        if (account != null) {
            val pageMetadata = viewModel.pagerState.pages.value
            // getOrNull turns an out-of-range position or an unset list into no event instead of
            // an exception. For example, position 3 with two pages logs nothing.
            val page = pageMetadata?.getOrNull(from)
            val klass = page?.fragmentClass
            if (klass != null) {
                val logger = viewModel.eventLogger
                // Pages of any other fragment class fall through and send no event.
                when (klass) {
                    // The summary and transactions branches send the same three account fields and
                    // differ only in the event id.
                    BusinessAccountDetailsFragmentV2::class.java -> {
                        val eventBuilder = EventLoggerProvider.EventBuilder()
                        eventBuilder.setId("ViewSummary")
                        eventBuilder.putData("accountType", account.accountType)
                        eventBuilder.putData("productCode", account.productCode)
                        eventBuilder.putData("accountNumber", account.accountNumber())
                        eventBuilder.build(logger)
                        return
                    }
                    TransactionListFilterFragmentV2::class.java -> {
                        val eventBuilder = EventLoggerProvider.EventBuilder()
                        eventBuilder.setId("ViewTransactions")
                        eventBuilder.putData("accountType", account.accountType)
                        eventBuilder.putData("productCode", account.productCode)
                        eventBuilder.putData("accountNumber", account.accountNumber())
                        eventBuilder.build(logger)
                    }
                }
            }
        }
    }
}
