/*
 * Backs the business account summary screen, which shows the balance header, two action buttons, a
 * notice carousel and the tab pages for one account. onCreate takes the account hash from the
 * launching Activity's intent, and onResume re-reads the account from the repository on every
 * resume. onResume fills the header, may start loading the change-repayment limits, and then calls
 * refreshAccountDetails to rebuild the buttons, tabs and carousel. The UI reads the observable
 * fields in summaryState and observes the one-shot events gathered in events. User actions become
 * intents or analytics events, and all of them are keyed by the shared accountHash.
 */
package nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic

import accounts.actions.AccountActionsView
import accounts.summary.listeners.AccountSummaryContentFragmentData
import accounts3.AccountRepository
import accountsummary.AccountSummaryProvider
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.accounts.viewmodel.BalloonPaymentActionCallback
import app.accounts.viewmodel.CopyAccountNumberListener
import app.accounts.viewmodel.EditAccountRef
import app.accounts.viewmodel.HeaderClickListener
import app.accounts.viewmodel.LoadChangeRepaymentLimitsCoroutine
import app.accounts.viewmodel.SetBalloonPaymentAlertClosedCoroutine
import app.accounts.viewmodel.StartChangeRepaymentScreenRef
import app.accounts.viewmodel.StartLumpSumScreenRef
import app.android.AndroidFacade
import app.clock2.ClockProvider
import app.config.AppConfig
import app.coroutines3.DispatcherProvider
import app.di7.MoneyFormatter
import app.intent.FeatureModulesProvider
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import app.transactionlist2.BundleArguments
import app.util.settings.ValueSource
import dorrotix.viewmodel.PaymentFormState
import kotlinx.coroutines.launch
import money.display.AccountHashIntents
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.BusinessLendingService
import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.ui.TransactionListFilterFragmentV2
import nz.co.belretro.droidbanking.logic.providers.ITermLoanLogicProvider
import nz.co.belretro.droidbanking.modules.addressables.TelsaRaAddressable
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.carousel.logic.SGCellCarouselDnModel
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel
import nz.co.belretro.droidbanking.styleguide.cells.iconbutton.logic.SGIconButtonModel
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountDetailsFragmentV2
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.CarouselType
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler

/**
 * Logic of the business account (business loan) summary: the header with the balance, the
 * change-repayments and lump-sum buttons, the tabs (loan details, then transactions), the more
 * menu, and the screens they open. It reads the account whose hash the launching intent carries.
 */
class BusinessAccountSummaryViewModelV2(
    val androidFacade: AndroidFacade,
    @get:JvmName("application") val application: Application,
    val accountsRepository: AccountRepository,
    val screenConfigProvider: ValueSource,
    val accountActions: AccountActionsView,
    val eventLogger: EventLogger,
    val spanStyler: SpanStyler,
    val navigator: AccountSummaryProvider,
    /** When a loan's balloon payment notice is due (the app's TermLoanBalloonLogic). */
    val termLoanLogicProvider: ITermLoanLogicProvider,
    val dispatchers: DispatcherProvider,
    val businessLendingService: BusinessLendingService,
    val featureModules: FeatureModulesProvider,
    val clock: ClockProvider,
    val environment: AppConfig
) : AndroidViewModel(application), DefaultLifecycleObserver {

    /**
     * Header is the default, and selectSummaryCardType replaces it.
     */
    enum class SummaryCardType { Header, Card }

    /** The enter and exit animations the screen applies. */
    class ResultsState(val enterAnim: Int, val exitAnim: Int)

    /**
     * pages holds the tab list, and the same LiveData is exposed to the screen as
     * events.pagerFragments.
     */
    class PagerState {
        val pages = MutableLiveData<List<AccountSummaryContentFragmentData>>()
    }

    /**
     * These are data-binding observables: loading stays true and every visibility flag stays false
     * until refreshAccountDetails first runs.
     */
    class SummaryState {
        @JvmField val loading = ObservableBoolean(true)
        @JvmField val tabsVisible = ObservableBoolean(false)
        @JvmField val buttonsVisible = ObservableBoolean(false)
        @JvmField val firstButtonVisible = ObservableBoolean(false)
        @JvmField val secondButtonVisible = ObservableBoolean(false)
        /** The notice cards over the tabs (the balloon payment notice); empty when there is none. */
        @JvmField val carouselModel = ObservableField(SGCellCarouselDnModel())
        /**
         * onResume fills in the header's texts and click listeners.
         */
        @JvmField val headerModel = PaymentFormState()
        /**
         * refreshAccountDetails sets the icon, description and listener of both button models each
         * time it runs.
         */
        @JvmField val firstButtonModel = SGIconButtonModel()
        @JvmField val secondButtonModel = SGIconButtonModel()
    }

    /**
     * These are aliases: changeRepaymentService and balloonPaymentAlertService both return the
     * same businessLendingService instance.
     */
    val context: Context get() = application
    val analytics: EventLogger get() = eventLogger
    val changeRepaymentService: BusinessLendingService get() = businessLendingService
    val balloonPaymentAlertService: BusinessLendingService get() = businessLendingService

    /**
     * Only onCreate sets this, and only when the owner is an Activity whose intent carries a hash;
     * currentAccount guards the read, but startChangeRepaymentScreen and startLumpSumScreen read
     * it directly and need it set.
     */
    lateinit var accountHash: String
    /**
     * This mirrors the page list that the last refreshAccountDetails built.
     */
    var tabs: List<AccountSummaryContentFragmentData> = emptyList()
    /**
     * This is never changed here; refreshAccountDetails clamps it to the current page range before
     * posting it.
     */
    var selectedTabIndex: Int = 0
    var summaryCardType: SummaryCardType = SummaryCardType.Header
    /**
     * Every assignment posts bindingTransition, even when the value does not change.
     */
    var cardSelected = false
        set(selected) {
            field = selected
            bindingTransition.value = null
        }

    @JvmField val summaryState = SummaryState()
    val pagerState = PagerState()

    /**
     * Posting null tells the screen to close; this happens when there is no hash or the account is
     * gone.
     */
    val exitScreen = SingleLiveEvent<Void>()
    val tabSwitchEvent = SingleLiveEvent<Int>()
    val titleEvent = SingleLiveEvent<String?>()
    val externalActivityIntent = SingleLiveEvent<Intent>()
    /**
     * launchIntent is the same event object as externalActivityIntent, not a copy.
     */
    val launchIntent: SingleLiveEvent<Intent> get() = externalActivityIntent
    val transitionEvent = SingleLiveEvent<ResultsState>()
    val headerImageEvent = SingleLiveEvent<String>()
    val imageSizeEvent = SingleLiveEvent<Pair<Int, Int>>()
    val moreOptions = SingleLiveEvent<List<Pair<SGCellModel, () -> Unit>>>()
    val lumpSumIntent = SingleLiveEvent<Intent>()
    val changeRepaymentIntent = SingleLiveEvent<Intent>()
    val editAccountIntent = SingleLiveEvent<Intent>()
    val customFormIntent = SingleLiveEvent<Intent>()
    val alertDialog = SingleLiveEvent<DialogParams>()
    val bindingTransition = SingleLiveEvent<Void>()
    val confirmationSheet = SingleLiveEvent<SGConfirmationBottomSheet.ConfirmationSheetAction>()

    /**
     * The Events arguments are positional, so lumpSumIntent becomes firstIntent,
     * changeRepaymentIntent becomes secondIntent, editAccountIntent becomes thirdIntent and
     * customFormIntent becomes fourthIntent; reordering them would send intents to the wrong
     * observer.
     */
    val events = Events(exitScreen, pagerState.pages, tabSwitchEvent, titleEvent, externalActivityIntent,
        transitionEvent, headerImageEvent, imageSizeEvent, moreOptions, lumpSumIntent, changeRepaymentIntent,
        editAccountIntent, customFormIntent, alertDialog, bindingTransition, confirmationSheet)

    /** The account the screen was opened for, or null once it has left the session. */
    fun currentAccount(): Account? =
        if (this::accountHash.isInitialized) accountsRepository.getAccountByName(accountHash) else null

    /** The account as a business loan; null for a business account that is no loan. */
    fun loanAccount(): TermLoanAccount? = currentAccount() as? TermLoanAccount

    /**
     * When the owner is not an Activity, no hash is read, but the image size is still posted.
     */
    override fun onCreate(owner: LifecycleOwner) {
        if (owner is Activity) {
            // The slide-in transition is posted before the hash check, so it is set even when the
            // screen then exits.
            transitionEvent.value = ResultsState(R.anim.sg_slide_in_from_bottom, R.anim.sg_noanim)
            val hash = AccountHashIntents.getAccountHash(owner.intent)
            if (hash == null) {
                // The early return also skips posting the image size.
                exitScreen.value = null
                return
            }
            accountHash = hash
        }
        // The width comes from the screen configuration and the height from the hero image
        // dimension resource.
        imageSizeEvent.value = Pair(screenConfigProvider.getScreenWidthPixels().toInt(),
            application.resources.getDimensionPixelSize(R.dimen.SGHeaderLayout_HeroImageHeight))
    }

    /**
     * The account is re-read on every resume, so a screen returned to after the account has left
     * the repository closes instead of showing stale data.
     */
    override fun onResume(owner: LifecycleOwner) {
        val account = currentAccount()
        if (account == null) {
            exitScreen.value = null
            return
        }
        titleEvent.value = account.displayName
        account.accountHash?.let { headerImageEvent.value = it }
        summaryState.headerModel.apply {
            hintText.set(account.description)
            secondaryText.set(account.displayName)
            // A missing balance shows as an empty string, not as zero.
            primaryText.set(account.currentBalance?.let { MoneyFormatter.formatMoney(it) } ?: "")
            primaryClickListener.set(HeaderClickListener(this@BusinessAccountSummaryViewModelV2))
            secondaryClickListener.set(CopyAccountNumberListener(this@BusinessAccountSummaryViewModelV2))
        }
        val loan = loanAccount()
        // The limits are requested only while the loan has none and has an enterprise id, so once
        // they are stored, later resumes skip the request.
        if (loan != null && loan.changeRepaymentLimits == null && loan.enterpriseAccountId != null) {
            viewModelScope.launch { LoadChangeRepaymentLimitsCoroutine(loan, this@BusinessAccountSummaryViewModelV2).run() }
        }
        // This runs without waiting for the launched coroutine, so the buttons are built from
        // whatever limits the loan held at that moment.
        refreshAccountDetails()
    }

    /** Rebuilds the buttons and the tabs from the account as the session now holds it. */
    fun refreshAccountDetails() {
        // With no account, nothing is rebuilt, and loading stays as it was.
        val account = currentAccount() ?: return
        val loan = account as? TermLoanAccount
        summaryState.firstButtonModel.state.iconRes.set(R.drawable.sg_icon_transfer_blue_24dp)
        summaryState.firstButtonModel.state.contentDescription.set(application.getString(R.string.PersonalAccountSummary_MoreMenu_ChangeRepayment))
        summaryState.firstButtonModel.listener = object : SGIconButtonModel.Listener {
            override fun onTriggered() = StartChangeRepaymentScreenRef(this@BusinessAccountSummaryViewModelV2).invoke()
        }
        summaryState.secondButtonModel.state.iconRes.set(R.drawable.sg_icon_pay_blue_24dp)
        summaryState.secondButtonModel.state.contentDescription.set(application.getString(R.string.PersonalAccountSummary_MoreMenu_LumpSum))
        summaryState.secondButtonModel.listener = object : SGIconButtonModel.Listener {
            override fun onTriggered() = StartLumpSumScreenRef(this@BusinessAccountSummaryViewModelV2).invoke()
        }
        // Change repayments needs a loan with a payment frequency, while the lump sum and the
        // button row need only a loan; for a plain business account, all three flags are false.
        summaryState.firstButtonVisible.set(loan?.frequencyPayment != null)
        summaryState.secondButtonVisible.set(loan != null)
        summaryState.buttonsVisible.set(loan != null)

        // Pages are added in a fixed order: loan details first, then transactions. A loan with
        // transactions gets two pages, and a non-loan account without transactions gets none,
        // which hides the tabs.
        val pages = arrayListOf<AccountSummaryContentFragmentData>()
        if (loan != null) {
            // A null tab from the navigator is skipped, so the loan may end up without a details
            // page.
            navigator.buildAccountSummaryTab(BusinessAccountDetailsFragmentV2::class.java, account.accountHash)?.let { pages.add(it) }
        }
        if (account.hasTransactions()) {
            // The transactions page finds its account through the hash stored in its argument
            // bundle.
            val args = androidFacade.newBundle().also { BundleArguments(it).putTlbwahValue(account.accountHash) }
            pages.add(AccountSummaryContentFragmentData(args, application.getString(R.string.AccountTabbed_Transactions),
                TransactionListFilterFragmentV2::class.java))
        }
        // A fresh carousel model replaces the old one on every refresh, and the balloon notice is
        // added only when the loan's balloon action is anything other than NotRequired.
        summaryState.carouselModel.set(SGCellCarouselDnModel().apply {
            if (loan != null && termLoanLogicProvider.getBalloonPaymentAction(loan) != ITermLoanLogicProvider.BalloonPaymentAction.NotRequired) {
                items.add(SGNotificationActionModel().apply {
                    title.set(application.getString(R.string.AccountSummary_BalloonNotification_Title))
                    message.set(application.getString(R.string.AccountSummary_BalloonNotification_Message,
                        loan.maturityDate.toString(DateFormats.longDateJoda)))
                    messageVisible.set(true)
                    linkUrl.set(application.getString(R.string.AccountSummary_BalloonNotification_Action))
                    buttonEnabled.set(true)
                    listener = BalloonPaymentActionCallback(this@BusinessAccountSummaryViewModelV2, loan)
                })
            }
        })
        tabs = pages
        pagerState.pages.value = pages
        summaryState.tabsVisible.set(pages.isNotEmpty())
        summaryState.loading.set(false)
        // This clamps the tab index to a valid page: with selectedTabIndex 3 and two pages it
        // posts 1, and with no pages maxOf gives 0, so it posts 0.
        tabSwitchEvent.value = selectedTabIndex.coerceIn(0, maxOf(pages.size - 1, 0))
    }

    /** The limits could not be had: the loan's repayments cannot be changed from here. */
    fun onChangeRepaymentLimitsFailed(account: TermLoanAccount) {
        // The failure is ignored unless it concerns this screen's account.
        if (account.accountHash == accountHash) summaryState.firstButtonVisible.set(false)
    }

    /** Change repayments (when the loan has repayments), lump sum, edit account; empty without a loan. */
    fun moreOptionItems(): List<Pair<SGCellModel, () -> Unit>> {
        // A non-loan account gets an empty menu.
        val loan = loanAccount() ?: return emptyList()
        val items = arrayListOf<Pair<SGCellModel, () -> Unit>>()
        // The item also requires the button to still be visible, so a reported limits failure
        // removes change repayments from the menu too.
        if (loan.frequencyPayment != null && summaryState.firstButtonVisible.get()) {
            items.add(menuCell(R.drawable.sg_icon_transfer_blue_24dp, R.string.PersonalAccountSummary_MoreMenu_ChangeRepayment) to
                StartChangeRepaymentScreenRef(this))
        }
        // Lump sum and edit account are always listed for a loan, in that order, after change
        // repayments when it is shown.
        items.add(menuCell(R.drawable.sg_icon_pay_blue_24dp, R.string.PersonalAccountSummary_MoreMenu_LumpSum) to StartLumpSumScreenRef(this))
        items.add(menuCell(R.drawable.sg_icon_account, R.string.PersonalAccountSummary_MoreMenu_EditAccount) to EditAccountRef(this))
        return items
    }

    /**
     * Each cell has an icon and a title string resolved at build time.
     */
    private fun menuCell(icon: Int, title: Int): SGCellModel = SGCellSimpleModel().apply {
        textConfig.imageRes.set(icon)
        this.title.set(application.getString(title))
    }

    /**
     * A null account type is logged as an empty string.
     */
    fun logKebabMenuItem(account: Account, item: String) {
        EventLoggerProvider.EventBuilder().setId("KebabMenu").putData("item", item)
            .putData("accountNumber", account.accountNumber).putData("productCode", account.productCode)
            .putData("accountType", account.accountType.orEmpty()).build(eventLogger)
    }

    /** Opens the change-repayments screen for the loan; its result comes back to the screen. */
    fun startChangeRepaymentScreen() {
        // The hash is passed only in the feature module's arguments, and the result comes back
        // through changeRepaymentIntent.
        changeRepaymentIntent.value = featureModules.createIntent(TelsaRaAddressable.MeldaVexActivity,
            TelsaRaAddressable.MeldaVexActivity.Arguments(accountHash))
    }

    /** Opens the lump-sum screen for the loan; [fromHeader] tells where the user asked for it. */
    fun startLumpSumScreen(fromHeader: Boolean) {
        val intent = featureModules.createIntent(TelsaRaAddressable.LumpsumActivity,
            TelsaRaAddressable.LumpsumActivity.Arguments(accountHash))
        // The hash is added a second time as a plain intent extra, alongside the module arguments.
        AccountHashIntents.putAccountHash(intent, accountHash)
        lumpSumIntent.value = intent
        // The event is logged only for a loan: fromHeader true logs HeaderLumpSum, and false logs
        // LumpSum.
        loanAccount()?.let { logKebabMenuItem(it, if (fromHeader) "HeaderLumpSum" else "LumpSum") }
    }

    /** A carousel cell was tapped: the repayment card opens change repayments, the others the lump sum. */
    fun onCellClick(itemType: CarouselType, cellModel: SGCellModel, position: Int) {
        when (itemType) {
            // Position 0 opens change repayments, and any other position opens the lump sum logged
            // as LumpSum.
            CarouselType.Payments -> if (position == 0) startChangeRepaymentScreen() else startLumpSumScreen(false)
        }
    }

    fun onSummaryCardTapped(type: SummaryCardType) {
        // Nothing is logged when there is no account.
        val account = currentAccount() ?: return
        EventLoggerProvider.EventBuilder().setId("SummaryCardTapped").putData("card", type.name)
            .putData("accountNumber", account.accountNumber).putData("productCode", account.productCode)
            .build(eventLogger)
    }

    fun selectSummaryCardType(type: SummaryCardType) {
        // The type is stored before logging, so it changes even when there is no account to log
        // against.
        summaryCardType = type
        onSummaryCardTapped(type)
    }

    /** The balloon payment notice was closed: the bank is told when, so it is not shown again. */
    fun onBalloonNotificationDismissed() {
        // The notice disappears at once, before the close time is stored or sent.
        summaryState.carouselModel.set(SGCellCarouselDnModel())
        updateBalloonPaymentPreference()
    }

    fun updateBalloonPaymentPreference() {
        // The same instant is written to the repository and passed to the coroutine, so both
        // record one time.
        val now = clock.now
        accountsRepository.setStartDate(now)
        viewModelScope.launch { SetBalloonPaymentAlertClosedCoroutine(this@BusinessAccountSummaryViewModelV2, now).run() }
    }

    /**
     * Exposes only read-only LiveData, so the screen can observe the events but not post them.
     */
    class Events(
        val finish: LiveData<Void>,
        val pagerFragments: LiveData<List<AccountSummaryContentFragmentData>>,
        val currentPage: LiveData<Int>,
        val title: LiveData<String?>,
        val startActivity: LiveData<Intent>,
        val transition: LiveData<ResultsState>,
        val headerImage: LiveData<String>,
        val imageSize: LiveData<Pair<Int, Int>>,
        val bottomSheet: LiveData<List<Pair<SGCellModel, () -> Unit>>>,
        val firstIntent: LiveData<Intent>,
        val secondIntent: LiveData<Intent>,
        val thirdIntent: LiveData<Intent>,
        val fourthIntent: LiveData<Intent>,
        val alertDialog: LiveData<DialogParams>,
        val bindingTransition: LiveData<Void>,
        val confirmationSheet: LiveData<SGConfirmationBottomSheet.ConfirmationSheetAction>
    )

    /**
     * indexOfFirst returns -1 when no tab matches, and coerceAtLeast turns that into 0, the first
     * tab; for a class shown only on the second of two tabs, it returns 1.
     */
    companion object {
        /** The index of the first tab showing [fragmentClass]; 0 when there is none. */
        @JvmStatic
        fun findTabIndex(tabs: List<AccountSummaryContentFragmentData>, fragmentClass: Class<*>): Int =
            tabs.indexOfFirst { it.fragmentClass == fragmentClass }.coerceAtLeast(0)
    }
}
