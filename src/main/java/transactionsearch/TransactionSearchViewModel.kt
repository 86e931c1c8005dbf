package transactionsearch

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import accounts3.AccountRepository
import app.session4.SessionStateListener
import app.transactions.search.model.FilterSelection
import app.ui.extensions.AccountLabels
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler

/**
 * The transaction search screen (TransactionSearchActivity): the account's transactions in three tabs (filter types
 * 0, 1, 2 under the all, debit and credit labels, as TabSearchViewModel gives them), each a transaction list filtered
 * by what the user types, which the screen posts for the account on the app's event bus (searchRequests;
 * TransactionSearchPresenter takes it).
 */
class TransactionSearchViewModel(
    @JvmField val context: Application,
    private val sessionProvider: AccountRepository,
    @JvmField val searchRequests: SessionStateListener,
    @JvmField val spanFormatter: SpanStyler,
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

    /** Publishes the account's three tabs; an account the session doesn't hold closes the screen. */
    fun loadTransactions() {
        val account = accountHash?.let { sessionProvider.getAccountByName(it) }
        if (account == null) {
            finishRequests.value = null
            return
        }
        filterResults.value = FilterSelection(account.accountHash,
            arrayOf(context.getString(R.string.transummactivity_filterall),
                context.getString(AccountLabels.debitLabelRes(account)),
                context.getString(AccountLabels.creditLabelRes(account))),
            intArrayOf(0, 1, 2))
    }
}
