/*
 * Backs the payee details screen: it holds the selected payee, the observable fields the layout
 * binds to, and one-shot events for the activity. At construction it registers a listener on the
 * transactions request provider; loaded transactions are sorted newest first, cached in the
 * account repository under the payee's rank, then turned into list rows by loadTransactionRows.
 * Failures and messages from the provider update the loading, error and content flags instead.
 * payee must be set before a load completes and before any row-building or refresh call, since
 * those read it with !!.
 */
package app.payees.details

import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import java.util.Date
import accounts3.AccountRepository
import app.accounts.AccountResource
import app.android.AndroidFacade
import app.connection.Disconnectable
import app.intent.FeatureModulesProvider
import app.logging3.ErrorLogger
import app.logging3.MessageLogger
import app.media.ImageLoader
import nz.co.belretro.droidbanking.payees.repository.PayeesRepository as PayeesRepository2
import app.transactions4.AccountTransactionsContract
import app.transactions4.TransactionsView
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.payees.R
import nz.co.belretro.droidbanking.payees.details.logic.TransactionsStatusCellModel
import nz.co.belretro.droidbanking.payees.details.ui.TransactionCellModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.StringUtil
import releasecontrol.ReleaseControlProvider

class PayeeDetailsViewModel(
    val app: Application,
    val sessionProvider: AccountRepository,
    val payeesRepository: PayeesRepository2,
    val analyticsProvider: MessageLogger,
    val personalTransactionRequestProvider: TransactionsView,
    val imageLoader: ImageLoader,
    val crashlyticsProvider: ErrorLogger,
    val androidFrameworkClassFactory: AndroidFacade,
    val featureModulesProvider: FeatureModulesProvider,
    val releaseControlProvider: ReleaseControlProvider
) : AndroidViewModel(app), Disconnectable {

    val payeeDetailsSupport = PayeeDetailsSupport()
    /**
     * Nullable until the caller sets it; setToolbarFieldVisibility treats null as deleted and
     * backs out, while the other methods assume it is set.
     */
    var payee: AccountResource? = null
    val payeeDetailsBinding = PayeeDetailsObservables()
    var lastQuery: String? = null
    /**
     * Must be set true by the caller before setToolbarFieldVisibility does anything; nothing in
     * this class changes it.
     */
    var uiInitialised = false
    val searchText = SingleLiveEvent<String>()
    val statusDialogState = SingleLiveEvent<Pair<Boolean, Int>>()
    val refreshSignal = SingleLiveEvent<Void?>()
    val statusMessage = SingleLiveEvent<Pair<StatusMessageView.StatusType, String>>()
    val queryErrorState = SingleLiveEvent<Pair<Int, String>>()
    val errorDialogSignal = SingleLiveEvent<Void?>()
    val payButtonIntent = SingleLiveEvent<Pair<Intent, Int>>()
    val resultIntent = SingleLiveEvent<Pair<Intent, Int>>()
    val finishSignal = SingleLiveEvent<Void?>()
    val finishTransitionSignal = SingleLiveEvent<Void?>()
    val activityTransitionSignal = SingleLiveEvent<Void?>()
    /**
     * Arguments bind to Events by position, not by name, so the field names here and in Events
     * differ; reordering either list changes which event the view receives.
     */
    val payeeDetailsEvents = Events(
        searchText,
        statusDialogState,
        refreshSignal,
        statusMessage,
        queryErrorState,
        SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>(),
        errorDialogSignal,
        payButtonIntent,
        resultIntent,
        finishSignal,
        finishTransitionSignal,
        activityTransitionSignal
    )
    /**
     * Scratch list rebuilt on each loadTransactionRows call and then copied into the bound rows.
     */
    val transactionRows = ArrayList<SGCellModel>()
    var transactionsListener: AccountTransactionsContract.Listener? = null

    /**
     * Builds the bound rows from the transactions cached for the payee's rank; if none are cached
     * it returns at once, leaving the loading flags and rows as they were.
     */
    fun loadTransactionRows() {
        if (!sessionProvider.hasTransactionsAt(payee!!.rank)) {
            return
        }
        payeeDetailsBinding.loadingFailed.set(false)
        val transactions = sessionProvider.getTransactionsAt(payee!!.rank)

        // Build the view items
        transactionRows.clear()
        payeeDetailsBinding.loading.set(false)
        payeeDetailsBinding.errorText.set(null)
        // A null or empty list yields a single status cell; isFailed is true whenever the
        // no-transactions string is non-blank.
        if (transactions == null || transactions.isEmpty()) {
            val statusCell = TransactionsStatusCellModel()
            val status = app.getString(R.string.PayeeDetails_NoTransactions)
            statusCell.statusText.set(status)
            statusCell.isFailed.set(!StringUtil.isBlank(status))
            transactionRows.add(statusCell)
        } else {
            // A line break and a date header go in before each transaction whose date differs from
            // the last header's; null dates never start a section and fall under the current one.
            // For dates A, A, null, B the rows are: break, header A, A, A, null, break, header B,
            // B. There is one header per date only because the listener sorted the list first.
            var currentHeading: Date? = null
            for (nextTransaction in transactions) {
                if (nextTransaction.date != null && nextTransaction.date != currentHeading) {
                    currentHeading = nextTransaction.date
                    transactionRows.add(SGCellSectionLineBreakModel())
                    val header = SGCellSectionHeaderModel()
                    header.titleColor.set(nz.co.belretro.droidbanking.R.color.SG_DN_Background_Primary)
                    header.title.set(
                        DateFormats.formatDateOrDefault(
                            null,
                            nextTransaction.date
                        )
                    )
                    transactionRows.add(header)
                }
                val nextCell: SGCellSimpleModel = TransactionCellModel(nextTransaction)
                // Every row gets the payee's image, not one per transaction.
                nextCell.textConfig.image.set(imageLoader.loadImage(payee!!.imageId))
                nextCell.title.set(nextTransaction.description)
                // A null amount shows as empty. Display text from the server is preferred over
                // formatting. Otherwise the amount is formatted without a currency prefix or
                // suffix, with thousands separators and a negative sign.
                val amountText: String =
                    if (nextTransaction.amount == null) {
                        ""
                    } else if (nextTransaction.amount.hasDisplayText()) {
                        nextTransaction.amount.displayText
                    } else {
                        nextTransaction.amount.format(
                            Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide,
                            Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Show
                        )
                    }
                nextCell.subtitle.set(amountText)
                transactionRows.add(nextCell)
            }
        }
        // The bound list is cleared and refilled rather than replaced, so anything observing this
        // same ObservableArrayList sees the new rows.
        payeeDetailsBinding.contentVisible.set(true)
        payeeDetailsBinding.rows.clear()
        payeeDetailsBinding.rows.addAll(transactionRows)
    }

    /**
     * Logs a non-fatal error and returns if called before the UI is marked initialised or while
     * payee is null.
     */
    fun setToolbarFieldVisibility(visible: Boolean) {
        if (!uiInitialised || payee == null) {
            crashlyticsProvider.logError(Throwable("setToolbarFieldVisibility called before ui was fully initialised or after delete"))
            return
        }
        // Clear shows only when visible is true and the search text is neither null nor empty.
        payeeDetailsBinding.clearVisible.set(!payeeDetailsBinding.searchText.get().isNullOrEmpty() && visible)
        // Enabled only when visible is true and the payee's sourceName equals "T" ignoring case,
        // so "t" counts too; a null sourceName gives false.
        payeeDetailsBinding.toolbarFieldEnabled.set("T".equals(payee!!.sourceName, true) && visible)
    }

    /**
     * Does nothing for a null intent or an empty message; otherwise posts the extras' status type
     * and message together as one pair.
     */
    fun showStatusMessageFromIntent(intent: Intent?) {
        intent?.let {
            val statusMessageExtras = StatusMessageExtras(intent)
            if (statusMessageExtras.getMessage().length > 0) {
                val nextState = statusMessageExtras.getStatusType()
                val nextMessage = statusMessageExtras.getMessage()
                statusMessage.setValue(Pair(nextState, nextMessage))
            }
        }
    }

    override fun disconnect() {
        personalTransactionRequestProvider.disconnect()
    }

    /**
     * Requires a non-null payee. The three signals are posted in this order: error dialog, status
     * dialog state, then (with the header's texts set) refresh.
     */
    fun refreshPayeeDetails() {
        errorDialogSignal.setValue(null)
        // The pair carries whether the payee has items and the payee's account type.
        statusDialogState.value =
            Pair(
                payee!!.hasItems(),
                payee!!.accountType
            )
        // The header (PayeeDetailsHeaderBinding) shows the payee's name and account number, which the payee's
        // resource holds as accountNumber and targetName; the refresh then measures the header anew.
        payeeDetailsBinding.hint.set(payee!!.accountNumber)
        payeeDetailsBinding.subtitle.set(payee!!.targetName)
        refreshSignal.setValue(null)
    }

    /**
     * Read-only LiveData view of the SingleLiveEvents above, so observers cannot post to them.
     */
    data class Events(
        val setScreenTitle: LiveData<String>,
        val setPayeeImage: LiveData<Pair<Boolean, Int>>,
        val reconfigureOpenHeaderView: LiveData<Void?>,
        val showStatusMessage: LiveData<Pair<StatusMessageView.StatusType, String>>,
        val showFatalQueryCodeMessage: LiveData<Pair<Int, String>>,
        val showErrorDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val showPayButton: LiveData<Void?>,
        val startActivityForResult: LiveData<Pair<Intent, Int>>,
        val setResultAndFinish: LiveData<Pair<Intent, Int>>,
        val finishActivityWithDefaultTransition: LiveData<Void?>,
        val finishActivityWithSharedElementTransition: LiveData<Void?>,
        val initActivityTransition: LiveData<Void?>
    )

    /**
     * Registered once at construction; onTransactionsLoaded reads payee with !!, so payee must be
     * assigned before the first load completes.
     */
    init {
        personalTransactionRequestProvider.setListener(object :
            AccountTransactionsContract.Listener {
            override fun onTransactionsLoaded(next: MutableList<Transaction>) {
                // Sorted in place, newest first, before caching, so row building meets the dates
                // in order.
                next.sortWith(FunctionComparator(TransactionDateComparator.BY_DATE))
                // Cached first because loadTransactionRows reads the list back only from the
                // repository.
                sessionProvider.setTransactionsAt(payee!!.rank, next)

                loadTransactionRows()
            }

            override fun onRequestFailure(errorCode: Int, errorMessage: String) {
                // Clears both loading flags and forwards the error code and message for the view to
                // handle.
                payeeDetailsBinding.loadingFailed.set(false)
                payeeDetailsBinding.loading.set(false)
                queryErrorState.setValue(Pair(errorCode, errorMessage))
            }

            // Unlike onRequestFailure, this keeps loading on and hides the content, showing the
            // message in errorText.
            override fun onMessage(errorMessage: String) {
                payeeDetailsBinding.loadingFailed.set(false)
                payeeDetailsBinding.loading.set(true)
                payeeDetailsBinding.errorText.set(errorMessage)
                payeeDetailsBinding.contentVisible.set(false)
            }
        })
        /**
         * Set once here; nothing else in this class changes the title.
         */
        payeeDetailsBinding.title.set(app.getString(R.string.PayeeDetails_ShowStatementDetails))
    }

    class PayeeDetailsObservables {
        @JvmField val searchText = ObservableField("")
        @JvmField val clearVisible = ObservableBoolean()
        @JvmField val hint = ObservableField("")
        @JvmField val subtitle = ObservableField("")
        @JvmField val toolbarFieldEnabled = ObservableBoolean(false)
        @JvmField val toolbarFieldFocused = ObservableBoolean(false)
        @JvmField val title = ObservableField<String>()
        @JvmField val amount = ObservableField("")
        @JvmField val reference = ObservableField("")
        @JvmField val description = ObservableField("")
        @JvmField val loading = ObservableBoolean(false)
        @JvmField val loadingFailed = ObservableBoolean(false)
        @JvmField val contentVisible = ObservableBoolean(false)
        @JvmField val errorText = ObservableField("")
        /**
         * Holds the rows the list shows; here only loadTransactionRows replaces its contents.
         */
        @JvmField val rows = ObservableArrayList<SGCellModel>()
        /** Whether the statement details table shows; its toggle flips it. */
        @JvmField val statementDetailsVisible = ObservableBoolean(false)
    }

    /** The screen's click support; the header's edit click reaches the view model through it. */
    inner class PayeeDetailsSupport {
        val viewModel: PayeeDetailsViewModel
            get() = this@PayeeDetailsViewModel
    }
}
