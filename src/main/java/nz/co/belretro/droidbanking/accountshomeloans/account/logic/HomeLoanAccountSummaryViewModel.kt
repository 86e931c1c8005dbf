/*
 * Drives the home loan account screen. onCreate reads an account id from the launching Activity's
 * intent and looks up the account. fetchAccountData then shows a header and runs three parallel
 * loads (details, total money, transactions), each patching only its own section of the
 * ContentState held in the Compose uiState. User actions arrive through the callbacks wired into
 * bottomSheetController in init. These either open or reset a bottom sheet through
 * updateBottomSheetState and the shared bottomSheetState flow, or post an Intent or animation to
 * the SingleLiveEvents exposed as events. Most methods read lateinit fields that onCreate sets, so
 * they only work after onCreate has loaded the account.
 */
package nz.co.belretro.droidbanking.accountshomeloans.account.logic

import accountsummary.AccountSummaryProvider
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.logging3.ErrorLogger
import app.darktheme.DarkThemeStore
import app.coroutines3.DispatcherProvider
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import app.intent.FeatureModulesProvider
import app.android.AndroidFacade
import app.format2.Formatters
import app.serialization3.SerializableFactory
import app.homeloan.AccountEvents
import app.homeloan.AccountRequestFactory
import app.homeloan.ContentInteractions
import app.homeloan.EditAccountAction
import app.homeloan.HeaderInteractions
import app.homeloan.HeaderState
import app.homeloan.HomeLoanSummaryFlow
import app.homeloan.LumpSumAction
import app.homeloan.TopBarInteractions
import app.homeloan.TransactionInteractions
import app.media.ImageLoader
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import accounts4.HomeLoanAccount
import logging.Logger
import money.display.MoneyText
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.AccountDetailUtils
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.money.Money.CurrencyCodePrefix
import nz.co.belretro.droidbanking.domain.money.Money.CurrencyPrefix
import nz.co.belretro.droidbanking.domain.money.Money.CurrencySuffix
import nz.co.belretro.droidbanking.domain.money.Money.FractionalDigits
import nz.co.belretro.droidbanking.domain.money.Money.NegativeAmountSymbol
import nz.co.belretro.droidbanking.domain.money.Money.ThousandsSeparator
import nz.co.belretro.droidbanking.features.totalmoney.logic.providers.TotalMoneyGroupsFetcher
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.modules.addressables.TransactionsAddressable
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import org.joda.time.Interval
import org.joda.time.PeriodType
import org.joda.time.format.PeriodFormatterBuilder
import app.account.AccountTypeRegistry
import accounts3.AccountRepository
import app.transactions2.TransactionRepository
import app.transition2.PendingTransition
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Acts as both the screen's view model and a lifecycle observer. onCreate and onPause only run if
 * the owner registers it as an observer, and only an Activity owner gets any handling.
 */
class HomeLoanAccountSummaryViewModel(
    val app: Application,
    val sessionProvider: AccountRepository,
    private val eldaRexRepositoryInternal: SerializableFactory,
    val eventLoggerProvider: EventLogger,
    val imageLoader: ImageLoader,
    private val crashlyticsProvider: ErrorLogger,
    private val totalMoneyService: TotalMoneyGroupsFetcher,
    private val featureModulesProvider: FeatureModulesProvider,
    val accountSummaryProvider: AccountSummaryProvider,
    val transactionRepository: TransactionRepository,
    private val coroutineDispatcherProvider: DispatcherProvider,
    private val androidFrameworkClassFactory: AndroidFacade,
    private val darkThemeProvider: DarkThemeStore
) : AndroidViewModel(app), DefaultLifecycleObserver {

    /**
     * Set in onCreate only after the looked-up account is confirmed to be a HomeLoanAccount.
     * Reading it earlier, or after onCreate returned early, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var homeLoanAccount: HomeLoanAccount
    /**
     * Assigned only in fetchAccountDetails. It stays unset when the product code is not in
     * AccountTypeRegistry.productCodes or when create throws, so onMenuTap and onLumpSumTapped
     * depend on that load having succeeded.
     */
    lateinit var homeLoanAccountDetails: Accounts.AccountDetail
    /**
     * Taken from the launching intent's extra in onCreate, then used to look up the account.
     */
    lateinit var enterpriseAccountId: String
    private lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Starts as LoadingState. Every section writer replaces the whole value with a copy of the
     * current ContentState, so writers must not interleave their read and write.
     */
    var uiState by mutableStateOf<AccountScreenState>(AccountScreenState.LoadingState)

    /**
     * The property uiState already generates JVM methods named getUiState and setUiState. These
     * private helpers need other JVM names, or the two signatures would clash.
     */
    @JvmName("applyUiState")
    private fun setUiState(state: AccountScreenState) {
        uiState = state
    }

    @JvmName("currentUiState")
    private fun getUiState() = uiState

    /**
     * Bundles every screen callback. It is assigned once in init, before any lifecycle call.
     */
    lateinit var bottomSheetController: ContentInteractions

    /**
     * Stores the new sheet content, callbacks, type and action in bottomSheetState, then
     * republishes ContentState. Every sheet open and the hide reset go through here.
     */
    fun updateBottomSheetState(
        bottomSheetContent: BottomSheetContent,
        bottomSheetInteractions: BottomSheetInteractions,
        bottomSheetType: BottomSheetType,
        bottomSheetActionType: BottomSheetAction
    ) {
        // Runs on the main dispatcher, the same one the section fetches use, so this
        // read-copy-write of uiState does not interleave with theirs.
        viewModelScope.launch(coroutineDispatcherProvider.getMainDispatcher()) {
            bottomSheetState.update {
                it.copy(
                    bottomSheetContent = bottomSheetContent,
                    bottomSheetInteractions = bottomSheetInteractions,
                    bottomSheetType = bottomSheetType,
                    bottomSheetActionType = bottomSheetActionType
                )
            }
            // The cast requires the screen to already be in ContentState. asStateFlow makes a new
            // read-only view on each call, so the copy differs from the old state and the Compose
            // state write is seen.
            setUiState(
                (getUiState() as AccountScreenState.ContentState).copy(
                    bottomSheetState = bottomSheetState.asStateFlow()
                )
            )
        }
    }

    /**
     * Backs events.finishActivity. onCreate posts null to it when the account cannot be loaded.
     */
    private val searchIntentEvents = SingleLiveEvent<Intent>()

    /**
     * Receives the intents for transaction search, transaction details and sharing. It is public,
     * unlike the other two events.
     */
    val navigationEvents = SingleLiveEvent<Intent>()

    /**
     * Receives the slide-in transition on create and the slide-out transition when the Activity is
     * finishing.
     */
    private val animationEvents = SingleLiveEvent<PendingTransition>()

    /**
     * Installed only on the outer coroutine in fetchAccountData. It logs whatever escapes that
     * coroutine's own catches.
     */
    private val exceptionHandler = CoroutineExceptionHandler() { _, exception ->
        Logger.e(exception)
    }

    /**
     * Holds the current sheet. It starts with a default ModalBottomSheetState and only
     * updateBottomSheetState changes it.
     */
    private val bottomSheetState = MutableStateFlow(ModalBottomSheetState())

    /**
     * An events object allowing the activity to listen to events generated by this view model
     */
    val events = AccountEvents(
        finishActivity = searchIntentEvents,
        startActivityIntent = navigationEvents,
        overridePendingTransition = animationEvents
    )

    /**
     * Callbacks are bound as method references, so each one reads this view model's fields when
     * invoked, not at binding time. Those that touch homeLoanAccount only work after onCreate set
     * it.
     */
    init {
        bottomSheetController = ContentInteractions(
            topBarInteractions = TopBarInteractions(::onMenuTap, ::onSearchMenuItemClicked),
            transactionInteractions = TransactionInteractions(::showTransactionDetailsScreen),
            headerInteractions = HeaderInteractions(::onLumpSumTapped, ::onShareAccount),
            detailsInteractions = DetailsInteractions(
                DetailsInteractions.ProgressInteractions(
                    ::onProgressPrincipalPaidOfInfoTapped,
                    ::onProgressExpectedEndDateInfoTapped,
                    ::onProgressExpectedEndDateTimeDifferenceInfoTap
                )
            ),
            onBottomSheetHide = ::onBottomSheetHide,
        )
    }

    /**
     * Builds the details section from homeLoanAccountDetails and homeLoanAccount. Both must be
     * set, so it is only called from fetchAccountDetails after the details were assigned.
     */
    private fun buildAccountDetails(): DetailsState.InformationState {
        val _homeLoanAccountDetails = homeLoanAccountDetails
        val _homeLoanAccount = homeLoanAccount

        // Only a loyalty entry with code FLBY and a non-blank number yields text. Anything else
        // gives null.
        val flybuysNumber = (
            _homeLoanAccountDetails.loyalty?.let {
                it.takeIf { it.code == "FLBY" }?.let {
                    it.takeIf { !it.number.isBlank() }?.let {
                        // Inserts a space after every run of four digits, then trims the trailing
                        // space. For example, 1234567890123456 becomes 1234 5678 9012 3456, and
                        // 1234567890 becomes 1234 5678 90.
                        Regex("\\d{4}").replace(it.number, "$0 ").trim { it <= ' ' }
                    }
                }
            }
            )

        val informationDetailsState = DetailsState.InformationState.InformationDetailsState(
            accountType = _homeLoanAccount.productName,
            flyBuysNumber = flybuysNumber
        )
        // Inside with, maturityDate, originalMaturityDate, principalPaid and approvalAmount are
        // read from the account details.
        val progress = with(_homeLoanAccountDetails) {
            val expectedDate = maturityDate
            val facilityDate = originalMaturityDate

            // A difference is shown only when the expected end falls before the documented end.
            // Equal or later dates give null, which also hides both difference texts below.
            val expectedEndDatePeriod = when (expectedDate < facilityDate) {
                true -> {
                    // The span is normalised to years, months and days. takeIf drops spans under
                    // one month, so a 20-day gap gives null. Days are never printed: 2 years, 3
                    // months and 10 days prints only the years and months.
                    Interval(
                        expectedDate,
                        facilityDate
                    ).toPeriod().normalizedStandard(PeriodType.yearMonthDay())
                        .takeIf { it.years != 0 || it.months != 0 }
                }

                false -> null
            }

            val expectedEndDateDocumentedAsString =
                expectedEndDatePeriod?.let {
                    // Prints years with a singular or plural suffix, then months with their
                    // suffix, then the early literal, all from string resources. Joda omits zero
                    // fields by default, so 0 years and 5 months prints only the months part. The
                    // ", " separator appears only when both sides print.
                    PeriodFormatterBuilder()
                        .appendYears().appendSuffix(
                            app.getString(R.string.HomeLona_Detail_Details_Information_Progress_PeriodYear),
                            app.getString(R.string.HomeLona_Detail_Details_Information_Progress_PeriodYears),
                        )
                        .appendSeparator(", ")
                        .appendMonths().appendSuffix(
                            app.getString(R.string.HomeLona_Detail_Details_Information_Progress_PeriodMonth),
                            app.getString(R.string.HomeLona_Detail_Details_Information_Progress_PeriodMonths),
                        )
                        .appendLiteral(app.getString(R.string.HomeLona_Detail_Details_Information_Progress_PeriodEarly))
                        .toFormatter().print(expectedEndDatePeriod)
                }

            // Either amount may be null. The percentage is computed only when both are present.
            val principalPaidAmount = principalPaid.amount
            val originalPrincipalAmount = approvalAmount.amount

            DetailsState.InformationState.InformationProgressState(
                principalPaidOf = MoneyText.fromMoney(principalPaid, true).text,
                principalPaidOfPercentage = if (principalPaidAmount != null && originalPrincipalAmount != null) {
                    // divide(divisor, roundingMode) keeps the dividend's scale. For example,
                    // 500000.00 / 100 gives 5000.00, then 125000.00 / 5000.00 gives 25.00, so the
                    // result is 25.0. With scale-0 amounts, 1234 / 50 rounds HALF_UP to 25.
                    principalPaidAmount.divide(
                        originalPrincipalAmount.divide(
                            ONE_HUNDRED,
                            RoundingMode.HALF_UP,
                        )
                        , RoundingMode.HALF_UP,
                    ).toDouble()
                } else {
                    // With a missing amount there is no percentage, while both money texts are
                    // still formatted.
                    null
                },
                originalPrincipal = MoneyText.fromMoney(approvalAmount, true).text,
                expectedEndDate = Formatters.dateFormatter.print(expectedDate),
                expectedEndDateTimeDifferenceInterval = expectedEndDateDocumentedAsString,
                expectedEndDateTimeDifferenceOriginalEndDate = expectedEndDateDocumentedAsString?.let {
                    // Present only when the difference text exists. It names the documented end
                    // date in the resource string.
                    app.getString(
                        R.string.HomeLona_Detail_Details_Information_Progress_PeriodDocumentedEndDate,
                        Formatters.dateFormatter.print(facilityDate),
                    )
                },
            )
        }

        // Combines account type, loyalty number and progress into the single state that
        // fetchAccountDetails stores.
        return DetailsState.InformationState(
            details = informationDetailsState,
            progress = progress
        )
    }

    /**
     * Must run after homeLoanAccount is set. It publishes a ContentState with every section
     * loading, then starts the three section loads.
     */
    private fun fetchAccountData() {
        val accountHash = homeLoanAccount.accountHash
        // Built synchronously from the cached header image, or the placeholder when nothing is
        // cached. primaryButtonVisible starts false, and fetchAccountDetails may turn it on.
        val headerState = HeaderState(
            headerBitmap = imageLoader.loadCachedImage(accountHash) ?: imageLoader.placeholder,
            headerBalance = formatBalance(homeLoanAccount),
            headerTitle = formatDescription(homeLoanAccount),
            headerAccountNumber = formatAccountNumber(homeLoanAccount),
            searchIconVisible = isEnabled(homeLoanAccount),
            primaryButtonVisible = false
        )

        // Setting ContentState here, before any fetch starts, is what lets every fetch and
        // updateBottomSheetState cast the current state to ContentState.
        setUiState(
            AccountScreenState.ContentState(
                headerState = headerState,
                transactionState = TransactionListState.LoadingState,
                detailsState = DetailsState.DetailsLoadingState,
                totalMoneyState = AccountViewState.LoadingState.INSTANCE,
                bottomSheetState = bottomSheetState.asStateFlow()
            )
        )

        // The three fetches run in parallel on the main dispatcher, so each read-copy-write of
        // ContentState runs whole. Each one writes only its own field and catches its own errors,
        // so one section can fail while the others still show. Only exceptions that escape a fetch
        // reach these catches, and they replace the whole screen with an ErrorState. No-connection
        // errors get their own message; other errors are also sent to Crashlytics.
        viewModelScope.launch(exceptionHandler) {
            try {
                listOf(
                    launch(coroutineDispatcherProvider.getMainDispatcher()) {
                        fetchAccountDetails()
                    },
                    launch(coroutineDispatcherProvider.getMainDispatcher()) {
                        fetchTotalMoney()
                    },
                    launch(coroutineDispatcherProvider.getMainDispatcher()) {
                        fetchTransactions()
                    }
                ).joinAll()
            } catch (e: NetworkErrorInterceptor.NoInternetConnectionException) {
                setUiState(
                    AccountScreenState.ErrorState(
                        app.getString(R.string.HomeLoan_Detail_Error_Internet_Message)
                    )
                )
            } catch (e: Exception) {
                setUiState(
                    AccountScreenState.ErrorState(
                        app.getString(R.string.HomeLoan_Detail_Error_Message)
                    )
                )
                crashlyticsProvider.logError(e)
            }
        }
    }

    /**
     * Sets the total money section to one of four states: not total money, already loaded, request
     * succeeded, or failed.
     */
    private suspend fun fetchTotalMoney() {
        // Accounts that are not total money make no request.
        if (homeLoanAccount.isTotalMoney.not()) {
            setUiState(
                (getUiState() as AccountScreenState.ContentState).copy(
                    totalMoneyState = AccountViewState.NotTotalMoneyState.INSTANCE
                )
            )
            return
        }

        // Once the groups are loaded, no request is made and the content state is shown directly.
        if (sessionProvider.isTotalMoneyLoaded()) {
            setUiState(
                (getUiState() as AccountScreenState.ContentState).copy(
                    totalMoneyState = AccountViewState.ContentState.INSTANCE
                )
            )
            return
        }

        // An unsuccessful response and a thrown exception both end in the section's ErrorState.
        // Nothing from this call reaches the screen-wide catch.
        try {
            val response = totalMoneyService.requestTotalMoneyGroups(homeLoanAccount)
            val totalMoneyState = when (response.isSuccessful) {
                true -> AccountViewState.ContentState.INSTANCE
                false -> AccountViewState.ErrorState.INSTANCE
            }
            setUiState(
                (getUiState() as AccountScreenState.ContentState).copy(
                    totalMoneyState = totalMoneyState
                )
            )
        } catch (e: Exception) {
            setUiState(
                (getUiState() as AccountScreenState.ContentState).copy(
                    totalMoneyState = AccountViewState.ErrorState.INSTANCE
                )
            )
        }
    }

    /**
     * Fills the transaction section. Inactive accounts get UnavailableState, an empty history
     * gives EmptyState, any failure gives ErrorState, and otherwise it shows a paged flow.
     */
    private suspend fun fetchTransactions() {
        // Load transaction details only for active home loan accounts
        if (homeLoanAccount.isActive.not()) {
            setUiState(
                (getUiState() as AccountScreenState.ContentState).copy(
                    transactionState = TransactionListState.UnavailableState
                )
            )
            return
        }
        // The window runs from three years before the last update to one day after it. Both ends
        // are printed as ISO dates and shared by the probe call and the pager.
        val lastUpdateDateTime = sessionProvider.getLastUpdateDateTime()
        val displayedTransactionsSince =
            DateFormats.isoDateJoda.print(lastUpdateDateTime.minusYears(3))
        val displayedTransactionsUntil =
            DateFormats.isoDateJoda.print(lastUpdateDateTime.plusDays(1))

        // Each page the pager requests holds 10 items.
        val pagingConfig = PagingConfig(
            pageSize = 10
        )

        // The factory gets this view model and the same window, so the pages cover the same range
        // the emptiness check saw.
        val transactionsPagingSourceFactory = AccountRequestFactory(
            viewModel = this,
            fromDate = displayedTransactionsSince,
            toDate = displayedTransactionsUntil
        )

        val pager = Pager(
            config = pagingConfig,
            pagingSourceFactory = transactionsPagingSourceFactory
        )

        try {
            // This result is only tested for emptiness. The rows shown come from the pager, which
            // loads them again page by page.
            val transactionHistory = transactionRepository.fetchTransactionHistory(
                homeLoanAccount.enterpriseAccountId,
                displayedTransactionsSince,
                displayedTransactionsUntil,
                0,
                100
            )

            if (transactionHistory.transactions.isEmpty()) {
                setUiState(
                    (getUiState() as AccountScreenState.ContentState)
                        .copy(
                            transactionState = TransactionListState.EmptyState
                        )
                )
                return
            }

            // cachedIn keeps loaded pages in viewModelScope, so collecting the flow again does not
            // restart paging.
            val transactionsHomeLoanSummaryFlow =
                HomeLoanSummaryFlow(pager.flow, this, lastUpdateDateTime)
                    .cachedIn(viewModelScope)

            setUiState(
                (getUiState() as AccountScreenState.ContentState)
                    .copy(
                        transactionState =
                            TransactionListState.TransactionListPaginatedState(transactionsHomeLoanSummaryFlow)
                    )
            )
        } catch (e: Exception) {
            // Any failure, in the history call or in building the flow, affects only the
            // transaction section.
            setUiState(
                (getUiState() as AccountScreenState.ContentState)
                    .copy(
                        transactionState =
                            TransactionListState.ErrorState
                    )
            )
        }
    }

    private suspend fun fetchAccountDetails() {
        // Show details ONLY for loan accounts for which we know the loan details
        if (AccountTypeRegistry.productCodes.contains(homeLoanAccount.productCode).not()) {
            // Unknown products skip the load entirely, so homeLoanAccountDetails stays unset for
            // them.
            setUiState(
                (getUiState() as AccountScreenState.ContentState).copy(
                    detailsState = DetailsState.UnavailableState
                )
            )
            return
        }

        try {
            // If create returns another type, the cast throws, and the catch below turns that into
            // DetailsErrorState.
            homeLoanAccountDetails = eldaRexRepositoryInternal.create(homeLoanAccount.enterpriseAccountId) as Accounts.AccountDetail

            val accountDetails = buildAccountDetails()
            // The current state is read again after the suspending load, so the copy keeps any
            // other section's updates made meanwhile. Only the header's primary button visibility
            // changes here.
            val headerState = (getUiState() as AccountScreenState.ContentState).headerState
                .copy(
                    primaryButtonVisible = AccountDetailUtils.hasLoanLinks(homeLoanAccountDetails)
                )

            val newState = (getUiState() as AccountScreenState.ContentState)
                .copy(
                    headerState = headerState,
                    detailsState = accountDetails
                )
            setUiState(
                newState
            )
        } catch (e: Exception) {
            // The error is logged and only the details section shows an error. The header keeps
            // its button hidden.
            Logger.e(e)
            setUiState(
                (getUiState() as AccountScreenState.ContentState)
                    .copy(
                        detailsState = DetailsState.DetailsErrorState
                    )
            )
        }
    }

    /**
     * On an Activity owner, posts the enter animation, validates the intent's account and starts
     * loading. A missing valid session returns before anything is set, leaving LoadingState and
     * every lateinit field unset.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Nothing is shown without account balances
        if (sessionProvider.hasNoValidSession()) return

        lifecycleOwner = owner

        // Owners that are not an Activity get no handling.
        when (owner) {
            is Activity -> {
                val animation = PendingTransition(
                    nz.co.belretro.droidbanking.R.anim.sg_slide_in_from_bottom,
                    nz.co.belretro.droidbanking.R.anim.sg_noanim
                )
                // The screen slides in from the bottom while the previous screen does not animate.
                animationEvents.value = animation

                try {
                    // The state is reset to loading before validation, so a failure below always
                    // replaces a loading screen.
                    setUiState(AccountScreenState.LoadingState)

                    // Load homeLoanAccount
                    enterpriseAccountId =
                        owner.intent.getStringExtra("ASBWEAI")
                            ?: throw IllegalArgumentException("You must pass an enterprise account id")

                    // requireNotNull and require also throw IllegalArgumentException. A missing
                    // extra, an unknown id and a non-home-loan account therefore all end in the
                    // same catch.
                    val account =
                        requireNotNull(
                            this.sessionProvider.getAccountById(
                                this.enterpriseAccountId
                            )
                        ) {
                            "Unknown enterprise account Id"
                        }

                    require(
                        account is HomeLoanAccount
                    ) {
                        "The account is not a home loan account"
                    }

                    homeLoanAccount = account

                    // Called only once homeLoanAccount holds the validated account.
                    fetchAccountData()
                } catch (e: IllegalArgumentException) {
                    setUiState(
                        AccountScreenState.ErrorState(
                            app.getString(R.string.HomeLoan_Detail_Error_Message)
                        )
                    )
                    // Posts to the event exposed as events.finishActivity, after the error state
                    // is set.
                    searchIntentEvents.value = null
                    crashlyticsProvider.logError(e)
                }
            }
        }
    }

    /**
     * The exit transition is posted only when the Activity is finishing. Pausing for any other
     * reason posts nothing.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        when (owner) {
            is Activity -> {
                if (owner.isFinishing) {
                    val animation = PendingTransition(
                        nz.co.belretro.droidbanking.R.anim.sg_noanim,
                        nz.co.belretro.droidbanking.R.anim.sg_slide_out_to_bottom
                    )
                    animationEvents.value = animation
                }
            }
        }
    }

    /**
     * Opens the menu sheet. The lump sum entry shows only when the account enables lump sums and
     * its details have loan links.
     */
    private fun onMenuTap() {
        val bottomMenuContent = BottomSheetContent.MenuSheetContent(
            showLumpSum = homeLoanAccount.isLumpSumEnabled && AccountDetailUtils.hasLoanLinks(homeLoanAccountDetails),
        )

        val bottomMenuInteractions = BottomSheetInteractions.MenuSheetInteractions(
            onEditTapped = EditAccountAction(this),
            onLumpSumTapped = LumpSumAction(this)
        )

        updateBottomSheetState(
            bottomSheetContent = bottomMenuContent,
            bottomSheetInteractions = bottomMenuInteractions,
            bottomSheetType = BottomSheetType.MENU,
            bottomSheetActionType = BottomSheetAction.SHOW
        )
    }

    /**
     * Logs the tap event, then posts a transaction search intent keyed by the account hash.
     */
    private fun onSearchMenuItemClicked() {
        val eventLog = EventLoggerProvider.EventBuilder().apply {
            setId("HomeLoan:SearchIconTapped")
        }
        eventLog.build(eventLoggerProvider)
        val accountHash = homeLoanAccount.accountHash

        val intent = accountSummaryProvider.transactionSearchV2Intent(accountHash)
        navigationEvents.value = intent
    }

    /**
     * Logs the entry event, then opens details for the transaction with the given id.
     */
    private fun showTransactionDetailsScreen(transactionId: String) {
        EventLoggerProvider.EventBuilder()
            .setId("TransactionDetails:enteredFromHomeLoan")
            .build(eventLoggerProvider)

        // first throws NoSuchElementException when no transaction for this account has that id.
        // The id must come from this account's transactions.
        val transactionDetailsDto = transactionRepository
            .getTransactions(homeLoanAccount.enterpriseAccountId)
            .first { it.id == transactionId }

        val intent = featureModulesProvider.createIntent(
            TransactionsAddressable.TransactionDetailsContentActivity,
            TransactionsAddressable.TransactionDetailsContentActivity.Arguments(
                transaction = transactionDetailsDto.toTransaction(
                    homeLoanAccount,
                    false
                ),
                null
            )
        )
        navigationEvents.value = intent
    }

    private fun onLumpSumTapped() {
        if (AccountDetailUtils.hasLoanLinks(homeLoanAccountDetails)) {
            Toast.makeText(app, "lum sum tapped", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shares the formatted account number as plain text through an ACTION_SEND intent.
     */
    private fun onShareAccount() {
        val sendIntent = androidFrameworkClassFactory.newActionIntent(
            Intent.ACTION_SEND
        ).apply {
            putExtra(
                Intent.EXTRA_TEXT,
                homeLoanAccount
                    .formattedAccountNumber
            )
            type = "text/plain"

        }

        // The send intent is wrapped by newShareIntent with a null second argument before being
        // posted.
        val shareIntent = androidFrameworkClassFactory
            .newShareIntent(sendIntent, null)
        navigationEvents.value = shareIntent
    }

    /**
     * Shows the generic info sheet with the principal tooltip title and message from resources.
     */
    private fun onProgressPrincipalPaidOfInfoTapped() {
        val content = BottomSheetContent.InfoGenericSheetContent(
            title = app.getString(R.string.HomeLona_Detail_Details_Information_Progress_PrincipalOriginal_Tooltip_Title),
            message = app.getString(R.string.HomeLona_Detail_Details_Information_Progress_PrincipalOriginal_Tooltip_Message)
        )
        val interactions = BottomSheetInteractions.InfoSheetInteractions

        updateBottomSheetState(
            bottomSheetContent = content,
            bottomSheetInteractions = interactions,
            bottomSheetType = BottomSheetType.INFO_GENERIC,
            bottomSheetActionType = BottomSheetAction.SHOW
        )
    }

    private fun onProgressExpectedEndDateInfoTapped() {
        val content = BottomSheetContent.InfoExpectedEndDateSheetContent
        val interactions = BottomSheetInteractions.InfoSheetInteractions

        // Total money accounts get their own expected end date sheet type. Content and
        // interactions are the same either way.
        val bottomSheetType = when (homeLoanAccount.isTotalMoney) {
            true -> BottomSheetType.INFO_EXPECTED_END_DATE_TOTAL_MONEY
            false -> BottomSheetType.INFO_EXPECTED_END_DATE
        }

        updateBottomSheetState(content, interactions, bottomSheetType, BottomSheetAction.SHOW)
    }

    /**
     * Shows the sheet that explains the expected end date difference.
     */
    private fun onProgressExpectedEndDateTimeDifferenceInfoTap() {
        val content = BottomSheetContent.InfoExpectedEndDateTimeDifferenceSheetContent
        val interactions = BottomSheetInteractions.InfoSheetInteractions

        updateBottomSheetState(
            content,
            interactions,
            BottomSheetType.INFO_EXPECTED_END_DATE_TIME_DIFFERENCE,
            BottomSheetAction.SHOW
        )
    }

    /**
     * Resets content, interactions, type and action to their initial values. The sheet callbacks
     * call it when the sheet hides.
     */
    private fun onBottomSheetHide() {
        updateBottomSheetState(
            BottomSheetContent.InitialSheetContent,
            BottomSheetInteractions.InitialSheetInteractions,
            BottomSheetType.INITIAL,
            BottomSheetAction.INITIAL
        )
    }

    companion object {

        /**
         * Divisor that turns the original principal into one percent of it for the progress
         * percentage.
         */
        private val ONE_HUNDRED = BigDecimal.valueOf(100)

        private fun formatDescription(account: Account): String = account.accountDescription

        /**
         * Null gives an empty string. A masked amount gives its masked text, or an empty string
         * when that is null. Otherwise the amount is printed with currency symbol, thousands
         * separators, negative sign and fraction digits, but no currency code or suffix.
         */
        fun formatMoney(money: Money?): String {
            return if (money == null) {
                ""
            } else if (money.isMasked) {
                money.maskedText ?: ""
            } else {
                money.format(
                    CurrencyCodePrefix.Hide,
                    CurrencyPrefix.Show,
                    CurrencySuffix.Hide,
                    ThousandsSeparator.Show,
                    NegativeAmountSymbol.Show,
                    FractionalDigits.Show
                )
            }
        }

        /**
         * Same display rules as formatMoney, applied to currentBalance. A missing balance, or a
         * masked one whose maskedText is null, falls through the elvis to an empty string.
         */
        fun formatBalance(account: HomeLoanAccount): String {
            val balance = account.currentBalance
            return (
                if (balance != null && balance.isMasked) {
                    balance.maskedText
                } else {
                    balance?.format(
                        CurrencyCodePrefix.Hide,
                        CurrencyPrefix.Show,
                        CurrencySuffix.Hide,
                        ThousandsSeparator.Show,
                        NegativeAmountSymbol.Show,
                        FractionalDigits.Show
                    )
                }
                ) ?: ""
        }

        private fun formatAccountNumber(account: Account) =
            account.formattedAccountNumber

        /**
         * The search icon shows only for active accounts, the same rule fetchTransactions uses to
         * load history.
         */
        private fun isEnabled(account: HomeLoanAccount) = account.isActive
    }
}
