package nz.co.belretro.droidbanking.payments.transfer.ui

import addressing.fragmentArguments
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import bottomsheets.findConfirmationBottomSheet
import bottomsheets.showConfirmationBottomSheet
import databinding.TransferFragmentBinding
import app.di18.ComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.launch
import fenleto.ui.Lockable
import logging.Logger
import app.module.ModuleArguments
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.transfer.logic.TransferViewModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

class TransferFragment : BaseFenleToFragment(), ModuleArguments, Lockable {

    /**
     * Injection runs in the constructor, so viewModelFactory is set before onCreate reads it.
     */
    init {
        ComponentHolder.getComponent().injectTransferFragment(this)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: TransferFragmentBinding

    lateinit var viewModel: TransferViewModel

    var toast: Toast? = null

    /**
     * Launchers are registered as property initializers because registration has to happen before
     * the fragment is created.
     */
    val firstResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onStatementDetailsResult(result) }

    val secondResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onFromAccountResult(result) }

    val thirdResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onToAccountResult(result) }

    var confirmationSheet: SGConfirmationBottomSheet? = null
    /**
     * A single listener instance, so it can be reattached to a sheet found again by SHEET_TAG
     * after recreation.
     */
    val confirmationListener = object : SGConfirmationBottomSheet.ConfirmationListener {
        override fun onCancelClicked() {
            confirmationSheet?.dismiss()
            val model = viewModel
            model.state.confirmation.progressText = null
            val amountText = model.transferForm.details.amountText.get()
            model.analytics.trackAction(
                "cancelButtonTapped",
                TransferViewModel.formatForTracking(amountText ?: "")
            )
        }

        override fun onConfirmClicked() {
            val model = viewModel
            val state = model.state
            val context = model.context
            // Progress text is set before postTransfer is launched, so the sheet shows it while
            // the request runs.
            state.confirmation.progressText = context.getString(R.string.Transferring)
            model.progressMessage.value = context.getString(R.string.Transferring)
            val amountText = model.transferForm.details.amountText.get()
            model.analytics.trackAction(
                "confirmButtonTapped",
                TransferViewModel.formatForTracking(amountText ?: "")
            )
            // Runs in the view model's scope, which is tied to the activity, so the transfer is
            // not cancelled when this fragment's view goes away.
            model.viewModelScope.launch { model.postTransfer() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the same TransferViewModel and its form state survive
        // fragment recreation.
        viewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(TransferViewModel::class.java)
        // Paired with removeObserver in onDestroy, because the view model outlives this fragment.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TransferFragmentBinding.inflate(inflater, container, false)
        with(binding) {
            setViewModel(this@TransferFragment.viewModel)
            amountStepper.setLifecycleOwner(viewLifecycleOwner)
            statusPanel.setLifecycleOwner(viewLifecycleOwner)
            amountStepper.setOwnerRootView(root as ViewGroup)
            statusPanel.setOwnerRootView(root as ViewGroup)
        }

        with(viewModel.events) {
            // Observers use viewLifecycleOwner so they are dropped with the view and not added
            // twice when the view is recreated.
            message.observe(viewLifecycleOwner, Observer { toastId -> showMessage(toastId) })
            closeIcon.observe(viewLifecycleOwner, Observer { resetToCloseIcon() })
            datePicker.observe(viewLifecycleOwner, Observer { showDatePicker() })
            landaZa.observe(viewLifecycleOwner, Observer { showLandaZa() })
            firstAlert.observe(viewLifecycleOwner, Observer { showFirstAlert() })
            secondAlert.observe(viewLifecycleOwner, Observer { showSecondAlert() })
            parentManagerAlert.observe(viewLifecycleOwner, Observer { showAlertWithParentManager() })
            amountFocus.observe(viewLifecycleOwner, Observer { event -> clearAmountFocus(event) })
            toastMessage.observe(viewLifecycleOwner, Observer { message -> showToast(message) })
            keyboard.observe(viewLifecycleOwner, Observer { hideKeyboardAction() })
            firstLaunch.observe(viewLifecycleOwner, Observer { firstLauncherAction() })
            secondLaunch.observe(viewLifecycleOwner, Observer { secondLauncherAction() })
            thirdLaunch.observe(viewLifecycleOwner, Observer { thirdLauncherAction() })
            confirmationDetails.observe(viewLifecycleOwner, Observer { details ->
                showConfirmationSheet()
                if (confirmationSheet == null) {
                    confirmationSheet =
                        (requireActivity() as AppCompatActivity).showConfirmationBottomSheet(
                            details!!,
                            confirmationListener,
                            SHEET_TAG
                        )
                }
            })
            confirmationMessage.observe(viewLifecycleOwner, Observer { setConfirmationMessage() })
            statusPanel.observe(viewLifecycleOwner, Observer { showStatusPanel() })
            confirmationDismissal.observe(viewLifecycleOwner, Observer { dismissConfirmation() })
            resultMessage.observe(viewLifecycleOwner, Observer { showResultMessage() })
            amountFocusRequest.observe(viewLifecycleOwner, Observer { action -> focusAmountField(action) })
            exitTransfer.observe(viewLifecycleOwner, Observer { exitTransferAction() })
            closeWrapper.observe(viewLifecycleOwner, Observer { closeWrapperAction() })
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Reattaches this instance's listener to a sheet restored under SHEET_TAG, so its buttons
        // reach the current view model.
        showConfirmationSheet()
    }

    /**
     * Returns true only when the session is valid and nothing has changed. With an invalid session
     * it returns false without a dialog. With unsaved changes it posts the leave dialog, returns
     * false, and leaves the exit to leaveDialogListener.
     */
    override fun isLocked(): Boolean {
        val model = viewModel
        var canContinue = false
        if (model.sessionManager.isSessionInvalid()) {
            Logger.tag("TransferViewModel")
            Logger.log("backPressed: session is invalid, bailing.")
        } else {
            Logger.tag("TransferViewModel")
            Logger.log("backPressed: dataChanged=" + model.state.dataChanged)
            if (model.state.dataChanged) {
                // Ask before leaving a transfer with unsaved changes
                val builder = SGMaterialAlertDialogFragment.Builder()
                val context = model.context
                builder.title = context.getString(R.string.LeaveTransferDialogTitle)
                builder.message = context.getString(R.string.LeaveTransferDialogMessage)
                // Not cancelable, so the dialog closes only through Leave or Cancel.
                builder.cancelable = false
                builder.positiveButtonText = context.getString(R.string.Leave)
                builder.positiveButtonListener = model.leaveDialogListener
                builder.negativeButtonText = context.getString(nz.co.belretro.droidbanking.R.string.Cancel)
                builder.showCloseButton = false
                builder.dismissOnButtonClick = true
                model.alertDialog.value = builder
            } else {
                model.analytics.trackBack()
                canContinue = true
            }
        }
        return canContinue
    }

    override fun getToolBarColourTheme() = ToolBarColourTheme.DN

    /** Reattaches the listener to a confirmation sheet that is already shown, if any. */
    fun showConfirmationSheet() {
        // Throws ClassCastException if the host is not an AppCompatActivity.
        val sheet = (requireActivity() as AppCompatActivity).findConfirmationBottomSheet(SHEET_TAG)
        sheet?.setConfirmationListener(confirmationListener)
        // Becomes null when no sheet is found, which lets the confirmation observer open a new
        // one.
        confirmationSheet = sheet
    }

    /**
     * The arguments for a transfer flow, [PaymentsAddressable.TransferArguments].
     */
    override fun getFeatureArguments(): PaymentsAddressable.TransferArguments? =
        fragmentArguments() as PaymentsAddressable.TransferArguments?

    private companion object {
        // The same tag is used to show and to find the sheet, so both must stay in step.
        const val SHEET_TAG = "ConfirmationBottomSheet"
    }
}
