/*
 * Backs an account summary screen for a managed-fund account, acting as both a ViewModel and a
 * lifecycle observer of its host. onCreate reads the account hash from the activity intent, and
 * onResume fills the header and calls fetchYouWealthAccountDetails. That call either builds the
 * tabs at once, when details are already loaded, or starts a request whose listener callbacks end
 * the loading state and then build the tabs. Every account lookup goes through
 * getYouWealthAccount, which asks the screen to finish when the account is missing. Output reaches
 * the UI as one-shot SingleLiveEvent values grouped in events, and as ObservableBoolean and header
 * fields in viewState.
 */
package nz.co.belretro.droidbanking.seldetec.youwealthv2.logic

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import accountsummary.AccountSummaryTabbedBundleViewModel
import accounts.actions.AccountActionsView
import accounts.actions.AccountActionsView.AccountActionsListener
import accounts.listeners.AccountActionListener
import app.config.AppConfig
import accounts.summary.listeners.AccountSummaryContentFragmentData
import counting.CountProvider
import app.intent.FeatureModulesProvider
import app.android.AndroidFacade
import accounts4.RetailManagedFundAccount
import dorrotix.viewmodel.PaymentFormState
import money.display.AccountHashIntents
import android.content.Context
import app.accountsummary.actions.AccountSummaryClickListener
import logging.Logger
import accountsummary.AccountSummaryProvider
import releasecontrol.ReleaseControlProvider
import accounts3.AccountRepository
import app.util.settings.ValueSource
import app.di7.ChangeFundKebabLogger
import app.di7.ChangeFundMenuAction
import app.di7.ContributeKebabLogger
import app.di7.ContributeMenuAction
import app.di7.EditKebabLogger
import app.di7.EditMenuAction
import app.di7.MoneyFormatter
import app.di7.ShareClickListener
import app.di7.SummaryClickHandler
import app.di7.WithdrawKebabLogger
import app.di7.WithdrawMenuAction
import app.transactionlist2.BundleArguments
import app.transition.PendingTransition

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.seldeTec.R as InvestmentsR
import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountDetailsFragmentV2
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.ui.TransactionListFilterFragmentV2
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable.TransferWrapperActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGMessageBottomSheetFragment.BottomSheetModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class YouWealthAccountSummaryViewModelV2(
    val androidFrameworkClassFactory: AndroidFacade,
    private val app: Application,
    val sessionProvider: AccountRepository,
    val screenConfigProvider: ValueSource,
    val accountDetailsProvider: AccountActionsView,
    val accountSummaryProvider: AccountSummaryProvider,
    val youWealthEventLoggerProviderV2: AccountActionListener,
    val releaseControlProvider: ReleaseControlProvider,
    val featureModulesProvider: FeatureModulesProvider,
    val configurationProvider: AppConfig
) :
    AndroidViewModel(app),
    DefaultLifecycleObserver {
    /**
     * Set only in onCreate, and only when the owner is an Activity. Any lookup before that throws,
     * because the property is lateinit.
     */
    lateinit var accountHash: String
    /**
     * Captured from the owner's count() in onPause, so initializeTabs can reselect that tab after
     * a resume instead of the default.
     */
    private var savedTabIndex: Int? = null
    /**
     * Prevents a second details request while one is pending. It is changed only through
     * setQueryInFlight, so the loading flags stay in step with it.
     */
    private var queryInFlight = false

    // region "Events"
    val startActivityEvent = SingleLiveEvent<Intent>()
    /**
     * Emitted with a null value, since Void has no instances.
     */
    val finishEvent = SingleLiveEvent<Void>()
    val initializeContentEvent = SingleLiveEvent<List<AccountSummaryContentFragmentData>>()
    val selectTabIndexEvent = SingleLiveEvent<Int>()
    val screenTitleEvent = SingleLiveEvent<String>()
    val actionBottomSheetEvent = SingleLiveEvent<List<Pair<SGCellModel, () -> Unit>>>()
    val dialogEvent = SingleLiveEvent<DialogParams>()
    val accountHashEvent = SingleLiveEvent<String>()
    /**
     * Holds the screen width and the hero image height, both in pixels, as set in onCreate.
     */
    val toolbarImageEvent = SingleLiveEvent<Pair<Int, Int>>()
    val transferFundScreenEvent = SingleLiveEvent<Intent>()
    val changeFundScreenEvent = SingleLiveEvent<Intent>()
    val withdrawScreenEvent = SingleLiveEvent<Intent>()
    val transitionEvent = SingleLiveEvent<PendingTransition>()
    val successMessageEvent = SingleLiveEvent<String>()
    // endregion

    @JvmField val viewState = ViewState()

    /**
     * Returns the Application, so it carries no activity theme or window.
     */
    val context: Context get() = app

    /**
     * actual *null-able* access to the YouWealth account from the [sessionProvider]
     */
    fun getYouWealthAccount(): RetailManagedFundAccount? {
        // The safe cast yields null both when no account matches the hash and when the match is a
        // different account type.
        val youWealthAccount = sessionProvider.getAccountByName(accountHash) as? RetailManagedFundAccount
        if (youWealthAccount == null) {
            // Because the finish request happens inside the lookup, callers only need to return on
            // null.
            finishEvent.value = null
            Logger.error(IllegalStateException("No YouWealth/RetailManaged account with account hash found in session."))
        }
        return youWealthAccount
    }

    /**
     * Attached just before each request. Every callback clears the in-flight flag and builds the
     * tabs, so the pager is filled even after a failure.
     */
    private val accountDetailsListener = object : AccountActionsListener {
        override fun onError(
            code: Int,
            message: String
        ) {
            setQueryInFlight(false)
            initializeTabs()
        }

        override fun onRequestFailure(
            code: Int,
            message: String
        ) {
            setQueryInFlight(false)
            initializeTabs()
            // 1 signals a missing network connection
            if (code == 1) {
                // Only code 1 shows a dialog. Any other failure code just rebuilds the tabs
                // without a message.
                val title = app.getString(R.string.NoInternetConnection_Title)
                val description = app.getString(R.string.NoInternetConnection_Message)
                dialogEvent.value = DialogParams().apply {
                    negativeText = app.getString(R.string.Cancel)
                    cancelable = false
                    this.title = title
                    this.message = description
                    positiveText = app.getString(R.string.Ok)
                }
            }
        }

        override fun onAccountUpdated() {
            setQueryInFlight(false)
            // initializeTabs runs whether managedFundDetail is null or not, so the outcome does
            // not depend on that detail.
            getYouWealthAccount()?.managedFundDetail?.also { initializeTabs() } ?: run { initializeTabs() }
        }
    }

    val primaryClickListener = ShareClickListener(this)
    private val accountSummaryClickListener = AccountSummaryClickListener(this, 1)

    /**
     * Builds two tabs in a fixed order: the transaction list at index 0 and the account details at
     * index 1. Clearing the flag here also ends the loading state when this is called directly
     * rather than from a callback.
     */
    fun initializeTabs() {
        setQueryInFlight(false)
        // When the account is gone, no tabs are emitted; the lookup has already asked the screen
        // to finish.
        getYouWealthAccount() ?: return

        val tabs = arrayListOf<AccountSummaryContentFragmentData>()
        // Despite its name, this bundle feeds the transactions tab. It carries the account hash
        // and the empty-list text under the key "TLETLM".
        val productDetailArgs = androidFrameworkClassFactory.newBundle().also {
            BundleArguments(it).apply {
                putTlbwahValue(accountHash)
                putString("TLETLM", app.getString(InvestmentsR.string.AccountDetails_YouWealthTransactionList_NoTransactions))
            }
        }
        tabs.add(
            AccountSummaryContentFragmentData(
                productDetailArgs,
                app.getString(InvestmentsR.string.AccountDetails_ZensaZo_Transactions),
                TransactionListFilterFragmentV2::class.java
            )
        )

        // This bundle goes to the details fragment and holds only the account hash.
        val transactionsArgs = androidFrameworkClassFactory.newBundle().also {
            AccountSummaryTabbedBundleViewModel(it).apply {
                putString("accountHash", accountHash)
            }
        }
        tabs.add(
            AccountSummaryContentFragmentData(
                transactionsArgs,
                app.getString(InvestmentsR.string.AccountDetails_ZensaZo_Summary),
                YouWealthAccountDetailsFragmentV2::class.java
            )
        )

        initializeContentEvent.value = tabs
        // A saved index wins; otherwise the details tab is chosen, falling back to 0 if it is
        // absent. For example, on a first visit savedTabIndex is null and the details tab sits at
        // index 1, so 1 is selected. After a pause that saved 0, tab 0 is selected.
        val tabIndex = savedTabIndex
            ?: tabs.indexOfFirst { it.fragmentClass == YouWealthAccountDetailsFragmentV2::class.java }
                .takeIf { it >= 0 }
            ?: 0
        selectTabIndexEvent.value = tabIndex
    }

    fun fetchYouWealthAccountDetails() {
        // A null account compares as not loaded, so it falls through to the in-flight check.
        if (getYouWealthAccount()?.detailsLoaded == true) {
            Logger.debug("YouWealthAccountSummaryViewModelV2 : fetchYouWealthAccountDetails, details already loaded")
            initializeTabs()
        } else if (queryInFlight) {
            Logger.debug("YouWealthAccountSummaryViewModelV2 : fetchYouWealthAccountDetails, query already in flight")
        } else {
            Logger.debug("YouWealthAccountSummaryViewModelV2 :  fetchYouWealthAccountDetails, query started")
            // The flag is raised before the request starts, so a callback that clears it, even a
            // synchronous one, is not overwritten afterwards.
            setQueryInFlight(true)

            accountDetailsProvider.setListener(accountDetailsListener)
            accountDetailsProvider.showError(accountHash)
        }
    }

    /**
     * Items come in this order: Contribute (only for a transfer target), Withdraw, Change Fund,
     * then Edit. For example, an account that is not a transfer target yields three items. A
     * missing account yields an empty list.
     */
    fun buildMoreMenuItems(): ArrayList<Pair<SGCellModel, () -> Unit>> {
        val youWealthAccount = getYouWealthAccount() ?: return arrayListOf()
        val items = arrayListOf<Pair<SGCellModel, () -> Unit>>()

        if (youWealthAccount.isTransferTarget()) {
            items.add(
                createMenuCell(
                    R.drawable.sg_icon_pay_dn,
                    app.getString(R.string.PersonalAccountSummary_MoreMenu_Contribute),
                    ContributeMenuAction(this),
                    ContributeKebabLogger(youWealthEventLoggerProviderV2)
                )
            )
        }

        items.add(
            createMenuCell(
                R.drawable.sg_icon_withdraw_dn,
                app.getString(R.string.PersonalAccountSummary_MoreMenu_Withdraw),
                WithdrawMenuAction(this),
                WithdrawKebabLogger(youWealthEventLoggerProviderV2)
            )
        )

        items.add(
            createMenuCell(
                R.drawable.sg_icon_toggle_horizontal_dn,
                app.getString(R.string.PersonalAccountSummary_MoreMenu_ChangeFund),
                ChangeFundMenuAction(this),
                ChangeFundKebabLogger(youWealthEventLoggerProviderV2)
            )
        )

        // This runs on every build with the current account, before the Edit item is added.
        accountSummaryProvider.handleAccount(youWealthAccount)
        items.add(
            createMenuCell(
                R.drawable.sg_icon_edit_dn,
                app.getString(InvestmentsR.string.AccountDetails_KiwSaver_EditAccount),
                EditMenuAction(this),
                EditKebabLogger(youWealthEventLoggerProviderV2)
            )
        )

        return items
    }

    /**
     * Pairs a styled cell with a SummaryClickHandler built from the menu action and its logger.
     * The handler is the callback a caller runs when the cell is tapped.
     */
    fun createMenuCell(
        @DrawableRes icon: Int,
        title: String,
        onCellClicked: () -> Unit,
        onAccountSelected: (Account) -> Unit
    ): Pair<SGCellModel, () -> Unit> {
        val clickHandler = SummaryClickHandler(onCellClicked, this, onAccountSelected)
        return Pair(
            SGCellSimpleModel().apply {
                textConfig.imageRes.set(icon)
                backgroundColor.set(R.drawable.borderless_button_ripple_background_dn)
                titleColor.set(R.color.SG_DN_TextColor_Tertiary)
                marginEnd.set(1)
                this.title.set(title)
            },
            clickHandler
        )
    }

    /**
     * The target hash is written both into the transfer arguments and onto the intent through
     * AccountHashIntents. The intent is only emitted, so the observer decides when to launch it.
     */
    fun launchTransferFund(account: RetailManagedFundAccount) {
        val arguments = TransferWrapperActivity.Arguments(targetAccountHash = account.accountHash)
        val intent = featureModulesProvider.createIntent(TransferWrapperActivity, arguments)
        AccountHashIntents.putAccountHash(intent, account.accountHash)
        transferFundScreenEvent.value = intent
    }

    /**
     * isNotLoading is always set to the inverse of isLoading, so bindings can use either flag
     * without negating it.
     */
    fun setQueryInFlight(inFlight: Boolean) {
        queryInFlight = inFlight
        viewState.isLoading.set(inFlight)
        viewState.isNotLoading.set(!inFlight)
    }

    // region "life cycle"
    override fun onCreate(owner: LifecycleOwner) {
        // Owners that are not activities get neither the entry transition nor an account hash.
        if (owner is Activity) {
            transitionEvent.value = PendingTransition(
                R.anim.sg_slide_in_from_bottom,
                R.anim.sg_noanim
            )

            // A missing hash throws here, so the screen cannot continue without one.
            accountHash = AccountHashIntents.getAccountHash(owner.intent)
                ?: throw IllegalArgumentException("No account hash passed to activity")
        }

        // The pair is the screen width in pixels, converted to Int, followed by the
        // hero image height in pixels.
        val screenWidth = screenConfigProvider.getScreenWidthPixels().toInt()
        val heroImageHeight = app.resources.getDimensionPixelSize(R.dimen.SGHeaderLayout_HeroImageHeight)
        toolbarImageEvent.value = Pair(screenWidth, heroImageHeight)
    }

    override fun onPause(owner: LifecycleOwner) {
        // Saves the tab position only when the owner can report it.
        if (owner is CountProvider) savedTabIndex = owner.count()
        // The slide-out runs only when the activity is really finishing, mirroring the slide-in
        // set in onCreate. An ordinary pause leaves the transition untouched.
        if (owner is Activity && owner.isFinishing) transitionEvent.value = PendingTransition(R.anim.sg_noanim, R.anim.sg_slide_out_to_bottom)
    }

    override fun onResume(owner: LifecycleOwner) {
        // A missing account skips the header, the hash event and the fetch.
        if (getYouWealthAccount() == null) return

        val youWealthAccount = getYouWealthAccount()
        if (youWealthAccount != null) {
            // set the screen title
            screenTitleEvent.value = youWealthAccount.displayName

            // set the header content
            viewState.headerState.apply {
                hintText.set(youWealthAccount.description)
                secondaryText.set(youWealthAccount.displayName)
                // A null balance shows as an empty string rather than a formatted amount.
                primaryText.set(youWealthAccount.currentBalance?.let { MoneyFormatter.formatMoney(it) } ?: "")
                inputText.set(youWealthAccount.accountHash)
                // Generic form fields are reused for the header: errorText holds the Contribute
                // label, inputType holds an icon resource, and inputText holds the account hash.
                errorText.set(app.getString(R.string.PersonalAccountSummary_MoreMenu_Contribute))
                inputType.set(R.drawable.sg_icon_pay_blue_24dp)

                // The header action is enabled under the same condition that adds Contribute to
                // the menu.
                enabled.set(youWealthAccount.isTransferTarget())
                primaryClickListener.set(accountSummaryClickListener)
                // The qualified this is needed because, inside apply, a bare primaryClickListener
                // would resolve to headerState's own property rather than this class's
                // ShareClickListener.
                secondaryClickListener.set(this@YouWealthAccountSummaryViewModelV2.primaryClickListener)
            }
        }

        accountHashEvent.value = accountHash
        // Runs on every resume, after the header is filled; already-loaded details short-circuit
        // straight to initializeTabs.
        fetchYouWealthAccountDetails()
    }
    // endregion

    class ViewState {
        /**
         * isLoading and isNotLoading are written together by setQueryInFlight, and headerState is
         * filled in onResume.
         */
        @JvmField val isLoading = ObservableBoolean()
        @JvmField val isNotLoading = ObservableBoolean()
        @JvmField val headerState = PaymentFormState()
    }

    /**
     * Exposes the emitters as read-only LiveData, so observers cannot post values.
     */
    data class Events(
        val startActivity: LiveData<Intent>,
        val finishActivity: LiveData<Void>,
        val fragmentPages: LiveData<List<AccountSummaryContentFragmentData>>,
        val viewPagerPage: LiveData<Int>,
        val title: LiveData<String>,
        val showActionSheet: LiveData<List<Pair<SGCellModel, () -> Unit>>>,
        val showBottomSheet: LiveData<BottomSheetModel>,
        val showAlertDialog: LiveData<DialogParams>,
        val showProgressDialog: LiveData<Boolean>,
        val imageUrl: LiveData<String>,
        val imageSize: LiveData<Pair<Int, Int>>,
        val launchFirstResult: LiveData<Intent>,
        val launchTransactionResult: LiveData<Intent>,
        val launchActionResult: LiveData<Intent>,
        val pendingTransition: LiveData<PendingTransition>,
        val statusMessage: LiveData<String>
    )
    /**
     * Arguments are matched by position to the Events parameters. For example, accountHashEvent
     * arrives as imageUrl, and the three screen-intent events become the launch results.
     * Reordering either list would silently rewire observers.
     */
    val events = Events(
        startActivityEvent,
        finishEvent,
        initializeContentEvent,
        selectTabIndexEvent,
        screenTitleEvent,
        actionBottomSheetEvent,
        SingleLiveEvent<BottomSheetModel>(), // never emitted here
        dialogEvent,
        SingleLiveEvent<Boolean>(), // never emitted here
        accountHashEvent,
        toolbarImageEvent,
        transferFundScreenEvent,
        changeFundScreenEvent,
        withdrawScreenEvent,
        transitionEvent,
        successMessageEvent
    )
}
