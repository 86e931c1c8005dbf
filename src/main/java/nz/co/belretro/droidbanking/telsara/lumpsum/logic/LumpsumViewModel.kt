package nz.co.belretro.droidbanking.telsara.lumpsum.logic

import accounts3.AccountRepository
import android.app.Application
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import android.content.Intent
import androidx.databinding.Observable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.bundle.CellModelArgs
import app.media.ExtrasBundle
import assessment.AssessmentPanelListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lumpsum.logic.helpers.makePayment
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.LumpsumAssesmentDto
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.LumpsumAssesmentPayFromAccountDto
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.OperationType
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.PayFromAccountType
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity
import nz.co.belretro.droidbanking.telsara.lumpsum.ui.MaturityCelebrationActivity
import nz.co.belretro.droidbanking.styleguide.cellpicker.ui.SGCellPickerFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import org.joda.time.DateTime
import org.joda.time.Days
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import app.accounts2.AccountSource
import app.android.AndroidFacade
import app.coroutines2.ErrorLogger.DefaultErrorReporter
import app.coroutines3.DispatcherProvider
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import app.media.ImageLoader
import app.threading.MainThreadDispatcher
import app.transactions4.AccountTransactionsContract
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.money.formatMoney
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.BusinessLendingService
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.LumpsumAssesmentResultDto
import nz.co.belretro.droidbanking.features.itempicker.logic.providers.contracts.IAccountWarningProvider
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel

/**
 * Logic of a business loan's lump-sum screen (LumpsumActivity, lumpsum_pay): the loan and the accounts the money can
 * come from, the amount entered, the server's last assessment of it and the confirmation the pay button asks for.
 * Written from its callers (LumpsumPayBinding, LumpsumViewModelFactory's argument order; the factory's last argument,
 * LumpsumResources, is in no file and nothing here reads it).
 */
class LumpsumViewModel(
    @get:JvmName("application") val application: Application,
    val accountRepository: AccountRepository,
    val imageLoader: ImageLoader,
    val mainThreadDispatcher: MainThreadDispatcher,
    val delayer: MainThreadDispatcher,
    val androidFacade: AndroidFacade,
    val analytics: EventLogger,
    val dispatcherProvider: DispatcherProvider,
    val businessLendingService: BusinessLendingService,
    val errorLogger: ErrorLogger,
    val transactionsContract: AccountTransactionsContract,
    val accountSource: AccountSource,
    val warningProvider: IAccountWarningProvider
) : AndroidViewModel(application), DefaultLifecycleObserver {

    /** What the layout shows: the loan's tile, the from-account tile, the amount form, the title, body and buttons. */
    class Tiles {
        val loanAccountTile = SGMediaTileModel()
        val fromAccountTile = SGMediaTileModel()
        val amountForm = SGCellFormModel()
        val titleText = ObservableField<String>()
        val bodyText = ObservableField<String>()
        val actionVisible = ObservableBoolean(false)
        val contentVisible = ObservableField(true)
    }

    val context: Context get() = application
    val tiles = Tiles()
    val errorReporter = DefaultErrorReporter

    lateinit var loanAccount: TermLoanAccount
    /** The accounts the lump sum can be paid from, in the picker's order. */
    val accounts = mutableListOf<Account>()
    /** The picker's cells: one per account in accounts (same index), then a spacer and a divider. */
    val cells = mutableListOf<SGCellModel>()
    /** The picked from-account's index in accounts; -1 while none is picked. The from tile shows the picked account. */
    var selectedFromAccountId = -1
        set(value) {
            field = value
            accounts.getOrNull(value)?.let { setupToTile(tiles.fromAccountTile, it, false) }
        }
    /** Set while the payment is being submitted. */
    var callInFlight = false
    /** The server's assessment of the amount last entered. */
    var lastAssessment: LumpsumAssesmentResultDto? = null

    /** The confirmation sheet to show, with the buttons' listener the screen handed in. */
    val confirmationSheet = MutableLiveData<Pair<SGConfirmationBottomSheet.ConfirmationSheetAction, SGConfirmationBottomSheet.SheetArguments?>>()
    /** The sheet's buttons: confirming pays the amount the bank assessed. */
    var confirmationListener: SGConfirmationBottomSheet.SheetArguments? = object : SGConfirmationBottomSheet.SheetArguments() {
        override fun onConfirm() = submitLumpsumPayment()
    }

    /** What the screen observes. */
    data class Events(
        val title: LiveData<String>,
        val refresh: LiveData<Void?>,
        val resultAndFinish: LiveData<Int>,
        val startActivityForResult: LiveData<Pair<Intent, Number>>,
        val alertDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val updateConfirmation: LiveData<Pair<SGConfirmationBottomSheet.ConfirmationBottomSheetBuilder, SGConfirmationBottomSheet.SheetArguments>>,
        val confirmationMessage: LiveData<String>,
        val statusPanel: LiveData<SGConfirmationBottomSheet.StatusPanelParameters>,
        val dismissConfirmation: LiveData<Void?>,
        val showConfirmation: LiveData<SGConfirmationBottomSheet.SheetArguments>,
        val hideBinding: LiveData<Void?>
    )

    val titleEvent = SingleLiveEvent<String>()
    val refreshEvent = SingleLiveEvent<Void?>()
    /** The screen's result: posting it closes the screen with that result code. */
    val resultEvent = SingleLiveEvent<Int>()
    val startActivityEvent = SingleLiveEvent<Pair<Intent, Number>>()
    val dialogEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    val confirmationMessageEvent = SingleLiveEvent<String>()
    val statusPanelEvent = SingleLiveEvent<SGConfirmationBottomSheet.StatusPanelParameters>()
    val dismissConfirmationEvent = SingleLiveEvent<Void?>()
    val showConfirmationEvent = SingleLiveEvent<SGConfirmationBottomSheet.SheetArguments>()
    val hideBindingEvent = SingleLiveEvent<Void?>()
    /** The amount's text is cleared. */
    val clearAmount = SingleLiveEvent<Void?>()
    /** The picker's selection is reset. */
    val resetSelectionEvent = SingleLiveEvent<Void?>()

    val events = Events(
        title = titleEvent, refresh = refreshEvent, resultAndFinish = resultEvent,
        startActivityForResult = startActivityEvent, alertDialog = dialogEvent,
        updateConfirmation = confirmationSheet.map { Pair(SGConfirmationBottomSheet.ConfirmationBottomSheetBuilder(it.first), it.second!!) },
        confirmationMessage = confirmationMessageEvent, statusPanel = statusPanelEvent,
        dismissConfirmation = dismissConfirmationEvent, showConfirmation = showConfirmationEvent, hideBinding = hideBindingEvent
    )

    var isInitialised = false
    var isProcessingPickerClick = false
    /** The panel under the form, told when an assessment starts and ends. */
    var assessmentListener: AssessmentPanelListener? = null
    /** The amount last sent to the bank for assessment. */
    var lumpsumAmount: String? = null
    var isAssessing = false
    /** Set once the bank has accepted the payment. */
    var paymentMade = false
    private var pendingAssessment: Job? = null

    /** Paid: a payment that matures the loan opens the celebration (request 1003, after which the screen exits). */
    val successCompletionParams = SGConfirmationBottomSheet.StatusPanelParameters().apply {
        message = context.getString(nz.co.belretro.droidbanking.R.string.PaymentSuccessful) // the panel says what happened, as the first commit's success panels do
        finishState = SGConfirmationBottomSheet.StatusPanelParameters.FinishState.SUCCESS
        finishAction = SGConfirmationBottomSheet.StatusPanelParameters.FinishAction.DISMISS
        finishListener = SGConfirmationBottomSheet.StatusPanelParameters.ActionListener {
            dismissConfirmationEvent.value = null
            if (lastAssessment?.isMaturingLoan == true) {
                startActivityEvent.value = Pair(androidFacade.newIntentForClass(context, MaturityCelebrationActivity::class.java), 1003)
            }
        }
    }
    val failureCompletionParams = SGConfirmationBottomSheet.StatusPanelParameters().apply {
        finishState = SGConfirmationBottomSheet.StatusPanelParameters.FinishState.ERROR
        finishAction = SGConfirmationBottomSheet.StatusPanelParameters.FinishAction.DISMISS
    }

    /** The loan's tile shows the loan as the bank last told it. */
    val pageState = PageState()
    inner class PageState { val summary = Summary() }
    inner class Summary { fun refresh() = setupToTile(tiles.loanAccountTile, loanAccount, false) }

    /**
     * The amount changed: Pay's message on the amount goes (Pay checks it again); the bank assesses it 0.5 s after the
     * last change; an empty or zero amount needs none.
     */
    val amountCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            tiles.amountForm.clearErrorText()
            pendingAssessment?.cancel()
            lastAssessment = null
            val amount = enteredAmount()?.replace(",", "")
            if (amount.isNullOrBlank() || amount.toBigDecimalOrNull()?.signum() != 1) {
                assessmentListener?.onAssessmentNotRequired()
                return
            }
            pendingAssessment = viewModelScope.launch {
                delay(500)
                LumpsumAssessmentRequest(this@LumpsumViewModel, amount).execute()
            }
        }
    }

    fun showLoading() {
        isAssessing = true
        assessmentListener?.onAssessmentStarted()
    }

    fun hideLoading() {
        isAssessing = false
    }

    fun showErrorDialog(titleResId: Int, message: String) {
        dialogEvent.value = SGMaterialAlertDialogFragment.DialogParams().apply {
            title = context.getString(titleResId)
            this.message = message
            positiveText = context.getString(android.R.string.ok)
            cancelable = true
        }
    }

    fun showError(titleResId: Int, messageResId: Int) {
        assessmentListener?.onAssessmentNotRequired()
        showErrorDialog(titleResId, context.getString(messageResId))
    }

    /** The request to the bank: the amount, the picked account it comes from, and the assessment it pays. */
    fun createAssessmentDto(amount: String, operationType: OperationType, assessmentId: String?): LumpsumAssesmentDto {
        val from = accounts.getOrNull(selectedFromAccountId)
        return LumpsumAssesmentDto(BigDecimal(amount.replace(",", "")),
            from?.let { LumpsumAssesmentPayFromAccountDto(PayFromAccountType.ACCOUNT, it.id) }, operationType, assessmentId)
    }

    /** The sheet's confirm: the bank takes the assessed amount. */
    fun submitLumpsumPayment() {
        val amount = lumpsumAmount ?: return
        viewModelScope.launch {
            makePayment(amount, lastAssessment?.assessmentId)
        }
    }

    fun clearSelection() {
        selectedFromAccountId = -1
    }

    /** Opens the account picker over the cells; its answer comes back to the screen as request 1001. */
    fun openAccountPicker() {
        val intent = androidFacade.newIntentForClass(context, BNZFragmentWrapperActivity::class.java)
        ExtrasBundle<Any>(intent, androidFacade).putSerializable("BZFBW_CI", SGCellPickerFragment::class.java)
        CellModelArgs(intent).apply {
            setTitle(context.getString(nz.co.belretro.droidbanking.telsaRa.R.string.Lumpsum_Button_From_Account))
            setItems(ArrayList(cells))
        }
        startActivityEvent.value = Pair(intent, 1001)
        isProcessingPickerClick = false
    }

    fun onClose() {
        pendingAssessment?.cancel()
    }

    /** What the account can spend, grouped in thousands as the first commit's account pickers show balances. */
    fun getBalanceText(account: Account, showCurrencyCode: Boolean): String =
        (account.availableBalance ?: account.currentBalance).formatMoney(true)

    /** The loan's tile: its name, number and balance. */
    fun setupToTile(tile: SGMediaTileModel, account: Account, showCurrencyCode: Boolean) {
        tile.setTileType(SGMediaTileModel.TileType.Standard) // the tile shows its content, not its placeholder
        tile.subtitle.set(account.displayName)
        tile.subtitleVisible.set(true)
        tile.caption.set(account.accountNumber())
        // A loan shows what is owed; the account paid from what it can spend.
        tile.value.set(if (account.isLoan()) account.currentBalance.formatMoney(true) else getBalanceText(account, showCurrencyCode))
    }

    fun calculateYearsSaved(currentEnd: DateTime?, futureEnd: DateTime?): String? {
        if (currentEnd == null || futureEnd == null) return null
        return DecimalFormat("0.0", DecimalFormatSymbols(Locale.ENGLISH)).format(Days.daysBetween(futureEnd, currentEnd).days / 365.25)
    }

    /** The amount typed in the form, as typed: empty while the field is (the pay button's check reads no null). */
    fun enteredAmount(): String = tiles.amountForm.value.get().orEmpty()

    fun formatAmount(amount: Money?): String = amount.formatMoney(true)

    /** The from-account's line under the confirmation's message. */
    fun fromAccountDetails(account: Account): String = "\n" + account.accountNumber()
}
