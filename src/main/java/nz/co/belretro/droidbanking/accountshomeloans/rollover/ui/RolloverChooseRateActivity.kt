/*
 * Screen for choosing a new rate when rolling over a home loan. onCreate builds the view model,
 * binds the layout, makes links clickable in four text views and tints the action bar and status
 * bar. With a valid session, it looks up the account named in the launch arguments and requires it
 * to be a home loan. It then shows the options-loading state and starts two coroutines, one for
 * rates and one for the loan-to-value ratio, keeping their Jobs on the view model. View model
 * events are observed through callback objects, and an OK result for request 101 replaces the view
 * model's form state.
 */
package nz.co.belretro.droidbanking.accountshomeloans.rollover.ui

import accounts4.HomeLoanAccount
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.rollover.callbacks.ChooseRateColorAction
import app.rollover.callbacks.ChooseRateFinishAction
import app.rollover.callbacks.ChooseRateFinisher
import app.rollover.callbacks.ChooseRateMessageAction
import app.rollover.callbacks.ChooseRatePageSelector
import app.rollover.callbacks.ChooseRatePostAction
import app.rollover.callbacks.ChooseRateScrollListener
import app.rollover.callbacks.ChooseRateSetResult
import app.rollover.callbacks.ChooseRateShowAlertDialog
import app.rollover.callbacks.ChooseRateStartActivity
import app.rollover.callbacks.ChooseRateStartActivityForResult
import app.rollover.callbacks.ChooseRateTabsSetup
import app.rollover.databinding.LoanOverviewBinding
import app.di2.ActivityInjector
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.feed.actions.ActivityUtils
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.R as BaseR
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.modules.addressables.AccountsEldaRexAddressable
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.eldarex.rollover.RolloverFormStore
import app.eldarex.rollover.RolloverViewModel

class RolloverChooseRateActivity : BNZLoggedInActionBarActivity() {

    lateinit var viewModel: RolloverViewModel

    lateinit var viewBinding: LoanOverviewBinding

    init {
        ActivityInjector.get().inject(this)
    }

    @Suppress("MagicNumber")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val model = viewModel
        // Only request 101 with RESULT_OK is handled; any other result leaves formState unchanged.
        // In that case, missing data, extras or stored state each throw instead of being skipped.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            val intent = data ?: throw IllegalArgumentException("The intent data are missing")
            val bundle = intent.extras ?:
                    throw IllegalArgumentException("The intent bundle are missing")
            model.formState = RolloverFormStore(bundle).state ?:
                    throw IllegalArgumentException("The state is missing")
        }
    }

    override fun onBackPressed() {
        // The back action is tracked first. Dismissal is then signalled by assigning null to
        // dismissEvent. super is not called, so this method does not finish the activity itself.
        viewModel.trackFinaliseProduct("back")
        viewModel.dismissEvent.value = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = viewModelFactory.create(RolloverViewModel::class.java)

        viewBinding = DataBindingUtil.setContentView(
            this,
            R.layout.home_loan_rollover_choose_rate_activity,
        )

        viewBinding.viewModel = viewModel
        // LinkMovementMethod together with linksClickable lets link spans in these four text views
        // respond to taps.
        viewBinding.titleText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.titleText.linksClickable = true
        viewBinding.noteText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.noteText.linksClickable = true
        viewBinding.valueText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.valueText.linksClickable = true
        viewBinding.labelText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.labelText.linksClickable = true

        // The screen slides in from the bottom; onPause plays the matching slide out when
        // finishing.
        overridePendingTransition(BaseR.anim.sg_slide_in_from_bottom, BaseR.anim.sg_noanim)

        viewBinding.scrollView.setOnScrollChangeListener(ChooseRateScrollListener(this))
        // The action bar and status bar get the same tint, so they appear as one band.
        supportActionBar!!.setBackgroundDrawable(
            ColorDrawable(resources.getColor(BaseR.color.SG_LightBlueTint4, null)),
        )
        window.statusBarColor = resources.getColor(BaseR.color.SG_LightBlueTint4, null)

        // The cast throws ClassCastException if the activity was launched with a different
        // arguments type.
        val arguments = ActivityUtils.requireActivityExtras(this) as AccountsEldaRexAddressable.RolloverActivity.Arguments
        val model = viewModel
        val enterpriseAccountId = arguments.enterpriseAccountId
        // Initialisation is skipped once the session has ended
        if (!model.sessionProvider.hasNoValidSession()) {
            // An id missing from the session throws instead of opening the screen without an
            // account.
            val account = model.sessionProvider.getAccountById(enterpriseAccountId)
                ?: throw IllegalArgumentException("Account with id $enterpriseAccountId does not exist in session")
            // Checked before the HomeLoanAccount cast below.
            if (!account.isHomeLoan) {
                throw IllegalArgumentException("Account with id $enterpriseAccountId is not a home loan account")
            }
            val homeLoanAccount = account as HomeLoanAccount
            val viewState = model.viewState
            // Until loading finishes, only the options-loading indicator is visible.
            viewState.containerVisible.set(false)
            viewState.optionsLoadingVisible.set(true)
            viewState.rootLayoutVisible.set(false)
            viewState.statusPanelVisible.set(false)
            model.formState.account = homeLoanAccount
            // Both loaded flags start false for this account.
            model.accountLoaded = false
            model.recipientsLoaded = false
            // The two loads run concurrently in the view model's scope, and each Job is stored on
            // the view model.
            model.ratesJob = model.coroutineScope.launch {
                model.loadRates(homeLoanAccount)
            }
            model.loanToValueJob = model.coroutineScope.launch {
                model.loadLoanToValueRatio(homeLoanAccount)
            }
        }

        // Eleven events are observed, each with this activity as lifecycle owner and a callback
        // object that acts on it.
        with(viewModel.events) {
            message.observe(this@RolloverChooseRateActivity, ChooseRateMessageAction(this@RolloverChooseRateActivity))
            finish.observe(this@RolloverChooseRateActivity, ChooseRateFinishAction(this@RolloverChooseRateActivity))
            tabs.observe(this@RolloverChooseRateActivity, ChooseRateTabsSetup(this@RolloverChooseRateActivity))
            pageSelector.observe(this@RolloverChooseRateActivity, ChooseRatePageSelector(this@RolloverChooseRateActivity))
            finisher.observe(this@RolloverChooseRateActivity, ChooseRateFinisher(this@RolloverChooseRateActivity))
            setResult.observe(this@RolloverChooseRateActivity, ChooseRateSetResult(this@RolloverChooseRateActivity))
            startActivity.observe(this@RolloverChooseRateActivity, ChooseRateStartActivity(this@RolloverChooseRateActivity))
            startActivityForResult.observe(this@RolloverChooseRateActivity, ChooseRateStartActivityForResult(this@RolloverChooseRateActivity))
            alertDialog.observe(this@RolloverChooseRateActivity, ChooseRateShowAlertDialog(this@RolloverChooseRateActivity))
            postAction.observe(this@RolloverChooseRateActivity, ChooseRatePostAction(this@RolloverChooseRateActivity))
            color.observe(this@RolloverChooseRateActivity, ChooseRateColorAction(this@RolloverChooseRateActivity))
        }

        title = ""

        supportActionBar?.apply {
            // A close icon replaces the back arrow, to match the slide-up presentation.
            setHomeAsUpIndicator(BaseR.drawable.sg_icon_close_blue_24dp)
        }
    }

    /** ChooseRateMessageAction's message, in the screen's alert dialog. */
    fun showMessage(message: String) = SGMaterialAlertDialogFragment.newInstanceFromParams(
        SGMaterialAlertDialogFragment.DialogParams().apply {
            this.message = message
            // The dialog has only an OK button and is shown with id 0.
            positiveText = getString(BaseR.string.Ok)
        },
    ).showWithId(this, 0)

    override fun onPause() {
        super.onPause()
        // The slide-out animation runs only when the activity is finishing, not when it pauses for
        // another screen.
        if (isFinishing) {
            overridePendingTransition(BaseR.anim.sg_noanim, BaseR.anim.sg_slide_out_to_bottom)
        }
    }
}
