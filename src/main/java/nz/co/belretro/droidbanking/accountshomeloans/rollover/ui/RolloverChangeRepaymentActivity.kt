/*
 * Screen for changing the repayment during a home loan rollover. onCreate builds the view model,
 * binds the layout and copies the rollover form state from the intent extras into view model
 * fields. It then starts loadRolloverBounds in the view model's coroutine scope and observes the
 * view model's events through callback objects that act on this activity. The back button, the
 * home arrow and an OK result from a launched activity all go through viewModel.onBack.
 */
package nz.co.belretro.droidbanking.accountshomeloans.rollover.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.rollover.callbacks.ChangeRepaymentFinishAction
import app.rollover.callbacks.ChangeRepaymentLaunchAction
import app.rollover.callbacks.ChangeRepaymentResultAction
import app.rollover.callbacks.ChangeRepaymentScrollListener
import app.rollover.callbacks.ChangeRepaymentStartAction
import app.rollover.callbacks.ChangeRepaymentTitleAction
import app.rollover.databinding.ConfirmationBinding
import app.di2.ActivityInjector
import javax.inject.Inject
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R as BaseR
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.eldarex.rollover.RolloverChangeRepaymentViewModel
import app.eldarex.rollover.RolloverFormStore
import app.eldarex.rollover.loadRolloverBounds

class RolloverChangeRepaymentActivity : BNZLoggedInActionBarActivity() {

    var label: String = ""

    /**
     * super is not called, so the system's default back handling never runs; the view model
     * decides what back does.
     */
    override fun onBackPressed() {
        viewModel.onBack()
    }

    lateinit var viewModel: RolloverChangeRepaymentViewModel

    lateinit var viewBinding: ConfirmationBinding

    /**
     * Injection runs during construction, before onCreate reads viewModelFactory.
     */
    init {
        ActivityInjector.get().inject(this)
    }

    /**
     * Registered as a field initialiser, so it is in place before the activity starts. A result
     * only arrives after onCreate has assigned viewModel. Any result code other than RESULT_OK is
     * ignored.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val model = viewModel
            if (result.resultCode == Activity.RESULT_OK) {
                model.onBack()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = viewModelFactory.create(RolloverChangeRepaymentViewModel::class.java)

        viewBinding = DataBindingUtil.setContentView(
            this,
            R.layout.home_loan_rollover_change_repayment_activity,
        )

        viewBinding.viewModel = viewModel
        viewBinding.scrollView.setOnScrollChangeListener(ChangeRepaymentScrollListener(this))
        // The visible heading comes from viewState.title and titleEvent set below, so the system
        // title is left blank.
        setTitle("")

        val model = viewModel
        val extras = intent.extras
        // Initialisation is skipped once the session has ended
        if (!model.sessionProvider.hasNoValidSession()) {
            if (extras == null) {
                // With a valid session, extras are required; a missing bundle fails fast instead
                // of leaving the view model half set.
                throw IllegalArgumentException("This view model requires arguments to return the Rollover Term Loan State")
            }
            val state = RolloverFormStore(extras).state
                ?: throw IllegalArgumentException(
                    "This view model requires Rollover Home Loan State object to be passed in it's arguments",
                )
            model.rolloverFormState = state
            // Each requireNotNull in this block throws IllegalArgumentException with its message,
            // so incomplete state stops the screen before any load starts.
            val account = requireNotNull(state.account) { "Account must be populated" }
            val detail = requireNotNull(account.homeLoanDetail) { "Account detail must be loaded" }
            val repayment = requireNotNull(detail.repayment) { "The repayment must be loaded" }
            model.accountNumber = account.enterpriseAccountId
            model.accountNumberFormatted = detail.accountNumberFormatted
            model.balance = detail.currentBalance
            model.productCode = requireNotNull(state.selectedProductCode) { "Product code must be populated" }
            val rolloverOption = requireNotNull(state.selectedRolloverOptionStep1) { "Rollover option must be selected" }
            model.selectedRolloverOption = rolloverOption
            // The selected option's fixed term supplies both the new term and its end date.
            val completeTerm = rolloverOption.fixedTerm
            model.newInterestRate = rolloverOption.interestRate
            model.newTerm = completeTerm
            model.newTermEndDate = completeTerm.endDate
            model.rescheduleOption = requireNotNull(detail.rescheduleOption) {
                "Reschedule option must be set for home loan we are about to rollover"
            }
            model.maturityDate = detail.maturityDate
            val interestRate = requireNotNull(detail.interestRate) {
                "Loan has to have a current rate to be rolled over"
            }
            model.interestRateEffective = interestRate.effective
            val viewState = model.viewState
            // The screen opens showing only the loading indicator, with the content hidden.
            viewState.loadingVisible.set(true)
            viewState.contentVisible.set(false)
            val context = model.application
            // The title goes both into the bound view state and into titleEvent, which callback
            // observers can act on.
            viewState.title.set(context.getString(R.string.HomeLoan_Rollover_ChangeYourRepayment))
            model.titleEvent.value = context.getString(R.string.HomeLoan_Rollover_ChangeYourRepayment)
            // The current repayment is recorded as the next payment's amount and the frequency
            // code.
            model.currentRepaymentAmount = repayment.next.amount
            model.currentRepaymentFrequency = repayment.frequency.code
            // launch returns at once, so onCreate goes on to register observers while the bounds
            // load.
            model.coroutineScope.launch {
                model.loadRolloverBounds()
            }
        }

        // The activity is the lifecycle owner for every observer, so each callback runs only while
        // the activity is active.
        with(viewModel.events) {
            voidEvent.observe(this@RolloverChangeRepaymentActivity, ChangeRepaymentFinishAction(this@RolloverChangeRepaymentActivity))
            backNavigationEvent.observe(this@RolloverChangeRepaymentActivity, ChangeRepaymentResultAction(this@RolloverChangeRepaymentActivity))
            chooseRepaymentEvent.observe(this@RolloverChangeRepaymentActivity, ChangeRepaymentLaunchAction(this@RolloverChangeRepaymentActivity))
            intentEvent.observe(this@RolloverChangeRepaymentActivity, ChangeRepaymentStartAction(this@RolloverChangeRepaymentActivity))
            titleEvent.observe(this@RolloverChangeRepaymentActivity, ChangeRepaymentTitleAction(this@RolloverChangeRepaymentActivity))
        }

        supportActionBar?.apply {
            setHomeAsUpIndicator(BaseR.drawable.sg_icon_arrow_back_blue_24dp)
        }

        overridePendingTransition(BaseR.anim.slide_in_from_right, BaseR.anim.sg_noanim)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow is handled like the back button; other items go to the superclass.
        if (item.itemId == android.R.id.home) {
            viewModel.onBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
