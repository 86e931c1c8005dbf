/*
 * Drives the home-loan change-repayment screen through the data-bound ViewState fields and the
 * one-off UiEvents. onChangeRepaymentInfo takes the server's limits and seeds the amount with the
 * next scheduled repayment. It then watches amountInput, so each later edit runs
 * validateAndAssess, which parses the text into a rounded amount and hands it to onAmountChanged.
 * That step validates the amount against the stored limits and refreshes the steppers, the
 * round-up and the underline. For a valid amount that differs from the next repayment, it launches
 * assess on scope, and showAssessment then fills the detail cells and shows confirm. The confirm
 * dialog's positive button runs submit, which needs the latestAssessment that every amount change
 * clears.
 */
package app.factories

import accounts3.AccountRepository
import accounts4.HomeLoanAccount
import android.app.Application
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import app.accounts2.AccountListCallback
import app.coroutines3.DispatcherProvider
import app.format2.EldaRexApi
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import app.threading.MainThreadDispatcher
import app.transactions4.AccountTransactionsContract
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.ChangeRepayment
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.ChangeRepaymentAssessment
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.ChangeRepaymentInfo
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.validators.AmountValidatorResult
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import retrofit2.Response

/**
 * Backs the home-loan change-repayment screen: loads the repayment limits, validates the new
 * amount against them, asks the server to assess it, and submits it once the user confirms.
 */
class ChangeRepaymentViewModel(
    val app: Application,
    val sessionProvider: AccountRepository,
    val homeLoanService: EldaRexApi,
    val crashlyticsProvider: ErrorLogger,
    dispatcherProvider: DispatcherProvider,
    val spanStyler: SpanStyler,
    val mainThreadDispatcher: MainThreadDispatcher,
    val accountListCallback: AccountListCallback?,
    val accountTransactions: AccountTransactionsContract,
    val eventLoggerProvider: EventLogger
) : AndroidViewModel(app) {

    /**
     * Formats shared by every instance of the screen. PLAIN_FORMAT gives two decimals with no
     * grouping and is used for the input text, the server requests and the event log: 1234.5
     * becomes "1234.50". DOLLAR_FORMAT gives the amounts shown on screen: 1234.5 becomes
     * "$1,234.50".
     */
    companion object {
        @JvmField
        val PLAIN_FORMAT = DecimalFormat("0.00")

        @JvmField
        val DOLLAR_FORMAT = DecimalFormat("$#,##0.00")

        /** The day of the week of the next repayment, e.g. "Monday". */
        @JvmField
        val WEEKDAY_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("EEEE")

        /**
         * A ten-dollar step. The steppers are enabled only while a step of this size stays within
         * the limits, and roundUpAmount rounds to a multiple of it.
         */
        private val STEP = BigDecimal.TEN

        /** Applies the limits the server sent, or shows the generic error when it sent none. */
        @JvmStatic
        fun onChangeRepaymentInfo(viewModel: ChangeRepaymentViewModel, response: Response<ChangeRepaymentInfo>) {
            // The body can be null even when the status is successful, so both are checked before
            // the limits are used.
            val info = response.body()
            // On failure, repaymentInfo stays null, the amount is never seeded and the property
            // callback is never added, so later edits to the field trigger nothing.
            if (!response.isSuccessful || info == null) {
                viewModel.showGenericError()
                return
            }
            // Stored before anything else because onAmountChanged below validates against these
            // limits and updateAmountState reads their min and max.
            viewModel.repaymentInfo = info
            // Seeds the amount with the next scheduled repayment, rounded to cents. Reading
            // repayment throws if the session has no home loan with this id or the loan has no
            // repayment.
            viewModel.setNewRepaymentAmount(viewModel.repayment.next.amount.amount)
            viewModel.viewState.apply {
                // The summary names the loan (its name, then its number); the amount's label says what it is.
                val loan = viewModel.sessionProvider.getAccountById(viewModel.enterpriseAccountId)
                summaryCellModel.apply { primaryText.set(loan?.nickname); tertiaryText.set(loan?.formattedAccountNumber); topPadding.set(View.GONE); bottomPadding.set(View.GONE) }
                amountText.set(viewModel.app.getString(R.string.HomeLoanChangeRepayment_NewRepayment))
                // The seeded amount is written to the field before the callback is registered
                // below, so this write does not run validateAndAssess.
                amountInput.set(PLAIN_FORMAT.format(viewModel.newRepaymentAmount))
                // The primary button is hidden but left enabled. The detail cells stay empty until
                // an assessment arrives.
                primaryVisible.set(false)
                primaryEnabled.set(true)
                amountFieldEnabled.set(false)
            }
            // The seeded amount equals the next repayment, so this validates it and sets the
            // steppers, round-up and underline without launching an assessment.
            viewModel.onAmountChanged(false)
            // From here on, every change to the field's text, typed or set, runs
            // validateAndAssess.
            viewModel.viewState.amountInput.addOnPropertyChangedCallback(viewModel.propertyCallback)
            // Asks the activity to refresh its binding now that the summary and amount are filled.
            viewModel.uiEvents.bindingRefresh.value = true
        }
    }

    /** Everything the layout binds to. */
    class ViewState {
        val descriptionText = ObservableField<String>()
        val amountText = ObservableField<String>()
        val amountInput = ObservableField<String>()
        val errorText = ObservableField<String>()
        val roundUpLabel = ObservableField<String>()
        val legalText = ObservableField<SpannableString>()
        val legalSpannable = ObservableField<SpannableString>()
        val minusEnabled = ObservableField(false)
        val plusEnabled = ObservableField(false)
        val progressVisible = ObservableField(false)
        val errorVisible = ObservableField(false)
        val roundUpEnabled = ObservableField(false)
        val roundUpVisible = ObservableField(false)
        val confirmVisible = ObservableField(false)
        val primaryEnabled = ObservableField(false)
        val primaryVisible = ObservableField(true)
        val assessVisible = ObservableField(false)
        /** Set while the amount is invalid: the error is shown in place of the amount's details. */
        val amountFieldEnabled = ObservableField(false)
        val minusColor = ObservableField(nz.co.belretro.droidbanking.R.color.SG_MidblueText)
        val plusColor = ObservableField(nz.co.belretro.droidbanking.R.color.SG_MidblueText)
        /**
         * Holds the warning drawable while the latest validation result is not OK, and null
         * otherwise; updateAmountUnderline sets it.
         */
        val amountUnderline = ObservableField<Drawable>()
        /**
         * The loan summary cell is filled once the limits arrive. The four detail cells and the
         * early-repayment cell are filled only by showAssessment.
         */
        val summaryCellModel = SGCellBaseDataThreeAModel()
        val firstDetailCellModel = SGCellBaseDataThreeAModel()
        val secondDetailCellModel = SGCellBaseDataThreeAModel()
        val thirdDetailCellModel = SGCellBaseDataThreeAModel()
        val fourthDetailCellModel = SGCellBaseDataThreeAModel()
        val ercCellModel = SGCellBaseDataThreeAModel()
    }

    /** One-off events for the activity; each carries the payload the activity casts it to. */
    class UiEvents {
        /**
         * Events are typed Any, so each sender and the activity must agree on the payload.
         * errorMessage carries a Pair of zero and the message, finishWithResult a Pair of message
         * and StatusType, progress a String, and hideProgress and bindingRefresh carry true.
         */
        val dialPhone = SingleLiveEvent<Any>()
        val openUrl = SingleLiveEvent<Any>()
        val hideKeyboard = SingleLiveEvent<Any>()
        val firstAlert = SingleLiveEvent<Any>()
        val secondAlert = SingleLiveEvent<Any>()
        val progress = SingleLiveEvent<Any>()
        val hideProgress = SingleLiveEvent<Any>()
        val finishWithResult = SingleLiveEvent<Any>()
        val errorMessage = SingleLiveEvent<Any>()
        val bindingRefresh = SingleLiveEvent<Any>()
    }

    /**
     * Work launched here starts on the provider's main dispatcher. The SupervisorJob keeps one
     * failed child from cancelling the others, and onCleared cancels the whole scope.
     */
    val scope: CoroutineScope = CoroutineScope(dispatcherProvider.getMainDispatcher() + SupervisorJob())
    val viewState = ViewState()
    val uiEvents = UiEvents()

    /**
     * Names the loan for the session lookup and for both server calls. It must be set before the
     * limits are applied or any amount is assessed, or reading it throws.
     */
    lateinit var enterpriseAccountId: String

    /** The repayment in force when the screen opened. */
    var currentRepaymentAmount: Money? = null
    /**
     * The server's min and max. While this is null, validate rejects every amount and both
     * steppers stay disabled.
     */
    var repaymentInfo: ChangeRepaymentInfo? = null
    var amountFocused = false
    /**
     * The running assessment. It is cancelled whenever the amount changes or becomes unreadable,
     * so that an older amount's answer is not shown.
     */
    var assessJob: Job? = null
    /**
     * True from the start of assess until its coroutine ends, whatever the outcome.
     */
    var isAssessingOrValidating = false
    var latestValidationResult: AmountValidatorResult? = null
    /**
     * Cleared on every amount change and set only when an assessment succeeds. submit sends
     * nothing while it is null.
     */
    var latestAssessment: ChangeRepaymentAssessment? = null

    /**
     * Written only through setNewRepaymentAmount, which gives it two decimals.
     */
    private var amount: BigDecimal = BigDecimal.ZERO
    val newRepaymentAmount: BigDecimal get() = amount

    fun setNewRepaymentAmount(newAmount: BigDecimal) {
        // Rounds HALF_UP to cents: 10.005 becomes 10.01 and 10.004 becomes 10.00.
        amount = newAmount.setScale(2, RoundingMode.HALF_UP)
    }

    /** The current repayment rounded up to the next whole ten dollars. */
    val roundUpAmount: BigDecimal
        get() {
            val current = repayment.next.amount.amount
            // Example: a next repayment of 512.35 divides to 52 under CEILING, times ten gives
            // 520, and setScale(2) gives 520.00. An exact 520.00 stays 520.00, which
            // updateAmountState then hides because it is not above the repayment.
            return current.divide(STEP, 0, RoundingMode.CEILING).multiply(STEP).setScale(2)
        }

    /** Typing in the amount field: the text becomes the new amount and is checked again. */
    val propertyCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Re-reads the field's whole text rather than the change alone. typed is true so that
            // the typed amount is also passed to RepaymentAmountAction.
            validateAndAssess(viewState.amountInput.get(), true)
        }
    }

    val confirmDialogCallback = object : SGMaterialAlertDialogFragment.ActionListener() {
        // The confirmation dialog's positive button. submit does nothing unless an assessment is
        // held.
        override fun onPositive() {
            submit()
        }
    }

    /**
     * Looks the loan up in the session on each call. The cast fails if no account has this id or
     * the account is not a home loan.
     */
    fun getCachedLoanDetail(): HomeLoanAccountDetail =
        (sessionProvider.getAccountById(enterpriseAccountId) as HomeLoanAccount).homeLoanDetail

    /**
     * requireNotNull throws IllegalArgumentException when the loan detail has no repayment.
     */
    fun getRepayment(): HomeLoanAccountDetail.Repayment = requireNotNull(getCachedLoanDetail().repayment)

    /** The same repayment for the binding's property reads; its own JVM name keeps it apart from getRepayment(). */
    val repayment: HomeLoanAccountDetail.Repayment @JvmName("repayment") get() = getRepayment()

    suspend fun loadRepaymentDetails(accountId: String) = uiInitialisedCoroutine(this, accountId)

    fun showGenericError() {
        // Hides and disables the primary button and posts the generic message paired with zero. It
        // runs when the limits, an assessment or the submit fail.
        viewState.primaryVisible.set(false)
        viewState.primaryEnabled.set(false)
        uiEvents.errorMessage.value = Pair(0, app.getString(nz.co.belretro.droidbanking.R.string.GenericErrorText))
    }

    fun logFinaliseChangeAmount(action: String) {
        // Builds one analytics event with the given action and the current amount in plain
        // two-decimal form, and hands it to the event logger.
        EventLoggerProvider.EventBuilder().apply {
            setId("changeHomeloanRepayment:2.finalise")
            putData("action", action)
            putData("newRepaymentAmount", PLAIN_FORMAT.format(newRepaymentAmount))
            build(eventLoggerProvider)
        }
    }

    /** The amount typed or stepped to: parsed, checked against the limits and, if valid, assessed. */
    fun validateAndAssess(text: String?, typed: Boolean) {
        // Commas and surrounding spaces are dropped before parsing, so "1,234.5 " gives 1234.5. An
        // empty text, letters or a dollar sign give null.
        val parsed = text?.replace(",", "")?.trim()?.toBigDecimalOrNull()
        if (parsed == null) {
            // Unreadable text keeps the previous amount. The result is marked invalid, any
            // assessment is dropped, confirm is hidden, and the steppers are recomputed for the
            // kept amount.
            latestValidationResult = AmountValidatorResult.INVALID_INPUT
            latestAssessment = null
            assessJob?.cancel()
            viewState.confirmVisible.set(false)
            updateAmountState(amount)
            return
        }
        // Rounded to cents before anything uses it, so "512.345" is validated, sent and shown as
        // 512.35.
        setNewRepaymentAmount(parsed)
        if (typed) RepaymentAmountAction(this, PLAIN_FORMAT.format(amount)).onAction()
        onAmountChanged(true)
    }

    fun onAmountChanged(typed: Boolean) {
        // Runs for the seeded amount and for each readable edit. The result and assessment are
        // reset and the running job is cancelled before any new assessment is launched, so an old
        // answer cannot replace a new one.
        val result = validate(amount)
        latestValidationResult = result
        latestAssessment = null
        assessJob?.cancel()
        viewState.errorVisible.set(false)
        viewState.amountFieldEnabled.set(false)
        updateAmountState(amount)
        updateAmountUnderline()
        // compareTo ignores scale, so 500 and 500.00 both count as the unchanged repayment and no
        // assessment is requested. Only a valid, changed amount reaches the server.
        if (result == AmountValidatorResult.OK && amount.compareTo(repayment.next.amount.amount) != 0) {
            assess(amount)
        } else {
            viewState.confirmVisible.set(false)
        }
    }

    fun validate(value: BigDecimal): AmountValidatorResult {
        // Without limits, no amount is valid.
        val info = repaymentInfo ?: return AmountValidatorResult.INVALID_INPUT
        return when {
            // Zero and negative amounts are invalid input. The limits are inclusive: with min 400
            // and max 2000, 399.99 is under, 400 and 2000 are OK, and 2000.01 is over.
            value.signum() <= 0 -> AmountValidatorResult.INVALID_INPUT
            value < info.min.amount -> AmountValidatorResult.UNDER_MIN_LIMIT
            value > info.max.amount -> AmountValidatorResult.OVER_MAX_LIMIT
            else -> AmountValidatorResult.OK
        }
    }

    /**
     * The min and max errors name the limit in dollar form. Any other result, including
     * INVALID_INPUT, gets the change-button error.
     */
    fun amountErrorMessage(result: AmountValidatorResult): String {
        val info = repaymentInfo
        return when (result) {
            AmountValidatorResult.UNDER_MIN_LIMIT -> app.getString(R.string.HomeLoanChangeRepayment_MinimumError, info?.min?.amount?.let { DOLLAR_FORMAT.format(it) })
            AmountValidatorResult.OVER_MAX_LIMIT -> app.getString(R.string.HomeLoanChangeRepayment_MaximumError, info?.max?.amount?.let { DOLLAR_FORMAT.format(it) })
            else -> app.getString(R.string.HomeLoanChangeRepayment_ChangeButtonError)
        }
    }

    /** Enables the steppers only where a step of ten stays within the limits. */
    fun updateAmountState(value: BigDecimal) {
        val info = repaymentInfo
        // With min 400, an amount of 405 disables minus because 395 is below the min. With max
        // 2000, 1995 disables plus because 2005 is above the max. Both stay off while the limits
        // are missing.
        viewState.minusEnabled.set(info != null && value.subtract(STEP) >= info.min.amount)
        viewState.plusEnabled.set(info != null && value.add(STEP) <= info.max.amount)
        val roundUp = roundUpAmount
        // The round-up is offered only when it raises the repayment, stays within the max and
        // differs from the amount already chosen. With a repayment of 512.35 it offers 520.00
        // until the user reaches 520.00.
        val showRoundUp = info != null && roundUp > repayment.next.amount.amount && roundUp <= info.max.amount && roundUp.compareTo(value) != 0
        viewState.roundUpEnabled.set(showRoundUp)
        viewState.roundUpVisible.set(showRoundUp)
        // The label is set even while the round-up button is hidden.
        viewState.roundUpLabel.set(DOLLAR_FORMAT.format(roundUp))
    }

    fun updateAmountUnderline() {
        // The warning underline shows only once a result exists and that result is not OK. A null
        // drawable clears it.
        val drawable = if (latestValidationResult != null && latestValidationResult != AmountValidatorResult.OK) {
            R.drawable.home_loan_change_repayment_amount_underline_warning
        } else {
            null
        }
        viewState.amountUnderline.set(drawable?.let { app.getDrawable(it) })
    }

    private fun assess(value: BigDecimal) {
        // The flag and the progress indicator are set before the launch and cleared in finally,
        // whether the call succeeds, fails or is cancelled.
        isAssessingOrValidating = true
        viewState.assessVisible.set(true)
        assessJob = scope.launch {
            try {
                // The amount goes to the server in plain two-decimal form.
                val response = homeLoanService.getChangeRepaymentAssessment(enterpriseAccountId, PLAIN_FORMAT.format(value))
                val assessment = response.body()
                // A successful status with a null body counts as a failure.
                if (response.isSuccessful && assessment != null) {
                    latestAssessment = assessment
                    showAssessment(assessment)
                } else {
                    showGenericError()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                crashlyticsProvider.logError(e)
                showGenericError()
            } finally {
                isAssessingOrValidating = false
                viewState.assessVisible.set(false)
            }
        }
    }

    private fun showAssessment(assessment: ChangeRepaymentAssessment) {
        // Fills the four detail cells from the loan's future state, fills the early-repayment
        // cell, then shows confirm.
        val future = assessment.futureLoanState
        viewState.firstDetailCellModel.apply {
            primaryText.set(app.getString(R.string.HomeLoanChangeRepayment_NewRepayment))
            secondaryText.set(DOLLAR_FORMAT.format(future.repaymentAmount.amount))
        }
        viewState.secondDetailCellModel.apply {
            primaryText.set(app.getString(R.string.HomeLoanChangeRepayment_FinalRepayment))
            secondaryText.set(DOLLAR_FORMAT.format(future.finalRepaymentAmount.amount))
        }
        viewState.thirdDetailCellModel.apply {
            primaryText.set(app.getString(R.string.HomeLoanChangeRepayment_LoanEnds))
            // An unpadded day, the short month name and a four-digit year.
            secondaryText.set(future.maturityDate.toString(DateTimeFormat.forPattern("d MMM yyyy")))
        }
        viewState.fourthDetailCellModel.apply {
            primaryText.set(app.getString(R.string.HomeLoanChangeRepayment_InterestToMaturity))
            secondaryText.set(DOLLAR_FORMAT.format(future.interestToMaturity.amount))
        }
        viewState.ercCellModel.apply {
            primaryText.set(app.getString(R.string.HomeLoanChangeRepayment_EarlyRepaymentCharge))
            // A missing early-repayment amount is shown as $0.00.
            secondaryText.set(DOLLAR_FORMAT.format(assessment.earlyRepaymentCharge.amount ?: BigDecimal.ZERO))
        }
        viewState.confirmVisible.set(true)
        uiEvents.bindingRefresh.value = true
    }

    /** Sends the confirmed amount with its assessment, then closes the screen with the outcome. */
    fun submit() {
        // Without an assessment, nothing is sent and no progress is shown.
        val assessment = latestAssessment ?: return
        uiEvents.progress.value = app.getString(R.string.HomeLoanChangeRepayment_Submitting)
        scope.launch {
            try {
                // Sends the current amount together with the assessment's id.
                val response = homeLoanService.submitChangeRepayment(enterpriseAccountId, ChangeRepayment(amount, assessment.assessmentId))
                // Progress is hidden on every outcome: here for any response, and in the catch
                // below for a thrown error.
                uiEvents.hideProgress.value = true
                if (response.isSuccessful) {
                    // On success, closes the screen with a message naming the new amount in
                    // dollars and a SUCCESS status.
                    uiEvents.finishWithResult.value = Pair(
                        app.getString(R.string.HomeLoanChangeRepayment_Success, DOLLAR_FORMAT.format(amount)),
                        StatusMessageView.StatusType.SUCCESS
                    )
                } else {
                    showGenericError()
                }
            } catch (e: Exception) {
                crashlyticsProvider.logError(e)
                uiEvents.hideProgress.value = true
                showGenericError()
            }
        }
    }

    override fun onCleared() {
        // Cancels any assessment or submit still running when the view model is cleared.
        scope.cancel()
        super.onCleared()
    }
}
