/*
 * Drives the ZensaZo account summary from lifecycle callbacks: onCreate reads the account hash
 * from the launching activity's intent, and onResume looks the account up in the session, fills
 * the header and either shows the tabs or starts a details load whose listener comes back through
 * showContent. The screen hears results only through the SingleLiveEvent fields, gathered in
 * events, and through the observable flags of uiState. accountHash must be set before onResume can
 * find an account; when it is not, or the account is not a ZensaZoAccount, finishEvent fires.
 * detailsRequested keeps a second resume from starting another load while one is running.
 */
package nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic

import accounts.actions.AccountActionsView
import accounts.summary.listeners.AccountSummaryContentFragmentData
import accounts3.AccountRepository
import accounts4.ZensaZoAccount
import accountevents.AccountEventListener
import accountsummary.AccountSummaryProvider
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.accountsummary.actions.ChangeFundMenuReference
import app.accountsummary.actions.ContributeMenuReference
import app.accountsummary.actions.ContributionRateMenuReference
import app.accountsummary.actions.DocumentsMenuReference
import app.accountsummary.actions.EditMenuReference
import app.accountsummary.actions.NotificationActionListener
import app.accountsummary.actions.ZensaZoContributeClickListener
import app.accountsummary.actions.ZensaZoFeedbackReference
import app.android.AndroidFacade
import app.config.AppConfig
import app.coroutines3.DispatcherProvider
import app.devices.view.FraudGuard
import app.di7.MoneyFormatter
import app.intent.FeatureModulesProvider
import app.launchdarkly.LaunchDarklyProvider
import app.logging5.EventLogger
import app.navigation.documents.ZensaZoStatementsNavAction
import app.session4.SessionStateListener
import app.telridex.ZensaZoActions
import app.transactionlist2.BundleArguments
import app.transition.PendingTransition
import app.util.settings.ValueSource
import app.zensazo.ChangeFundZensaZoContract
import dorrotix.viewmodel.PaymentFormState
import money.display.AccountHashIntents
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.ui.TransactionListFilterFragmentV2
import nz.co.belretro.droidbanking.seldeTec.R as InvestmentsR
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountDetailsFragmentV2
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGMessageBottomSheetFragment.BottomSheetModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import kotlinx.coroutines.launch
import releasecontrol.ReleaseControlProvider

/**
 * Logic of the newer KiwiSaver (ZensaZo) account summary: header with the balance and the
 * contribute button, a notice when the member has not chosen a fund, the tabs (details, then
 * transactions), the more menu (change fund, contribute, contribution rate, edit, statements,
 * feedback) and the screens they open. Statements need the device's second factor first.
 */
class ZensaZoAccountSummaryViewModelV2(
    @JvmField val androidFacade: AndroidFacade,
    private val app: Application,
    val sessionProvider: AccountRepository,
    val screenConfigProvider: ValueSource,
    val accountDetailsProvider: AccountActionsView,
    val featureModulesProvider: FeatureModulesProvider,
    val accountSummaryProvider: AccountSummaryProvider,
    val zensaZoActions: ZensaZoActions,
    val fraudGuard: FraudGuard,
    val eventBus: SessionStateListener,
    val launchDarklyProvider: LaunchDarklyProvider,
    val configurationProvider: AppConfig,
    val releaseControlProvider: ReleaseControlProvider,
    val dispatcherProvider: DispatcherProvider,
    val accountEventListener: AccountEventListener,
    val fraudEvent: EventLogger
) : AndroidViewModel(app), DefaultLifecycleObserver {

    /**
     * The value showErrorDialog hands, with this view model, to the dialog's OK button listener.
     */
    enum class ErrorDialogOkButtonBehaviour { LOG_OFF, NONE, FINISH }

    /**
     * pages holds the tab list showContent builds; events exposes the same LiveData as
     * setPagerFragments.
     */
    class PagerState {
        val pages = MutableLiveData<List<AccountSummaryContentFragmentData>>()
    }

    /**
     * Observable flags bound to the screen: the progress starts shown and the tabs hidden until
     * showContent flips both.
     */
    class AccountSummaryUiState {
        @JvmField val tabbedPagerVisible = ObservableBoolean(false)
        @JvmField val progressVisible = ObservableBoolean(true)
        @JvmField val notificationActionVisible = ObservableBoolean(false)
        /**
         * Filled by showContent; its visibility lives apart in notificationActionVisible.
         */
        @JvmField val notificationAction = SGNotificationActionModel()
        /**
         * Filled by onResume from the account each time the screen comes back.
         */
        @JvmField val headerState = PaymentFormState()
    }

    /**
     * Always the Application given to the constructor, never an activity.
     */
    val context: Context get() = app
    val coroutineScope get() = viewModelScope

    /**
     * Set only in onCreate, when the owner is an Activity whose intent carries a hash;
     * currentAccount checks isInitialized before reading it.
     */
    lateinit var accountHash: String
    var selectedAccount: Account? = null
    /**
     * launchDocuments resets this to false on each call.
     */
    var documentsRequested = false
    /**
     * Set to true by _loadDocuments before the check starts.
     */
    var secondFactorInProgress = false
    /**
     * Set by goToZensaZoList and not reset in this class, so once a check has passed, later
     * launchDocuments calls go ahead whatever the session state.
     */
    private var secondFactorPassed = false
    /**
     * True from the start of a details load until showContent runs.
     */
    private var detailsRequested = false

    @JvmField val uiState = AccountSummaryUiState()
    val pagerState = PagerState()

    val finishEvent = SingleLiveEvent<Void>()
    val _inputEvent = SingleLiveEvent<ChangeFundZensaZoContract.ChangeFundZensaZoContractModel>()
    val _intentEvent = SingleLiveEvent<Intent>()
    @JvmField val navigationEvent = SingleLiveEvent<Intent>()
    /**
     * searchIntent and _contributeIntentEvent return the navigationEvent object itself, so an
     * Intent posted through any of them reaches the observer of startActivity.
     */
    val searchIntent: SingleLiveEvent<Intent> get() = navigationEvent
    val _contributeIntentEvent: SingleLiveEvent<Intent> get() = navigationEvent
    val pageEvent = SingleLiveEvent<Int>()
    val titleEvent = SingleLiveEvent<String?>()
    val moreOptions = SingleLiveEvent<List<Pair<SGCellModel, () -> Unit>>>()
    @JvmField val dialogEvent = SingleLiveEvent<DialogParams>()
    /**
     * dialogConfig and alertDialog both return dialogEvent.
     */
    val dialogConfig: SingleLiveEvent<DialogParams> get() = dialogEvent
    val alertDialog: SingleLiveEvent<DialogParams> get() = dialogEvent
    val loadingEvent = SingleLiveEvent<Boolean>()
    val loading: SingleLiveEvent<Boolean> get() = loadingEvent
    val messageSheet = SingleLiveEvent<BottomSheetModel>()
    val imageUrlEvent = SingleLiveEvent<String>()
    val bitmapSizeEvent = SingleLiveEvent<Pair<Int, Int>>()
    val transitionEvent = SingleLiveEvent<PendingTransition>()

    /**
     * Arguments are matched by position to Events' fields: launchIntent and startActivity are both
     * LiveData of Intent, so swapping _intentEvent and navigationEvent would still compile but
     * send intents to the wrong observer.
     */
    val events = Events(finishEvent, _inputEvent, _intentEvent, pagerState.pages, pageEvent, titleEvent,
        navigationEvent, moreOptions, dialogEvent, loadingEvent, messageSheet, imageUrlEvent, bitmapSizeEvent,
        transitionEvent)

    /** The fund-change success sheet closes either way; the account was reloaded when it opened. */
    val bottomSheetHandler = SheetDismissals()

    /** The account the screen was opened for, or null once it has left the session. */
    fun currentAccount(): Account? =
        if (this::accountHash.isInitialized) sessionProvider.getAccountByName(accountHash) else null

    /**
     * Null both when the account is gone and when it is of another type; every method below that
     * reads the account goes through here.
     */
    fun getZensaZoAccount(): ZensaZoAccount? = currentAccount() as? ZensaZoAccount

    /**
     * All three outcomes, errors included, end in showContent, so a failed load still hides the
     * progress and builds tabs from whatever the account holds.
     */
    private val detailsListener = object : AccountActionsView.AccountActionsListener {
        override fun onError(errorCode: Int, errorMessage: String) = showContent()
        override fun onRequestFailure(errorCode: Int, errorMessage: String) = showContent()
        override fun onAccountUpdated() = showContent()
    }

    override fun onCreate(owner: LifecycleOwner) {
        if (owner is Activity) {
            // Posted before the hash check, so the slide-in animation is set even when the screen
            // finishes at once.
            transitionEvent.value = PendingTransition(R.anim.sg_slide_in_from_bottom, R.anim.sg_noanim)
            val hash = AccountHashIntents.getAccountHash(owner.intent)
            // No hash: finish and return before accountHash is set, so currentAccount answers null
            // from then on.
            if (hash == null) {
                finishEvent.value = null
                return
            }
            accountHash = hash
        }
        // Skipped on the missing-hash path; width is the screen width, height the header hero
        // image dimension in pixels.
        bitmapSizeEvent.value = Pair(screenConfigProvider.getScreenWidthPixels().toInt(),
            app.resources.getDimensionPixelSize(R.dimen.SGHeaderLayout_HeroImageHeight))
    }

    override fun onResume(owner: LifecycleOwner) {
        // Runs on every resume, so an account that has left the session finishes the screen when
        // the user comes back.
        val account = getZensaZoAccount()
        if (account == null) {
            finishEvent.value = null
            return
        }
        selectedAccount = account
        titleEvent.value = account.displayName
        // The image event carries the account hash itself; with no hash nothing is posted.
        account.accountHash?.let { imageUrlEvent.value = it }
        uiState.headerState.apply {
            hintText.set(account.description)
            secondaryText.set(account.displayName)
            // A null balance shows an empty string rather than a zero amount.
            primaryText.set(account.currentBalance?.let { MoneyFormatter.formatMoney(it) } ?: "")
            // The header's errorText slot holds the Contribute label, and enabled follows
            // isTransferTarget, the same test that adds Contribute to the more menu.
            errorText.set(app.getString(R.string.PersonalAccountSummary_MoreMenu_Contribute))
            enabled.set(account.isTransferTarget())
            secondaryClickListener.set(ZensaZoContributeClickListener(this@ZensaZoAccountSummaryViewModelV2))
        }
        // Three cases: loaded details show the tabs at once; unloaded details with no load running
        // start one; a load already running does nothing and waits for detailsListener.
        if (account.detailsLoaded) {
            showContent()
        } else if (!detailsRequested) {
            detailsRequested = true
            uiState.progressVisible.set(true)
            // The listener is set before the load is asked for, so the load's outcome goes to
            // detailsListener.
            accountDetailsProvider.setListener(detailsListener)
            accountDetailsProvider.loadAccountDetails(account.accountHash)
        }
    }

    /** Shows the tabs, and the fund notice when the member has never chosen a fund. */
    private fun showContent() {
        // Cleared first, so a later resume can start a new load even when this call returns early
        // for a missing account.
        detailsRequested = false
        val account = getZensaZoAccount() ?: return
        val tabs = arrayListOf<AccountSummaryContentFragmentData>()
        // A null tab from the provider leaves the details tab out; only the transactions tab, if
        // any, remains.
        accountSummaryProvider.buildAccountSummaryTab(ZensaZoAccountDetailsFragmentV2::class.java, account.accountHash)
            ?.let { tabs.add(it) }
        // The transactions tab appears only when the account has transactions; its fragment gets
        // the account hash through BundleArguments.putTlbwahValue.
        if (account.hasTransactions()) {
            val args = androidFacade.newBundle().also { BundleArguments(it).putTlbwahValue(account.accountHash) }
            tabs.add(AccountSummaryContentFragmentData(args, app.getString(InvestmentsR.string.AccountDetails_ZensaZo_Transactions),
                TransactionListFilterFragmentV2::class.java))
        }
        pagerState.pages.value = tabs
        // Always back to the first tab, so after a fund-change reload the pager returns to the
        // start.
        pageEvent.value = 0
        // With no tabs the pager stays hidden while the progress still goes away, leaving the
        // header alone.
        uiState.tabbedPagerVisible.set(tabs.isNotEmpty())
        uiState.progressVisible.set(false)
        // isActiveFundDateMissing must be exactly true (a null detail counts as false) and no fund
        // change may be pending; a missing date with a pending change keeps the notice hidden.
        val noFundChosen = account.zensaZoDetail?.isActiveFundDateMissing == true && !account.fundChangePending
        // Text and listener are set on every call even when the notice stays hidden; only
        // notificationActionVisible decides whether it shows.
        uiState.notificationAction.apply {
            title.set(app.getString(InvestmentsR.string.AccountDetails_ZensaZoAccountDetailsDefaultCustomerMessageTitle))
            message.set(app.getString(InvestmentsR.string.AccountDetails_ZensaZoAccountDetails_DefaultCustomerDefaultFundMessageText_V2))
            messageVisible.set(true)
            listener = NotificationActionListener(this@ZensaZoAccountSummaryViewModelV2)
        }
        uiState.notificationActionVisible.set(noFundChosen)
    }

    /** The fund was changed: the notice goes and the account's details are read again. */
    fun onFundChangeSuccess() {
        // Hidden at once rather than waiting for the reload's showContent.
        uiState.notificationActionVisible.set(false)
        getZensaZoAccount()?.let {
            // With detailsLoaded false and detailsRequested true, an onResume during the reload
            // neither shows the old tabs nor starts a second load.
            it.detailsLoaded = false
            detailsRequested = true
            uiState.progressVisible.set(true)
            accountDetailsProvider.setListener(detailsListener)
            accountDetailsProvider.loadAccountDetails(it.accountHash)
        }
    }

    /**
     * Rows in a fixed order, Change fund, Contribute (transfer targets only), contribution rate,
     * edit, statements, feedback, so five or six rows; none when the account is missing.
     */
    fun moreOptionsList(): List<Pair<SGCellModel, () -> Unit>> {
        val account = getZensaZoAccount() ?: return emptyList()
        val items = arrayListOf<Pair<SGCellModel, () -> Unit>>()
        items.add(menuCell(R.drawable.sg_icon_settings, app.getString(R.string.PersonalAccountSummary_MoreMenu_ChangeFund)) to ChangeFundMenuReference(this))
        if (account.isTransferTarget()) {
            items.add(menuCell(R.drawable.sg_icon_pay_blue_24dp, app.getString(R.string.PersonalAccountSummary_MoreMenu_Contribute)) to ContributeMenuReference(this))
        }
        items.add(menuCell(R.drawable.sg_icon_transfer_blue_24dp, app.getString(InvestmentsR.string.AccountDetails_ZensaZo_ChangeContributionRate)) to ContributionRateMenuReference(this))
        items.add(menuCell(R.drawable.sg_icon_account, app.getString(InvestmentsR.string.AccountDetails_KiwSaver_EditAccount)) to EditMenuReference(this))
        items.add(menuCell(R.drawable.sg_icon_account, app.getString(R.string.FenleToNavMenu_Documents_ZensaZoStatements)) to DocumentsMenuReference(this))
        items.add(menuCell(R.drawable.sg_icon_account, app.getString(InvestmentsR.string.AccountDetails_ZensaZo_Account_View_Feedback_Title)) to ZensaZoFeedbackReference(this))
        accountSummaryProvider.handleAccount(account)
        return items
    }

    /**
     * Each row is a plain cell with the icon in textConfig.imageRes and the text in title.
     */
    private fun menuCell(icon: Int, title: String): SGCellModel = SGCellSimpleModel().apply {
        textConfig.imageRes.set(icon)
        this.title.set(title)
    }

    /** Checks the device's second factor; the statements open from [launchDocuments] once it passed. */
    suspend fun _loadDocuments() {
        secondFactorInProgress = true
        // The coroutine object is built with this view model and invoked in the same step.
        ZensaZoSecondFactorListCoroutine(this)()
    }

    /** The second factor check passed. */
    fun goToZensaZoList() {
        secondFactorPassed = true
    }

    /** Opens the KiwiSaver statements, when the session is valid or the second factor check passed. */
    fun launchDocuments() {
        // Cleared even when the launch below is refused.
        documentsRequested = false
        // Either condition is enough: an invalid session with a passed check still opens the
        // statements, and a valid session opens them without any check.
        if (!sessionProvider.isSessionValid() && !secondFactorPassed) return
        // The intent goes out on navigationEvent, which observers see as startActivity.
        navigationEvent.value = ZensaZoStatementsNavAction().getIntentForActivity(app, featureModulesProvider)
    }

    /**
     * cancelable is false, so the dialog is left through its OK button, whose listener carries
     * behaviour.
     */
    fun showErrorDialog(title: String, message: String, behaviour: ErrorDialogOkButtonBehaviour) {
        dialogEvent.value = DialogParams().apply {
            this.title = title
            this.message = message
            positiveText = app.getString(R.string.Ok)
            cancelable = false
            listener = ErrorDialogOkButtonListener(behaviour, this@ZensaZoAccountSummaryViewModelV2)
        }
    }

    inner class SheetDismissals {
        fun onButtonPressed() {}
        fun onOtherDismissed() {}
    }

    /**
     * Typed as LiveData, so observers can read these events but not post them; each field is the
     * very object passed in at construction.
     */
    class Events(
        val finishActivity: LiveData<Void>,
        val launchRequest: LiveData<ChangeFundZensaZoContract.ChangeFundZensaZoContractModel>,
        val launchIntent: LiveData<Intent>,
        val setPagerFragments: LiveData<List<AccountSummaryContentFragmentData>>,
        val setCurrentPage: LiveData<Int>,
        val setTitle: LiveData<String?>,
        val startActivity: LiveData<Intent>,
        val showActionSheet: LiveData<List<Pair<SGCellModel, () -> Unit>>>,
        val showAlertDialog: LiveData<DialogParams>,
        val progressVisibility: LiveData<Boolean>,
        val showMessageSheet: LiveData<BottomSheetModel>,
        val setImageUrl: LiveData<String>,
        val setBitmapSize: LiveData<Pair<Int, Int>>,
        val transitionAnimation: LiveData<PendingTransition>
    )
}
