/*
 * Drives the transaction search screen by fetching pages of an account's history into a repository
 * cache and filtering that cache by search text into three tab states: all, debit and credit.
 * loadMoreTransactions fetches a page and then calls populateResults, which rebuilds all three tab
 * states together, while a change of search text only refilters the cache without fetching. The
 * account property must be set before anything that reads it runs. Navigation reaches the view as
 * events it observes, one to close the screen and one to start a transaction details activity.
 */
package search

import android.app.Application
import android.content.Intent

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import accounts3.AccountRepository

import app.clock2.ClockProvider
import app.currency2.Currency
import app.intent.FeatureModulesProvider
import app.logging3.ErrorLogger
import app.navigation3.ReviewNavigator
import app.transactions2.TransactionRepository

import java.util.Date
import java.util.Locale

import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.transactions.StatusCode
import nz.co.belretro.droidbanking.domain.transactions.TransactionItemDto
import nz.co.belretro.droidbanking.features.accounts.transactions.list.logic.pagination.FilterMode
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.transactions.R
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.SingleLiveEvent

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

import nz.co.belretro.droidbanking.modules.addressables.TransactionsAddressable

/**
 * View model for the transaction search view.
 */
class TransactionSearchPaginationViewModel(
        val accountRepository: AccountRepository,
        val whatsNewProvider: ReviewNavigator,
        private val featureModulesProvider: FeatureModulesProvider,
        private val transactionRepository: TransactionRepository,
        private val crashlyticsProvider: ErrorLogger,
        private val timestampProvider: ClockProvider,
        private val app: Application,
) : AndroidViewModel(app) {
    
    /**
     * Rows requested per fetch after the first one: the initial load asks for three times this, so
     * 300 rows, and each later load asks for 100, starting after the rows already cached.
     */
    private val PAGE_SIZE = 100

    /**
     * Used to populate the search results.
     */
    lateinit var account: Account

    /**
     * Events to render to the view.
     */
    val events: Events

    /**
     * The current state of the search screen.
     */
        var uiState by mutableStateOf(
            TransactionSearchUiState()
        )

        /**
         * One Compose state per tab, each holding that tab's rows and summary message;
         * populateResults replaces all three in one pass.
         */
        val allResults = mutableStateOf(TransactionState())
        val debitResults = mutableStateOf(TransactionState())
        val creditResults = mutableStateOf(TransactionState())


    /**
     * Used to close the view.
     */
    val finishActivityEvent: SingleLiveEvent<Void?>

    /**
     * Posts an intent
     */
    val startActivityEvent: SingleLiveEvent<Intent>

    /**
     * Both events are created before Events is built from them, so the view observes the same
     * instances this class later assigns to, typed only as read-only LiveData.
     */
    init {
        finishActivityEvent = SingleLiveEvent()
        startActivityEvent = SingleLiveEvent()
        events = Events(
            finishActivityEvent,
            startActivityEvent
        )
    }
    companion object {
        /**
         * Formats the first cached transaction's timestamp for the results message as day, short
         * month name and four-digit year, in English whatever the device locale.
         */
        val DATE_FORMATTER = DateTimeFormat.forPattern("d MMM yyyy").withLocale(Locale.ENGLISH)

        /**
         * Converts a raw API transaction item dto into a visual list item model.
         *
         * @param transaction The raw API object.
         * @param serverDate The date/time of the server.
         * @return A row item.
         */
        fun toListItem(transaction: TransactionItemDto, serverDate: Date) =
            TransactionSearchResult(
                id = transaction.id,
                date = DateFormats.formatDateAccordingToGivenServerCalendarYear(DateTime(transaction.timestamp).toDate(), serverDate),
                name = transaction.otherAccount.holder?.name ?: "",
                isHold = StatusCode.HOLD == transaction.status.code,
                amount = Money(transaction.value.amount).run {
                    // Zero shows as blank; NZD shows the currency symbol without a code, and any
                    // other currency shows its code without a symbol, both with thousands
                    // separators, the negative sign and fractional digits.
                    if (isZero) ""
                    else if (currency == Currency.NZD) format(
                        Money.CurrencyCodePrefix.Hide,
                        Money.CurrencyPrefix.Show,
                        Money.CurrencySuffix.Hide,
                        Money.ThousandsSeparator.Show,
                        Money.NegativeAmountSymbol.Show,
                        Money.FractionalDigits.Show
                    )
                    else format(
                        Money.CurrencyCodePrefix.AlwaysShow,
                        Money.CurrencyPrefix.Hide,
                        Money.CurrencySuffix.Hide,
                        Money.ThousandsSeparator.Show,
                        Money.NegativeAmountSymbol.Show,
                        Money.FractionalDigits.Show
                    )
                }
            )

    }


    /**
     * Picks a tab's summary from whether more history can be fetched and how many rows matched.
     * Example: hasMoreTransactions false with 5 matches gives the no-more-transactions text with
     * 5, while true with 0 matches and a known oldest date gives the no-results-back-to-date text.
     * A null oldestDate, meaning nothing is cached, gives plain no-results whenever more can be
     * fetched.
     */
    private fun resultsMessage(
        oldestDate: String?,
        hasMoreTransactions: Boolean,
        transactions: List<TransactionItemDto?>
    ): String {
        return if (!hasMoreTransactions) {
            if (transactions.isNotEmpty()) {
                app.getString(R.string.search_no_more_transactions, transactions.size)
            } else {
                app.getString(R.string.search_no_results)
            }
        } else if (oldestDate == null) {
            app.getString(R.string.search_no_results)
        } else {
            if (transactions.isNotEmpty()) {
                // The plural form is chosen by the match count, and the count and oldest date then
                // fill the string's arguments.
                app.resources.getQuantityString(
                    R.plurals.search_has_results_back_to_date,
                    transactions.size,
                    transactions.size,
                    oldestDate
                )
            } else {
                app.getString(R.string.search_no_results_back_to_date, oldestDate)
            }
        }
    }
    /**
     * Renamed for the JVM because the uiState property already generates getUiState and setUiState
     * accessors, which these private functions would otherwise clash with.
     */
    @JvmName("updateUiState")
    private fun setUiState(newUiState: TransactionSearchUiState) {
        uiState = newUiState
    }

    @JvmName("currentUiState")
    private fun getUiState(): TransactionSearchUiState {
        return uiState
    }

    /**
     * Fetches the next page for the current account and rebuilds the tab results, showing the
     * loading indicator meanwhile and an error state if the fetch fails.
     */
    suspend fun loadMoreTransactions(isInitialLoad: Boolean) {
        // Clearing errorState removes an earlier failure's message before the retry starts.
        setUiState(getUiState().copy(loadingIndicatorVisible = true, errorState = null))
        val searchText = getUiState().searchText.trim()
        val now = timestampProvider.now
        // The requested window runs from three years before now to one day after it, sent as ISO
        // dates.
        val threeYearsAgo = now.minusYears(3)
        val tomorrow = now.plusDays(1)
        // The count already cached becomes the fetch offset, so it is read before the fetch adds
        // more rows.
        val alreadyRetrieved = transactionRepository.getTransactions(account.enterpriseAccountId).size

        try {
            transactionRepository.fetchTransactionHistory(
                account.enterpriseAccountId,
                DateFormats.isoDateJoda.print(threeYearsAgo),
                DateFormats.isoDateJoda.print(tomorrow),
                alreadyRetrieved,
                if (isInitialLoad) PAGE_SIZE * 3 else PAGE_SIZE
            )

            // Filtering reads the cache again, so it sees the rows this fetch just added.
            populateResults(
                account,
                searchText.trim()
            )
            setUiState(getUiState().copy(loadingIndicatorVisible = false))
        } catch (e: Exception) {

            // Both branches hide the loading indicator. A missing connection gets the no-internet
            // texts, and every other exception gets the generic API error texts.
            if (e is NetworkErrorInterceptor.NoInternetConnectionException) {
                setUiState(
                    getUiState().copy(
                        loadingIndicatorVisible = false,
                        errorState = SearchErrorState(
                            title = app.getString(R.string.no_internet_error_dialog_title),
                            description = app.getString(R.string.no_internet_error_dialog_description),
                            buttonTitle = app.getString(R.string.no_internet_error_dialog_confirm)
                        )
                    )
                )
            } else {
                setUiState(
                    getUiState().copy(
                        loadingIndicatorVisible = false,
                        errorState = SearchErrorState(
                            title = app.getString(R.string.api_error_dialog_title),
                            description = app.getString(R.string.api_error_dialog_description),
                            buttonTitle = app.getString(R.string.api_error_dialog_confirm)
                        )
                    )
                )
            }
        }
    }

    private fun populateResults(
        account: Account,
        searchText: String
    ) {
        // Passed to toListItem as the server date that each row's date is formatted against.
        val date = accountRepository.getStartDate()
        val transactions = transactionRepository.getTransactions(
            account.enterpriseAccountId)
        // Null when nothing is cached, which makes resultsMessage fall back to a plain no-results
        // text.
        val oldestDate = if (transactions.isNotEmpty()) DATE_FORMATTER.print(
            transactions.first().timestamp
        ) else null
        // This must run before the messages below, because they read hasMoreTransactions from the
        // state updated here. This class only ever sets the flag to false, here.
        if (!transactionRepository.hasTransactions(account.enterpriseAccountId)) {
            setUiState(getUiState().copy(hasMoreTransactions = false))
        }

        // All, debit and credit results, one per tab
        val all = transactionRepository.filterTransactions(transactions, FilterMode.All, account, app, searchText)
        val allItems = all.map {
            toListItem(it, date)
        }
        allResults.value = TransactionState(
            allItems,
            resultsMessage(oldestDate, getUiState().hasMoreTransactions, all)
        )

        val debit = transactionRepository.filterTransactions(transactions, FilterMode.DEBIT, account, app, searchText)
        val debitItems = debit.map {
            toListItem(it, date)
        }
        debitResults.value = TransactionState(
            debitItems,
            resultsMessage(oldestDate, getUiState().hasMoreTransactions, debit)
        )

        val credit = transactionRepository.filterTransactions(transactions, FilterMode.CREDIT, account, app, searchText)
        val creditItems = credit.map {
            toListItem(it, date)
        }
        creditResults.value = TransactionState(
            creditItems,
            resultsMessage(oldestDate, getUiState().hasMoreTransactions, credit)
        )
    }

    /** The context the screen reads its tab titles with. */
    val context: Application get() = app

    /** Where the screen reports an account it could not open. */
    val errorReporter: ErrorLogger get() = crashlyticsProvider

    /** Shows the cached transactions that match [searchText] in each tab (the account's transactions are loaded first, or are already). */
    fun searchTransactions(account: Account, searchText: String?) {
        // A null searchText reuses the text already held in the UI state, and the passed account
        // is used rather than the account property.
        populateResults(account, searchText?.trim() ?: getUiState().searchText.trim())
    }

    /**
     * Stores the text as typed but filters with it trimmed, refiltering only the cache without
     * fetching; account must already be set.
     */
    fun onSearchTextChanged(text: String) {
        setUiState(getUiState().copy(searchText = text))
        populateResults(account, text.trim())
    }

    fun onSearchBarBackButtonPressed() {
        // The assignment itself is the signal, since the event carries no payload.
        finishActivityEvent.value = null
    }

    /** A row's tap: the transaction's details. */
    fun showTransactionDetailsScreen(transactionId: String) {
        // Builds the details intent from the account's hash and the tapped row's id, and hands it
        // to the view through startActivityEvent.
        startActivityEvent.value = featureModulesProvider.createIntent(
            TransactionsAddressable.TransactionDetailsHostActivity,
            TransactionsAddressable.TransactionDetailsHostActivity.Arguments(account.accountHash, transactionId, 0, null))
    }

    /**
     * Events for the view: closing it and starting another activity.
     */
    data class Events(
        val finishActivity:
        LiveData<Void?>, val startActivity:
        LiveData<Intent>
    )
}
