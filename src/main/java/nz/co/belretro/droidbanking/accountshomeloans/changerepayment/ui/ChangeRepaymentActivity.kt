/*
 * Runs the screen for changing a home loan repayment by inflating a data-bound layout around
 * ChangeRepaymentViewModel and wiring the view model's uiEvents to Android actions. When a valid
 * session exists, onCreate resets the view state, logs a start analytics event and launches an
 * asynchronous load of repayment details. After that the view model drives the screen through
 * events that dial a phone number, open URLs, hide the keyboard, show alerts or progress, refresh
 * bindings, show errors or finish with a status result. The screen slides in from the bottom and,
 * when finishing, slides out the same way.
 */
package nz.co.belretro.droidbanking.accountshomeloans.changerepayment.ui

import analytics.AnalyticsEvent
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.feed.actions.ActivityUtils
import app.di2.ActivityInjector
import app.media.ActivityUtils as KeyboardUtils
import kotlinx.coroutines.launch
import focus.listeners.FocusChangeListener
import nz.co.belretro.droidbanking.accountsEldaRex.R
import app.rollover.databinding.ChangeRepaymentBinding
import nz.co.belretro.droidbanking.modules.addressables.AccountsEldaRexAddressable
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import org.joda.time.format.DateTimeFormat
import app.factories.ChangeRepaymentViewModel

class ChangeRepaymentActivity : BNZLoggedInActionBarActivity() {

    /**
     * Assigned in onCreate before the binding and the observers read it.
     */
    lateinit var viewModel: ChangeRepaymentViewModel

    override fun onBackPressed() {
        // The cancel event is logged before super closes the screen.
        viewModel.logFinaliseChangeAmount("cancel")
        super.onBackPressed()
    }

    init {
        // Injection runs at construction, so it is done before onCreate reads factory.
        ActivityInjector.get().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the activity is the owner, the same view model instance is returned after
        // configuration changes.
        viewModel = ViewModelProvider(this, factory)[ChangeRepaymentViewModel::class.java]

        // Inflated with no parent and attached later through setContentView.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            R.layout.home_loan_change_repayment_activity, null, false
        ) as ChangeRepaymentBinding
        with(binding) {
            viewModel = this@ChangeRepaymentActivity.viewModel
            // LinkMovementMethod makes links in these texts respond to taps.
            infoTextView.movementMethod = android.text.method.LinkMovementMethod.getInstance()
            infoTextView.linksClickable = true
            detailTextView.movementMethod = android.text.method.LinkMovementMethod.getInstance()
            detailTextView.linksClickable = true
        }

        // The new screen slides in from the bottom while the previous one stays still.
        overridePendingTransition(
            nz.co.belretro.droidbanking.R.anim.sg_slide_in_from_bottom,
            nz.co.belretro.droidbanking.R.anim.sg_noanim
        )
        setContentView(binding.root)

        setToolbarTitle(getString(R.string.HomeLoanChangeRepayment_Title))
        supportActionBar?.setHomeAsUpIndicator(nz.co.belretro.droidbanking.R.drawable.ic_close)
        applyDefaultToolbarStyle()

        val args = ActivityUtils.requireActivityExtras(this) as AccountsEldaRexAddressable.ChangeRepaymentActivity.Arguments
        // Throws IllegalArgumentException when the extras carry no account id, so the screen
        // cannot run without one.
        val accountId = requireNotNull(args.enterpriseAccountId)

        // Reset the view state, log the start of the flow and load the repayment details
        if (!viewModel.sessionProvider.hasNoValidSession()) {
            viewModel.enterpriseAccountId = accountId
            with(viewModel.viewState) {
                primaryVisible.set(true)
                primaryEnabled.set(false)
                progressVisible.set(false)
                confirmVisible.set(false)
            }
            // The label of the frequency code is also sent as the analytics frequency value.
            val scheduleText = viewModel.getRepayment().frequency.code.label
            AnalyticsEvent.EventBuilder().apply {
                setId("changeHomeloanRepayment:0.start")
                putData("eventOrigin", "user")
                putData("source", "changeButton")
                putData(
                    "loanType",
                    viewModel.getCachedLoanDetail().interestStructureType?.name?.lowercase() ?: "unknown"
                )
                putData("currentBalance", viewModel.getCachedLoanDetail().currentBalance.amount.toString())
                putData("frequency", scheduleText)
                // Formats the maturity date as four-digit year, month and day separated by dashes.
                putData("maturityDate", viewModel.getCachedLoanDetail().maturityDate.toString(DateTimeFormat.forPattern("yyyy-MM-dd")))
                putData("currentRepaymentAmount", viewModel.getRepayment().next.amount.amount.toString())
                build(viewModel.eventLoggerProvider)
            }
            // Stores the current amount before the load starts.
            viewModel.currentRepaymentAmount = viewModel.getRepayment().next.amount
            // The load runs in the view model's scope, so onCreate finishes setup without waiting
            // for it.
            viewModel.scope.launch {
                viewModel.loadRepaymentDetails(accountId)
            }
        }

        // Flushes bound values now, so the amount field already holds its text when the cursor is
        // placed.
        binding.executePendingBindings()

        findViewById<EditText>(R.id.RolloverTermLoanChooseRateFragment_Amount)?.apply {
            // Puts the cursor after any existing text; nothing happens if the view is absent.
            setSelection(text.length)
        }

        val events = viewModel.uiEvents
        events.dialPhone.observe(this) {
            // The Int payload is used as the request code for the dial intent.
            val requestCode = it as Int
            val intent = Intent(Intent.ACTION_DIAL).apply {
                // ACTION_DIAL opens the dialer with the support number filled in but does not
                // place the call.
                data = Uri.parse("tel:" + getString(R.string.HomeLoanChangeRepayment_GenericErrorPhoneNumber))
            }
            startActivityForResult(intent, requestCode)
        }

        events.openUrl.observe(this) {
            val url = it as String
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            startActivity(intent)
        }

        events.hideKeyboard.observe(this) {
            it as Boolean
            KeyboardUtils.hideKeyboard(this)
        }

        events.firstAlert.observe(this) {
            it as SGMaterialAlertDialogFragment.DialogParams
            // The two alert channels show dialogs under different ids, so each can be told apart.
            SGMaterialAlertDialogFragment.newInstanceFromParams(
                it
            ).showWithId(this, 999)
        }
        events.secondAlert.observe(this) {
            it as SGMaterialAlertDialogFragment.DialogParams
            SGMaterialAlertDialogFragment.newInstanceFromParams(
                it
            ).showWithId(this, 666)
        }

        events.progress.observe(this) { it ->
            it as String
            SGProgressDialog.showProgress(this, it)
        }
        events.hideProgress.observe(this) {
            it as Boolean
            SGProgressDialog.dismissProgress(this)
        }
        events.finishWithResult.observe(this) {
            // The payload is a title and status pair, returned as RESULT_OK extras under the
            // "SMBWMESS" key before the screen finishes.
            val (title, status) = it as Pair<String, StatusMessageView.StatusType>
            with(Intent()) {
                StatusMessageExtras(this).apply {
                    putString("SMBWMESS", title)
                    setStatusType(status)
                }
                setResult(Activity.RESULT_OK, this)
            }
            finish()
        }
        events.errorMessage.observe(this) {
            val (code, message) = it as Pair<Int, String>
            // Shows the error with its code and message.
            showErrorMessage(code, message)
        }

        events.bindingRefresh.observe(this) {
            it as Boolean
            // Lets the view model force the binding to apply pending changes right away.
            binding.executePendingBindings()
        }

        val listener = FocusChangeListener(this, 0)
        // Only the amount input gets this focus listener.
        binding.amountInputView.onFocusChangeListener = listener
    }

    override fun onPause() {
        super.onPause()
        // The exit animation runs only when the activity is finishing, not on a plain pause.
        if (isFinishing()) {
            overridePendingTransition(
                nz.co.belretro.droidbanking.R.anim.sg_noanim,
                nz.co.belretro.droidbanking.R.anim.sg_slide_out_to_bottom
            )
        }
    }
}
