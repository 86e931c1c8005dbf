/*
 * Drives a stepped flow for changing a term deposit's reinvest-at-maturity instructions.
 * initDataBinding builds the step header and footer, prefills the shared formState from the
 * deposit's existing v1 or v3 instructions, and shows step 1. Sub-forms report through the event
 * bus: onFormValidEvent takes their state and toggles Next, and onSubFormNextEvent either advances
 * the step or, on the last step, launches updateMaturityInstructions in the view model's scope.
 * When the deposit allows no amount changes at maturity, the principal-change step is dropped, so
 * the step shown in the header and footer and the page index emitted on step differ by one.
 */
package app.termdeposit

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.clock2.ClockProvider
import app.coroutines3.DispatcherProvider
import app.launchdarkly.LaunchDarklyProvider
import app.logging5.EventLogger
import app.session4.SessionStateListener
import app.drameza.TermDepositApi
import app.drameza.TermDepositRepository
import app.drameza.TermDepositV3Api
import accounts3.AccountRepository
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountstermdeposits.norlelor.logic.ReinvestNavigationListener
import nz.co.belretro.droidbanking.accountstermdeposits.logic.AmountChange
import nz.co.belretro.droidbanking.accountstermdeposits.logic.AmountChangeType
import nz.co.belretro.droidbanking.accountstermdeposits.logic.NorleLorTermDetails
import nz.co.belretro.droidbanking.accountstermdeposits.logic.Frequency
import nz.co.belretro.droidbanking.accountstermdeposits.logic.InterestInstructions
import nz.co.belretro.droidbanking.accountstermdeposits.logic.InterestInstructionsDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.InterestMethod
import nz.co.belretro.droidbanking.accountstermdeposits.logic.MaturityMethod
import nz.co.belretro.droidbanking.accountstermdeposits.logic.Payment
import nz.co.belretro.droidbanking.accountstermdeposits.logic.PayoutAccountDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.PrincipalChangeAccountDetailsDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.PrincipalChangeInstructionsDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.PrincipalChangeMethod
import nz.co.belretro.droidbanking.accountstermdeposits.logic.ReinvestInstructions
import nz.co.belretro.droidbanking.accountstermdeposits.logic.Term
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDto
import nz.co.belretro.droidbanking.domain.accounts.types.Method
import nz.co.belretro.droidbanking.domain.accounts.types.Frequency as AccountFrequency
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooterModel
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperHeaderModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

/**
 * Adds itself to eventBus in initDataBinding and removes itself in onCleared.
 */
class ReinvestControllerViewModel(
    application: Application,
    eventBusProvider: SessionStateListener,
    val termDepositService: TermDepositApi,
    val termDepositV3Service: TermDepositV3Api,
    val sessionProvider: AccountRepository,
    eventLoggerProvider: EventLogger,
    launchDarklyProvider: LaunchDarklyProvider,
    timestampProvider: ClockProvider,
    detailsCache: TermDepositRepository,
    coroutineDispatcherProvider: DispatcherProvider
) : AndroidViewModel(application), SessionStateListener.SessionHandle {

    val eventBus = eventBusProvider
    val eventLoggerProvider =eventLoggerProvider
    val launchDarklyProvider = launchDarklyProvider
    val timestampProvider = timestampProvider
    val detailsCache = detailsCache

    /**
     * Runs on the main dispatcher and is cancelled in onCleared, which also stops a submission
     * still in progress.
     */
    val scope = CoroutineScope(coroutineDispatcherProvider.mainDispatcher)
    /**
     * Read by hasLinkedAccount, so it must be assigned before initDataBinding, getCurrentStep or
     * showStep is called, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var formState: NorleLorFormState
    /**
     * Holds the latest submission so onSubFormNextEvent can skip launching a second one while it
     * is still active.
     */
    private var job: Job? = null

    val headerTextData = MutableLiveData<String>()
    val headerText: LiveData<String> = headerTextData

    private val errorData = MutableLiveData<Any>()
    val error: LiveData<Any>
        get() = errorData

    /**
     * Pairs the page index to show with the current formState; when there is no linked account the
     * index is one higher than the displayed step.
     */
    private val stepData = MutableLiveData<Pair<Int, NorleLorFormState>>()
    val step: LiveData<Pair<Int, NorleLorFormState>> = stepData

    val buttonLabelData = MutableLiveData<String>()
    val buttonLabel: LiveData<String> = buttonLabelData

    val flags = FlagHolder()
    @JvmField val footerModel = SGCellProgressStepperFooterModel()
    @JvmField val headerModel = SGCellProgressStepperHeaderModel(application)
    @JvmField val backVisible = ObservableBoolean(true)
    @JvmField val nextVisible = ObservableBoolean(true)
    @JvmField val subtitle = ObservableField<String>()


    /**
     * Add-to-principal needs no account; any other method becomes a payout whose account id is
     * found by stripping dashes from the number, and the !! throws if no session account matches.
     */
    fun getInterestInstructionsDto(interestInstructions: InterestInstructions) =
        if (interestInstructions.method == Method.ADD_TO_PRINCIPAL) {
            InterestInstructionsDto(interestInstructions.frequency.toFrequency(), InterestMethod.ADD_TO_PRINCIPAL)
        } else {
            InterestInstructionsDto(
                interestInstructions.frequency.toFrequency(),
                InterestMethod.PAYOUT, PayoutAccountDto(findAccountId(interestInstructions.accountNumber?.replace("-", ""))!!)
            )
        }

    /**
     * Uses the first non-zero unit in the order days, months, years; for example days 0 and months
     * 6 gives TermDto(6, "months"), and an all-zero term falls through to years.
     */
    fun Term.toNorleLorTermDetails() = NorleLorTermDetails(
        when {
            days != 0 -> TermDto(days, "days")
            months != 0 -> TermDto(months, "months")
            else -> TermDto(years, "years")
        }
    )

    /**
     * Maps each account frequency to the maturity-instruction frequency of the same name.
     */
    private fun AccountFrequency.toFrequency() = when (this) {
        AccountFrequency.MONTHLY -> Frequency.MONTHLY
        AccountFrequency.QUARTERLY -> Frequency.QUARTERLY
        AccountFrequency.SIX_MONTHLY -> Frequency.SIX_MONTHLY
        AccountFrequency.AT_MATURITY -> Frequency.AT_MATURITY
        AccountFrequency.ANNUALLY -> Frequency.ANNUALLY
    }

    /**
     * Only the first amount change is sent, and an empty list gives null; any type other than
     * TOPUP becomes a withdrawal. The account number goes to findAccountId unchanged, so it must
     * already be dash-free to match.
     */
    fun List<AmountChange>.toPrincipalChangeInstructionsDto(): PrincipalChangeInstructionsDto? {
        return firstOrNull()?.let {
            PrincipalChangeInstructionsDto(
                it.payment.amount,
                if (it.amountChangeType == AmountChangeType.TOPUP)
                    PrincipalChangeMethod.TOPUP
                else
                    PrincipalChangeMethod.WITHDRAWL,
                PrincipalChangeAccountDetailsDto(findAccountId(it.payment.accountNumber)!!))
        }
    }

    /**
     * For a v1 deposit its own flag decides; if there is no v1 deposit or the flag is null, a v3
     * deposit counts as linked when it carries the update-maturity-and-amount-changes link.
     */
    private fun hasLinkedAccount() = formState.termDeposit?.isAllowedToMakeAmountChangesAtMaturity
        ?: (formState.termDepositV3?.links?.updateMaturityInstructionsAndAmountChangesAtMaturityLink != null)

    /**
     * Converts the emitted page index back to the displayed step; without a linked account,
     * showStep(1) emits 2 and this returns 2 - 1 = 1. Before any step is emitted it returns 1 in
     * both cases.
     */
    fun getCurrentStep() = if (hasLinkedAccount()) step.value?.first ?: 1 else (step.value?.first ?: 2) - 1
    fun initDataBinding(){
        eventBus.addHandle(this)

        val nextLabel = getApplication<Application>().getString(R.string.Next)
        val saveLabel = getApplication<Application>().getString(R.string.Save)
        val backLabel = getApplication<Application>().getString(R.string.Back)

        // Local list shadowing the flags property; these four lists are built in parallel with one
        // entry per step.
        val flags = mutableListOf<Boolean>()
        val headerLabels = mutableListOf<String>()

        val stepLabels = mutableListOf<String>()
        val buttonsLabels = mutableListOf<String>()

        // With a linked account the principal-change step comes first, giving four steps instead
        // of three.
        if (hasLinkedAccount()) {
            flags.add(false)
            headerLabels.add(getApplication<Application>().getString(nz.co.belretro.droidbanking.accountsDrameZa.R.string.OpenTD_Principal))
            stepLabels.add(nextLabel)
            buttonsLabels.add(backLabel)
        }
        flags.addAll(listOf(false, false, false))
        headerLabels.addAll(
            listOf(
                getApplication<Application>().getString(R.string.AccountDetails_Term),
                getApplication<Application>().getString(R.string.Interest),
                getApplication<Application>().getString(nz.co.belretro.droidbanking.accountsDrameZa.R.string.TermDepositNorleLor_Confirmation)
            )
        )
        buttonsLabels.addAll(listOf(backLabel, backLabel, backLabel))
        // Only the last step, confirmation, is labelled Save.
        stepLabels.addAll(listOf(nextLabel, nextLabel, saveLabel))


        // Each list is cleared before filling, so calling initDataBinding again replaces the steps
        // rather than appending to them.
        footerModel.stepLabels.clear()
        footerModel.stepLabels.addAll(stepLabels)

        footerModel.buttonLabels.clear()
        footerModel.buttonLabels.addAll(buttonsLabels)

        headerModel.stepTitles.clear()
        headerModel.stepTitles.addAll(headerLabels)


        headerModel.stepFlags.clear()
        headerModel.stepFlags.addAll(flags)

        footerModel.backEnabled.set(true)
        footerModel.nextVisible.set(false)
        // The listener is given the footer's live step and labels, so it sees the values set above
        // and later step changes.
        val navigationListener = ReinvestNavigationListener(
            this,
            footerModel.currentStep,
            footerModel.stepLabels
        )
        footerModel.buttonClickListener = navigationListener

        // Prefill never overwrites what the form already holds: each field is copied only while it
        // is still empty or null.
        if (formState.termDeposit != null) {
            //v1
            val maturityInstruction = formState.termDeposit!!.maturityInstructions.instructions
            if (maturityInstruction is ReinvestInstructions) {
                // Existing amount changes are copied only when the form has none and the
                // instructions carry at least one.
                if (formState.amountChanges.isEmpty() && !maturityInstruction.amountChanges.isNullOrEmpty()) {
                    formState.amountChanges = maturityInstruction.amountChanges
                }

                if (formState.term == null) {
                    // The term is kept only if it matches one of the offered rates; otherwise it
                    // stays null.
                    formState.term = formState.rates.firstOrNull {
                        it.term == maturityInstruction.term
                    }?.term
                }
                if (formState.interestInstructions == null)
                    formState.interestInstructions = maturityInstruction.interestInstructions

            } else {
                // When the current instructions are not a reinvest, the deposit's present term is
                // preselected, again only if a rate offers it.
                if (formState.term == null) {
                    formState.term = formState.rates.firstOrNull {
                        it.term == formState.termDeposit!!.term
                    }?.term
                }
            }
        }

        //v3
        formState.termDepositV3?.let {
            // Runs after the v1 block and fills only fields still empty, so any value v1 already
            // set is kept.
            if (it.maturityInstructions.method == MaturityMethod.REINVEST) {
                if (formState.amountChanges.isEmpty()) {
                    // Top-ups stay top-ups and every other method becomes a payout; no principal
                    // change instructions give an empty list.
                    formState.amountChanges =
                        it.maturityInstructions.principalChangeInstructions?.map {
                            AmountChange(
                                if (it.method == PrincipalChangeMethod.TOPUP) AmountChangeType.TOPUP else AmountChangeType.PAYOUT,
                                Payment(it.amount, it.account.number!!)
                            )
                        } ?: listOf()
                }

                if (formState.term == null) {
                    // The stored term DTOs are turned into a Term and kept only if an offered rate
                    // has the same term.
                    formState.term = it.maturityInstructions.termDetails?.term?.let {
                        Term.fromTermDtos(it)
                    }?.let { term ->
                        formState.rates.firstOrNull { it.term == term }?.term
                    }
                }

                // Payout maps to pay-nominated and anything else to add-to-principal. The payout
                // account id is looked up among session accounts and its formatted number is
                // stored without dashes; with no payout account or no match the number is null.
                if (formState.interestInstructions == null)
                    formState.interestInstructions = InterestInstructions(
                        if (it.interestInstructions.method == InterestMethod.PAYOUT) Method.PAY_NOMINATED else Method.ADD_TO_PRINCIPAL,
                        when (it.interestInstructions.frequency) {
                            Frequency.MONTHLY -> AccountFrequency.MONTHLY
                            // Two-monthly has no account frequency, so it becomes null here and
                            // falls back to MONTHLY.
                            Frequency.TWO_MONTHLY -> null
                            Frequency.QUARTERLY -> AccountFrequency.QUARTERLY
                            Frequency.SIX_MONTHLY -> AccountFrequency.SIX_MONTHLY
                            Frequency.ANNUALLY -> AccountFrequency.ANNUALLY
                            Frequency.AT_MATURITY -> AccountFrequency.AT_MATURITY
                        } ?: AccountFrequency.MONTHLY,
                        it.interestInstructions.payoutAccount?.accountId.let { accountNumber ->
                            sessionProvider.accounts?.firstOrNull { accountNumber == it.id }
                                ?.let { it.formattedAccountNumber?.replace("-", "") }
                        }
                    )
            } else {
                if (formState.term == null) {
                    // For a non-reinvest v3 deposit the current term is preselected when a rate
                    // offers it.
                    val term = Term.fromTermDtos(formState.termDepositV3!!.termDetails.term)
                    formState.term = formState.rates.firstOrNull {
                        it.term == term
                    }?.term
                }
            }
        }
        // Runs after prefill so the first emitted step carries the filled-in formState.
        showStep(1)

    }

    /**
     * Compares against each account's formatted number with dashes removed, so "12-34" matches
     * "1234"; returns null for a null number, a missing account list or no match.
     */
    fun findAccountId(accountNumber: String?): String? {
        if (accountNumber == null) return null
        return sessionProvider.accounts?.firstOrNull {
            it.formattedAccountNumber.replace("-", "") == accountNumber
        }?.id
    }

    /**
     * Cancelling the scope stops any running submission before the handle is removed from the bus.
     */
    override fun onCleared() {
        super.onCleared()
        scope.cancel()
        eventBus.removeHandle(this)
    }

    @Subscribe
    fun onFormValidEvent(formValidEvent: FormValidEvent) {
        // The state is replaced only when the form is valid, but Next is enabled or disabled on
        // every event.
        if(formValidEvent.isValid) formState = formValidEvent.state
        footerModel.nextEnabled.set(formValidEvent.nextEnabled)
    }

    @Subscribe
    fun onSubFormNextEvent(subFormNextEvent: ResponseAdapter){
        val step = getCurrentStep()
        // The last step is 4 with a linked account and 3 without; only then are the instructions
        // submitted.
        if (step == 4 || (!hasLinkedAccount() && step == 3)) {
            // Skips the launch while an earlier submission is still active, so repeated taps do
            // not submit twice.
            if(job?.isActive != true)
            job = scope.launch { updateMaturityInstructions() }
        } else {
            showStep(step + 1)
        }
    }

    fun showStep(step: Int) {
        // The header and footer count steps from 1, but the page index skips the principal page
        // when there is no linked account.
        var nstep = step
        if(!hasLinkedAccount()){
            //remove principal change form
            nstep++
        }
        // Both models get the unshifted step; only the emitted page index is shifted.
        footerModel.currentStep.set(step)
        headerModel.currentStep.set(step)
        stepData.value = nstep to formState
    }

    /**
     * Wraps a SingleLiveEvent flag.
     */
    class FlagHolder {
        val flag: SingleLiveEvent<Boolean> = SingleLiveEvent()
    }
}
