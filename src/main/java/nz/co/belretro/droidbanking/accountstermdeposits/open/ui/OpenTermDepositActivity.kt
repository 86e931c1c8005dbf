/*
 * Runs a four-step flow for opening a term deposit by swapping step fragments into one container
 * as the view model publishes step numbers. Each step fragment gets the current form state
 * serialized into its arguments under the key "KS". The activity also turns view model signals
 * into finishing, a progress dialog and alert dialogs. onCreate has to build the view model before
 * anything else touches it, and the stepper header and footer lists are filled before the current
 * step is set to 1 and uiInitialised is launched. Back presses step backwards through the form
 * instead of leaving the activity at once.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.open.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.appcompat.app.ActionBar
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding9.TermDepositBindingBase
import app.di15.TermDepositComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.feed.actions.ActivityUtils
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.`OpenTermDepositActivityViewModel$initDataBinding$1` as OpenTermDepositActivityViewModelInitDataBinding1
import app.di17.uiInitialised
import nz.co.belretro.droidbanking.modules.addressables.AccountsDrameZaAddressable.OpenTermDepositActivityAddressable
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooterModel
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperHeaderModel
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import app.di17.OpenTermDepositFormState
import app.di17.OpenTermDepositActivityViewModel
import app.di17.SavedStateBundle

class OpenTermDepositActivity : BNZLoggedInActionBarActivity() {
    @Inject
    lateinit var activityViewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreate, so onBackPressed and the observers rely on onCreate having run;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: OpenTermDepositActivityViewModel

    init {
        // Injecting in the constructor means activityViewModelFactory is already set when onCreate builds
        // the view model.
        TermDepositComponentHolder.getComponent().injectLegacyOpenTermDepositActivity(this)
    }

    override fun onBackPressed() {
        // While editing from the summary, back returns to the summary step; otherwise it steps back
        // through the form and leaving the first step finishes.
        if (viewModel.maturityVisible) {
            // Step 4 maps to OpenTermDepositFragment in the stepDataLive observer, so back from
            // the maturity options view returns to the summary rather than to the previous form
            // step.
            viewModel.setStep(4)
            viewModel.showOpenButton()
        } else {
            // currentStep starts at 1 in onCreate; from step 3, for example, back sets step 2.
            val step: Int = viewModel.footerModel.currentStep.get()
            if (step != 1) {
                viewModel.setStep(step - 1)
            } else {
                // The activity does not call finish here; setting validFlag fires the observer
                // registered in onCreate, and that observer finishes.
                viewModel.signals.validFlag.value = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //this wraps the title string with a span setting the correct font
        val title: String = getString(R.string.OpenTD_Title)
        // The span runs from index 0 to the full title length; the result is shown only through
        // the action bar title near the end of onCreate.
        val spannable: SpannableStringBuilder = SpannableStringBuilder(title)
        val newFont = ResourcesCompat.getFont(this, nz.co.belretro.droidbanking.R.font.serranopro_semibold)
        spannable.setSpan(newFont, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        // The provider is scoped to this activity, so the same view model comes back after a
        // configuration change; activityViewModelFactory is already injected by the init block.
        viewModel = ViewModelProvider(this, activityViewModelFactory).get(OpenTermDepositActivityViewModel::class.java)

        // The emitted value is ignored, so any value, true or false, closes the activity.
        viewModel.signals.validFlag.observe(this, Observer { finish() })

        // Step ids 1 to 4 map to the form fragments and any other id finishes the activity.
        // replace keeps only one step in the container, and the transaction is not added to the
        // back stack, so back navigation goes through onBackPressed.
        viewModel.stepDataLive.observe(this, Observer { stepAndState: Pair<Int, OpenTermDepositFormState> ->
            var step: Fragment? = null
            val stepId: Int = stepAndState.first

            when (stepId) {
                1 -> {
                    step = PrincipalFragment()
                }
                2 -> {
                    step = ChooseTermFragment()
                }
                3 -> {
                    step = InterestFragment()
                }
                4 -> {
                    step = OpenTermDepositFragment()
                }
            }

            if (step == null) {
                finish()
            } else {
                val bundle: SavedStateBundle = SavedStateBundle(Bundle())
                val stateObject: OpenTermDepositFormState = stepAndState.second as OpenTermDepositFormState
                bundle.bundle.putSerializable("KS", stateObject)
                step.arguments = bundle.bundle
                supportFragmentManager.beginTransaction().replace(R.id.OpenTermDepositActivity_container, step).commit()
            }
        })

        // A null message throws at the !! operator; an empty or whitespace-only message dismisses
        // the progress dialog instead of showing one.
        viewModel.progressMessage.observe(this, Observer { message: String? ->
            val show = message!!.isNotBlank()
            if (show) {
                SGProgressDialog.showProgress(this, message)
            } else {
                SGProgressDialog.dismissProgress(this)
            }
        })

        // The emitted Double is the staff rate formatted into an HTML-enabled message. Because the
        // dialog is not cancelable, only its positive button closes it, and that button goes to
        // OpenTDErrorActionListener. The dialog is shown with id 1, while the error dialog uses id
        // 0.
        viewModel.signals.amount.observe(this, Observer {
            rate: Double ->
            val params: SGMaterialAlertDialogFragment.DialogParams = SGMaterialAlertDialogFragment.DialogParams()

            params.title = getString(R.string.OpenTD_StaffRate)
            params.message = getString(R.string.OpenTD_StaffRateMessage, rate)

            params.htmlEnabled = true
            params.positiveText = getString(nz.co.belretro.droidbanking.R.string.Ok)
            params.cancelable = false

            params.listener = OpenTDErrorActionListener(this)

            val dialog = SGMaterialAlertDialogFragment.newInstanceFromParams(params)
            dialog.showWithId(this, 1)
        })

        // Any emission sets a RESULT_OK result carrying the success status message and closes the
        // activity.
        viewModel.signals.failureFlag.observe(this, Observer {
            finishWithSuccess(this)
        })

        // Each error message gets its own non-cancelable dialog with id 0 and no listener.
        viewModel.errorMessagesLive.observe(this, Observer { message: String ->
            val params: SGMaterialAlertDialogFragment.DialogParams = SGMaterialAlertDialogFragment.DialogParams()
            params.title = getString(R.string.OpenTD_Application)
            params.message = message
            params.positiveText = getString(nz.co.belretro.droidbanking.R.string.Ok)
            params.cancelable = false

            val dialog = SGMaterialAlertDialogFragment.newInstanceFromParams(params)
            dialog.showWithId(this, 0)
        })

        // Maturity options replace the current step in the same container, using the same "KS"
        // argument key. While maturityVisible is set, back returns to step 4.
        viewModel.maturityDataLive.observe(this, Observer { state: OpenTermDepositFormState ->
            val step: MaturityOptionsFragment = MaturityOptionsFragment()

            val bundle: SavedStateBundle = SavedStateBundle(Bundle())
            bundle.bundle.putSerializable("KS", state)
            step.arguments = bundle.bundle
            supportFragmentManager.beginTransaction().replace(R.id.OpenTermDepositActivity_container, step).commit()
        })


        // The layout's binding has to be a TermDepositBindingBase, otherwise the cast throws
        // ClassCastException.
        val binding: ViewDataBinding = DataBindingUtil.setContentView(this, R.layout.open_term_deposit_activity)
        (binding as TermDepositBindingBase).setViewModel(viewModel)

        val args: OpenTermDepositActivityAddressable.Arguments =
            ActivityUtils.requireActivityExtras(this) as OpenTermDepositActivityAddressable.Arguments
        val customerNumber: String = args.customerNumber
        // The customer number is copied into both formState and pendingState so they agree on the
        // customer from the start.
        viewModel.formState.customerNumber = customerNumber
        viewModel.pendingState.customerNumber = customerNumber
        viewModel.eventBusProvider.register(viewModel)
        val context: Context = viewModel.context

        // Step titles, completion flags and button labels for the progress stepper
        val stepTitles: ArrayList<String> = arrayListOf(
            context.getString(R.string.OpenTD_Principal),
            context.getString(R.string.OpenTD_ChooseTerm),
            context.getString(nz.co.belretro.droidbanking.R.string.Interest),
            context.getString(R.string.OpenTD_YourTermDeposit)
        )
        // One flag per step, all false at first; index 0 to 3 of each list corresponds to steps 1
        // to 4.
        val stepsCompleted: ArrayList<Boolean> = arrayListOf(false, false, false, false)
        val next: String = context.getString(nz.co.belretro.droidbanking.R.string.Next)
        val back: String = context.getString(nz.co.belretro.droidbanking.R.string.Back)
        val nextLabels: ArrayList<String> =
            arrayListOf(next, next, next, context.getString(nz.co.belretro.droidbanking.R.string.Open))
        val backLabels: ArrayList<String> = arrayListOf(back, back, back, back)

        val footerModel: SGCellProgressStepperFooterModel = viewModel.footerModel
        footerModel.visible.set(true)
        val footerNextLabels = footerModel.nextLabels
        // Clearing before adding matters because the view model outlives a recreated activity;
        // without it every rotation would append another set of labels.
        footerNextLabels.clear()
        footerNextLabels.addAll(nextLabels)
        footerModel.backLabels.clear()
        footerModel.backLabels.addAll(backLabels)

        val headerModel: SGCellProgressStepperHeaderModel = viewModel.headerModel
        headerModel.stepTitles.clear()
        headerModel.stepTitles.addAll(stepTitles)
        headerModel.stepFlags.clear()
        headerModel.stepFlags.addAll(stepsCompleted)

        val currentStep = footerModel.currentStep
        // The listener gets the same currentStep and label list instances the footer shows, so
        // changes made through it are seen by the footer and the header.
        footerModel.listener = OpenTermDepositActivityViewModelInitDataBinding1(viewModel, currentStep, footerNextLabels)

        val summaryCell: SGCellSimpleModel = viewModel.summaryModel
        summaryCell.title.set(context.getString(R.string.OpenTermDepositFragment_yourTermDeposit))
        summaryCell.titleTextStyle.set(nz.co.belretro.droidbanking.R.font.serranopro_bold)
        summaryCell.subtitleTextColour.set(nz.co.belretro.droidbanking.R.color.SG_GreenText)
        summaryCell.subtitleTextStyle.set(nz.co.belretro.droidbanking.R.font.serranopro_regularitalic)

        // Runs on every onCreate, so a recreated activity also restarts at step 1.
        currentStep.set(1)
        viewModel.footerModel.visible.set(true)
        viewModel.coroutineScope.launch { uiInitialised(viewModel) }

        setTitle(R.string.OpenTD_Title)

        // The action bar is null when the theme provides none; when present, the font-spanned
        // title replaces the plain title set by setTitle.
        val supportActionBar: ActionBar? = getSupportActionBar()
        if (supportActionBar != null) {
            supportActionBar.title = spannable
            supportActionBar.setHomeAsUpIndicator(nz.co.belretro.droidbanking.R.drawable.ic_close)
        }
    }

    companion object {

        /**
         * The caller receives RESULT_OK with an intent whose StatusMessageExtras carry the success
         * message and a SUCCESS status type.
         */
        fun finishWithSuccess(activity: OpenTermDepositActivity) {
            val intent: Intent = Intent()
            val extras: StatusMessageExtras = StatusMessageExtras(intent)

            extras.message = activity.getString(R.string.OpenTD_Success)
            extras.statusType = StatusMessageView.StatusType.SUCCESS

            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
