/*
 * Transaction list view model for a filtered search whose results arrive through SearchListener
 * callbacks; it ignores account loading and list updates. On resume with a valid session it loads
 * transactions, registers itself with the repository and re-applies any stored filter key.
 * onSearchStarted shows loading, and each results callback stores the key, fills the list with a
 * page of matches and hides loading.
 */
package app.transactionlist2

import android.app.Application
import accounts3.AccountRepository
import app.android.AndroidFacade
import app.clock2.ClockProvider
import app.intent.FeatureModulesProvider
import app.transactions3.SearchListener
import app.transactions4.AccountTransactionsContract
import app.transactions4.TransactionRepository
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.util.SpanStyler
import nz.co.belretro.droidbanking.util.StringUtil

class TransactionFilterViewModel(app: Application,
                                 sessionProvider: AccountRepository,
                                 transactionsRequestProvider: AccountTransactionsContract,
                                 transactionListProvider: TransactionRepository,
                                 timestampProvider: ClockProvider,
                                 androidFrameworkClassFactory: AndroidFacade,
                                 featureModulesProvider: FeatureModulesProvider,
                                 spannableProvider: SpanStyler)
    : TransactionListViewModel(app,
            sessionProvider,
            transactionsRequestProvider,
            transactionListProvider,
            timestampProvider,
            androidFrameworkClassFactory,
            featureModulesProvider,
            spannableProvider), SearchListener {

    /**
     * Empty means no filter. It is also returned as the details source, so the details source
     * follows the last search key.
     */
    var filterKey: String = ""

    override fun getDetailsSource(): String? = filterKey

    override fun onAccountLoaded(account: Account) {}

    override fun onListUpdated() {}

    fun screenResumed() {
        // Loading and observer registration each check the session separately.
        if (!sessionProvider.hasNoValidSession()) {
            loadTransactions()
        }
        if (!sessionProvider.hasNoValidSession()) {
            transactionListProvider.addObserver(this)
            // A blank key re-adds no filter. The observer is added before the key is re-applied.
            if (!StringUtil.isBlank(filterKey)) {
                transactionListProvider.addFilter(filterKey)
            }
        }
    }

    /**
     * The incoming key replaces the stored one, so the next resume re-applies the latest search.
     * The list is filled from a page built from pageSize and the matches, with false passed to
     * populateTransactionItems.
     */
    override fun onResultsChanged(filterKey: String, matchingTransactions: ArrayList<Transaction>) {
        this.filterKey = filterKey
        populateTransactionItems(transactionListProvider.getFilteredPage(pageSize, matchingTransactions), false)
        hideLoadingEvent.setValue(null)
    }

    override fun onSearchStarted() {
        showLoadingEvent.setValue(null)
    }
}
