package nz.co.belretro.droidbanking.payments.transfer.logic

import accounts3.AccountRepository
import android.app.Application
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import app.bundle.CellModelArgs
import java.io.Serializable
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import app.payments.PaymentApi
import app.payments.confirm.ViewClickHandler
import app.android.AndroidFacade
import app.threading.ActionListener
import app.transfer.TransferCellPickerAction
import app.transfer.DateRefreshClickListener
import app.transfer.FrequencyClickListener
import app.payment.events.PaymentFrequencySelectedEvent
import app.injection.PersonalDaggerHelper
import app.session4.SessionStateListener
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import app.statementdetails.PcrFormatter
import app.transfer.TransferConfirmationTexts
import app.transfer.TransferLogger
import app.transfer.EnterAmountErrorListener
import app.transfer.TransferFormItemListener
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.movemoney.services.PaymentResponseDto
import nz.co.belretro.droidbanking.payments.statementdetails.logic.StatementDetailsPcr
import nz.co.belretro.droidbanking.payments.payment.logic.sessionBalances
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet.StatusPanelParameters
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel
import nz.co.belretro.droidbanking.ui.datepicker.DatePickerDialogFragment
import nz.co.belretro.droidbanking.util.DateFormats
import org.greenrobot.eventbus.Subscribe
import org.joda.time.DateTime
import org.joda.time.LocalDate
import payments.frequency.PaymentFrequencyProvider

/**
 * View model of the transfer between the customer's own accounts (TransferFragment, its binding
 * TransferConfirmationBinding, PostTransferCoroutine, TransferSuccessCallback): the from and to
 * accounts, amount, date, frequency and statement details, and the transfer request.
 * Written from its callers.
 */
class TransferViewModel(
    val app: Application,
    val paymentApi: PaymentApi,
    val accountRepository: AccountRepository,
    val paymentFrequencyProvider: PaymentFrequencyProvider,
    val confirmationTexts: TransferConfirmationTexts,
    val logger: TransferLogger,
    val formatter: PcrFormatter,
    val androidFacade: AndroidFacade,
) : AndroidViewModel(app), DefaultLifecycleObserver, SessionStateListener.SessionHandle {

    enum class BottomSheetItemType { TextView, TextInfo }

    /** The parts of the form the user has just finished. */
    enum class Step { FromAccount, ToAccount, StatementDetails }

    data class DateRange(val date: DateTime, val minDate: DateTime, val maxDate: DateTime)

    data class FrequencySelectedEvent(val adf: Serializable?)

    data class ResultMessage(val message: String?)

    /** What the screen asks its fragment to do; each is observed once by TransferFragment. */
    class Events {
        val message = SingleLiveEvent<String>()
        val closeIcon = SingleLiveEvent<Void?>()
        val datePicker = SingleLiveEvent<DateRange>()
        val landaZa = SingleLiveEvent<FrequencySelectedEvent>()
        val firstAlert = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
        val secondAlert = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
        val parentManagerAlert = SingleLiveEvent<SGMaterialAlertDialogFragment.ActionListener>()
        val amountFocus = SingleLiveEvent<Void?>()
        val toastMessage = SingleLiveEvent<String>()
        val keyboard = SingleLiveEvent<Void?>()
        val firstLaunch = SingleLiveEvent<Intent>()
        val secondLaunch = SingleLiveEvent<Intent>()
        val thirdLaunch = SingleLiveEvent<Intent>()
        val confirmationDetails = SingleLiveEvent<SGConfirmationBottomSheet.ConfirmationSheetAction?>()
        val confirmationMessage = SingleLiveEvent<String>()
        val statusPanel = SingleLiveEvent<StatusPanelParameters>()
        val confirmationDismissal = SingleLiveEvent<Void?>()
        val resultMessage = SingleLiveEvent<ResultMessage>()
        val amountFocusRequest = SingleLiveEvent<Void?>()
        val exitTransfer = SingleLiveEvent<Void?>()
        val closeWrapper = SingleLiveEvent<Void?>()
    }

    /** The screen's events, passed on to the transfer analytics. */
    inner class Analytics {
        fun trackAction(action: String, amount: String) {
            if (action == "cancelButtonTapped") logger.logCancel() else logger.logTransferResult(action, amount)
        }

        fun trackBack() = logger.logCancel()
    }

    /** Which account the user is choosing next. */
    open class Stage(val index: Int)
    class StageFrom(index: Int) : Stage(index)

    class State {
        var origin: PaymentsAddressable.TransferArguments.Origin = PaymentsAddressable.TransferArguments.Origin.Unspecified
        var paymentDate: DateTime = DateTime.now()
        var frequency: PaymentFrequencyProvider.PaymentFrequency? = null
        var statementDetails = StatementDetailsPcr()
        /** The statement details the statement details screen opens with (ViewClickHandler). */
        val transactionIntent get() = statementDetails
        var dataChanged = false
        var isEditing = false
        var step: Stage = StageFrom(0)
        /** The confirmation sheet's progress text while the transfer is sent. */
        var progressText: String? = null
    }

    /** The form's cells as the layout binds them. */
    class FormState {
        val amountCell = SGCellFormModel()
        val referenceCell = SGCellFormModel()
        val payeeCell = SGCellFormModel()
        val particularsCell = SGCellFormModel()
        val fromAccountTile = SGMediaTileModel()
        val toAccountTile = SGMediaTileModel()
        val zensaZoToggle = SGCellToggleModel(SGCellToggleModel.ToggleIcon.CheckboxLeft)
        val zensaZoRequired = ObservableBoolean(false)
        val particularsVisible = ObservableBoolean(true)
    }

    /** The accounts one side of the transfer may use, and the picker's cells for them (id = index). */
    class ItemList {
        var accounts: List<Account> = emptyList()
        var selectedIndex = -1
        val items = ArrayList<SGCellModel>()
    }

    val context: Context get() = app
    val state = State()
    val formState = FormState()
    /** The form's cells under the name EnterAmountErrorListener reads. */
    val amountForm get() = formState
    val fromAccountSelection = ItemList()
    val toAccountSelection = ItemList()
    val events = Events()
    val analytics = Analytics()
    val confirmationSheet get() = events.confirmationDetails
    val progressMessage get() = events.confirmationMessage
    val alertDialog get() = events.firstAlert
    /** After the success animation the sheet is dismissed. */
    val animationEndEvent get() = events.confirmationDismissal
    val closeEvent get() = events.exitTransfer
    val statementDetailsFeature get() = androidFacade
    val statementDetailsIntent get() = events.thirdLaunch
    /** The date picker's date and range (DateRefreshClickListener) and the frequency sheet's frequency (FrequencyClickListener). */
    val dateRange get() = events.datePicker
    val frequencySelected get() = events.landaZa
    /** The date and frequency pickers' answers come through the app's event bus while the screen is shown. */
    private val eventBus: SessionStateListener = PersonalDaggerHelper.getAppComponent().sessionStateListener()

    /** Leaving with unsaved changes: the user chose Leave, so the transfer closes. */
    val leaveDialogListener = object : SGMaterialAlertDialogFragment.ActionListener() {
        override fun onPositive() {
            events.closeWrapper.value = null
        }
    }

    /** A picker is open until its result comes back. */
    var cellPickerPending = false

    init {
        state.frequency = paymentFrequencyProvider.default
        loadAccounts()
        formState.fromAccountTile.tileClickListener = SGMediaTileModel.TileClickListener {
            if (!cellPickerPending) picker(context.getString(R.string.From), fromAccountSelection, events.firstLaunch).onAction()
        }
        formState.toAccountTile.tileClickListener = SGMediaTileModel.TileClickListener {
            if (!cellPickerPending) picker(context.getString(R.string.To), toAccountSelection, events.secondLaunch).onAction()
        }
        // An empty tile shows what it asks for, until an account is chosen.
        formState.fromAccountTile.placeholderText.set(context.getString(R.string.From))
        formState.toAccountTile.placeholderText.set(context.getString(R.string.To))
        formState.particularsCell.clickListener.set(ViewClickHandler(this, 1))
        formState.amountCell.text.set(context.getString(R.string.Amount))
        // Done on the amount's keyboard (decimal, with Done) clears the form's asks (TransferFormItemListener)
        formState.amountCell.keyboardInputType.set(android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL)
        formState.amountCell.imeOptions.set(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        formState.amountCell.keyFilter = TransferFormItemListener(this)
        formState.particularsCell.text.set(context.getString(R.string.StatementDetails))
        // the binding's payee and reference cells are the transfer's date and frequency
        formState.payeeCell.text.set(context.getString(R.string.Date))
        formState.payeeCell.clickListener.set(DateRefreshClickListener(this))
        formState.referenceCell.text.set(context.getString(R.string.MakeAPayment_Frequency))
        formState.referenceCell.clickListener.set(FrequencyClickListener(this))
        showDateAndFrequency()
    }

    /**
     * The transfer's fragment is created: a new transfer (the view model is the hub's, kept from the
     * last one) starts as the drawer's form starts another (TransferSuccessCallback), and the accounts
     * it was opened with (TransferFragment's arguments: a drag of one account onto another, an
     * account's transfer) are chosen.
     */
    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        val arguments = (owner as? app.module.ModuleArguments)?.featureArguments as? PaymentsAddressable.TransferArguments ?: return
        state.origin = arguments.origin
        state.paymentDate = accountRepository.lastUpdateDateTime
        state.frequency = paymentFrequencyProvider.default
        state.statementDetails = StatementDetailsPcr()
        resetForm()
        clearErrors()
        fromAccountSelection.selectedIndex = fromAccountSelection.accounts.indexOfFirst { it.accountHash == arguments.sourceAccountHash }
        setAccountPermission(toAccountSelection, Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_TO, false)
        toAccountSelection.selectedIndex = toAccountSelection.accounts.indexOfFirst { it.accountHash == arguments.targetAccountHash }
        showSelection(formState.fromAccountTile, fromAccountSelection)
        showSelection(formState.toAccountTile, toAccountSelection)
    }

    override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
        eventBus.register(this)
    }

    override fun onPause(owner: androidx.lifecycle.LifecycleOwner) {
        eventBus.unregister(this)
    }

    @Subscribe
    fun onEvent(event: DatePickerDialogFragment.DateSelectedEvent) {
        state.dataChanged = true
        state.paymentDate = DateTime(event.date).withTimeAtStartOfDay()
        logger.logDateSelected(state.paymentDate)
        showDateAndFrequency()
    }

    @Subscribe
    fun onEvent(event: PaymentFrequencySelectedEvent) {
        state.dataChanged = true
        state.frequency = event.paymentFrequency
        logger.logFrequencySelected(event.paymentFrequency)
        showDateAndFrequency()
    }

    /** The date cell shows Today or the day, the frequency cell the frequency's name. */
    private fun showDateAndFrequency() {
        formState.payeeCell.value.set(
            if (!state.paymentDate.toLocalDate().isAfter(LocalDate.now())) context.getString(R.string.Today)
            else DateFormats.formatDateOrDefault(null, state.paymentDate.toDate())
        )
        formState.referenceCell.value.set((state.frequency ?: paymentFrequencyProvider.default).description)
    }

    /** The bank's day is ahead of the device's (another time zone): the offered dates move one day later. */
    fun shouldAdvanceDay(): Boolean = accountRepository.lastUpdateDateTime.toLocalDate().isAfter(LocalDate.now())

    private fun picker(title: String, list: ItemList, launch: SingleLiveEvent<Intent>): ActionListener {
        cellPickerPending = true
        return TransferCellPickerAction(this, title, list, launch)
    }

    /** The accounts the customer may transfer from and to. */
    fun loadAccounts() {
        setAccountPermission(fromAccountSelection, Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_FROM, true)
        setAccountPermission(toAccountSelection, Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_TO, false)
    }

    /**
     * Fills a selection with the accounts that have the permission; the from side keeps its choice
     * when the account is still there.
     */
    fun setAccountPermission(selection: ItemList, permission: Resource.AccountPermission, keepSelection: Boolean) {
        val selected = selectedAccount(selection)
        selection.accounts = (accountRepository.accounts ?: emptyList()).filter { it.hasPermissions(permission) }
        selection.selectedIndex = if (keepSelection && selected != null) selection.accounts.indexOf(selected) else -1
        selection.items.clear()
        selection.accounts.forEachIndexed { index, account ->
            selection.items.add(SGCellFlexiModel().also {
                it.itemId = index.toLong()
                it.titleText.set(account.nickname ?: account.accountNumber)
                it.subtitleText.set(account.formattedAccountNumber)
            })
        }
    }

    fun navigateTo(step: Step) {
        state.dataChanged = true
        cellPickerPending = false
        showSelection(formState.fromAccountTile, fromAccountSelection)
        showSelection(formState.toAccountTile, toAccountSelection)
        when (step) {
            Step.FromAccount -> setAccountPermission(toAccountSelection, Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_TO, true)
            Step.ToAccount -> events.amountFocusRequest.value = null
            Step.StatementDetails -> events.keyboard.value = null
        }
    }

    /** The chosen account on its tile, or the empty tile. */
    private fun showSelection(tile: SGMediaTileModel, list: ItemList) {
        val account = selectedAccount(list)
        if (account == null) {
            tile.setTileType(SGMediaTileModel.TileType.Placeholder)
        } else {
            tile.setTexts(account.nickname ?: account.accountNumber, account.formattedAccountNumber, null)
            tile.setTileType(SGMediaTileModel.TileType.Standard)
        }
    }

    fun hideKeyboard() {
        events.keyboard.value = null
    }

    /** An empty tile asks for its account under its prompt (TransferConfirmationBinding lists it as missing). */
    fun isAccountSelected(tile: SGMediaTileModel): Boolean {
        if (tile.isPlaceholder.get()) tile.setErrorText(context.getString(R.string.SelectAnAccount))
        return !tile.isPlaceholder.get()
    }

    /** An amount above zero; else the amount cell asks for one (EnterAmountErrorListener). */
    fun isAmountValid(): Boolean =
        ((formState.amountCell.value.get() ?: "").replace(",", "").toBigDecimalOrNull()?.signum() == 1)
            .also { if (!it) EnterAmountErrorListener(this).onAction() }

    /** The asks of an earlier Transfer go: the tiles' and the amount's. */
    fun clearErrors() {
        formState.fromAccountTile.clearError()
        formState.toAccountTile.clearError()
        formState.amountCell.clearErrorText()
        formState.zensaZoToggle.textColorRes.set(nz.co.belretro.droidbanking.R.color.SG_DN_TextColor_Primary)
    }

    fun resetForm() {
        listOf(formState.amountCell, formState.particularsCell).forEach { it.value.set("") }
        showDateAndFrequency()
        formState.zensaZoToggle.checked.set(false)
    }

    fun showError(title: String, message: String) {
        state.progressText = null
        events.statusPanel.value = StatusPanelParameters().also {
            it.title = title
            it.message = message
            it.finishState = StatusPanelParameters.FinishState.ERROR
        }
    }

    /** The server took the transfer: the success panel; TransferSuccessCallback runs after it. */
    fun handleTransferSuccess(response: PaymentResponseDto) {
        state.dataChanged = false
        // The accounts' new balances go to the session, which then loads its payments and transactions afresh.
        accountRepository.setBalances(response.sessionBalances())
        logger.logTransferResult("success", response.amount ?: formState.amountCell.value.get() ?: "")
        state.progressText = null
        events.statusPanel.value = StatusPanelParameters().also {
            // made today, set up for a later day, or set up to repeat
            it.title = confirmationTexts.getConfirmationTitle(state.frequency ?: paymentFrequencyProvider.default, state.paymentDate)
            it.message = response.status?.description
            it.finishState = StatusPanelParameters.FinishState.SUCCESS
            it.finishListener = StatusPanelParameters.ActionListener { TransferSuccessCallback(this).onAnimationEnd() }
        }
    }

    companion object {
        @JvmStatic
        fun selectedAccount(selection: ItemList): Account? = selection.accounts.getOrNull(selection.selectedIndex)

        /** An account picked in the account picker becomes the selection. */
        @JvmStatic
        fun storeResult(result: ActivityResult, selection: ItemList) {
            val data = result.data
            if (result.resultCode != Activity.RESULT_OK || data == null) return
            val cell = CellModelArgs(data, 0).cellModel ?: return
            selection.selectedIndex = cell.itemId.toInt()
        }

        /** The amount as analytics records it: digits and the decimal point only. */
        @JvmStatic
        fun formatForTracking(amountText: String): String = amountText.filter { it.isDigit() || it == '.' }
    }
}
