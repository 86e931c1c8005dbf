/*
 * Builds the credit-card summary screen from one account hash. onCreate takes the hash from the
 * activity's intent, finds the account in the repository and hands it to updateAccount.
 * updateAccount fills the live data and rebuilds the header and details states, and onCreate then
 * starts OnPaymentsResultCoroutine followed by refreshCardManagement. The suspend fetch methods
 * write into the Compose states. Callback-based providers are wrapped in suspendCoroutine.
 * creditCardAccount is lateinit, so every update* method returns early until it is set. Errors go
 * through updateScreenState, which keeps screenState and errorMessageState in step; clearError
 * undoes both.
 */
package nz.co.belretro.droidbanking.syrenor.account.logic

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.animation.TransactionItem
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.DateTime
import accounts3.AccountRepository
import accounts.actions.AccountIntentProvider
import app.accounts.authorisation.AuthorisationReferenceProvider
import app.accounts.authorisation.CreditCardStatusMapper
import app.accounts.navigation.AccountNavigator
import app.android.AndroidFacade
import app.android.AndroidFrameworkFactory
import app.auth.codec.NetguardProvider
import app.cards3.CardManagementView
import app.clock2.ClockProvider
import app.config.AppConfig
import app.device.DeviceInfoProvider
import app.download.DownloadProvider
import app.encryptedprefs.SharedPreferencesStore
import app.intent.AddressableIntentProvider
import app.launchdarkly.LaunchDarklyProvider
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import app.media.CellImageProvider
import app.secondfactor.SecondFactorAuthenticationProvider
import app.statements.providers.AccountStatementsRepository
import app.transactions2.TransactionRepository
import documents.DocumentsIDSService
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControl
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControlsDTO
import app.connection.ListenableConnection
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardManagementRequestResponse
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardControlsProvider
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardManagementProvider
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.AndroidPayProvider
import cardmanagement.contracts.CustomerDetailsView
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.features.documents.statements.logic.models.ListOfStatementsForAccountDTO
import money.display.AccountHashIntents
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentActivity
import nz.co.belretro.droidbanking.modules.addressables.SyreNorAddressable
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import syrenor.summary.AccountDetailsCardState
import syrenor.summary.CreditCardActions
import syrenor.summary.ErrorMessage
import syrenor.summary.GoogleWalletState
import syrenor.summary.HeaderState
import syrenor.summary.LoadingInFullScreenState
import syrenor.summary.NotificationCardState
import syrenor.summary.OnPaymentsResultCoroutine
import syrenor.summary.PaymentCardState
import syrenor.summary.ProgressBarState
import syrenor.summary.RewardsBottomSheetOkCoroutine
import syrenor.summary.RewardsState
import syrenor.summary.StatementCardState
import transactions.api.AccountTransactionLoader
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Logic of the credit-card account summary: loads the account (by the hash the screen was opened
 * with), its transactions, statements and card, and holds the Compose states and the one-shot
 * events the activity acts on. Constructor order is CreditCardAccountSummaryViewModelFactory's.
 */
class CreditCardAccountSummaryViewModel(
    val application: Application,
    val accountRepository: AccountRepository,
    val accountDetailsProvider: AccountIntentProvider,
    val transactionStore: app.transactions4.TransactionRepository,
    val creditCardStatusMapper: CreditCardStatusMapper,
    val eventLogger: EventLogger,
    val tokenProvider: AuthorisationReferenceProvider,
    val appConfig: AppConfig,
    val intentFactory: AndroidFrameworkFactory,
    val cellImageProvider: CellImageProvider,
    val errorLogger: ErrorLogger,
    val cardManagementProvider: CardManagementProvider,
    val cardControlsProvider: CardControlsProvider,
    val transactionLoader: AccountTransactionLoader,
    val androidFacade: AndroidFacade,
    val deviceInfoProvider: DeviceInfoProvider,
    val personalPreferences: SharedPreferencesStore,
    val netguardProvider: NetguardProvider,
    val accountsNavigator: AccountNavigator,
    val googleWalletManager: AndroidPayProvider,
    val featureFlags: LaunchDarklyProvider,
    val transactionRepository: TransactionRepository,
    val clockProvider: ClockProvider,
    val deviceRepository: SecondFactorAuthenticationProvider,
    val statementsRepository: AccountStatementsRepository,
    val documentsRepository: DocumentsIDSService,
    val fileStorage: DownloadProvider,
) : ViewModel(), DefaultLifecycleObserver {

    /** Where the make-payment taps come from (each has its own analytics event). */
    enum class MakePaymentSource { HEADER, PAYMENT_CARD }

    /**
     * The formatters live in the companion, so they are shared by every instance.
     */
    companion object {
        /**
         * The English locale keeps month abbreviations the same whatever the device language. Both
         * transaction dates and statement dates use this pattern.
         */
        val dateFormat = SimpleDateFormat("d MMM yyyy", Locale.ENGLISH)
        val amountFormat = DecimalFormat("$#,##0.00")
    }

    /**
     * Resolving strings through the application means this view model does not need an activity to
     * build error messages.
     */
    val context: Context get() = application
    val featureModules = AddressableIntentProvider()

    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while the observed
     * lifecycle is alive.
     */
    var owner: LifecycleOwner? = null
    /**
     * Empty until the first onCreate that has arguments. findAccount treats the value as either a
     * hash or an id.
     */
    var accountHash: String = ""
    /**
     * Any read before updateAccount or fetchAccountDetails assigns it throws. fetchTransactions,
     * fetchStatements and refreshCardManagement therefore need an account already loaded, and the
     * update* methods check isInitialized first.
     */
    lateinit var creditCardAccount: CreditCardAccount
    /**
     * When true, the next updateAccount clears the session, resets the flag and reloads.
     */
    var isRefreshing = false
    /**
     * Holds on to the last match: refreshCardManagement keeps the old card when a response has no
     * card for this account or the request fails.
     */
    var card: EftposCard? = null
    /** The card's controls as the card settings screen reads them (CardDetailsFragmentArgs "controls"). */
    var cardControls: CardControlsDTO? = null
    var statementsForAccount: ListOfStatementsForAccountDTO? = null
    /**
     * Replaced only when fetchTransactions succeeds. updateScreen reads it to decide the statement
     * card's flags.
     */
    var transactions: List<nz.co.belretro.droidbanking.domain.transactions.TransactionItemDto> = emptyList()

    // Compose states read by CreditCardAccountSummaryContent
    val screenState: MutableState<ScreenState> = mutableStateOf(ScreenState.LoadingState)
    /**
     * Starts as loading. fetchTransactions moves it to empty, to a list, or to error.
     */
    val transactionListState: MutableState<TransactionListUiState> = mutableStateOf(TransactionListUiState.LoadingState)
    val headerState = mutableStateOf(HeaderState())
    /**
     * Null while the account is unknown or has no reward scheme.
     */
    val rewardsState: MutableState<RewardsState?> = mutableStateOf(null)
    /**
     * The banner starts hidden; refreshCardManagement decides whether it shows.
     */
    val googleWalletState = mutableStateOf(GoogleWalletState(false))
    val contentState: MutableState<ContentState> = mutableStateOf(ContentState.Loading)
    val notificationCardState = mutableStateOf(NotificationCardState())
    /**
     * Null until updateScreen first runs with an account.
     */
    val progressBarState: MutableState<ProgressBarState?> = mutableStateOf(null)
    /**
     * Non-null while an error is shown. Both updateScreenState and endGooglePay set it.
     */
    val errorMessageState: MutableState<ErrorMessage?> = mutableStateOf(null)
    /**
     * Private so it can only be read through loadingInFullScreenState and written through
     * updateLoadingInFullScreenState.
     */
    private val loadingState = mutableStateOf(LoadingInFullScreenState())

    // One-shot events the activity observes (through screenLiveData)
    val accountLiveData = MutableLiveData<CreditCardAccount?>()
    val startActivityEvent = MutableLiveData<Intent?>()
    val cardDetailsEvent = MutableLiveData<Intent?>()
    val makePaymentEvent = MutableLiveData<Intent?>()
    val navigation = MutableLiveData<Intent?>()
    val intentEvent = MutableLiveData<Intent?>()
    val openDocumentIntent = MutableLiveData<Intent?>()
    /**
     * Pairs the sheet's action with the credit-card action it belongs to, so one observer receives
     * both.
     */
    val rewardsDialogEvent = MutableLiveData<Pair<SGConfirmationBottomSheet.ConfirmationSheetAction, CreditCardActions>?>()
    val bottomSheetEvent = MutableLiveData<SGConfirmationBottomSheet.StatusPanelParameters?>()
    val dismissEvent = MutableLiveData<Unit?>()
    @JvmField val rewardsConfirmState = MutableLiveData<Unit?>()
    @JvmField val rewardsCancelState = MutableLiveData<Unit?>()

    /** The live data the activity observes, under the names it observes them. */
    inner class ScreenLiveData {
        // Each getter returns the same LiveData object as the field it names, under a different
        // name. For example, header and startActivityEvent deliver identical values, and loading
        // is dismissEvent.
        val header get() = startActivityEvent
        val balance get() = makePaymentEvent
        val cardStatus get() = cardDetailsEvent
        val reward get() = rewardsDialogEvent
        val statement get() = openDocumentIntent
        val details get() = intentEvent
        val error get() = bottomSheetEvent
        val loading get() = dismissEvent
        val transactionMode get() = rewardsCancelState
        val transactionSummary get() = navigation
        val accountDetails get() = accountLiveData
    }

    /**
     * Created once per view model, so the activity keeps observing the same objects across
     * recreation.
     */
    val screenLiveData = ScreenLiveData()

    /** Dialog buttons: positive retries the load, negative just closes the error. */
    inner class DialogEventHandler {
        // The error is cleared before the retry, so the screen goes back to SuccessState first and
        // the reload is not hidden behind the old message.
        fun onPositiveSelected() {
            clearError()
            viewModelScope.launch { OnPaymentsResultCoroutine(this, this@CreditCardAccountSummaryViewModel).run() }
        }

        // Only clears the error; nothing is reloaded.
        fun onNegativeSelected() = clearError()
    }

    val dialogEventHandler = DialogEventHandler()

    /** Payments to a credit card go through the pay-credit-card screen. */
    inner class PaymentsNavigator {
        // Any account that is not a credit card, or is cancelled, cannot be paid from here.
        fun canMakePayment(account: Account) = account is CreditCardAccount && !account.isCancelled

        fun makePaymentIntent(account: Account): Intent {
            // The intent is built through intentFactory, not with a direct Intent constructor.
            val intent = intentFactory.newIntentForClass(application, CreditCardPaymentActivity::class.java)
            // CreditCardPaymentActivity reads the card by its hash, as AccountActionsPresenter passes it.
            AccountHashIntents.putAccountHash(intent, account.accountHash)
            // The caller is expected to start this intent; nothing here starts it.
            return intent
        }
    }

    val paymentsNavigator = PaymentsNavigator()

    /** The rewards sheet's OK: opens the rewards site signed in with a fresh reference. */
    fun launchRewardsOk() = viewModelScope.launch { RewardsBottomSheetOkCoroutine(this@CreditCardAccountSummaryViewModel)() }

    /** The Add to Google Wallet banner's outcome, read as card settings reads it (CardDetailsViewModel). */
    val googleWalletListener = object : CustomerDetailsView.CustomerDetailsListener {
        // Completion and a loaded customer end the loader with no message. An error or a notice
        // passes its message text on to be shown, and their numeric codes are dropped.
        override fun onProvisioningCompleted() = endGooglePay(null)
        override fun onCustomerError(errorCode: Int, errorMessage: String) = endGooglePay(errorMessage)
        override fun onNotice(noticeCode: Int, message: String) = endGooglePay(message)
        override fun onCustomerLoaded(details: CustomerDTO) = endGooglePay(null)
    }

    /** Hides the loader the banner's tap showed, and shows Google Pay's message above the content. */
    private fun endGooglePay(message: String?) {
        // A false flag with empty text hides the full-screen loader.
        updateLoadingInFullScreenState(LoadingInFullScreenState(false, ""))
        // The message is shown with an empty title.
        if (message != null) errorMessageState.value = ErrorMessage("", message)
    }

    /**
     * The wallet listener is registered before loading, so banner results that arrive during the
     * load are handled.
     */
    override fun onCreate(owner: LifecycleOwner) {
        this.owner = owner
        googleWalletManager.setListener(googleWalletListener)
        // If the owner is not an Activity, or the extra is missing, arguments is null and nothing
        // is loaded.
        val arguments = (owner as? Activity)?.intent
            ?.getParcelableExtra<SyreNorAddressable.CreditCardAccountSummaryActivityAddressable.Arguments>("EXTRAS_KEY")
        // accountHash is set by the first onCreate that has arguments. A later onCreate on the
        // same view model sees it non-empty and does not load again.
        if (arguments != null && accountHash.isEmpty()) {
            accountHash = arguments.accountHash
            (findAccount() as? CreditCardAccount)?.let { updateAccount(it) }
            // The card lookup runs only after the coroutine ends, and only if by then some path
            // has assigned the account. Passing false lets the Google Wallet banner show.
            viewModelScope.launch {
                OnPaymentsResultCoroutine(this, this@CreditCardAccountSummaryViewModel).run()
                if (::creditCardAccount.isInitialized) refreshCardManagement(false)
            }
        }
    }

    /**
     * Dropping the reference here keeps the view model from holding a destroyed owner.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        this.owner = null
    }

    /**
     * Looks the string up as a hash first; if no account matches, it looks the same string up as
     * an id. Returns null when neither matches.
     */
    fun findAccount(): Account? =
        accountRepository.getAccountByHash(accountHash) ?: accountRepository.getAccountById(accountHash)

    /**
     * The field is assigned before the header and screen states are rebuilt, because both read
     * creditCardAccount.
     */
    fun updateAccount(account: CreditCardAccount) {
        creditCardAccount = account
        accountLiveData.value = account
        updateHeaderState()
        updateScreen()
        // A payment's OK result (the activity's refreshLauncher) asks for the details, the payment card and the
        // transactions again: the session's transaction histories, which the transaction repository answers from, go.
        if (isRefreshing) {
            // The flag is reset before reloading. If it stayed true, every later updateAccount
            // would clear the session and launch the load again.
            isRefreshing = false
            // Clearing the session drops the cached data the repositories answer from, so the
            // rerun asks the server again.
            accountRepository.clearSession()
            viewModelScope.launch { OnPaymentsResultCoroutine(this, this@CreditCardAccountSummaryViewModel).run() }
        }
    }

    /**
     * Any state that is not an error clears errorMessageState, so the message shown always matches
     * the screen state.
     */
    fun updateScreenState(state: ScreenState) {
        screenState.value = state
        errorMessageState.value = (state as? ScreenState.ErrorState)?.let { ErrorMessage(it.title, it.message) }
    }

    /**
     * Only an ErrorState becomes SuccessState. A loading state is left as it is.
     */
    fun clearError() {
        errorMessageState.value = null
        if (screenState.value is ScreenState.ErrorState) screenState.value = ScreenState.SuccessState
    }

    /**
     * Gives callers read access to the private loading state.
     */
    fun loadingInFullScreenState(): LoadingInFullScreenState = loadingState.value

    /**
     * Replaces the full-screen loading state that loadingInFullScreenState returns.
     */
    fun updateLoadingInFullScreenState(state: LoadingInFullScreenState) {
        loadingState.value = state
    }

    /** Loads the account's details from the server and reads the refreshed account back. */
    suspend fun fetchAccountDetails() {
        // The exception is caught here, so callers do not see it; the failure is logged and shown
        // as the generic error.
        try {
            // The server load comes first; findAccount then reads the refreshed account back from
            // the repository. Unlike updateAccount, this does not rebuild the header or the
            // details states. postValue is used, which is allowed from any thread.
            accountDetailsProvider.loadAccountDetails(accountHash)
            (findAccount() as? CreditCardAccount)?.let { creditCardAccount = it; accountLiveData.postValue(it) }
        } catch (e: Exception) {
            // Any exception from the load or the lookup ends here.
            errorLogger.logError(e)
            // The screen switches to the generic error dialog title and description.
            updateScreenState(errorState())
        }
    }

    /** Loads the account's transactions into the transaction list. */
    suspend fun fetchTransactions() {
        try {
            // The enterprise id is preferred; the plain id is used when it is null.
            val id = creditCardAccount.enterpriseAccountId ?: creditCardAccount.id
            // The current time comes from clockProvider, not the system clock directly.
            val now = DateTime(clockProvider.timestamp)
            // Requests transactions from 90 days before now up to now, with both ends printed as
            // ISO dates.
            transactions = transactionRepository.fetchTransactionHistory(
                id, DateFormats.isoDateJoda.print(now.minusDays(90)), DateFormats.isoDateJoda.print(now), 0, 100
            ).transactions
            // An empty result shows the empty state, not an empty list.
            transactionListState.value = if (transactions.isEmpty()) TransactionListUiState.EmptyState
            else TransactionListUiState.TransactionListState(transactions.map {
                val t = it.toTransaction(creditCardAccount, false)
                // A missing running balance or description becomes an empty string. Pending
                // transactions are flagged. The amount is formatted by the same formatter as the
                // balances.
                TransactionItem.TransactionItemModel(
                    it.id, dateFormat.format(t.date), t.runningBalance?.let(CreditCardStatusMapper.AmountFormatter::formatAmount) ?: "",
                    t.description ?: "", t.status == Transaction.Status.Pending, CreditCardStatusMapper.AmountFormatter.formatAmount(t.amount)
                )
            })
        } catch (e: Exception) {
            // On failure the list field keeps its previous contents and only the UI state changes.
            errorLogger.logError(e)
            // The list shows an error state; no screen-level error dialog is raised here.
            transactionListState.value = TransactionListUiState.ErrorState
        }
    }

    /** Loads the list of statements of this account (kept for the statement screens). */
    suspend fun fetchStatements() {
        // Uses the account's own hash, not the accountHash field. No exception is caught here, so
        // callers handle failures, for example through handleStatementError.
        statementsForAccount = statementsRepository.resolve(creditCardAccount.accountHash) as ListOfStatementsForAccountDTO?
    }

    /** Loads the cards and picks the one belonging to this credit card account. */
    suspend fun refreshCardManagement(fromAccountWallet: Boolean) {
        // Wraps the callback-based provider as a suspend call. A failure resumes with null, not an
        // exception. The answered flag lets only the first callback resume, because resuming a
        // continuation twice throws.
        val response = suspendCoroutine<CardManagementRequestResponse?> { continuation ->
            var answered = false
            cardManagementProvider.setCallback(object : CardManagementView.CardRequestCallback {
                override fun onResponse(response: CardManagementRequestResponse) {
                    if (!answered) continuation.resume(response)
                    answered = true
                }

                override fun onFailure(statusCode: Int, message: String) {
                    if (!answered) continuation.resume(null)
                    answered = true
                }
            })
            // The refresh is requested only after the callback is in place, so an early answer
            // still reaches it.
            cardManagementProvider.onRefresh()
        }
        // The card whose slots hold this account.
        card = response?.cards?.firstOrNull { c -> c.cardSlots.any { it.accountHash == creditCardAccount.accountHash } } ?: card
        // Controls are loaded only for a card with a non-empty token. Otherwise, including when no
        // card is found, cardControls becomes null.
        cardControls = card?.takeIf { it.token.isNotEmpty() }?.let { loadControls(it.token) }?.let { CardControlsDTO(it) }
        // The banner shows only when a card was found, the call did not come from the account
        // wallet, and this account's banner was never dismissed.
        googleWalletState.value = GoogleWalletState(card != null && !fromAccountWallet && !walletNotificationDismissed())
        // Rebuilt because the header's wallet and card flags depend on card.
        updateHeaderState()
    }

    /** The card's controls, keyed by its token as the controls connection caches them (fetched once). */
    private suspend fun loadControls(token: String): ArrayList<CardControl>? = cardControlsProvider.cardControlsCache[token]
        ?: suspendCoroutine { continuation ->
            cardControlsProvider.registerListener(object : ListenableConnection.ResultListener<Map<String, ArrayList<CardControl>>> {
                // A successful result gives the list for this token, or null if the map has none.
                // A message or an error gives null, so a failure never throws here.
                override fun onSuccess(result: Map<String, ArrayList<CardControl>>) = continuation.resume(result[token])
                override fun onMessage(code: Int, message: String) = continuation.resume(null)
                override fun onError(code: Int, message: String) = continuation.resume(null)
            })
            // Requested after the listener is registered, so the result cannot arrive first and be
            // missed.
            cardControlsProvider.onControlsRequested(arrayListOf(token))
        }

    /**
     * Every failure is logged. Listing failures show the generic error; any other statement
     * failure shows the statement-specific title and message.
     */
    fun handleStatementError(listing: Boolean, e: Exception) {
        errorLogger.logError(e)
        val title = context.getString(R.string.view_all_statements_error_title)
        val message = context.getString(R.string.view_all_statements_error_message)
        updateScreenState(if (listing) errorState() else ScreenState.ErrorState(title, message))
    }

    /**
     * The generic error used for account-details and statement-listing failures.
     */
    private fun errorState() = ScreenState.ErrorState(
        context.getString(R.string.error_dialog_title),
        context.getString(R.string.error_dialog_description)
    )

    /**
     * The preference holds dismissed account hashes joined by ";". For "a;b" and accountHash "b"
     * this gives true. A missing preference gives null, and so false.
     */
    private fun walletNotificationDismissed() = personalPreferences
        .getStringOrDefault(nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey.GOOGLE_WALLET_NOTIFICATION_DISMISSED, null)
        ?.split(";")?.contains(accountHash) == true

    /** The details tab: payment, statement and account-details cards. */
    fun updateScreen() {
        // Nothing is drawn until an account has been assigned.
        if (!::creditCardAccount.isInitialized) return
        val account = creditCardAccount
        val format = CreditCardStatusMapper.AmountFormatter::formatAmount
        // The payment card is null when the account has no payment information.
        val payment = account.paymentInformation?.let {
            PaymentCardState(format(it.minimumDue()), false, format(it.closingBalance()))
        }
        // The last two flags are never true together. Both need the account to have no statement;
        // one is for no loaded transactions, the other for some.
        val statement = StatementCardState(
            account.lastStatementDate?.let { dateFormat.format(it) } ?: "",
            format(account.closingBalance),
            account.nextPaymentDate?.let { dateFormat.format(it) } ?: "",
            !account.hasStatement() && transactions.isEmpty(),
            !account.hasStatement() && transactions.isNotEmpty()
        )
        // The content also records whether the device has NFC and whether a card was found for
        // this account.
        contentState.value = ContentState.Content(
            payment, statement, AccountDetailsCardState(account.productName ?: "", format(account.creditLimit)),
            deviceInfoProvider.hasNfc(), card != null
        )
        // A missing limit or available balance counts as 0.
        val limit = account.creditLimit?.amount?.toFloat() ?: 0f
        val available = account.availableBalance?.amount?.toFloat() ?: 0f
        // The bar's fill is available divided by limit, clamped to 0 through 1. For example, 2500
        // of 10000 gives 0.25. An overdrawn negative gives 0, and a zero or missing limit gives 0
        // instead of dividing by zero.
        progressBarState.value = ProgressBarState(
            format(account.availableBalance), format(account.creditLimit),
            if (limit > 0f) (available / limit).coerceIn(0f, 1f) else 0f
        )
    }

    /**
     * Called again after each card refresh, because the last two flags come from card.
     */
    fun updateHeaderState() {
        if (!::creditCardAccount.isInitialized) return
        val account = creditCardAccount
        // The name falls back from nickname to product name to an empty string, and the number
        // from card number to account number to empty. The wallet flag is true when the card has
        // any digital wallet state.
        headerState.value = HeaderState(
            cellImageProvider.loadImage(account.imageId),
            CreditCardStatusMapper.AmountFormatter.formatAmount(account.currentBalance),
            account.nickname ?: account.productName ?: "",
            account.formattedCardNumber() ?: account.formattedAccountNumber ?: "",
            card?.digitalWalletState != null,
            card != null
        )
    }

    /**
     * Without payment information the previous notification state is kept unchanged.
     */
    fun updateNotificationCard() {
        if (!::creditCardAccount.isInitialized || creditCardAccount.paymentInformation == null) return
        // The due-date text is formatted against the clock provider's current time.
        notificationCardState.value = NotificationCardState(
            R.drawable.ic_account_summary_info,
            creditCardStatusMapper.formatDueDate(Date(clockProvider.timestamp), creditCardAccount)
        )
    }

    /**
     * A missing reward scheme sets the state to null, and a missing scheme code becomes an empty
     * string.
     */
    fun updateRewardsInfo() {
        if (!::creditCardAccount.isInitialized) return
        rewardsState.value = creditCardAccount.rewardScheme?.let { RewardsState(it.schemeCode ?: "") }
    }
}
