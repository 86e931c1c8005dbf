package nz.co.belretro.droidbanking.payments.payment.logic

import accounts3.AccountRepository
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.accounts.AccountResource
import app.payments.confirm.AccountChangeCallback
import app.payments.confirm.AccountNumberErrorAction
import app.payments.confirm.AccountNumberFocusListener
import app.payments.confirm.AmountErrorAction
import app.payments.confirm.EditorActionListener
import app.payments.confirm.PayeeNameErrorAction
import app.payments.confirm.AvatarInitialsWatcher
import app.events2.ActivityFinishEvent
import app.loader.DataSource
import app.android.AndroidFacade
import app.payments.confirm.FromAccountPickerAction
import app.payments.confirm.StatementHeadersClickListener
import app.payments.confirm.ToAccountPickerAction
import app.payments.PaymentApi
import app.payments.confirm.AnalyticsTracker
import app.payments.confirm.ConfirmationSheetFactory
import app.payments.confirm.ShowPaymentSummaryListener
import app.payments.confirm.ViewClickHandler
import app.payment.events.PaymentFrequencySelectedEvent
import app.injection.PersonalDaggerHelper
import app.session4.SessionStateListener
import java.io.Serializable
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable.PaymentArguments
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.movemoney.services.PaymentRequestDto
import nz.co.belretro.droidbanking.payments.movemoney.services.PaymentResponseDto
import nz.co.belretro.droidbanking.payments.statementdetails.logic.StatementDetailsPcr
import nz.co.belretro.droidbanking.receipt.BalanceDto
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet.StatusPanelParameters
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel
import nz.co.belretro.droidbanking.ui.datepicker.DatePickerDialogFragment
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.AccountNumberVerifier
import org.greenrobot.eventbus.Subscribe
import org.joda.time.DateTime
import payments.frequency.PaymentFrequencyProvider

/**
 * View model of the pay-a-payee screen (PaymentFragment): the from account, the payee (a saved one
 * or someone new), amount, date, frequency and statement details, and the payment and payee
 * requests (PostPaymentCoroutine, PostPayeeCoroutine, LoadTalreTroCoroutine run on it).
 * Written from its callers: the fragment, its handlers and the coroutines.
 */
class PaymentViewModel(
    val app: Application,
    val paymentApi: PaymentApi,
    val payeeRepository: DataSource,
    val sessionManager: AccountRepository,
    val analyticsTracker: AnalyticsTracker,
    val recurrenceOptions: PaymentFrequencyProvider,
    val sheetFactory: ConfirmationSheetFactory,
    val facadeForAppContext: AndroidFacade,
) : AndroidViewModel(app), DefaultLifecycleObserver, SessionStateListener.SessionHandle {

    /** What the screen asks its fragment to do; each is observed once by PaymentFragment. */
    class Events {
        val showMessage = SingleLiveEvent<String>()
        val resetToolbar = SingleLiveEvent<Void?>()
        val showDatePicker = SingleLiveEvent<DateRange>()
        val showLandaZa = SingleLiveEvent<ShowPaymentSummaryEvent>()
        val showPrimaryAlert = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
        val showSecondaryAlert = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
        val showTertiaryAlert = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
        val showAlertWithManager = SingleLiveEvent<SGMaterialAlertDialogFragment.ActionListener>()
        val clearFocus = SingleLiveEvent<Void?>()
        val showToast = SingleLiveEvent<String>()
        val hideKeyboard = SingleLiveEvent<Void?>()
        val launchFirstResult = SingleLiveEvent<Intent>()
        val launchSecondResult = SingleLiveEvent<Intent>()
        val launchThirdResult = SingleLiveEvent<Intent>()
        val showConfirmationSheet = SingleLiveEvent<SGConfirmationBottomSheet.ConfirmationSheetAction?>()
        val setSheetMessage = SingleLiveEvent<String>()
        val setSheetStatus = SingleLiveEvent<StatusPanelParameters>()
        val dismissSheet = SingleLiveEvent<Void?>()
        val updateConfirmation = SingleLiveEvent<SheetMessageEvent>()
        val focusField = SingleLiveEvent<Void?>()
        val focusSecondField = SingleLiveEvent<Void?>()
        val finishActivity = SingleLiveEvent<Int?>()
        val startActivity = SingleLiveEvent<Intent>()
        val closeWrapper = SingleLiveEvent<Void?>()

        /** Finishes the screen: with RESULT_OK when the event says so, otherwise with no result. */
        fun post(event: ActivityFinishEvent) {
            finishActivity.value = if (event.value) android.app.Activity.RESULT_OK else null
        }

        /** Closes the wrapper activity. */
        fun call() {
            closeWrapper.value = null
        }
    }

    /** The date picker's start (the payment date) and the earliest and latest dates it offers (ViewClickHandler). */
    data class DateRange(val selectedDate: DateTime, val minDate: DateTime, val maxDate: DateTime)

    /** Opens the frequency picker with the frequency chosen now (its "FPBSF-ADF" argument). */
    data class ShowPaymentSummaryEvent(val adf: Serializable?)

    data class SheetMessageEvent(val message: String?)

    enum class NavigationTarget { FromAccount, ToPayee, Amount, Date, StatementDetails, SomeoneNewAccount, SomeoneNewName }

    /** The kinds of line in the payment confirmation sheet. */
    enum class BottomSheetItemType { TextView, TextInfo }

    enum class CoolDownExceptionExitStrategy { FinishScreen, CloseWrapper, ShowDefaultScreen }

    /** Which page of the form is showing: choosing a payee, or the payment details. */
    enum class Screen { ChoosePayee, PaymentDetails }

    class ProgressState {
        var message: String? = null
    }

    class State {
        val progressState = ProgressState()
        var dataChanged = false
        var origin: PaymentArguments.Origin = PaymentArguments.Origin.Unspecified
        var paymentDate: DateTime = DateTime.now()
        var recurrenceMode: PaymentFrequencyProvider.PaymentFrequency? = null
        /** The frequency the frequency picker opens with (ShowPaymentSummaryListener). */
        val frequency get() = recurrenceMode
        var statementDetails = StatementDetailsPcr()
        /** The selected payee's rank in the payee list; [NO_PAYEE] none, [SOMEONE_NEW] a new payee. */
        var payeeRank = NO_PAYEE
        var imageUrl: String? = null
    }

    /** The form's cells as the layout binds them (PaymentConfirmationBinding). */
    class PayeeForm {
        val firstName = SGCellFormModel()
        val lastName = SGCellFormModel()
        val accountNumber = SGCellFormModel()
        val reference = SGCellFormModel()
        val code = SGCellFormModel()
        val particulars = SGCellFormModel()
        val amount = SGCellFormModel()
        /** The payment date and how often it repeats; tapping them opens their pickers. */
        val date = SGCellFormModel()
        val frequency = SGCellFormModel()
        /** Save the new payee to the payee list. */
        val switchModel = SGCellDetailSwitchModel()
        val fromAccount = SGMediaTileModel()
        val toAccount = SGMediaTileModel()
        val particularsVisible = ObservableBoolean(true)
        val actionsVisible = ObservableBoolean(true)
        val screen = ObservableField(Screen.ChoosePayee)

        fun payeeName() = "${firstName.value.get() ?: ""} ${lastName.value.get() ?: ""}".trim()

        fun clear() {
            listOf(firstName, lastName, accountNumber, reference, code, particulars, amount).forEach { it.value.set("") }
            switchModel.switchOn.set(false)
            toAccount.remove() // no payee: the payee tile shows its placeholder again, and a new payee's cells show
            listOf(firstName, lastName, accountNumber, reference, code).forEach { it.visible.set(true) }
        }
    }

    class AccountSelection {
        var selectedIndex = -1
        var accounts: List<Account> = emptyList()
        val cellModels = ArrayList<SGCellModel>()
    }

    /**
     * Someone new's cells (AccountChangeCallback, AvatarInitialsWatcher): their name and account number, and the
     * to-account tile.
     */
    class CellGroup(payeeForm: PayeeForm) {
        val mediaTile = payeeForm.toAccount
        val payeeName = payeeForm.firstName
        val accountNumber = payeeForm.accountNumber
        /** The amount cell, which AmountErrorAction marks. */
        val amount = payeeForm.amount
    }

    class PayeeListState {
        var errorMessage: String? = null
        var payees: List<AccountResource> = emptyList()
        /** The payee picker's cells: one per payee (id = its rank) and someone new. */
        val items = ArrayList<SGCellModel>()
    }

    /** The events the screen reports, passed on to the payment analytics. */
    inner class Analytics {
        fun trackEvent(name: String, type: ToAccountType) {
            if (name == "cancelButtonTapped") analyticsTracker.logCancel() else analyticsTracker.logSelectTo(type)
        }

        fun trackEvent(name: String, theirPcrUsed: Boolean, yourPcrUsed: Boolean, copyDetailsUsed: Boolean) =
            analyticsTracker.logEditDetails(name, theirPcrUsed, yourPcrUsed, copyDetailsUsed)

        fun trackAccountSelected(account: Account) = analyticsTracker.logSelectAccount(account)

        fun trackPayee(type: ToAccountType) = analyticsTracker.logSelectTo(type)

        fun trackBackNavigation() = analyticsTracker.logCancel()
    }

    /** The dates a payment may be made on: from the device's today up to a year ahead (as the older form offers). */
    inner class Entitlements {
        fun earliestPaymentDate(): DateTime = DateTime.now().withTimeAtStartOfDay()

        fun latestPaymentDate(): DateTime = earliestPaymentDate().plusYears(1)
    }

    val context: Context get() = app
    val entitlements = Entitlements()
    /** The date and frequency pickers' answers come through the app's event bus while the screen is shown. */
    private val eventBus: SessionStateListener = PersonalDaggerHelper.getAppComponent().sessionStateListener()
    val resources: Resources get() = app.resources
    @JvmField val events = Events()
    var state = State()
    val payeeForm = PayeeForm()
    val accountSelection = AccountSelection()
    val payeeListState = PayeeListState()
    val analytics = Analytics()
    val paymentTracker get() = analytics
    val cellGroup = CellGroup(payeeForm)
    val handler = Handler(Looper.getMainLooper())
    /** The confirmation sheet's progress text. */
    val loadingMessage get() = events.setSheetMessage
    val alertDialogParams get() = events.showPrimaryAlert
    val statusPanel = MutableLiveData<StatusPanelParameters?>()
    val finishEvent get() = events.finishActivity
    @JvmField val screenState = MutableLiveData<Screen?>()
    /** The pickers open one at a time; a picker sets this false while it is open. */
    var pickerClickable = true
    /** Each picker's intent goes to the launcher whose callback reads its result (see Launch*ResultFunction). */
    val fromAccountPickerIntent get() = events.launchFirstResult
    val toAccountPickerIntent get() = events.launchSecondResult
    val statementDetailsIntent get() = events.launchThirdResult
    val pendingResult = MutableLiveData<Intent?>()
    val datePickerEvent get() = events.showDatePicker
    val paymentSummaryEvent get() = events.showLandaZa

    /** Leaving with unsaved changes: the user chose Leave, so the screen finishes. */
    val leaveDialogListener = object : SGMaterialAlertDialogFragment.ActionListener() {
        override fun onPositive() {
            events.finishActivity.value = null
        }
    }

    init {
        payeeForm.fromAccount.tileClickListener = SGMediaTileModel.TileClickListener { if (pickerClickable) FromAccountPickerAction(this).onAction() }
        payeeForm.toAccount.tileClickListener = SGMediaTileModel.TileClickListener { if (pickerClickable) ToAccountPickerAction(this).onAction() }
        payeeForm.fromAccount.placeholderText.set(app.getString(R.string.From))
        payeeForm.toAccount.placeholderText.set(app.getString(R.string.To))
        payeeForm.particulars.clickListener.set(StatementHeadersClickListener(this))
        payeeForm.amount.text.set(app.getString(R.string.Amount))
        // a decimal keyboard with Done, which hides it (EditorActionListener, the amount cell's KeyFilter)
        payeeForm.amount.keyboardInputType.set(android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL)
        payeeForm.amount.imeOptions.set(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        payeeForm.amount.keyFilter = EditorActionListener(this)
        payeeForm.particulars.text.set(app.getString(R.string.StatementDetails))
        payeeForm.date.text.set(app.getString(R.string.Date))
        payeeForm.date.clickListener.set(ViewClickHandler(this, 0))
        payeeForm.frequency.text.set(app.getString(R.string.MakeAPayment_Frequency))
        payeeForm.frequency.clickListener.set(ShowPaymentSummaryListener(this))
        payeeForm.switchModel.detailText.set(app.getString(R.string.MakeAPayment_AddToPayees))
        payeeForm.firstName.text.set(app.getString(R.string.MakeAPayment_FirstName))
        payeeForm.lastName.text.set(app.getString(R.string.MakeAPayment_LastName))
        payeeForm.firstName.textWatcher.set(AvatarInitialsWatcher(this))
        payeeForm.accountNumber.text.set(app.getString(nz.co.belretro.droidbanking.R.string.AccountDetails_AccountNumber))
        payeeForm.accountNumber.value.addOnPropertyChangedCallback(AccountChangeCallback(this))
        payeeForm.accountNumber.focusChangeListener = AccountNumberFocusListener(this)
        reloadAccounts()
        reloadPayees()
        reloadDefaults()
    }

    /** An amount above zero. */
    val isAmountValid: Boolean
        get() = (payeeForm.amount.value.get() ?: "").replace(",", "").toBigDecimalOrNull()?.signum() == 1

    /** A new payee needs a name; a saved one has it. */
    val isPayeeNameValid: Boolean
        get() = !isSomeoneNewSelected() || payeeForm.payeeName().isNotEmpty()

    /** A new payee's account number: bank, branch, account and suffix, valid by isValidAccountNumber. */
    val isAccountNumberValid: Boolean
        get() = !isSomeoneNewSelected() || isValidAccountNumber(payeeForm.accountNumber.value.get() ?: "")

    /** The user tried to go on: missing choices now show their errors; an amount or name now given loses its ask. */
    fun touchAllFields() {
        payeeForm.fromAccount.showError.set(true)
        payeeForm.toAccount.showError.set(true)
        if (!isAmountValid) AmountErrorAction(this).onAction() else payeeForm.amount.clearErrorText()
        if (!isPayeeNameValid) PayeeNameErrorAction(payeeForm.firstName, this).onAction() else payeeForm.firstName.clearErrorText()
        if (!isAccountNumberValid) AccountNumberErrorAction(payeeForm.accountNumber, this).onAction()
    }

    fun isSomeoneNewSelected() = state.payeeRank == SOMEONE_NEW

    fun isPayingSomeoneNew() = isSomeoneNewSelected()

    /** Back on the form (its account number cell in focus): an earlier refusal's panel no longer stands. */
    fun clearException(strategy: CoolDownExceptionExitStrategy) {
        if (strategy == CoolDownExceptionExitStrategy.ShowDefaultScreen) statusPanel.value = null
    }

    /** Only a new payee (typed account number and name) can be saved to the payee list. */
    fun canSavePayee() = isSomeoneNewSelected()

    fun paymentScreenForState() = if (state.payeeRank == NO_PAYEE) Screen.ChoosePayee else Screen.PaymentDetails

    fun startNeedPage() {
        payeeForm.screen.set(paymentScreenForState())
        screenState.value = payeeForm.screen.get()
    }

    fun hideKeyboard() {
        events.hideKeyboard.value = null
    }

    fun navigateTo(target: NavigationTarget) {
        state.dataChanged = true
        pickerClickable = true
        if (target == NavigationTarget.FromAccount) {
            accountSelection.accounts.getOrNull(accountSelection.selectedIndex)?.let {
                payeeForm.fromAccount.setTexts(it.nickname ?: it.accountNumber, it.formattedAccountNumber, null)
                payeeForm.fromAccount.setTileType(SGMediaTileModel.TileType.Standard)
            } ?: payeeForm.fromAccount.remove() // none chosen (opened from the drawer): the tile shows its placeholder
        }
        if (target == NavigationTarget.ToPayee) startNeedPage()
        events.hideKeyboard.value = null
    }

    /** The saved payee picked in the payee list, or null for none / someone new. */
    fun selectedPayee(): AccountResource? =
        if (isSomeoneNewSelected()) null else payeeListState.payees.firstOrNull { it.rank == state.payeeRank }

    fun payeeTrackingValue(): ToAccountType = when {
        isSomeoneNewSelected() -> ToAccountType.OneOffUnSaved
        selectedPayee() != null -> ToAccountType.Payee
        else -> ToAccountType.Empty
    }

    /**
     * Fills the payee fields from the saved payee just picked: its name and account number (the payee list's
     * parser keeps them in accountNumber and targetName).
     */
    fun onPayeeSelected() {
        val payee = selectedPayee() ?: return
        payeeForm.firstName.value.set(payee.accountNumber ?: "")
        payeeForm.accountNumber.value.set(payee.targetName ?: "")
        // a saved payee's name and details are its own: the cells that take a new payee's are hidden
        listOf(payeeForm.firstName, payeeForm.lastName, payeeForm.accountNumber, payeeForm.reference, payeeForm.code).forEach { it.visible.set(false) }
    }

    fun onPayeeChanged() {
        state.dataChanged = true
        startNeedPage()
    }

    /** Shows the picked payee on the tile. */
    fun refreshPayeeCells() {
        if (state.payeeRank == NO_PAYEE) return
        if (isSomeoneNewSelected()) {
            // someone new's tile until a name is typed (AvatarInitialsWatcher then keeps it in step)
            cellGroup.mediaTile.setTexts(app.getString(R.string.SomeoneNew), payeeForm.accountNumber.value.get() ?: "", "")
            cellGroup.mediaTile.setIconResource(nz.co.belretro.droidbanking.R.drawable.sg_icon_someone_new)
            cellGroup.mediaTile.setTileType(SGMediaTileModel.TileType.Standard)
            return
        }
        cellGroup.mediaTile.setTexts(payeeForm.payeeName(), payeeForm.accountNumber.value.get(), null)
        cellGroup.mediaTile.setTileType(SGMediaTileModel.TileType.Standard)
    }

    fun resetStatementDetails() {
        state.statementDetails = StatementDetailsPcr()
    }

    fun onFieldUpdated(target: NavigationTarget) {
        // typing someone new's name or account number changes the form; the keyboard stays up
        if (target == NavigationTarget.SomeoneNewAccount || target == NavigationTarget.SomeoneNewName) state.dataChanged = true
        else navigateTo(target)
    }

    fun updatePaymentState() {
        state.dataChanged = true
    }

    fun reset() {
        val origin = state.origin
        state = State().also { it.origin = origin }
    }

    fun clearForm() = payeeForm.clear()

    fun reloadAccounts() {
        // The accounts a payment may come from (the permission MakeAPaymentViewLogic gives the payment screen).
        accountSelection.accounts = (sessionManager.accounts ?: emptyList())
            .filter { it.hasPermissions(Resource.AccountPermission.ACCOUNT_PERMISSION_ONEOFFPAYMENT) }
        accountSelection.cellModels.clear()
        accountSelection.accounts.forEachIndexed { index, account ->
            accountSelection.cellModels.add(SGCellFlexiModel().also {
                it.itemId = index.toLong()
                it.titleText.set(account.nickname ?: account.accountNumber)
                it.subtitleText.set(account.formattedAccountNumber)
                setCellSelected(it, false)
            })
        }
        if (accountSelection.selectedIndex >= accountSelection.accounts.size) accountSelection.selectedIndex = -1
    }

    /**
     * Opened with an account and a payee (PaymentFragment's arguments): both are chosen, the payee once the payees have
     * loaded. The form starts clear, as SuccessAnimationEndListener leaves the drawer's after a payment, so a form left
     * unpaid shows nothing the arguments don't give.
     */
    fun open(arguments: PaymentArguments) {
        reset()
        clearForm()
        reloadAccounts()
        reloadDefaults()
        state.origin = arguments.origin
        accountSelection.selectedIndex = accountSelection.accounts.indexOfFirst { it.accountHash == arguments.sourceAccountHash }
        (accountSelection.cellModels.getOrNull(accountSelection.selectedIndex) as? SGCellFlexiModel)?.let { setCellSelected(it, true) }
        navigateTo(NavigationTarget.FromAccount)
        state.dataChanged = false // chosen for the user, nothing to lose on leaving
        state.payeeRank = arguments.targetPayeeId
        viewModelScope.launch {
            loadTalreTroCoroutine()
            onPayeeSelected()
            refreshPayeeCells()
            startNeedPage()
        }
    }

    fun reloadPayees() {
        viewModelScope.launch { loadTalreTroCoroutine() }
    }

    fun reloadDefaults() {
        showPaymentDate(DateTime.now())
        showFrequency(recurrenceOptions.default)
    }

    private fun showPaymentDate(date: DateTime) {
        state.paymentDate = date.withTimeAtStartOfDay()
        payeeForm.date.value.set(
            if (state.paymentDate == DateTime.now().withTimeAtStartOfDay()) app.getString(R.string.Today)
            else DateFormats.formatDateOrDefault(null, state.paymentDate.toDate())
        )
    }

    private fun showFrequency(frequency: PaymentFrequencyProvider.PaymentFrequency) {
        state.recurrenceMode = frequency
        payeeForm.frequency.value.set(frequency.description)
    }

    /** The bank's day is ahead of the device's (another time zone): the offered dates move one day later. */
    fun shouldShiftDatesByOneDay(): Boolean =
        sessionManager.lastUpdateDateTime.toLocalDate().isAfter(entitlements.earliestPaymentDate().toLocalDate())

    /** A message in a dialog the user closes with OK. */
    fun show(title: String, message: String) {
        alertDialogParams.value = SGMaterialAlertDialogFragment.DialogParams().also {
            it.title = title
            it.message = message
            it.positiveText = app.getString(nz.co.belretro.droidbanking.R.string.OK)
        }
    }

    @Subscribe
    fun onEvent(event: DatePickerDialogFragment.DateSelectedEvent) {
        state.dataChanged = true
        showPaymentDate(DateTime(event.date))
    }

    @Subscribe
    fun onEvent(event: PaymentFrequencySelectedEvent) {
        state.dataChanged = true
        showFrequency(event.paymentFrequency)
    }

    /** The screen's title, which the fragment shows from showMessage as the older form's logic shows its own. */
    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        events.showMessage.value = app.getString(R.string.MakeAPayment)
    }

    override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
        eventBus.register(this)
    }

    override fun onPause(owner: androidx.lifecycle.LifecycleOwner) {
        eventBus.unregister(this)
    }

    fun onPayeesUpdated() {
        payeeListState.payees = payeeRepository.items.filterIsInstance<AccountResource>()
        payeeListState.items.clear()
        payeeListState.payees.forEach { payee ->
            payeeListState.items.add(SGCellFlexiModel().also {
                it.itemId = payee.rank.toLong()
                it.titleText.set(payee.accountNumber)
                it.subtitleText.set(payee.targetName)
            })
        }
    }

    /** The payee the payment goes to: the selected saved payee, or the typed one-off account. */
    fun requestPayeeDTO(): PaymentRequestDto.ToDto {
        val payee = selectedPayee()
        if (payee != null) {
            // the payee's index in the payee list, as the older payment form sends it
            return PaymentRequestDto.ToDto(billPayment = PaymentRequestDto.ToDto.BillPaymentDto(payee.accountType.toString()))
        }
        // bank-branch-account-suffix, as typed; digits typed without breaks split in those lengths (2, 4, 7, the rest)
        val typed = payeeForm.accountNumber.value.get() ?: ""
        val digits = typed.filter { it.isDigit() }
        val parts = typed.split('-', ' ').filter { it.isNotEmpty() }.takeIf { it.size > 1 }
            ?: listOf(digits.take(2), digits.drop(2).take(4), digits.drop(6).take(7), digits.drop(13))
        return PaymentRequestDto.ToDto(
            oneOff = PaymentRequestDto.ToDto.OneOffDto(
                PaymentRequestDto.ToDto.OneOffDto.AccountDto(
                    parts.getOrElse(2) { "" }, parts.getOrElse(0) { "" }, parts.getOrElse(1) { "" }, parts.getOrElse(3) { "" }
                ),
                payeeForm.payeeName()
            )
        )
    }

    fun showError(title: String, message: String) {
        state.progressState.message = null
        events.setSheetStatus.value = StatusPanelParameters().also {
            it.title = title
            it.message = message
            it.finishState = StatusPanelParameters.FinishState.ERROR
        }
    }

    /** A payment the server took: the success panel, then SuccessAnimationEndListener decides what follows. */
    fun showBusinessErrors(response: PaymentResponseDto) {
        // the accounts' new balances go to the session, which then loads its payments and transactions afresh
        sessionManager.setBalances(response.sessionBalances())
        state.progressState.message = null
        state.dataChanged = false
        val panel = StatusPanelParameters().also {
            // paid today, set up for a later day, or set up to repeat
            it.title = sheetFactory.getTitle(state.recurrenceMode ?: recurrenceOptions.default, state.paymentDate)
            it.message = response.status?.description
            it.finishState = StatusPanelParameters.FinishState.SUCCESS
            it.finishListener = StatusPanelParameters.ActionListener { events.dismissSheet.value = null; SuccessAnimationEndListener(this).onSuccessAnimationEnd() }
        }
        statusPanel.value = panel
        events.setSheetStatus.value = panel
    }

    companion object {
        const val NO_PAYEE = -1
        const val SOMEONE_NEW = -999

        /** A new payee's account number: bank, branch, account and suffix, as the older form's verifier checks it. */
        @JvmStatic
        fun isValidAccountNumber(number: String) = AccountNumberVerifier().let {
            it.verify(number) && it.scheme?.schemeType == AccountNumberVerifier.SchemeType.Bank
        }

        /** Marks an account cell as the chosen one (a tick) or not (an empty tick), as the account pickers do. */
        @JvmStatic
        fun setCellSelected(cell: SGCellFlexiModel, selected: Boolean) {
            cell.leftStyle.count.set(if (selected) R.drawable.sg_icon_tick_success_dn else R.drawable.sg_tick_off)
        }
    }
}

/** The answer's balances as the session takes them (AccountRepository.setBalances reads these four fields). */
internal fun PaymentResponseDto.sessionBalances(): List<BalanceDto> = balances.orEmpty().map { balance ->
    BalanceDto().also {
        it.accountBalancesAvailable = balance.accountBalancesAvailable
        it.availableBalance = balance.availableBalance
        it.currentBalance = balance.currentBalance
        it.accountId = balance.accountId
    }
}
