package nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic

import accounts3.AccountRepository
import accounts4.HomeLoanAccount
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.accounts2.AccountSource
import app.android.AndroidFacade
import app.format2.EldaRexApi
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import app.media.ImageLoader
import app.session4.SessionStateListener
import assessment.AssessmentListener
import assessment.views.AssessmentView
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lf.AssessmentErrorEvent
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.LumpSumPaymentResult
import nz.co.belretro.droidbanking.accountshomeloans.repository.EldaRexRepository
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.itempicker.logic.providers.contracts.IAccountWarningProvider
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import org.greenrobot.eventbus.Subscribe
import retrofit2.Response

/**
 * Backs the home-loan lump-sum payment screen (LumpSumActivity and its binding LumpSumPayBindingImpl): the
 * accounts the payment may come from, the amount, the server's assessment of that amount (requestLumpSumAssessment)
 * and, once the user confirms it in the sheet, the payment itself (makePaymentContinuation).
 */
class LumpSumViewModel(
    application: Application,
    val accountRepository: AccountRepository,
    val eldaRexApi: EldaRexApi,
    val imageLoader: ImageLoader,
    val warningProvider: IAccountWarningProvider,
    val errorReporter: ErrorLogger,
    val dataSourceHolder: SessionStateListener,
    val intentFactory: AndroidFacade,
    val eventLogger: EventLogger,
    val accountsLoader: AccountSource,
    val loanDetailsRepository: EldaRexRepository
) : AndroidViewModel(application), LifecycleObserver, SessionStateListener.SessionHandle {

    enum class UserAction { CANCEL_BUTTON_PRESSED, FROM_ACCOUNT_SELECTION }

    enum class TrackedEvent { PAY_BUTTON_PRESSED, CONFIRM_PRESSED, CANCEL_PRESSED }

    enum class ResultType { RESULT_SUCCESS, RESULT_FAILURE }

    /** The tiles and amount field of the form: the account paid from, the loan paid into, the amount. */
    class LumpSumFormFields {
        val fromTile = SGMediaTileModel()
        val toTile = SGMediaTileModel()
        val amountForm = SGCellFormModel()
        /** The form shows while this is true (the binding ties the scroll view's visibility to it). */
        val loading = ObservableField(true)
    }

    /** The assessment's message line: an error, cleared when a new amount goes to be assessed. */
    inner class ResultModel {
        val errorMessage = ObservableField<String>()

        fun onResubmit() {
            errorMessage.set(null)
            assessmentListener?.onAssessmentStarted()
        }
    }

    class ViewState {
        lateinit var resultModel: ResultModel
    }

    data class Events(
        val setTitle: LiveData<String>,
        val hideKeyboard: LiveData<Void?>,
        val finishWithResult: LiveData<Int?>,
        val launchIntent: LiveData<Intent>,
        val showAlertDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val updateConfirmationSheet: LiveData<Pair<SGConfirmationBottomSheet.ConfirmationSheetAction, SGConfirmationBottomSheet.SheetArguments>>,
        val setSheetMessage: LiveData<String>,
        val setSheetParameters: LiveData<SGConfirmationBottomSheet.StatusPanelParameters?>,
        val dismissSheet: LiveData<Void?>,
        val showConfirmationSheet: LiveData<SGConfirmationBottomSheet.SheetArguments>,
        val bindingRefresh: LiveData<Void?>,
        val addPanel: LiveData<AssessmentView>
    )

    val context: Context get() = getApplication()

    val launchIntent = SingleLiveEvent<Intent>()
    val showConfirmation = SingleLiveEvent<Pair<SGConfirmationBottomSheet.ConfirmationSheetAction, SGConfirmationBottomSheet.SheetArguments>>()
    val statusPanel = SingleLiveEvent<SGConfirmationBottomSheet.StatusPanelParameters?>()
    private val finishWithResult = SingleLiveEvent<Int?>()
    private val hideKeyboard = SingleLiveEvent<Void?>()
    private val setTitle = SingleLiveEvent<String>()
    private val showAlertDialog = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    private val setSheetMessage = SingleLiveEvent<String>()
    private val dismissSheet = SingleLiveEvent<Void?>()
    private val showConfirmationSheet = SingleLiveEvent<SGConfirmationBottomSheet.SheetArguments>()
    private val bindingRefresh = SingleLiveEvent<Void?>()
    val assessmentPanel = MutableLiveData<AssessmentView>()

    val events = Events(setTitle, hideKeyboard, finishWithResult, launchIntent, showAlertDialog, showConfirmation,
        setSheetMessage, statusPanel, dismissSheet, showConfirmationSheet, bindingRefresh, assessmentPanel)

    val formFields = LumpSumFormFields()
    val viewState = ViewState().apply { resultModel = ResultModel() }
    val pageState = MutableLiveData<Int>()
    val formErrors = MutableLiveData<String?>()

    /** The accounts the payment may come from, and their cells in the account picker (same order). */
    val accounts = ArrayList<Account>()
    val cellModels = ArrayList<SGCellModel>()
    /** The account the payment comes from (picked, or dropped on the loan); it shows on the from tile. */
    var fromAccountIndex = -1
        set(value) {
            field = value
            accounts.getOrNull(value)?.let { bindAccountTile(formFields.fromTile, it, true) }
        }
    var fromAccountDialog = false
    var homeLoanAccountId: String? = null
    var initialised = false
    var assessmentListener: AssessmentListener? = null
    var assessment: LumpSumPaymentResult? = null
    var isAnimating = false
    var isPaymentInFlight = false
    var paymentMade = false
    private var assessmentJob: Job? = null

    val homeLoanDetail: Lazy<HomeLoanAccountDetail> = lazy { homeLoanAccount().homeLoanDetail }

    val successPanelParameters = MutableLiveData(SGConfirmationBottomSheet.StatusPanelParameters().apply {
        message = context.getString(R.string.PaymentSuccessful) // the panel says what happened, as the first commit's success panels do
        finishState = SGConfirmationBottomSheet.StatusPanelParameters.FinishState.SUCCESS
        finishListener = SGConfirmationBottomSheet.StatusPanelParameters.ActionListener { finishWithResult.value = Activity.RESULT_OK }
    })
    private val failurePanel = SGConfirmationBottomSheet.StatusPanelParameters().apply {
        finishState = SGConfirmationBottomSheet.StatusPanelParameters.FinishState.ERROR
        finishAction = SGConfirmationBottomSheet.StatusPanelParameters.FinishAction.DISMISS
    }

    fun failurePanelParameters(): SGConfirmationBottomSheet.StatusPanelParameters = failurePanel

    fun homeLoanAccount(): HomeLoanAccount = accountRepository.getAccountById(homeLoanAccountId) as HomeLoanAccount

    /** A new amount typed (or the arrears put in by the screen) goes to the server to be assessed. */
    val amountChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            assess()
        }
    }

    /** Pays when the user confirms the sheet the pay button opened. */
    val confirmationListener = object : SGConfirmationBottomSheet.SheetArguments() {
        override fun onConfirm() {
            trackEvent(TrackedEvent.CONFIRM_PRESSED, null)
            pay()
        }

        override fun onCancel() {
            trackEvent(TrackedEvent.CANCEL_PRESSED, null)
        }
    }

    fun handleAction(action: UserAction, data: Any?) {
        when (action) {
            UserAction.CANCEL_BUTTON_PRESSED -> trackEvent(TrackedEvent.CANCEL_PRESSED, data as String?)
            UserAction.FROM_ACCOUNT_SELECTION -> {
                val account = accounts[fromAccountIndex]
                bindAccountTile(formFields.fromTile, account, true)
                assess()
            }
        }
    }

    fun isArrearsAssessment(): Boolean = homeLoanDetail.value.arrears != null

    /** The early repayment cost is waived for a loan in arrears. */
    fun isErcExempt(): Boolean = isArrearsAssessment()

    fun amountText(default: String?): String? = formFields.amountForm.value.get() ?: default

    fun formatAmount(amount: Money): String = amount.format(
        Money.CurrencyCodePrefix.Hide, Money.CurrencyPrefix.Show, Money.CurrencySuffix.Hide,
        Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Show, Money.FractionalDigits.Show
    )

    fun formatBalance(account: Account, withCurrencyCode: Boolean): String = account.formatBalance(
        if (withCurrencyCode) Money.CurrencyCodePrefix.AlwaysShow else Money.CurrencyCodePrefix.Hide, Money.CurrencyPrefix.Show,
        Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Show,
        Money.FractionalDigits.Show, context
    )

    /** Shows the account on the tile, under the tile's title (From, To): its name, balance and number. */
    fun bindAccountTile(tile: SGMediaTileModel, account: Account, selected: Boolean) {
        tile.clearError()
        tile.subtitle.set(account.nickname)
        tile.value.set(formatBalance(account, false))
        tile.caption.set(account.formattedAccountNumber ?: account.accountNumber)
        tile.setTileType(if (selected || account is HomeLoanAccount) SGMediaTileModel.TileType.Standard else SGMediaTileModel.TileType.Placeholder)
    }

    fun trackEvent(event: TrackedEvent, detail: String?) {
        EventLoggerProvider.EventBuilder().setId("HomeLoanLumpSumPayment").putData("event", event.name)
            .putData("detail", detail).build(eventLogger)
    }

    /** Logs the payment's outcome; a payment made shows the success panel, whose end closes the screen. */
    fun reportResult(result: ResultType, code: String?, message: String?) {
        EventLoggerProvider.EventBuilder().setId("HomeLoanLumpSumPaymentResult").putData("result", result.name)
            .putData("code", code).putData("message", message).build(eventLogger)
        if (result == ResultType.RESULT_SUCCESS) {
            statusPanel.value = successPanelParameters.value
        }
    }

    /** The amount within the loan's lump-sum limits goes to be assessed; anything else is refused on the form. */
    private fun assess() {
        assessment = null
        assessmentJob?.cancel()
        val text = amountText(null)
        val limits = homeLoanDetail.value.lumpSumPayment
        val amount = text?.toBigDecimalOrNull()
        if (amount == null || amount.signum() <= 0 || limits == null) {
            formFields.amountForm.clearErrorText()
            assessmentListener?.onAssessmentNotRequired()
            return
        }
        if (amount < limits.min.amount || amount > limits.max.amount) {
            formFields.amountForm.setErrorText(context.getString(R.string.HomeLoan_LumpSum_InvalidAmount))
            assessmentListener?.onAssessmentNotRequired()
            return
        }
        formFields.amountForm.clearErrorText()
        assessmentJob = viewModelScope.launch { requestLumpSumAssessment(this@LumpSumViewModel, text, limits) }
    }

    fun handleAssessmentResponse(limits: HomeLoanAccountDetail.LumpSumPayment, response: Response<LumpSumPaymentResult>, amount: String) {
        val result = response.body()
        if (!response.isSuccessful || result == null) {
            viewState.resultModel.errorMessage.set(context.getString(R.string.HomeLoan_LumpSum_AssessingError))
            assessmentListener?.onAssessmentNotRequired()
            return
        }
        // The answer for an amount since changed is dropped: the new amount's assessment follows.
        if (amount != amountText(null)) {
            return
        }
        assessment = result
        val from = accounts.getOrNull(fromAccountIndex)
        assessmentListener?.onAssessmentCompleted(result, homeLoanAccount(), from, null)
    }

    /** The assessment panel's error (posted on the session's bus) shows under the amount. */
    @Subscribe
    fun onAssessmentError(event: AssessmentErrorEvent) {
        viewState.resultModel.errorMessage.set(event.message)
    }

    override fun onCleared() {
        if (initialised) {
            dataSourceHolder.unregister(this)
        }
    }

    fun handlePaymentError(response: Response<LumpSumPaymentResult>) {
        failurePanel.message = context.getString(R.string.HomeLoan_LumpSum_Error_Server)
        reportResult(ResultType.RESULT_FAILURE, response.code().toString(), response.message())
    }

    private fun pay() {
        val result = assessment ?: return
        val amount = amountText(null)?.toBigDecimalOrNull() ?: return
        isPaymentInFlight = true
        viewModelScope.launch {
            makePaymentContinuation(this@LumpSumViewModel, amount, result)
            isPaymentInFlight = false
        }
    }

    companion object {
        /** Starts a new paragraph in the confirmation's body. */
        @JvmStatic
        fun appendParagraphBreak(body: StringBuilder) {
            body.append("\n\n")
        }
    }
}
