/*
 * Holds the state of a stepped term deposit opening flow for its screens: stepper header and
 * footer models, observable flags, LiveData streams and one-shot signals. Form data lives in
 * formState, from which steps, maturity data and the open request are built, while FormValidEvent
 * handlers only replace pendingState. Outcomes of opens made through openTermDepositProvider
 * arrive on openListener, which clears the progress message and then emits a rate, raises
 * failureFlag or posts an error. buildOpenBody turns a complete form state into the V3 request
 * body, looking up enterprise account ids for payout accounts.
 */
package app.di17

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.connection.ListenableConnection
// The review's maturity button posts StableSizeMarker (SimpleCellsTextBinding), the event this step subscribes to.
import app.di17.StableSizeMarker as NetworkRequest2
import app.logging5.EventLogger
import app.session4.SessionStateListener
import app.drameza.TermDepositApi
import app.drameza.TermDepositV3Api
import app.util2.AppUtils
import app.accounts2.AccountSource
import app.clock2.ClockProvider
import app.coroutines3.DispatcherProvider
import accounts3.AccountRepository
import app.launchdarkly.LaunchDarklyProvider
import app.switchmap.OpenTermDepositProvider
import org.greenrobot.eventbus.Subscribe
import java.util.Collections
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountstermdeposits.logic.AccountAccessDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.BalancesDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.CommittedToFundDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.Frequency
import nz.co.belretro.droidbanking.accountstermdeposits.logic.InterestInstructionsDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.InterestMethod
import nz.co.belretro.droidbanking.accountstermdeposits.logic.MaturityInstructionsDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.OpenInterestRateDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.OpenTermDetailsDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.OriginationDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.PayoutAccountDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.ProductDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositV3OpenBodyDTO
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDto
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models.OpenTermDepositResultDto
import nz.co.belretro.droidbanking.domain.accounts.types.Method
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooterModel
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperHeaderModel
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.SingleLiveEvent

public class OpenTermDepositActivityViewModel(
    @JvmField val context: Context,
    val eventBusProvider: SessionStateListener,
    val termDepositService: TermDepositApi,
    val openTermDepositProvider: OpenTermDepositProvider,
    val eventLoggerProvider: EventLogger,
    val launchDarklyProvider: LaunchDarklyProvider,
    val termDepositV3Service: TermDepositV3Api,
    private val sessionProvider: AccountRepository,
    val accountListUpdateProvider: AccountSource,
    private val timestampProvider: ClockProvider,
    coroutineDispatcherProvider: DispatcherProvider
) : ViewModel(), SessionStateListener.SessionHandle {

    @JvmField var maturityVisible = false
    /**
     * Holds the wasChanged flag of the latest FormValidEvent, not its validity, which goes to
     * footerModel.nextEnabled instead.
     */
    @JvmField var formValid = false
    /**
     * Runs on the main dispatcher and is cancelled in onCleared, so work launched in it ends with
     * the view model.
     */
    val coroutineScope =
        AppUtils.createCoroutineScope(coroutineDispatcherProvider.getMainDispatcher())

    @JvmField var formState = OpenTermDepositFormState(Collections.emptyList())
    /**
     * Only onFormValidEvent replaces this; nothing in this class copies it into formState.
     */
    @JvmField var pendingState = OpenTermDepositFormState(Collections.emptyList())

    @JvmField val footerModel = SGCellProgressStepperFooterModel()
    @JvmField val headerModel = SGCellProgressStepperHeaderModel(context)

    /**
     * Starts true; uiInitialised clears it once rates load and sets it again when loading fails.
     */
    @JvmField val isLoading = ObservableBoolean(true)
    @JvmField val submitEnabled = ObservableBoolean(true)
    @JvmField val generalError = ObservableField<String>()
    @JvmField val summaryModel = SGCellSimpleModel()
    @JvmField val summaryVisible = ObservableBoolean(false)

    val signals = Signals()

    /**
     * doOpen posts to this from outside the class, while observers read errorMessagesLive.
     */
    val errorMessages = MutableLiveData<String>()
    val errorMessagesLive: LiveData<String> = errorMessages

    private val maturityData = MutableLiveData<OpenTermDepositFormState>()
    val maturityDataLive: LiveData<OpenTermDepositFormState> = maturityData

    /**
     * Each value pairs a step number with the formState current at the time setStep was called.
     */
    private val stepData = MutableLiveData<Pair<Int, OpenTermDepositFormState>>()
    val stepDataLive: LiveData<Pair<Int, OpenTermDepositFormState>> = stepData

    @JvmField val progressMessage = MutableLiveData<String>()
    val progressMessageLive: LiveData<String> = progressMessage

    class Signals {
        val validFlag = SingleLiveEvent<Boolean>()
        val failureFlag = SingleLiveEvent<Boolean>()
        val amount = SingleLiveEvent<Double>()
    }

    private val openListener = object : ListenableConnection.ResultListener<Pair<*, *>> {
        override fun onSuccess(result: Pair<*, *>) {
            progressMessage.value = ""
            val resultDto = result.first as OpenTermDepositResultDto
            val productCode = resultDto.productCode
            val rate = resultDto.rate
            // Only a product code starting with SD plus a non-null rate emits the rate: code SD12
            // with rate 4.5 sets amount to 4.5, while code TD12, a null code or a null rate sets
            // failureFlag.
            if (productCode != null && productCode.startsWith("SD") && rate != null) {
                signals.amount.value = resultDto.rate
            } else {
                signals.failureFlag.value = true
            }
        }

        // The error code is dropped; both paths clear progress and show the message text.
        override fun onError(code: Int, errorMessage: String) {
            onMessage(code, errorMessage)
        }

        override fun onMessage(code: Int, errorMessage: String) {
            progressMessage.value = ""
            errorMessages.value = errorMessage
        }
    }

    fun showOpenButton() {
        footerModel.nextEnabled.set(true)
        // Slot 3 of the footer labels reads Open here and Next in onShowMaturityFragment, so these
        // two calls switch that label back and forth along with maturityVisible.
        footerModel.stepLabels.set(3, context.getString(R.string.Open))
        maturityVisible = false
    }

    fun setStep(step: Int) {
        footerModel.currentStep.set(step)
        headerModel.currentStep.set(step)
        // Header and footer are kept on the same step, and observers get the form along with it.
        stepData.value = Pair(step, formState)
    }

    init {
        // The open's outcome (opened, staff rate or message) comes back through this listener.
        openTermDepositProvider.registerListener(openListener)
    }

    override fun onCleared() {
        super.onCleared()
        eventBusProvider.addHandle(this)
        AppUtils.cancelScope(coroutineScope)
    }

    @Subscribe
    fun onFormValidEvent(event: FormValidEvent) {
        // isValid only drives the footer's next flag; the event's state is kept as pending, not
        // applied to formState.
        footerModel.nextEnabled.set(event.isValid)
        pendingState = event.state
        formValid = event.wasChanged
    }

    @Subscribe
    fun onShowMaturityFragment(@Suppress("UNUSED_PARAMETER") event: NetworkRequest2) {
        footerModel.stepLabels.set(3, context.getString(R.string.Next))
        summaryModel.subtitle.set("")
        summaryVisible.set(true)
        maturityVisible = true

        // The published state is a new instance built from formState's fields, so observers don't
        // receive formState itself.
        val maturityFormState = formState
        val maturityTerms = maturityFormState.rates
        maturityData.value = OpenTermDepositFormState(
            maturityTerms,
            maturityFormState.customerNumber,
            maturityFormState.amount,
            maturityFormState.account,
            maturityFormState.selectedTerm,
            maturityFormState.interestInstructions,
            maturityFormState.principalInstructions
        )
    }

    /**
     * Finds the first account in sessionProvider.accounts with this number. If the list is null or
     * has no match, the !! throws NullPointerException, which doOpen catches and reports as the
     * generic error.
     */
    private fun resolveEnterpriseId(accountNumber: String): String {
        return sessionProvider.accounts?.firstOrNull { it.accountNumber == accountNumber }!!.enterpriseAccountId
    }

    companion object {

        // Returns null when any required field of the form is still missing.
        fun buildOpenBody(viewModel: OpenTermDepositActivityViewModel, state: OpenTermDepositFormState): TermDepositV3OpenBodyDTO? {
            val customerNumber = state.customerNumber ?: return null
            // A customer number that isn't a plain integer throws NumberFormatException here
            // instead of returning null.
            val customerNumberVal = customerNumber.toInt()

            val term = state.selectedTerm ?: return null
            val currency = state.amount ?: return null
            val interestPayoutInstructions = state.interestInstructions ?: return null
            val principalInstructions = state.principalInstructions ?: return null

            val account = state.account ?: return null
            val selectedAccountEnterpriseId = account.enterpriseAccountId ?: return null
            val matchingRate = state!!.findMatchingRate() ?: return null

            // ProductDto is built with its defaults; no product field is taken from the form.
            val product = ProductDto()
            val openDate = DateFormats.isoDate.format(viewModel.timestampProvider.now.toDate())
            // The first non-zero unit wins. For example, days 0, months 6 and years 1 gives
            // TermDto(6, "months"), and days 90 wins over any months. If days and months are both
            // 0, the years value is used, even when it is 0.
            val termDto = when {
                term.days != 0 -> TermDto(term.days, "days")
                term.months != 0 -> TermDto(term.months, "months")
                else -> TermDto(term.years, "years")
            }
            val maturityTerms = OpenTermDetailsDto(openDate, termDto)
            val incomingCurrency = CommittedToFundDto(currency)
            val balances = BalancesDto(incomingCurrency)
            val interest = OpenInterestRateDto(matchingRate!!.interestRate)
            // Adding to principal ignores the form's frequency and payout account, always sending
            // MONTHLY with no payout account.
            val splitKeep = if (interestPayoutInstructions.method == Method.ADD_TO_PRINCIPAL) {
                InterestInstructionsDto(
                    Frequency.MONTHLY,
                    InterestMethod.ADD_TO_PRINCIPAL
                )
            } else {
                // Only the domain MONTHLY maps to MONTHLY; every other domain frequency becomes
                // AT_MATURITY.
                val frequency =
                    if (interestPayoutInstructions.frequency == nz.co.belretro.droidbanking.domain.accounts.types.Frequency.MONTHLY)
                        Frequency.MONTHLY
                    else
                        Frequency.AT_MATURITY
                val interestPayoutEnterpriseId =
                    viewModel.resolveEnterpriseId(interestPayoutInstructions.accountNumber!!)
                InterestInstructionsDto(
                    frequency,
                    InterestMethod.PAYOUT,
                    PayoutAccountDto(interestPayoutEnterpriseId)
                )
            }
            // Only PAY_NOMINATED sends maturity instructions, paid to the resolved enterprise id;
            // any other method sends null for them.
            val splitTransfer = if (principalInstructions.method == Method.PAY_NOMINATED) {
                val maturityEnterpriseId =
                    viewModel.resolveEnterpriseId(principalInstructions.paymentAccount!!)
                MaturityInstructionsDto(
                    InterestMethod.PAYOUT,
                    PayoutAccountDto(maturityEnterpriseId)
                )
            } else {
                null
            }
            // The funding account's enterprise id comes from the form's account object directly,
            // not from the lookup used for payout accounts.
            val origination = OriginationDto(PayoutAccountDto(selectedAccountEnterpriseId))
            val accessAllAccounts = AccountAccessDto(customerNumberVal)
            return TermDepositV3OpenBodyDTO(
                customerNumberVal,
                product,
                maturityTerms,
                balances,
                interest,
                splitKeep,
                splitTransfer,
                origination,
                accessAllAccounts
            )
        }
    }

}
