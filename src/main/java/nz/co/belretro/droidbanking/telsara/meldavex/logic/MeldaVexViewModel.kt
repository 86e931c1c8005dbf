package nz.co.belretro.droidbanking.telsara.meldavex.logic

import accounts3.AccountRepository
import android.app.Application
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.accounts2.AccountSource
import app.android.AndroidFacade
import app.coroutines3.DispatcherProvider
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import app.repayment2.RepaymentFormatter
import app.threading.MainThreadDispatcher
import app.transactions4.AccountTransactionsContract
import kotlinx.coroutines.Job
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.BusinessLendingService
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.ChangeRepaymentAssesmentResultDto
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.logic.SGAmountStepperModel
import java.math.BigDecimal

/**
 * Logic of a business loan's change-repayments screen (MeldaVexActivity, change_repayments_activity): the loan, the
 * amount stepper's form, the server's assessment of the new amount and the confirmation the change button asks for.
 * Written from its callers (MeldaVexBinding2, MeldaVexViewModelFactory's argument order); the factory's eighth
 * argument names a type in no file, so the form's stepper model stands in its place.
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
) : AndroidViewModel(app) {

    /** What the layout shows: title, subtitle and detail texts, the status panel, the form and the button bar. */
    class FormState(val amountStepperModel: SGAmountStepperModel) {
        val titleText = ObservableField<String>()
        val subtitleText = ObservableField<String>()
        val detailText = ObservableField<String>()
        val statusVisible = ObservableBoolean(true)
        val scrollVisible = ObservableBoolean(false)
        val bottomVisible = ObservableBoolean(false)
    }

    val context: Context get() = app
    val formState = FormState(amountStepperModel)

    lateinit var loanAccount: TermLoanAccount
    /** Set while the change is being submitted. */
    var requestInFlight = false
    /** The assessment call still running for the last amount entered. */
    var pendingAssessment: Job? = null
    /** The server's assessment of the amount entered. */
    var assessmentResult: ChangeRepaymentAssesmentResultDto? = null

    /** The confirmation sheet to show, with the request id its answer comes back with. */
    val showConfirmationEvent = MutableLiveData<Pair<SGConfirmationBottomSheet.Config, Int>>()
    val confirmationRequestId = CONFIRMATION_REQUEST_ID

    /** The amount is the repayment the loan already has. */
    fun isUnchangedAmount(amount: Double): Boolean {
        val current = loanAccount.repayment?.amount?.amount ?: return false
        return current.compareTo(BigDecimal.valueOf(amount).setScale(current.scale(), BigDecimal.ROUND_HALF_UP)) == 0
    }

    companion object {
        const val CONFIRMATION_REQUEST_ID = 1
    }
}
