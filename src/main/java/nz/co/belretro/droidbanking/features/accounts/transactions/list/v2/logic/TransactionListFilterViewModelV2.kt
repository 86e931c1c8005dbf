/*
 * Builds and shows a filterable, day-sectioned list of one account's transactions, publishing
 * observable UI state and one-shot events to a bound view. onCreate reads the account hash, filter
 * mode and empty-list message from the owner's arguments and hands requestCallback to the request
 * provider. onResume then chooses between an unavailable or empty state, a network load, or
 * building rows straight from the store. Search results come back through the SearchListener
 * callbacks and are turned into header and cell models by buildListItems. The store observer is
 * added on resume and removed on pause, and the last filter key is applied again on each resume.
 */
package nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.SpannableString

import androidx.annotation.VisibleForTesting
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import accounts3.AccountRepository
import app.transactionlist2.BundleArguments
import kotlin.Pair
import app.currency2.Currency
import app.intent.FeatureModulesProvider
import app.transactions3.SearchListener
import app.transactions4.AccountTransactionsContract
import app.transactions4.TransactionRepository

import java.util.Date

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.models.TransactionListItemCellModelV2
import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.models.TransactionListSectionHeaderModelV2
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.util.BundleWrapper
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.FontHelper
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler

/**
 * Must observe the lifecycle of a Fragment or an Activity, because onCreate throws for any other
 * owner.
 */
class TransactionListFilterViewModelV2(
  private val app: Application,
  val sessionProvider: AccountRepository,
  val transactionsRequestProvider: AccountTransactionsContract,
  val transactionListProvider: TransactionRepository,
  val featureModulesProvider: FeatureModulesProvider,
  internal val spannableProvider: SpanStyler
) : AndroidViewModel(app), DefaultLifecycleObserver,
  SearchListener {

  /**
   * Created once and changed in place, so bound views follow it through its observable fields.
   */
  val uiState = TransactionListUiState()

  /**
   * Starts with content shown, nothing loading and no items; items holds section headers and
   * transaction cells mixed, in display order.
   */
  class TransactionListUiState {
    val contentVisible = ObservableBoolean(true)
    val emptyVisible = ObservableBoolean(false)
    val loading = ObservableBoolean(false)
    val emptyMessage = ObservableField<String>("")
    val items = ObservableArrayList<Any>()
  }

  /**
   * Carries an error code and message, and is exposed read-only through events.
   */
  private val errorEvent = SingleLiveEvent<Pair<Int, String>>()
  internal val startActivityEvent = SingleLiveEvent<Intent>()
  /**
   * Only signals: each post sets the value to null.
   */
  private val refreshPinnedHeadersEvent = SingleLiveEvent<Void>()

  val events = Event(errorEvent, startActivityEvent, refreshPinnedHeadersEvent)

  /**
   * Set in onCreate; onResume and the request callbacks read it, so using it before onCreate
   * throws UninitializedPropertyAccessException.
   */
  lateinit var accountHash: String
  internal var filterMode: Int = 0
  /**
   * Empty means no filter is applied again on resume; onResultsChanged updates it with each result
   * set.
   */
  internal var filterKey = ""
  private lateinit var emptyTransactionListMessage: String

  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)

    // The owner's type decides where the arguments come from: fragment arguments or the activity's
    // intent.
    val bundle: BundleWrapper = when (owner) {
      is Fragment -> BundleArguments(owner.requireArguments())
      is Activity -> BundleArguments(owner.intent)
      else -> throw IllegalStateException("Unknown Lifecycle owner")
    }

    // A missing hash throws IllegalArgumentException with this message.
    accountHash = requireNotNull(bundle.getString("TLBWAH", null))
    {
      "No account hash passed in the bundle"
    }

    transactionListProvider.refresh()
    filterMode = bundle.getInt("TLBWFM", 0)
    // Falls back to the generic no-transactions string when the caller passes no message.
    emptyTransactionListMessage = bundle.getString("TLETLM")
      ?: app.getString(R.string.TransactionList_NoTransactions)
    // Load results and errors from the request provider come back through requestCallback.
    transactionsRequestProvider.setDataListener(requestCallback)
  }

  /**
   * Stops observing the transaction list store while paused.
   */
  override fun onPause(owner: LifecycleOwner) {
    transactionListProvider.removeObserver(this)
  }

  /**
   * Shows the account's transactions (or loads them), observes the transaction list store
   * and re-applies the current filter, if any.
   */
  override fun onResume(owner: LifecycleOwner) {
    // This branch returns early, so neither the observer registration nor the filter re-apply below
    // runs.
    if (sessionProvider.hasNoValidSession()) {
      showTransactionsUnavailable()
      return
    } else {
      val account = sessionProvider.getAccountByName(accountHash)
      // A missing account shows the unavailable message but still falls through to the observer
      // registration and filter re-apply.
      if (account == null) {
        showTransactionsUnavailable()
      }

      // A disabled account gets an empty state with a blank message; an account with no stored
      // transactions shows only the spinner and starts a request that ends in requestCallback;
      // otherwise rows are built from the store.
      account?.let {
        if (!account.isEnabled) {
          uiState.items.clear()
          showEmptyState("")
        } else if (!sessionProvider.hasTransactionsFor(accountHash)) {
          uiState.loading.set(true)
          uiState.emptyVisible.set(false)
          uiState.contentVisible.set(false)
          transactionsRequestProvider.setAccount(account)
        } else {
          refreshTransactions()
        }
      }
    }

    transactionListProvider.addObserver(this)
    if (filterKey.isNotEmpty()) {
      transactionListProvider.addFilter(filterKey)
    }
  }

  /**
   * Hides both content and empty views while the search runs; onResultsChanged or showEmptyState
   * turns loading off again.
   */
  override fun onSearchStarted() {
    uiState.loading.set(true)
    uiState.emptyVisible.set(false)
    uiState.contentVisible.set(false)
  }

  /**
   * Keeps the key so that onResume can apply the same filter after a pause.
   */
  override fun onResultsChanged(filterKey: String, matchingTransactions: ArrayList<Transaction>) {
    this.filterKey = filterKey

    val sortedResults = transactionListProvider.getFilteredPage(filterMode, matchingTransactions)
    uiState.items.clear()

    val listItems = buildListItems(sortedResults)
    // Unlike refreshTransactions, the empty path here still posts the pinned-headers refresh.
    if (listItems.isEmpty()) {
      uiState.items.clear()
      showEmptyState(emptyTransactionListMessage)
      refreshPinnedHeadersEvent.value = null
    } else {
      uiState.items.addAll(listItems)
      refreshPinnedHeadersEvent.value = null
      uiState.contentVisible.set(true)
      uiState.loading.set(false)
      uiState.emptyVisible.set(false)
    }
  }

  /**
   * Loads the account into the store if needed, then rebuilds items from the page for the current
   * filterMode. On the non-empty path loading is not reset here, so callers clear it themselves.
   */
  private fun refreshTransactions() {

    if (!transactionListProvider.isAccountLoaded(accountHash)) {
      transactionListProvider.loadAccount(accountHash)
    }

    val sortedTransactions = transactionListProvider.getPage(filterMode)

    uiState.items.clear()

    val listItems = buildListItems(sortedTransactions)
    if (listItems.isEmpty()) {
      uiState.items.clear()
      showEmptyState(emptyTransactionListMessage)
      return
    }

    uiState.items.addAll(listItems)
    refreshPinnedHeadersEvent.value = null
    uiState.contentVisible.set(true)
    uiState.emptyVisible.set(false)
  }

  /**
   * Sets all three visibility flags but leaves items alone, so each caller clears the list first.
   */
  private fun showEmptyState(emptyMessage: String) {

    uiState.contentVisible.set(false)
    uiState.loading.set(false)
    uiState.emptyVisible.set(true)
    uiState.emptyMessage.set(emptyMessage)
  }

  private fun showTransactionsUnavailable() {

    uiState.items.clear()

    val noTransactionsMessage =
      app.getString(R.string.TransactionList_TransactionsUnavailable)
    showEmptyState(emptyMessage = noTransactionsMessage)
  }

  /**
   * Null and zero amounts both give the unavailable text. NZD is shown with its symbol. Other
   * currencies always put the currency code first and size characters 0 to 3, the width of a
   * three-letter ISO code.
   */
  @VisibleForTesting
  internal fun formatRunningBalance(money: Money?): SpannableString {

    if (money == null) {
      return spannableProvider.createSpannable(
        app.getString(R.string.TransactionList_RunningBalanceUnavailable)
      )
    }

    if (money.isZero) {
      return spannableProvider.createSpannable(
        app.getString(R.string.TransactionList_RunningBalanceUnavailable)
      )
    }

    return if (money.currency == Currency.NZD) {
      spannableProvider.createSpannable(money
        .format(
          Money.CurrencyPrefix.Show,
          Money.CurrencySuffix.Hide,
          Money.ThousandsSeparator.Show,
          Money.NegativeAmountSymbol.Show
        ))
    } else {
      FontHelper.createSizedSpan(
        money
          .formatWithCode(
            Money.CurrencyCodePrefix.AlwaysShow,
            Money.CurrencyPrefix.Hide,
            Money.CurrencySuffix.Hide,
            Money.ThousandsSeparator.Show,
            Money.NegativeAmountSymbol.Show,
            Money.FractionalDigits.Show
          ),
        0,
        3,
        spannableProvider
      )
    }
  }

  /**
   * Walks transactions in the given order and adds a header each time the day changes. Before each
   * new header, the previous cell gets a full-width divider, which closes off its day. The last
   * cell in the list keeps its default divider. Example: dates 3 Mar, 3 Mar, 2 Mar give header,
   * cell, cell, header, cell, and the second cell ends with FullWidth.
   */
  private fun buildListItems(transactions: List<Transaction>): ArrayList<Any> {
    val listItems = ArrayList<Any>()

    var previousCell: TransactionListItemCellModelV2? = null
    var workingDate: Date? = null
    // Read once per build and passed to every header's date formatting.
    val cutOverDate = sessionProvider.getStartDate()

    for (transaction in transactions) {
      // A transaction with no date produces neither a header nor a cell.
      val transactionDate = transaction.date ?: continue

      val amount = transaction.amount

      // a new section header starts whenever the transaction date moves to another day
      if (workingDate == null || !DateFormats.isSameDay(workingDate, transactionDate)) {
        previousCell?.dividerType?.set(SGCellDividerType.FullWidth)

        val headerText = DateFormats.formatDateAccordingToGivenServerCalendarYear(transactionDate, cutOverDate)
        // The header's flag depends only on the first transaction of that day; a null amount
        // counts as not negative.
        listItems.add(
          TransactionListSectionHeaderModelV2(
            headerText, "", amount?.isNegative() == true
          )
        )

        workingDate = transactionDate
      }

      // Zero means no icon. The cell is highlighted only when the icon is non-zero, and the
      // drawable id itself goes into count.
      val statusIcon = when (transaction.status()) {
        Transaction.Status.Pending -> R.drawable.ic_transaction_list_pending
        else -> 0
      }

      previousCell = TransactionListItemCellModelV2(transaction.transactionId).apply {

        primaryText.set(transaction.getDescription(app))
        secondaryText.set(formatRunningBalance(amount))
        highlighted.set(statusIcon != 0)
        count.set(statusIcon)

        // A null amount gets the positive style.
        if (amount?.isNegative() == true) {
          secondaryTextType.set(SGTextType.SGTextAmountNegativeDn)
        } else {
          secondaryTextType.set(SGTextType.SGTextAmountPositiveDn)
        }

        primaryTextType.set(SGTextType.SGTextNameDn)

      }

      listItems.add(previousCell)
    }

    return listItems
  }

  /**
   * Initialised during construction, so it already exists when onCreate registers it.
   */
  private val requestCallback = object : AccountTransactionsContract.Listener {
    // Treats any message as the transactions-unavailable state.
    override fun onMessage(errorMessage: String) {
      uiState.loading.set(false)
      showTransactionsUnavailable()
    }

    // Turns loading off but leaves content and empty views hidden, as onResume set them; the view
    // is expected to react to the posted event.
    override fun onRequestFailure(errorCode: Int, errorMessage: String) {
      uiState.loading.set(false)
      errorEvent.value = Pair(errorCode, errorMessage)
    }

    // Stores the transactions first so that refreshTransactions reads them; loading is cleared
    // afterwards because that method does not clear it when rows exist.
    override fun onTransactionsLoaded(transactions: List<Transaction>) {
      sessionProvider.setTransactionsFor(accountHash, transactions)
      refreshTransactions()
      uiState.loading.set(false)
    }
  }

  /**
   * Read-only LiveData views of the private single-shot events, for the view to observe.
   */
  data class Event(
    val showFatalQueryCodeMessage: LiveData<Pair<Int, String>>,
    val startActivity: LiveData<Intent>,
    val refreshPinnedHeaders: LiveData<Void>
  )
}
