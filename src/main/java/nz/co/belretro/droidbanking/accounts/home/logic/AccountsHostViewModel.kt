package nz.co.belretro.droidbanking.accounts.home.logic

import android.app.Application
import android.content.Intent
import android.text.SpannableString
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import accounts.actions.AccountActionsView
import accounts.actions.AccountIntentProvider
import accounts3.AccountRepository
import app.android.AndroidFacade
import app.config.AppConfig
import app.events2.AccountBalancesUpdatedEvent
import app.feature.FeatureFlags
import app.fenleto.FragmentNavRequest
import app.intent.FeatureModulesProvider
import app.loader.DataSource
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import app.media.ImageLoader
import app.prefs.PreferenceStore
import app.reporting.CommonReportingApi
import app.session4.SessionStateListener
import app.threading.MainThreadDispatcher
import app.util.settings.ValueSource
import app.viewmodel3.CrsDialogListener
import app.viewmodel3.crsStatusCoroutine
import app.viewmodel3.transferFundsCoroutine
import releasecontrol.ReleaseControlProvider
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accounts.home.ui.AutoScroller
import nz.co.belretro.droidbanking.accounts.home.ui.DragShadowBuilder
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardActionsAssessedStatus
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardActionsNextActions
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardGetActionsResponse
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.logic.providers.ITermLoanLogicProvider
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.account.logic.SGAccountCellModel
import nz.co.belretro.droidbanking.styleguide.cells.account.logic.SGAccountGridCellModel
import nz.co.belretro.droidbanking.styleguide.cells.circulardetails.logic.SGCircularDetailsCellModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

/**
 * The accounts home (AccountsHostFragment): the customer's accounts as a grid of tiles and, in the
 * bottom sheet, the quick payees. A long press on a tile starts dragging that account; dropping it
 * on another account starts a transfer (a lump sum for a home loan), on a payee a payment. The
 * listeners in accounts.home.listeners do the drag's work through the members here; the fragment
 * observes [events]. The parameters are in the order AccountsHostViewModelFactory passes them.
 */
class AccountsHostViewModel(
    val context: Application,
    val preferences: PreferenceStore,
    val payeeProvider: DataSource,
    val accountRepository: AccountRepository,
    val androidFacade: AndroidFacade,
    val navigator: FeatureModulesProvider,
    val accountBalancesProvider: IAccountBalancesProvider,
    val imageLoader: app.images2.ImageLoader,
    val accountImages: ImageLoader,
    val termLoanLogic: ITermLoanLogicProvider,
    val transferIntentFactory: AccountActionsView,
    val screenConfig: ValueSource,
    val observerRegistry: SessionStateListener,
    val eventLogger: EventLogger,
    val crsProvider: ICommonReportingStandardProvider,
    val environment: AppConfig,
    val featureToggle: ReleaseControlProvider,
    val crsRepository: CommonReportingApi,
    val errorReporter: ErrorLogger,
    val mainThreadDispatcher: MainThreadDispatcher,
    val accountDetails: AccountIntentProvider,
    val featureFlags: FeatureFlags,
) : AndroidViewModel(context), SessionStateListener.SessionHandle {

    /** What the target under a dragged account is: another account tile or a payee. */
    enum class DragTargetType { Account, Payee }

    /** What the layout binds: the tiles, the payees, and the payees' loading panel and error text. */
    class ViewState {
        @JvmField val statusTextMarginStart = ObservableInt()
        @JvmField val statusPanelVisible = ObservableBoolean(false)
        @JvmField val statusText = ObservableField<String>()
        @JvmField val items = ObservableArrayList<SGCellModel>()
        @JvmField val horizontalItems = ObservableArrayList<SGCellModel>()
        @JvmField val statusTextVisible = ObservableBoolean(false)
    }

    @JvmField val viewState = ViewState()

    /** The position in viewState.items of the account being dragged. */
    var selectedPosition: Int = -1

    /** Shows the dollar tip again a moment after the drag leaves a target (DollarTipDragCallback). */
    var pendingRunnable: Runnable? = null

    /** The target the dragged account is over; cleared on each enter and when the drag ends. */
    val dragTarget = MutableLiveData<SGCellModel?>()

    /** Cleared by a tap on the add-account tile before the account opening starts. */
    var showAddAccount: Boolean = false

    /** Set when the home comes back from a cancelled screen; reload() then loads everything again. */
    var reloadRequired: Boolean = false

    /** Set once the self-certification form was opened: the next check asks the bank afresh. */
    var isNewCrsFlow: Boolean = false

    val dragStarted = SingleLiveEvent<Void>()
    val dragShadowEvent = SingleLiveEvent<Pair<DragShadowBuilder.DragShadowType, Int>>()
    private val sheetStateEvent = SingleLiveEvent<Int>()
    private val rotationEvent = SingleLiveEvent<Float>()
    private val messageEvent = SingleLiveEvent<String>()
    val verticalAutoScroll = SingleLiveEvent<Pair<AutoScroller.AutoScrollDirection, Boolean>>()
    val horizontalAutoScroll = SingleLiveEvent<Pair<AutoScroller.AutoScrollDirection, Boolean>>()
    val stopAutoScroll = SingleLiveEvent<Void>()
    val screenResumed = SingleLiveEvent<Boolean>()
    private val gridColumnsEvent = SingleLiveEvent<Int>()
    private val paddingEvent = SingleLiveEvent<Int>()
    val navRequestEvent = SingleLiveEvent<FragmentNavRequest>()
    val intentEvent = SingleLiveEvent<Intent>()
    val launchIntent = SingleLiveEvent<Intent>()
    val errorDialog = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    val isLoading = SingleLiveEvent<Boolean>()
    private val contentDescriptionEvent = SingleLiveEvent<String?>()
    private val hapticFeedbackEvent = SingleLiveEvent<Int>()

    /** The fragment's side of the events: each is observed by the function of the same name. */
    data class Events(
        val startDrag: LiveData<Void>,
        val dragShadow: LiveData<Pair<DragShadowBuilder.DragShadowType, Int>>,
        val sheetState: LiveData<Int>,
        val rotation: LiveData<Float>,
        val message: LiveData<String>,
        val accountsAutoScroll: LiveData<Pair<AutoScroller.AutoScrollDirection, Boolean>>,
        val payeesAutoScroll: LiveData<Pair<AutoScroller.AutoScrollDirection, Boolean>>,
        val resetScrollers: LiveData<Void>,
        val activityLoading: LiveData<Boolean>,
        val gridColumns: LiveData<Int>,
        val padding: LiveData<Int>,
        val activityCallback: LiveData<FragmentNavRequest>,
        val intentLaunch: LiveData<Intent>,
        val secondIntentLaunch: LiveData<Intent>,
        val alertDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val progressDialog: LiveData<Boolean>,
        val contentDescription: LiveData<String?>,
        val hapticFeedback: LiveData<Int>,
    )

    val events = Events(
        dragStarted, dragShadowEvent, sheetStateEvent, rotationEvent, messageEvent, verticalAutoScroll,
        horizontalAutoScroll, stopAutoScroll, screenResumed, gridColumnsEvent, paddingEvent, navRequestEvent,
        intentEvent, launchIntent, errorDialog, isLoading, contentDescriptionEvent, hapticFeedbackEvent,
    )

    /** Reloads the tiles when the session's balances change while the screen shows. */
    @Subscribe
    fun onAccountBalancesUpdatedEvent(event: AccountBalancesUpdatedEvent) {
        updateContent(false)
    }

    /** Called as the screen resumes: the tiles from the session, the payees once loaded. */
    fun refresh() {
        updateContent(false)
        if (!payeeProvider.isLoaded()) {
            reloadTalreTro()
        }
    }

    /** The screen is back: a drag cut short by leaving it leaves no highlight behind. */
    fun onScreenResumed() {
        pendingRunnable = null
        clearDragTarget()
    }

    /** After a cancelled screen: the payees are loaded again and the tiles rebuilt. */
    fun reload() {
        if (reloadRequired) {
            reloadRequired = false
            payeeProvider.invalidate()
            refresh()
        }
    }

    /** Loads the payees again (a payee the session lacks was dropped on or tapped). */
    fun reloadTalreTro() {
        viewModelScope.launch { loadPayees() }
    }

    fun onPayeesLoaded() = updateContent(false)

    /**
     * Builds the account tiles from the session's accounts, then the payees: the one-off payment
     * first (its name "QUICK_PAYEE_PAYMENT_ID"), then each payee under its id. With quickPayeeOnly
     * (the payees failed to load) only the one-off payment is offered.
     */
    fun updateContent(quickPayeeOnly: Boolean) {
        val tiles = mutableListOf<SGCellModel>()
        accountRepository.getCurrentAccountList()?.accounts?.forEach { account ->
            tiles.add(SGAccountGridCellModel(account.accountHash).apply {
                title.set(account.getFormattedNickname())
                subtitle.set(balanceText(account))
                contentDescription.set("${account.getFormattedNickname()} ${balanceText(account)}")
                contentState.image.set(accountImages.loadImage(account.accountHash))
            })
        }
        tiles.add(SGAccountGridCellModel(null, SGAccountCellModel.AccountCellType.ADD_ACCOUNT).apply {
            title.set(context.getString(R.string.AccountBalancesActivity_OpenAccount))
        })
        viewState.items.clear()
        viewState.items.addAll(tiles)

        val payees = mutableListOf<SGCellModel>()
        payees.add(SGCircularDetailsCellModel("QUICK_PAYEE_PAYMENT_ID", context.getString(R.string.AccountBalancesGridOneOff)))
        if (!quickPayeeOnly) {
            payeeProvider.getItems().filterIsInstance<app.accounts.AccountResource>().forEach { payee ->
                payees.add(SGCircularDetailsCellModel(payee.accountType.toString(), payee.accountNumber))
            }
        }
        viewState.horizontalItems.clear()
        viewState.horizontalItems.addAll(payees)
    }

    private fun balanceText(account: Account): String =
        account.getTotal()?.format(Money.CurrencyPrefix.Show, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show,
            Money.NegativeAmountSymbol.Show) ?: ""

    /** Two columns of tiles, three in landscape, with the sheet's side margin around them. */
    fun updateLayout() {
        gridColumnsEvent.value = if (screenConfig.isLandscape()) 3 else 2
        paddingEvent.value = context.resources.getDimensionPixelSize(R.dimen.SG_Space1)
    }

    /** The quick payees' sheet: its state, the header arrow's turn and what the header reads. */
    fun setSheetState(state: Int) {
        sheetStateEvent.value = state
        val expanded = state == BottomSheetBehavior.STATE_EXPANDED
        rotationEvent.value = if (expanded) 180f else 0f
        contentDescriptionEvent.value = context.getString(
            if (expanded) R.string.AccountsHome_QuickPayeesHide else R.string.AccountsHome_QuickPayeesShow)
    }

    /** A tap on the sheet's header opens a collapsed sheet and closes an open one; the choice is kept. */
    fun toggleBottomSheet(state: Int) {
        val newState = if (state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
        preferences.setBoolean(PersonalSharedPreferenceKey.QUICK_PAY_EXPANDED, newState == BottomSheetBehavior.STATE_COLLAPSED)
        setSheetState(newState)
    }

    fun performHapticFeedback(hapticType: Int) {
        hapticFeedbackEvent.value = hapticType
    }

    /** Before the drag starts: the dragged tile shows as the source, the others as they are. */
    fun prepareDrag() {
        pendingRunnable = null
        clearDragTarget()
        viewState.items.getOrNull(selectedPosition)?.updateDragState(SGCellModel.DragState.DRAG_FROM_VALID_ACCOUNT)
    }

    /** Every tile and payee back to its look outside a drag. */
    fun clearDragTarget() {
        dragTarget.value = null
        viewState.items.forEach { it.updateDragState(SGCellModel.DragState.RESET) }
        viewState.horizontalItems.forEach { it.updateDragState(SGCellModel.DragState.RESET) }
    }

    /** The drag left a tile: the tip goes back to money. */
    fun resetSelection() {
        dragShadowEvent.value = Pair(DragShadowBuilder.DragShadowType.DollarTip, selectedPosition)
    }

    /** A credit card that needs its details first: they load, then the transfer opens. */
    suspend fun openCreditCardTransfer(destAccount: Account, sourceAccount: Account?) {
        sourceAccount?.let { transferFundsCoroutine(this, destAccount, it) }
    }

    /**
     * A screen that reads the account's details opens once they are loaded (the hub's list may not have loaded them;
     * a home loan's redesigned summary marks them loaded but keeps them to itself, so the loan holds none).
     */
    suspend fun openWithDetails(account: Account, intent: Intent) {
        try {
            if (!account.detailsLoaded || account.isHomeLoan() && !account.isProductControlled()) {
                isLoading.value = true
                accountDetails.loadAccountDetails(account.accountHash)
            }
            isLoading.value = false
            intentEvent.value = intent
        } catch (e: Exception) {
            isLoading.value = false
            errorDialog.value = SGMaterialAlertDialogFragment.DialogParams().apply {
                title = context.getString(R.string.ErrorDialogTitle)
                message = context.getString(R.string.error_generic)
                neutralText = context.getString(R.string.Ok)
                useDarkTheme = true
            }
        }
    }

    /** The add-account tile: the bank's CRS answer decides whether the account opening may start. */
    fun addAccount() {
        viewModelScope.launch { crsStatusCoroutine(this@AccountsHostViewModel) }
    }

    /**
     * Keeps the bank's CRS answer for the customer and tells whether the account opening may go on;
     * an INVALID answer shows what the customer must do first.
     */
    fun getAssessedStatus(response: CommonReportingStandardGetActionsResponse): CommonReportingStandardActionsAssessedStatus {
        accountRepository.setActionsResponse(accountRepository.getUserName(), response)
        if (response.assessedStatus == CommonReportingStandardActionsAssessedStatus.INVALID) {
            val dialog = SGMaterialAlertDialogFragment.DialogParams()
            dialog.useDarkTheme = true
            if (response.nextActions == CommonReportingStandardActionsNextActions.SELF_CERTIFICATE_REQUIRED) {
                crsProvider.trackEvent(ICommonReportingStandardProvider.CrsEventType.SELF_CERTIFICATION_SHOW_DIALOG,
                    ICommonReportingStandardProvider.CrsEventSource.OPEN_ACCOUNT, response)
                dialog.title = context.getString(R.string.CommonReportingStandard_OpenAccount_SelfCertificationRequired_Title)
                dialog.message = context.getString(R.string.CommonReportingStandard_OpenAccount_SelfCertificationRequired_Body)
                dialog.positiveText = context.getString(R.string.CommonReportingStandard_OpenAccount_SelfCertificationRequired_PositiveButtonLabel)
                dialog.negativeText = context.getString(R.string.CommonReportingStandard_OpenAccount_SelfCertificationRequired_NegativeButtonLabel)
                dialog.listener = CrsDialogListener(this, response)
            } else {
                crsProvider.trackEvent(ICommonReportingStandardProvider.CrsEventType.CONTACT_CALL_CENTRE_OR_BRANCH_SHOW_DIALOG,
                    ICommonReportingStandardProvider.CrsEventSource.OPEN_ACCOUNT, response)
                dialog.title = context.getString(R.string.CommonReportingStandard_OpenAccount_ContactCallCentreOrBranch_Title)
                dialog.message = context.getString(R.string.CommonReportingStandard_OpenAccount_ContactCallCentreOrBranch_Body)
                dialog.neutralText = context.getString(R.string.Ok)
            }
            errorDialog.value = dialog
        }
        return response.assessedStatus
    }

    /** The self-certification form opened: the next check must not take a kept answer. */
    fun onFormOpened() {
        isNewCrsFlow = true
        accountRepository.setActionsResponse(accountRepository.getUserName(), null)
    }

    /** The CRS check failed: the account opening can't start now. */
    fun showCrsError() {
        val dialog = SGMaterialAlertDialogFragment.DialogParams()
        dialog.title = context.getString(R.string.CommonReportingStandard_OpenAccount_Error_Title)
        dialog.message = context.getString(R.string.CommonReportingStandard_OpenAccount_Error_Body)
        dialog.neutralText = context.getString(R.string.Ok)
        dialog.useDarkTheme = true
        errorDialog.value = dialog
    }
}
