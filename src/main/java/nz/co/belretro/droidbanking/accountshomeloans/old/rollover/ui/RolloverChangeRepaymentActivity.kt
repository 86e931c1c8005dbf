/*
 * Shows the rollover "change your repayment" screen, bound through data binding to
 * RolloverChangeRepaymentViewModel. On first load it takes a RolloverFormState from the intent
 * extras and requires that the account, its detail, repayment, chosen option, product code,
 * reschedule option and interest rate are present. It copies those into the view model and starts
 * loading repayment options. It then subscribes to the view model's events to finish, start
 * activities, show snackbars and show dialogs. Results from activities launched through
 * secondIntent either reload the chosen option or show an alert.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.rollover.ui

import android.os.Bundle
import android.view.MenuItem

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil

import changerepayment.BundleReader
import changerepayment.RolloverChangeRepaymentViewModel

import com.google.android.material.snackbar.Snackbar

import databinding.RolloverChangeRepaymentActivityBinding

import kotlinx.coroutines.launch

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountshomeloans.old.rollover.logic.RolloverFormState

@StabilityInferred(parameters = 0)
class RolloverChangeRepaymentActivity : Hilt_RolloverChangeRepaymentActivity() {

    /**
     * viewModels() keeps the same instance across configuration changes, which is why onCreate
     * checks loadState before filling it again.
     */
    private val viewModel: RolloverChangeRepaymentViewModel by viewModels()
    private lateinit var viewBinding: RolloverChangeRepaymentActivityBinding

    /**
     * super is not called, so Back does not close the activity by itself. It closes only if the
     * view model sends events.finish.
     */
    override fun onBackPressed() {
        viewModel.onBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding =
            DataBindingUtil.setContentView(
                this@RolloverChangeRepaymentActivity,
                R.layout.home_loan_old_rollover_change_repayment_activity
            )
        viewBinding.viewModel = viewModel

        // The title stays blank at the top of the scroll and shows screenTitle once scrollY goes
        // above 0. For example, scrollY 0 gives "" and scrollY 12 gives the title.
        viewBinding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            title = if (scrollY > 0) viewModel.screenTitle.value else ""
        }

        // Starts blank to match the initial scroll position of 0.
        title = ""

        val extras = intent.extras
        // The arguments are only read the first time the view model is set up
        if (!viewModel.loadState.isLoaded()) {
            // Missing extras or a missing form state on first load throws
            // IllegalArgumentException, which stops the screen from opening.
            if (extras == null) {
                throw IllegalArgumentException("This view model requires arguments to return the Rollover Term Loan State")
            }
            val formState = BundleReader(extras).getParcelable("KS") as RolloverFormState?
                ?: throw IllegalArgumentException("This view model requires Rollover Home Loan State object to be passed in it's arguments")
            viewModel.formState = formState
            // Each requireNotNull throws IllegalArgumentException with its message when the value
            // is null. formState is already assigned at that point, but the fields after the
            // failing check are not.
            val account = requireNotNull(formState.account) { "Account must be populated" }
            val detail = requireNotNull(account.homeLoanAccountDetail) { "Account detail must be loaded" }
            val repayment = requireNotNull(detail.repayment) { "The repayment must be loaded" }
            viewModel.enterpriseAccountId = account.enterpriseAccountId
            viewModel.balance = detail.balance
            viewModel.productCode = requireNotNull(formState.selectedProductCode) { "Product code must be populated" }
            val rolloverOption = requireNotNull(formState.selectedRolloverOptionStep1) { "Rollover option must be selected" }
            viewModel.selectedRolloverOption = rolloverOption
            // The term's years, months and days come from the option chosen in step 1, not from
            // the loan detail.
            val completeTerm = rolloverOption.completeTerm
            viewModel.termYears = completeTerm.years
            viewModel.termMonths = completeTerm.months
            viewModel.termDays = completeTerm.days
            viewModel.rescheduleOption = requireNotNull(detail.rescheduleOption) {
                "Reschedule option must be set for home loan we are about to rollover"
            }
            viewModel.maturityDate = detail.maturityDate
            val interestRate = requireNotNull(detail.interestRate) { "Loan has to have a current rate to be rolled over" }
            viewModel.currentInterestRate = interestRate.rate
            val toolbarState = viewModel.toolbarState
            toolbarState.showBack.set(true)
            toolbarState.showClose.set(false)
            val context = viewModel.context
            toolbarState.title.set(context.getString(R.string.HomeLoan_Rollover_ChangeYourRepayment))
            viewModel.screenTitle.value = context.getString(R.string.HomeLoan_Rollover_ChangeYourRepayment)
            viewModel.repaymentFrequency = repayment.frequency.code
            viewModel.repaymentAmount = repayment.amount.value
            // The load is launched last, after every field above is set, and runs in the view
            // model's coroutine scope.
            viewModel.coroutineScope.launch { viewModel.loadRepaymentOptions() }
        }

        // Observers are registered on every onCreate, including after rotation, because they are
        // tied to this activity instance's lifecycle.
        viewModel.events.finish.observe(this) { finish() }
        viewModel.events.intent.observe(this, ::startActivity)
        // secondIntent goes through the result launcher so its outcome reaches the callback below,
        // whereas events.intent uses plain startActivity.
        viewModel.events.secondIntent.observe(this, activityResultLauncher::launch)
        viewModel.events.toast.observe(this) { message ->
            Snackbar.make(viewBinding.root, message, Snackbar.LENGTH_LONG).show()
        }
        viewModel.events.dialog.observe(this) { dialog ->
            AlertDialog.Builder(this)
                .setMessage(dialog.message)
                .setPositiveButton(dialog.positiveText) { _, _ -> dialog.positiveAction() }
                .setNegativeButton(dialog.negativeText) { _, _ -> dialog.negativeAction() }
                .show()
        }

        supportActionBar?.setHomeAsUpIndicator(R.drawable.sg_icon_arrow_back_blue_24dp)

        // The slide-in transition is applied on every onCreate call.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.sg_noanim)
    }

    /**
     * Returning true marks Up as handled; all other items fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == android.R.id.home) {
        // Respond to the action bar's Up/Home button
        viewModel.onBack()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    /**
     * Read in the result callback and passed to loadThisOptionWasChosen.
     */
    private var pendingValue: String = ""

    /**
     * Registering as a property initializer means it happens before the activity starts, which
     * registerForActivityResult requires.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == RESULT_OK) {
            // RESULT_OK reloads through the view model after a delay of sg_shortAnimTime
            // milliseconds, posted on the root view. RESULT_FIRST_USER shows an alert with only an
            // OK button, and any other code, such as RESULT_CANCELED, does nothing.
            viewBinding.root.postDelayed({ viewModel.loadThisOptionWasChosen(pendingValue) }, resources.getInteger(R.integer.sg_shortAnimTime).toLong())
        } else if (activityResult.resultCode == RESULT_FIRST_USER) {
            AlertDialog.Builder(this)
                .setTitle(R.string.Offers_ChangesNotSpecifiedTitle)
                .setMessage(R.string.rollover_ChangesNotSpecified)
                .setPositiveButton(R.string.Common_Ok_Caps, null)
                .show()
        }
    }
}
