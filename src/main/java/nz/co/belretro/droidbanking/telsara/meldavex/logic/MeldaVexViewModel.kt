package nz.co.belretro.droidbanking.telsara.meldavex.logic

import accounts3.AccountRepository
import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.accounts2.AccountSource
import app.android.AndroidFacade
import app.coroutines3.DispatcherProvider
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import app.repayment.AmountEntryTask
import app.repayment.ChangeRepaymentCoroutine
import app.repayment2.RepaymentFormatter
import app.threading.MainThreadDispatcher
import app.transactions4.AccountTransactionsContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import meldavex.SubscriptionProvider
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.BusinessLendingService
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.ChangeRepaymentAssesmentResultDto
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.ChangeRepaymentLimitsDto
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.logic.SGAmountStepperModel
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import org.joda.time.DateTime
import org.joda.time.Days
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Logic of a business loan's change-repayments screen (MeldaVexActivity, change_repayments_activity): the loan, the
 * amount stepper's form, the server's assessment of the new amount and the confirmation the change button asks for.
 * Written from its callers (MeldaVexActivity, ChangeRepaymentsActivityBindingImpl, app/repayment, AssessmentRequestCoroutine,
 * MeldaVexViewModelFactory's argument order); the factory's eighth argument names a type in no file, so the form's
 * stepper model stands in its place.
 */
class MeldaVexViewModel(
    val app: Application,
    val session: AccountRepository,
    val dispatcherProvider: DispatcherProvider,
    val businessLendingService: BusinessLendingService,
    val errorLogger: ErrorLogger,
    val analytics: EventLogger,
    val mainThreadDispatcher: MainThreadDispatcher,
    amountStepperModel: SGAmountStepperModel,
    val androidFacade: AndroidFacade,
    val accountTransactions: AccountTransactionsContract,
    val accountSource: AccountSource,
    val confirmationTextFormatter: RepaymentFormatter
) : AndroidViewModel(app), DefaultLifecycleObserver {

    /** What the layout shows: title, subtitle and detail texts, the status panel, the form and the button bar. */
    class FormState(val amountStepperModel: SGAmountStepperModel) {
        val titleText = ObservableField<String>()
        val subtitleText = ObservableField<String>()
        val detailText = ObservableField<String>()
        val statusVisible = ObservableBoolean(true)
        val scrollVisible = ObservableBoolean(false)
        val bottomVisible = ObservableBoolean(false)
    }

    /** Which part of the screen shows: the status panel (loading or failed) or the form. */
    enum class ContentType { LoadingStatusPanel, ErrorStatusPanel, Form }

    /** What the activity acts on (MeldaVexActivity observes each with its app/meldavex action). */
    data class Events(
        val setTitle: LiveData<String>,
        val finishWithResult: LiveData<Int>,
        val animateRootTransition: LiveData<Void?>,
        val showDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val showConfirmation: LiveData<Pair<SGConfirmationBottomSheet.ConfirmationSheetAction, SGConfirmationBottomSheet.SheetArguments>>,
        val updateSheetMessage: LiveData<String>,
        val dismissConfirmationSheet: LiveData<Void?>,
        val updateSheetStatus: LiveData<SGConfirmationBottomSheet.StatusPanelParameters>,
        val updateSheetButtons: LiveData<SGConfirmationBottomSheet.SheetArguments>
    )

    val context: Context get() = app
    val formState = FormState(amountStepperModel)
    val uiScope: CoroutineScope get() = viewModelScope

    lateinit var loanAccount: TermLoanAccount
    /** Set once the activity has looked the loan up; a recreated activity keeps this state. */
    var initialised = false
    /** Set while the change is being submitted. */
    var requestInFlight = false
    /** The assessment call still running for the last amount entered. */
    var pendingAssessment: Job? = null
    /** The amount the last assessment was asked for. */
    var pendingAmount: Double? = null
    var isAssessing = false
    /** The server's assessment of the amount entered. */
    var assessmentResult: ChangeRepaymentAssesmentResultDto? = null
    /** Told when an assessment starts, ends or is not needed (the screen's assessment panel). */
    var assessmentListener: SubscriptionProvider? = null
    /** The limits load while the spinner shows. */
    var spinnerJob: Job? = null
    var uiInitialisedJob: Job? = null
    /** Set by ChangeRepaymentCoroutine once the bank has taken the change. */
    var repaymentChanged = false

    /** The title resource of the error the screen stopped on (the loan can't be changed or loaded). */
    val errorState = MutableLiveData<Int>()
    val loadingState = MutableLiveData<String?>()
    val errorLiveData = MutableLiveData<String?>()
    val selectedPosition = MutableLiveData<Int>()

    var contentType = ContentType.LoadingStatusPanel
        set(value) {
            field = value
            formState.statusVisible.set(value != ContentType.Form)
            formState.scrollVisible.set(value == ContentType.Form)
            formState.bottomVisible.set(value == ContentType.Form)
        }

    /** The confirmation sheet to show, with the request id its answer comes back with. */
    val showConfirmationEvent = MutableLiveData<Pair<SGConfirmationBottomSheet.Config, Int>>()
    val confirmationRequestId = CONFIRMATION_REQUEST_ID

    /** The sheet's buttons: confirming submits the amount on the stepper. */
    val confirmationArguments = object : SGConfirmationBottomSheet.SheetArguments() {
        override fun onConfirmed() = submitRepaymentChange()
    }

    val titleEvent = SingleLiveEvent<String>()
    val finishEvent = SingleLiveEvent<Int>()
    val transitionEvent = SingleLiveEvent<Void?>()
    val dialogEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    val sheetMessage = SingleLiveEvent<String>()
    val dismissSheetEvent = SingleLiveEvent<Void?>()
    /** The outcome the confirmation sheet's status panel shows. */
    val statusPanel = SingleLiveEvent<SGConfirmationBottomSheet.StatusPanelParameters>()
    val sheetButtons = SingleLiveEvent<SGConfirmationBottomSheet.SheetArguments>()

    val events = Events(
        setTitle = titleEvent,
        finishWithResult = finishEvent,
        animateRootTransition = transitionEvent,
        showDialog = dialogEvent,
        showConfirmation = showConfirmationEvent.map { Pair(it.first, confirmationArguments) },
        updateSheetMessage = sheetMessage,
        dismissConfirmationSheet = dismissSheetEvent,
        updateSheetStatus = statusPanel,
        updateSheetButtons = sheetButtons
    )

    /** The error panel a failed submission shows before the error dialog. */
    val failureCompletionParams = SGConfirmationBottomSheet.StatusPanelParameters().apply {
        finishState = SGConfirmationBottomSheet.StatusPanelParameters.FinishState.ERROR
        finishAction = SGConfirmationBottomSheet.StatusPanelParameters.FinishAction.DISMISS
    }

    /** The amount is the repayment the loan already has. */
    fun isUnchangedAmount(amount: Double): Boolean {
        val current = loanAccount.repayment?.amount?.amount ?: return false
        return current.compareTo(BigDecimal.valueOf(amount).setScale(current.scale(), BigDecimal.ROUND_HALF_UP)) == 0
    }

    /** The bank's limits came back: the stepper is bounded by them and the form shows. */
    fun applyRepaymentLimits(account: TermLoanAccount, limits: ChangeRepaymentLimitsDto) {
        account.changeRepaymentLimits = TermLoanAccount.ChangeRepaymentLimits().apply {
            minimumAmount = limits.min
            maximumAmount = limits.max
        }
        formState.amountStepperModel.setMinimum(limits.min.amount.toDouble())
        formState.amountStepperModel.setMaximum(limits.max.amount.toDouble())
        spinnerJob = null
        showLoadedDetails()
    }

    /** The limits could not be loaded: the status panel shows the error. */
    fun showLoadError(account: TermLoanAccount, e: Exception?, titleResId: Int, messageResId: Int) {
        e?.let { errorLogger.logError(it) }
        spinnerJob = null
        formState.titleText.set(app.getString(titleResId))
        formState.detailText.set(app.getString(messageResId))
        contentType = ContentType.ErrorStatusPanel
        errorState.value = titleResId
    }

    /** Shows the form: the loan's current repayment on the stepper, which asks for an assessment of each new amount. */
    fun showLoadedDetails() {
        val payment = loanAccount.frequencyPayment
        titleEvent.value = app.getString(R.string.PersonalAccountSummary_MoreMenu_ChangeRepayment)
        formState.titleText.set(app.getString(R.string.PersonalAccountSummary_MoreMenu_ChangeRepayment))
        formState.subtitleText.set(formatMoney(payment?.amount))
        payment?.amount?.amount?.let { formState.amountStepperModel.setAmount(it.toDouble()) }
        formState.amountStepperModel.listener = SGAmountStepperModel.AmountStepperListener { amount, dataEntryType ->
            val value = amount.replace(",", "").replace("$", "").toDoubleOrNull() ?: return@AmountStepperListener
            AmountEntryTask(this, value, dataEntryType == SGAmountStepperModel.DataEntryType.ManualEntry, dataEntryType).onAction()
        }
        contentType = ContentType.Form
        transitionEvent.value = null
    }

    /**
     * A new amount on the stepper: the bank assesses it unless it is the current repayment. A typed amount outside the
     * bank's limits (the steps stay within them) is marked on the stepper and not assessed, as the home loan's
     * rollover repayment stepper does, so the change button has nothing to confirm.
     */
    fun applyAmountEntry(amount: Double, manualEntry: Boolean, dataEntryType: SGAmountStepperModel.DataEntryType) {
        pendingAssessment?.cancel()
        val limits = loanAccount.changeRepaymentLimits
        val outOfLimits = when {
            limits == null -> null
            amount < limits.minimumAmount.amount.toDouble() -> app.getString(
                nz.co.belretro.droidbanking.R.string.HomeLoan_Rollover_ChangeRepaymentAmountBelowMinimum, formatMoney(limits.minimumAmount))
            amount > limits.maximumAmount.amount.toDouble() -> app.getString(
                nz.co.belretro.droidbanking.R.string.HomeLoan_Rollover_ChangeRepaymentAmountAboveMaximum)
            else -> null
        }
        if (outOfLimits != null) {
            pendingAssessment = null
            assessmentResult = null
            isAssessing = false
            assessmentListener?.onAssessmentNotRequired()
            formState.amountStepperModel.showMessage(SGAmountStepperModel.MessageType.Error, outOfLimits)
            return
        }
        if (isUnchangedAmount(amount)) {
            pendingAssessment = null
            assessmentResult = null
            isAssessing = false
            clearAssessmentData()
            assessmentListener?.onAssessmentNotRequired()
            return
        }
        isAssessing = true
        assessmentListener?.onAssessmentStarted()
        // The bank is asked once the amount has stayed put for a moment; a newer amount replaces this one.
        pendingAssessment = uiScope.launch {
            delay(ASSESSMENT_DELAY_MS)
            formState.amountStepperModel.setEditableState(SGAmountStepperModel.EditableState.Disabled)
            requestChangeRepaymentAssessment(amount, dataEntryType)
        }
    }

    /** Drops what the last assessment showed. */
    fun clearAssessmentData() {
        formState.amountStepperModel.showMessage(SGAmountStepperModel.MessageType.Info, null)
    }

    /** An assessment request ended, whatever its outcome. */
    fun resetAfterRequest(amount: Double, dataEntryType: SGAmountStepperModel.DataEntryType) {
        pendingAssessment = null
        isAssessing = false
        formState.amountStepperModel.setEditableState(SGAmountStepperModel.EditableState.Enabled)
    }

    fun showErrorDialog(titleResId: Int, message: String) {
        dialogEvent.value = SGMaterialAlertDialogFragment.DialogParams().apply {
            title = app.getString(titleResId)
            this.message = message
            positiveText = app.getString(android.R.string.ok)
            cancelable = true
        }
    }

    /** An assessment failed: the panel hides and the error shows. */
    fun showError(e: Exception, titleResId: Int, messageResId: Int) {
        errorLogger.logError(e)
        assessmentListener?.onAssessmentNotRequired()
        showErrorDialog(titleResId, app.getString(messageResId))
    }

    /** A submission failed (its status panel is set): the error shows. */
    fun showStatusError(titleResId: Int, messageResId: Int) = showErrorDialog(titleResId, app.getString(messageResId))

    fun showErrorMessage(code: Int, body: String) {
        formState.amountStepperModel.showMessage(SGAmountStepperModel.MessageType.Error, body)
    }

    /** Submits the stepper's amount; once the bank has taken it the screen closes with RESULT_OK. */
    fun submitRepaymentChange() {
        if (requestInFlight) return
        requestInFlight = true
        uiScope.launch {
            ChangeRepaymentCoroutine(formState.amountStepperModel.currentAmount(), "")
            requestInFlight = false
            if (repaymentChanged) finishEvent.value = Activity.RESULT_OK
        }
    }

    /** Leaving the screen: requests still running are dropped. */
    fun navigateBack() {
        spinnerJob?.cancel()
        pendingAssessment?.cancel()
    }

    /** The years between the loan's end now and after the change (one decimal), or null. */
    fun calculateYearsSaved(currentEnd: DateTime?, futureEnd: DateTime?): String? {
        if (currentEnd == null || futureEnd == null) return null
        return DecimalFormat("0.0", DecimalFormatSymbols(Locale.ENGLISH)).format(Days.daysBetween(futureEnd, currentEnd).days / 365.25)
    }

    companion object {
        const val CONFIRMATION_REQUEST_ID = 1
        const val ASSESSMENT_DELAY_MS = 500L

        /** The amounts sent to the bank: two decimals, no grouping. */
        @JvmField
        val decimalFormat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.ENGLISH))

        @JvmStatic
        fun formatMoney(money: Money?): String? = money?.format(
            Money.CurrencyCodePrefix.Hide,
            Money.CurrencyPrefix.Show,
            Money.CurrencySuffix.Hide,
            Money.ThousandsSeparator.Show,
            Money.NegativeAmountSymbol.Hide,
            Money.FractionalDigits.Show)
    }
}
