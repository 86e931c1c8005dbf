package transactionsearch

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import accounts3.AccountRepository
import app.navigation3.ReviewNavigator
import app.session4.SessionStateListener
import app.transactions.search.model.FilterSelection
import app.transactions4.AccountTransactionsContract
import app.transactions4.TransactionRepository
import app.ui.extensions.AccountLabels
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler

/**
 * The transaction search screen (TransactionSearchActivity), made like its sibling
 * app.transactionlist.TransactionListViewModel (the same seven dependencies in TransactionComponent): the account's
 * transactions are loaded once, then shown in three tabs (filter types 0, 1, 2 under the all, debit and credit
 * labels), each a transaction list filtered by what the user types, which the screen posts for the account on the
 * app's event bus (searchRequests; TransactionSearchPresenter takes it).
 */
class TransactionSearchViewModel(
    private val sessionProvider: AccountRepository,
    private val transactionRequestProvider: AccountTransactionsContract,
    private val transactionListProvider: TransactionRepository,
    @JvmField val searchRequests: SessionStateListener,
    private val whatsNewProvider: ReviewNavigator,
    @JvmField val spanFormatter: SpanStyler,
    @JvmField val context: Application,
) : ViewModel() {

    private val filterResults = SingleLiveEvent<FilterSelection>()
    private val finishRequests = SingleLiveEvent<Void?>()
    private val activityLaunches = SingleLiveEvent<Intent>()

    class Events(val filterResults: LiveData<FilterSelection>, val finishRequests: LiveData<Void?>, val activityLaunches: LiveData<Intent>)

    val events = Events(filterResults, finishRequests, activityLaunches)

    /** The transactions found; cleared before another account's search starts. */
    val searchResults = ArrayList<Transaction>()

    /** The account searched; set before loadTransactions. */
    var accountHash: String? = null

    /** The text in the search field; null once the field is closed. */
    val searchQuery = MutableLiveData<String?>()

    /** The searched account, once found in the session. */
    private var account: Account? = null

    /** Loaded transactions are kept in the session for the tabs' lists; after a failed load the lists say why. */
    private val transactionCallback = object : AccountTransactionsContract.Listener {
        override fun onRequestFailure(errorCode: Int, errorMessage: String) = showTabs()

        override fun onMessage(errorMessage: String) = showTabs()

        override fun onTransactionsLoaded(list: MutableList<Transaction>) {
            sessionProvider.setTransactionsFor(accountHash, list)
            showTabs()
        }
    }

    /**
     * An account the session doesn't hold closes the screen; one whose transactions aren't loaded yet has them
     * loaded first, so that the tabs' lists read them from the session; then the tabs are published.
     */
    fun loadTransactions() {
        val hash = accountHash
        account = hash?.let { sessionProvider.getAccountByName(it) }
        val account = account
        if (hash == null || account == null) {
            finishRequests.value = null
        } else if (!sessionProvider.hasTransactionsFor(hash)) {
            transactionRequestProvider.setDataListener(transactionCallback)
            transactionRequestProvider.setAccount(account)
        } else {
            showTabs()
        }
    }

    private fun showTabs() {
        val account = account ?: return
        transactionListProvider.refresh()
        filterResults.value = FilterSelection(account.accountHash,
            arrayOf(context.getString(R.string.transummactivity_filterall),
                context.getString(AccountLabels.debitLabelRes(account)),
                context.getString(AccountLabels.creditLabelRes(account))),
            intArrayOf(0, 1, 2))
        if (whatsNewProvider.canOpenLink(account.accountHash) && account.isZensaZo()) {
            activityLaunches.value = whatsNewProvider.createStoreIntent()
        }
    }
}
