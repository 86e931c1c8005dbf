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
import filters.FilterSelection
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler

/**
 * Drives the transaction list for the account in accountHash. Screen state goes through UiState
 * observables, and one-shot navigation goes through SingleLiveEvents.
 */
class TransactionListViewModel(
        private val sessionProvider: AccountRepository,
        private val transactionRequestProvider: AccountTransactionsContract,
        private val transactionListProvider: TransactionRepository,
        private val eventBusProvider: SessionStateListener,
        private val whatsNewProvider: ReviewNavigator,
        private val spannableProvider: SpanStyler,
        private val app: Application

) : AndroidViewModel(app) {

    internal val initializePager = SingleLiveEvent<FilterSelection>()
    internal val startActivity = SingleLiveEvent<Intent>()
    internal val setTitle = SingleLiveEvent<String>()
    /**
     * Must be set before loadTransactions or the callback runs, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountHash: String

    val uiState = TransactionListViewModel.UiState()

    val events = Events(initializePager, SingleLiveEvent<Void>(), startActivity, setTitle)

    val transactionCallback = object : AccountTransactionsContract.Listener {
        override fun onStatusChanged(statusCode: Int, errorMessage: String) {
            showUnavailable()
        }

        override fun onMessage(errorMessage: String) {
            showUnavailable()
        }

        // An empty result shows a placeholder and stores nothing. A non-empty one is stored and
        // then rendered by re-entering loadTransactions.
        override fun onTransactionsLoaded(list: MutableList<Transaction>) {
            if (list.isEmpty()) {
                val account = sessionProvider.getAccountByName(accountHash)

                val text = if (account?.isYouWealth() == true) app.getString(R.string.TransactionList_NoTransactionsYouWealth)
                else app.getString(R.string.TransactionList_NoTransactions)

                uiState.run {
                    showPlaceholder.set(true)
                    showProgress.set(false)
                    placeholderText.set(text)
                }
            } else {
                sessionProvider.setTransactionsFor(accountHash, list)
                loadTransactions()
            }
        }
    }

    private fun showUnavailable() {
        val text = app.getString(R.string.TransactionList_TransactionsUnavailable)
        uiState.run {
            showPlaceholder.set(true)
            showProgress.set(false)
            placeholderText.set(text)
        }
    }

    /**
     * Checks run in order. A missing account or one without view rights shows the unavailable
     * text. An unselected account shows progress and waits for transactionCallback. Otherwise the
     * pager is built.
     */
    fun loadTransactions() {
        val account = sessionProvider.getAccountByName(accountHash)

        if (account == null) {
            showUnavailable()
            return
        }

        if (!account.canViewTransactions()) {
            showUnavailable()
            return
        }

        if (!sessionProvider.isAccountSelected(accountHash)) {
            uiState.run {
                showPlaceholder.set(true)
                placeholderText.set(null)
                showProgress.set(true)
            }

            // The listener is set before the account, so it is in place by the time setAccount can
            // start a request.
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

            transactionListProvider.refresh()
            transactionListProvider.loadMore()
            transactionListProvider.clearFilters()

            // Indexes pair by position with names: 0 is all, 1 is debit, 2 is credit.
            val indexes = intArrayOf(0, 1, 2)

            val names = arrayOf(
                    app.getString(R.string.transummactivity_filterall),
                    app.getString(AccountLabels.debitLabelRes(account)),
                    app.getString(AccountLabels.creditLabelRes(account)))

            initializePager.value = FilterSelection(accountHash, names, indexes)

            // Both conditions must hold. The intent is delivered once through SingleLiveEvent.
            if (whatsNewProvider.canOpenLink(account.accountHash) && account.isZensaZo()) {
                startActivity.value = whatsNewProvider.createStoreIntent()
            }
        }
    }

    data class Events(
            val initializePager: LiveData<FilterSelection>,
            val finishActivity: LiveData<Void>,
            val startActivity: LiveData<Intent>,
            val setTitle: LiveData<String>
    )

    class UiState {
        val showPlaceholder = ObservableBoolean()
        val showProgress = ObservableBoolean()
        val placeholderText = ObservableField<String?>()
    }

}
