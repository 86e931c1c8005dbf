/*
 * Base view model that turns an account's cached transactions into list rows, with a heading for
 * each calendar day, and publishes every UI change as a one-shot LiveData event. restoreState
 * reads the account and page size from saved state or intent extras. loadTransactions then does
 * one of two things: it hands the account to the request contract, whose listener stores the
 * result in the session and calls loadTransactions again, or it builds a page of rows from the
 * transaction repository. Subclasses supply onAccountLoaded, getDetailsSource and onListUpdated.
 * Tapping a row opens the detail screen and passes on any pending status message once.
 */
package app.transactionlist2

import accounts3.AccountRepository
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.clock2.ClockProvider
import app.currency2.Currency
import app.intent.FeatureModulesProvider
import app.android.AndroidFacade
import app.text.styled.StyledText
import app.ui.model.ItemViewState
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.modules.addressables.TransactionsAddressable
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import nz.co.belretro.droidbanking.util.BundleWrapper
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.FontHelper
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler
import nz.co.belretro.droidbanking.util.StringUtil
import org.joda.time.DateTime
import timber.log.Timber
import app.transactions4.AccountTransactionsContract
import app.transactions4.TransactionRepository

/**
 * Base view model showing the list of an account's transactions.
 */
abstract class TransactionListViewModel(
    protected val app: Application,
    protected val sessionProvider: AccountRepository,
    private val transactionsRequestProvider: AccountTransactionsContract,
    val transactionListProvider: TransactionRepository,
    private val timestampProvider: ClockProvider,
    private val androidFrameworkClassFactory: AndroidFacade,
    private val featureModulesProvider: FeatureModulesProvider,
    private val spannableProvider: SpanStyler
) : AndroidViewModel(app) {

    /**
     * Despite the name, this value is passed to getAccountByName and hasTransactionsFor.
     */
    protected var accountId: String? = null

    /**
     * Read from the restored arguments, defaulting to 0, and passed both to getPage and to the
     * detail screen arguments.
     */
    protected var pageSize: Int = 0

    /**
     * Status message captured in restoreState; it is handed to the next detail screen opened and
     * then cleared.
     */
    private var pendingArgument: String? = null

    private var pendingStatus: StatusMessageView.StatusType? = null

    /**
     * Elapsed-clock time of the last accepted tap; starting at 0 means taps are ignored until the
     * clock passes 500.
     */
    private var lastTapTime: Long = 0

    /**
     * This class only publishes and returns this list for empty and unsupported-account states; it
     * adds no rows to it itself.
     */
    protected val transactions = ArrayList<ItemViewState>()

    // Output Events
    val events: Event

    val launchActivityEvent = SingleLiveEvent<Intent>()
    val hideLoadingEvent = SingleLiveEvent<Void?>()
    val messageEvent = SingleLiveEvent<String>()
    val hideMessageEvent = SingleLiveEvent<Void?>()
    val showLoadingEvent = SingleLiveEvent<Void?>()
    val populateListEvent = SingleLiveEvent<List<ItemViewState>>()
    val fatalErrorEvent = SingleLiveEvent<Pair<Int, String>>()

    /**
     * events holds the same SingleLiveEvent instances that this class sets, so observers and
     * setters share one set of streams.
     */
    init {
        this.events = Event(launchActivityEvent, hideLoadingEvent, messageEvent,
            hideMessageEvent, showLoadingEvent,
            populateListEvent, fatalErrorEvent)

        // Registered once at construction; on every result, failure or message, the loading
        // indicator is hidden first.
        transactionsRequestProvider.setDataListener(object : AccountTransactionsContract.Listener {
            override fun onTransactionsLoaded(transactions: List<Transaction>) {
                val transactionsAccountName = accountId
                if (transactionsAccountName != null) {
                    // Stores the result in the session under the current accountId, and
                    // loadTransactions then runs again to render it; with a null accountId nothing
                    // is stored.
                    sessionProvider.setTransactionsFor(transactionsAccountName,
                        transactions)
                }

                loadTransactions()
                hideLoadingEvent.setValue(null)
            }

            override fun onRequestFailure(errorCode: Int, errorMessage: String) {
                hideLoadingEvent.setValue(null)
                fatalErrorEvent.setValue(Pair(errorCode, errorMessage))
            }

            override fun onMessage(errorMessage: String) {
                hideLoadingEvent.setValue(null)
                messageEvent.setValue(errorMessage)
            }
        })
    }

    open fun restoreState(
        intent: Intent?,
        savedInstanceState: Bundle?
    ) {
        // The repository is refreshed even when there is nothing to restore.
        transactionListProvider.refresh()

        val incomingExtras = intent?.extras
        // Saved instance state takes precedence over intent extras; with neither, accountId and
        // pageSize keep their current values.
        val bundle: BundleWrapper? =
            if (savedInstanceState != null) {
                BundleArguments(savedInstanceState)
            } else if (incomingExtras != null) {
                BundleArguments(incomingExtras)
            } else {
                return
            }
        val statusExtras = if (savedInstanceState != null) {
            StatusMessageExtras(savedInstanceState)
        } else {
            // Cannot be null here, because the branch above returned when both sources were null.
            StatusMessageExtras(incomingExtras!!)
        }
        val pageSize = bundle!!.getInt(ARG_PAGE_SIZE, 0)

        accountId = bundle.getString(ARG_ACCOUNT_ID, null)
        this.pageSize = pageSize

        // A message is held only if it is not blank, and its status type is captured with it.
        if (!StringUtil.isBlank(statusExtras.message)) {
            pendingArgument = statusExtras.message
            pendingStatus = statusExtras.statusType
        }
    }

    /**
     * Wealth accounts get their own empty-list wording; an unknown or missing account falls back
     * to the generic text.
     */
    protected val emptyMessage: String
        get() {
            val account = accountId?.let { sessionProvider.getAccountByName(it) }

            return if (account != null && account.isWealthAccount())
                app.getString(R.string.TransactionList_NoTransactionsYouWealth)
            else
                app.getString(R.string.TransactionList_NoTransactions)
        }


    /**
     * Publishes the message together with the current transactions list, then lets the subclass
     * react through onListUpdated.
     */
    private fun showEmptyState(message: String) {
        messageEvent.setValue(message)
        populateListEvent.setValue(transactions)
        onListUpdated()
    }

    /**
     * Shows the transactions of the current account, requesting them when they are not loaded yet.
     */
    protected fun loadTransactions() {
        // A missing account id and an id with no session account both end in the unavailable
        // message.
        if (StringUtil.isBlank(accountId)) {
            showEmptyState(app.getString(R.string.TransactionList_TransactionsUnavailable))
            return
        }
        val accountId = accountId ?: return

        val account = sessionProvider.getAccountByName(accountId)
        if (account == null) {
            showEmptyState(app.getString(R.string.TransactionList_TransactionsUnavailable))
            return
        }

        // Accounts that do not support transactions get the existing list with no message and no
        // request.
        if (!account.supportsTransactions()) {
            hideLoadingEvent.setValue(null)
            populateListEvent.setValue(transactions)
            hideMessageEvent.setValue(null)
            return
        }

        // Transactions not yet in the session: loading is shown and the account goes to the
        // request contract, whose listener comes back into this method when data arrives.
        if (!sessionProvider.hasTransactionsFor(accountId)) {
            showLoadingEvent.setValue(null)
            hideMessageEvent.setValue(null)

            transactionsRequestProvider.setAccount(account)
        } else {
            // True for every subclass except TransactionFilterViewModel; when true, each day
            // heading also shows the running balance of the first transaction listed for that day.
            val isFilter = this !is TransactionFilterViewModel
            if (!transactionListProvider.isAccountLoaded(accountId)) {
                transactionListProvider.loadAccount(accountId)
            }
            val list = transactionListProvider.getPage(pageSize)

            // onAccountLoaded fires only when the returned list is not empty; for an empty page
            // the shared transactions list is returned instead of new rows.
            if (populateTransactionItems(list, isFilter).isNotEmpty()) {
                onAccountLoaded(account)
            }
        }
    }

    /**
     * Generates the list items for the given transactions, with a heading item for each day.
     */
    protected fun populateTransactionItems(list: List<Transaction>, isFilter: Boolean): ArrayList<ItemViewState> {
        if (list.isEmpty()) {
            showEmptyState(emptyMessage)
            return transactions
        }
        val items = ArrayList<ItemViewState>()
        // thisItem always points at the newest row; the -1 values force a heading before the first
        // dated transaction.
        var thisItem: ItemViewState? = null
        var lastMonth = -1
        var lastDay = -1
        var lastYear = -1
        val oldestDate = sessionProvider.startDate
        for (transaction in list) {
            // Transactions without a date are skipped entirely and produce neither a heading nor a
            // row.
            val timestamp = transaction.date ?: continue

            val dateTime = DateTime(timestamp)

            val month = dateTime.monthOfYear
            val day = dateTime.dayOfMonth
            val year = dateTime.year

            // Populate previous item if required, create new heading item
            if (day != lastDay || month != lastMonth || year != lastYear) {
                if (thisItem != null) {
                    // Enables the last row of the day just finished; every data row starts
                    // disabled when it is created below.
                    thisItem.enabled = true
                }

                thisItem = ItemViewState()
                thisItem.visible = true
                val trasnactionHeading = DateFormats.formatDateAccordingToGivenServerCalendarYear(timestamp, oldestDate)
                thisItem.subtitle = spannableProvider.createSpannable(trasnactionHeading)
                if (isFilter) {
                    thisItem.icon = createAmountCell(transaction.runningBalance, "",
                        R.color.TransactionList_HeadingItemPositiveAmountColor,
                        R.color.TransactionList_HeadingItemNegativeAmountColor)
                }

                items.add(thisItem)

                lastYear = year
                lastDay = day
                lastMonth = month
            }

            // Data item
            thisItem = ItemViewState()
            // The title carries the transaction id rather than display text.
            thisItem.title = transaction.id
            thisItem.subtitle = spannableProvider.createSpannable(transaction.getDescription(app))
            // Data rows show the running balance, coloured by sign, or the unavailable text when
            // there is none.
            thisItem.icon = createAmountCell(transaction.runningBalance,
                app.getString(R.string.TransactionList_RunningBalanceUnavailable),
                R.color.TransactionList_DataItemPositiveAmountColor,
                R.color.TransactionList_DataItemNegativeAmountColor)

            if (Transaction.Status.Pending == transaction.status) {
                thisItem.iconRes = R.drawable.ic_transaction_list_pending
            }

            thisItem.enabled = false
            items.add(thisItem)
        }

        // Reached when the input list was not empty but every transaction lacked a date.
        if (items.isEmpty()) {
            showEmptyState(emptyMessage!!)
            return transactions
        }

        // Show transactions list
        hideMessageEvent.setValue(null)

        Timber.d("base list logic populateTransactionItems list size %s, %s", items.size, toString())
        Timber.d("base list logic populateTransactionItems list size %s, %s", items.size, toString())

        populateListEvent.setValue(items)
        return items
    }

    /**
     * Initiate an intent to navigate to the corresponding Transaction Detail view.
     */
    fun onTransactionSelected(transactionId: String) {
        Timber.d("transactionSelected %s", transactionId)

        val currentTimeMillis = timestampProvider.elapsedMillis

        // Ignore taps within the cool down of the previous one
        if (lastTapTime + MIN_TAP_COOLDOWN > currentTimeMillis) {
            Timber.d("Tap happy user detected, time since last click %dms", currentTimeMillis - lastTapTime)
            return
        }

        // Only accepted taps move the window. After an accepted tap at 1,000 ms, a tap at 1,200 is
        // ignored because 1,000 + 500 > 1,200, and a tap at 1,500 is accepted.
        lastTapTime = currentTimeMillis

        // Without an account id the tap still resets the cooldown, but nothing opens.
        if (accountId != null) {
            val arguments = TransactionsAddressable.TransactionDetailsHostActivity.Arguments(accountId!!, transactionId, pageSize, getDetailsSource())

            val newIntent = featureModulesProvider.createIntent(TransactionsAddressable.TransactionDetailsHostActivity, arguments)

            // The pending message and status go onto the new intent and are then cleared, so only
            // the first detail screen opened after restore receives them.
            val targetExtras = StatusMessageExtras(newIntent, androidFrameworkClassFactory)
            if (pendingArgument != null) {
                targetExtras.message = pendingArgument!!
                pendingArgument = null
            }
            if (pendingStatus != null) {
                targetExtras.putString("SMBWSMT", pendingStatus!!.name)
                pendingStatus = null
            }
            launchActivityEvent.setValue(newIntent)
        }
    }

    /**
     * Called once the transactions of the account are shown.
     *
     * @param account the currently active account with an active set of transactions
     */
    protected abstract fun onAccountLoaded(account: Account)

    /**
     * Passed as the source in the detail screen arguments; null is allowed.
     */
    protected abstract fun getDetailsSource(): String?

    protected abstract fun onListUpdated()

    protected fun createAmountCell(
        transactionAmount: Money?,
        unavailableMessage: String,
        @ColorRes positiveColor: Int,
        @ColorRes negativeColor: Int
    ): StyledText {
        // Null or empty amounts show the unavailable message in the positive colour; headings pass
        // an empty message and so show blank text.
        if (transactionAmount == null || transactionAmount.isEmpty()) {
            return StyledText(
                spannableProvider.createSpannable(unavailableMessage),
                FontHelper.FontStyle.Regular,
                positiveColor)
        }

        // NZD amounts show the bare number; other currencies always carry the currency code, with
        // createSizedSpan applied to characters 0 to 3 and its result asserted non-null.
        val amountText = if (transactionAmount.currency == Currency.NZD) {
            spannableProvider.createSpannable(transactionAmount.format(
                Money.CurrencyPrefix.Hide,
                Money.CurrencySuffix.Hide,
                Money.ThousandsSeparator.Show,
                Money.NegativeAmountSymbol.Show))
        } else {
            FontHelper.createSizedSpan(transactionAmount.formatWithCurrencyCode(
                Money.CurrencyCodePrefix.AlwaysShow,
                Money.CurrencyPrefix.Hide,
                Money.CurrencySuffix.Hide,
                Money.ThousandsSeparator.Show,
                Money.NegativeAmountSymbol.Show,
                Money.FractionalDigits.Show), 0, 3, spannableProvider)!! //Symbol
        }

        // Only amounts that isNegative accepts take the negative colour; all others use the
        // positive one.
        return if (transactionAmount.isNegative()) {
            StyledText(amountText, FontHelper.FontStyle.Regular, negativeColor)
        } else {
            StyledText(amountText, FontHelper.FontStyle.Regular, positiveColor)
        }
    }

    /**
     * Groups the streams for observers; the first five are typed as plain LiveData, while the last
     * two keep the SingleLiveEvent type.
     */
    data class Event(val launchActivityForResult: LiveData<Intent>,
                     val hideLoadingIndicator: LiveData<Void?>,
                     val showMessage: LiveData<String>,
                     val hideMessage: LiveData<Void?>,
                     val showLoadingIndicator: LiveData<Void?>,
                     val populateList: SingleLiveEvent<List<ItemViewState>>,
                     val showFatalQueryCodeMessage: SingleLiveEvent<Pair<Int, String>>)

    companion object {

        /**
         * Bundle keys for the account id and page size read in restoreState.
         */
        private val ARG_ACCOUNT_ID = "TLBWAH"
        private val ARG_PAGE_SIZE = "TLBWFM"

        /**
         * Minimum gap, in the clock provider's milliseconds, between accepted taps in
         * onTransactionSelected.
         */
        private val MIN_TAP_COOLDOWN = 500L
    }
}
