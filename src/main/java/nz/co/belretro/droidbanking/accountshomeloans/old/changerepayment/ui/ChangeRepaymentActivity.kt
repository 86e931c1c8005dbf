/*
 * Runs the screen for changing a home loan repayment. It inflates a data-bound layout tied to
 * ChangeRepaymentViewModel and reads the account id from the launch arguments. On a first creation
 * it seeds the view model, sends a start analytics event and launches loadRepaymentDetails in the
 * view model's scope. After that the view model drives the screen through its events. The activity
 * observes each one and turns it into an intent, a dialog, a keyboard or progress action, a
 * rebind, or a finish with a result.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.changerepayment.ui

import analytics.AnalyticsEvent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.EditText
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import focus.FocusListener
import keyboard.KeyboardUtil
import kotlinx.coroutines.launch
import navigation.ActivityArgumentsReader
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountshomeloans.databinding.HomeLoanOldChangeRepaymentActivityBinding
import nz.co.belretro.droidbanking.modules.addressables.AccountsEldaRexAddressable
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageResultBuilder
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import org.joda.time.format.DateTimeFormat
import repayment.ChangeRepaymentViewModel

@AndroidEntryPoint
internal class ChangeRepaymentActivity : Hilt_ChangeRepaymentActivity() {

    private val viewModel: ChangeRepaymentViewModel by viewModels()

    /**
     * Records an exit tagged "cancel" before the default back handling closes the screen.
     */
    override fun onBackPressed() {
        viewModel.trackExit("cancel")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.inflate<HomeLoanOldChangeRepaymentActivityBinding>(
            layoutInflater,
            R.layout.home_loan_old_change_repayment_activity,
            null,
            false
        )
        binding.setViewModel(viewModel)

        // LinkMovementMethod lets link spans in this text respond to taps; without it they render
        // but do nothing.
        binding.repaymentInfoText.apply {
            movementMethod = LinkMovementMethod.getInstance()
            setLinksClickable(true)
        }

        binding.repaymentNoteText.apply {
            movementMethod = LinkMovementMethod.getInstance()
            setLinksClickable(true)
        }

        // Slide-in from the bottom, matched by the slide-out played in onPause.
        overridePendingTransition(R.anim.sg_slide_in_from_bottom, R.anim.sg_noanim)
        setContentView(binding.root)
        setToolbarTitle(getString(R.string.HomeLoanChangeRepayment_Title))
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        showHomeAsUp()

        val arguments: AccountsEldaRexAddressable.ChangeRepaymentActivity.Arguments =
            ActivityArgumentsReader.read(this)
        val accountId = arguments.enterpriseAccountId

        // Only runs when the view model has no saved state, so a recreated activity skips the
        // reset, the start event and a second load. It first puts the view state into loading,
        // with form, error and success all off.
        if (!viewModel.savedState.hasState()) {
            viewModel.enterpriseAccountId = accountId
            viewModel.viewState.apply {
                isLoading.set(true)
                showForm.set(false)
                showError.set(false)
                showSuccess.set(false)
            }
            // These details are read from the view model before loadRepaymentDetails is launched.
            // The current repayment is also kept as initialRepaymentAmount.
            val frequency = viewModel.repaymentDetails().schedule.frequency.analyticsName()
            AnalyticsEvent.Builder().apply {
                name("changeHomeloanRepayment:0.start")
                attribute("eventOrigin", "user")
                attribute("source", "changeButton")
                attribute(
                    "loanType",
                    viewModel.accountDetail().interestStructureType?.analyticsName() ?: "unknown"
                )
                attribute("currentBalance", viewModel.accountDetail().currentBalance.value.toString())
                attribute("frequency", frequency)
                attribute(
                    "maturityDate",
                    viewModel.accountDetail().maturityDate.toString(DateTimeFormat.forPattern("yyyy-MM-dd"))
                )
                attribute(
                    "currentRepaymentAmount",
                    viewModel.repaymentDetails().currentRepayment.amount.value.toString()
                )
            }.send(viewModel.analytics)
            viewModel.initialRepaymentAmount = viewModel.repaymentDetails().currentRepayment.amount
            viewModel.scope.launch {
                viewModel.loadRepaymentDetails(accountId)
            }
        }
        // Applies bindings immediately so the amount field holds its text before the cursor is
        // placed.
        binding.executePendingBindings()

        // Moves the cursor to the end of the existing amount text.
        findViewById<EditText>(R.id.RolloverTermLoanChooseRateFragment_Amount)
            .apply {
                setSelection(length())
            }

        // The event value is cast to Int and reused as the dialer's request code.
        viewModel.events.dialPhoneNumber.observe(this, Observer {
            val requestCode = it as Int
            Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:${getString(R.string.HomeLoanChangeRepayment_GenericErrorPhoneNumber)}")
                startActivityForResult(this, requestCode)
            }
        })

        viewModel.events.openUrl.observe(this, Observer {
            val url = it as String
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
                startActivity(this)
            }
        })

        viewModel.events.hideKeyboard.observe(this, Observer {
            KeyboardUtil.hide(this)
        })

        viewModel.events.showAlert.observe(this, Observer {
            val dialog = it as SGMaterialAlertDialogFragment.Options
            // Plain alerts and error alerts are shown with different request codes, 999 and 666,
            // so their results can be told apart.
            SGMaterialAlertDialogFragment.newInstance(dialog).show(this, 999)
        })

        viewModel.events.showErrorAlert.observe(this, Observer {
            val dialog = it as SGMaterialAlertDialogFragment.Options
            SGMaterialAlertDialogFragment.newInstance(dialog).show(this, 666)
        })

        viewModel.events.showProgress.observe(this, Observer {
            val message = it as String
            SGProgressDialog.showDialog(this, message)
        })

        viewModel.events.hideProgress.observe(this, Observer {
            SGProgressDialog.hideDialog(this)
        })

        // Expects a Pair of message text and StatusMessageView.StatusType. Both are packed into
        // the result intent, and the activity finishes with RESULT_OK. Any other payload types
        // throw ClassCastException.
        viewModel.events.finishWithResult.observe(this, Observer {
            val pair = it as Pair<*, *>
            Intent().apply {
                StatusMessageResultBuilder(this).apply {
                    putString("SMBWMESS", pair.first as String)
                    putStatusType(pair.second as StatusMessageView.StatusType)
                }
                setResult(RESULT_OK, this)
                finish()
            }
        })

        // The first value may be any Number and is narrowed to Int, for example 2.0 becomes 2. The
        // second value is the message string.
        viewModel.events.showError.observe(this, Observer {
            val pair = it as Pair<*, *>
            showError((pair.first as Number).toInt(), pair.second as String)
        })

        // Lets the view model push binding changes to the views immediately, instead of waiting
        // for the next frame.
        viewModel.events.refreshBindings.observe(this, Observer {
            binding.executePendingBindings()
        })

        binding.amountField.onFocusChangeListener = FocusListener(this)
    }

    /**
     * The isFinishing check plays the slide-out only when the screen is closing, not when another
     * activity just covers it.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            overridePendingTransition(R.anim.sg_noanim, R.anim.sg_slide_out_to_bottom)
        }
    }
}
