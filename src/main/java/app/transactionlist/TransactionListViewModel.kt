/*
 * Drives the transaction list screen for one account. loadTransactions looks the account up in the
 * session repository. If no transactions are stored for it, it requests them through the request
 * contract. If they are stored, it resets the list repository and emits the filter tabs for the
 * pager. transactionCallback stores a non-empty result and calls loadTransactions again, or shows
 * a placeholder for an empty or failed result. Screen state goes out through the bound uiState
 * observables and through one-shot events. accountHash must be assigned before either path runs.
 */
package app.transactionlist

import android.app.Application
import android.content.Intent
import accounts3.AccountRepository
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.navigation3.ReviewNavigator
import app.session4.SessionStateListener
import app.transactions4.AccountTransactionsContract
import app.transactions4.TransactionRepository
import app.ui.extensions.AccountLabels
import androidx.lifecycle.MutableLiveData
import app.transactions.search.model.FilterSelection
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler

class TransactionListViewModel(
        private val sessionProvider: AccountRepository,
        private val transactionRequestProvider: AccountTransactionsContract,
        private val transactionListProvider: TransactionRepository,
        val eventBusProvider: SessionStateListener,
        private val whatsNewProvider: ReviewNavigator,
        val spanFactory: SpanStyler,
        val context: Application

) : AndroidViewModel(context) {

    private val app = context

    /**
     * One-shot event with the account and the filter tab names. Observers see it as
     * resultsAvailable in events.
     */
    internal val initializePager = SingleLiveEvent<FilterSelection>()
    internal val startActivity = SingleLiveEvent<Intent>()
    val title = MutableLiveData<String>()
    /**
     * Kept private so observers only get read-only LiveData through events.
     */
    private val onError = SingleLiveEvent<String>()
    private val loading = SingleLiveEvent<Boolean>()
    private val noResults = SingleLiveEvent<String>()

    /** The query typed into the search view, cleared when the screen is set up again. */
    val searchState = SearchState()
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException. Both
     * loadTransactions and the callback read it.
     */
    lateinit var accountHash: String

    val uiState = TransactionListViewModel.UiState()

    /**
     * Holds the same event instances, so values posted to the private fields reach observers of
     * events.
     */
    val events = Events(initializePager, onError, loading, noResults, startActivity, title)

    val transactionCallback = object : AccountTransactionsContract.Listener {
        // Both failure callbacks ignore their code and message and fall back to the same
        // unavailable placeholder.
        override fun onRequestFailure(errorCode: Int, errorMessage: String) {
            showUnavailable()
        }

        override fun onMessage(errorMessage: String) {
            showUnavailable()
        }

        override fun onTransactionsLoaded(list: MutableList<Transaction>) {
            // An empty list is not passed to setTransactionsFor. It only switches the screen to a
            // placeholder message.
            if (list.isEmpty()) {
                val account = sessionProvider.getAccountByName(accountHash)

                // The safe call with == true sends a null account to the generic message.
                val text = if (account?.isWealthAccount() == true) app.getString(R.string.TransactionList_NoTransactionsYouWealth)
                else app.getString(R.string.TransactionList_NoTransactions)

                uiState.run {
                    showPlaceholder.set(true)
                    showProgress.set(false)
                    placeholderText.set(text)
                }
                noResults.value = text
            } else {
                // After storing, loadTransactions checks hasTransactionsFor again. If that reports
                // the stored list, the cached branch builds the pager.
                sessionProvider.setTransactionsFor(accountHash, list)
                loadTransactions()
            }
        }
    }

    /**
     * Shared by a missing account, an account without transactions and a failed request. It hides
     * progress, shows the text and posts it as an error.
     */
    private fun showUnavailable() {
        val text = app.getString(R.string.TransactionList_TransactionsUnavailable)
        uiState.run {
            showPlaceholder.set(true)
            showProgress.set(false)
            placeholderText.set(text)
        }
        onError.value = text
    }

    fun loadTransactions() {
        val account = sessionProvider.getAccountByName(accountHash)

        if (account == null) {
            showUnavailable()
            return
        }

        if (!account.hasTransactions()) {
            showUnavailable()
            return
        }

        // Nothing cached: show the placeholder with a spinner and no text. Then start a request
        // whose result returns through transactionCallback.
        if (!sessionProvider.hasTransactionsFor(accountHash)) {
            uiState.run {
                showPlaceholder.set(true)
                placeholderText.set(null)
                showProgress.set(true)
            }
            loading.value = true

            transactionRequestProvider.run {
                setDataListener(transactionCallback)
                setAccount(account)
            }
        } else {
            uiState.run {
                showPlaceholder.set(false)
                placeholderText.set(null)
                showProgress.set(false)
            }
            loading.value = false

            transactionListProvider.refresh()
            transactionListProvider.loadMore()
            transactionListProvider.clearFilters()

            // Positions pair with names: 0 is all, 1 is the account's debit label and 2 is its
            // credit label.
            val indexes = intArrayOf(0, 1, 2)

            val names = arrayOf(
                    app.getString(R.string.transummactivity_filterall),
                    app.getString(AccountLabels.debitLabelRes(account)),
                    app.getString(AccountLabels.creditLabelRes(account)))

            initializePager.value = FilterSelection(accountHash, names, indexes)

            // Both checks must pass before the store intent is emitted.
            if (whatsNewProvider.canOpenLink(account.accountHash) && account.isZensaZo()) {
                startActivity.value = whatsNewProvider.createStoreIntent()
            }
        }
    }

    data class Events(
            val resultsAvailable: LiveData<FilterSelection>,
            val onError: LiveData<String>,
            val loading: LiveData<Boolean>,
            val noResults: LiveData<String>,
            val startActivity: LiveData<Intent>,
            val title: LiveData<String>
    )

    class SearchState {
        var query: String? = null

        fun reset() {
            query = null
        }
    }

    /**
     * Observable fields for data binding. Both booleans start false and placeholderText starts
     * null.
     */
    class UiState {
        val showPlaceholder = ObservableBoolean()
        val showProgress = ObservableBoolean()
        val placeholderText = ObservableField<String?>()
    }

}
