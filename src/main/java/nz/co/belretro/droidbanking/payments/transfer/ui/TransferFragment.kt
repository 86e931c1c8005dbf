/*
 * Hosts the transfer amount screen. It gets a TransferViewModel shared with the host activity,
 * binds it to the layout, and sends each event LiveData on the view model to a handler object
 * built with this fragment. Confirmation runs through a bottom sheet found by SHEET_TAG: its
 * listener either cancels or starts postTransfer. The sheet's listener is reattached on resume and
 * on each confirmation event. isLocked decides whether back navigation may go ahead, and posts a
 * leave dialog to the view model when the form has changed.
 */
package nz.co.belretro.droidbanking.payments.transfer.ui

import app.feed.actions.ActivityUtils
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
import app.ui.extensions.findConfirmationBottomSheet
import app.ui.extensions.showConfirmationBottomSheet
import app.databinding.AmountStepperBindingBase
import app.injection.PersonalDaggerHelper
import nz.co.belretro.droidbanking.payments.payment.ui.FunctionObserver
import transfer.callbacks.*
import javax.inject.Inject
import kotlinx.coroutines.launch
import fenleto.ui.Lockable
import logging.Logger
import app.module.ModuleArguments
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.transfer.logic.TransferViewModel
import nz.co.belretro.droidbanking.payments.transfer.logic.postTransfer
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

class TransferFragment : BaseFenleToFragment(), ModuleArguments, Lockable {

    init {
        // Members are injected in the initializer, so viewModelFactory is already set when
        // onCreate reads it.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: AmountStepperBindingBase

    lateinit var viewModel: TransferViewModel

    var toast: Toast? = null

    /**
     * The Activity Result API requires launchers to be registered before the fragment is created,
     * which property initializers satisfy. Each result is passed to a new handler built with this
     * fragment.
     */
    val firstResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> StatementDetailsResultHandler(this).onActivityResult(result) }

    val secondResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> FromAccountResultHandler(this).onActivityResult(result) }

    val thirdResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> ToAccountResultHandler(this).onActivityResult(result) }

    /**
     * The confirmation sheet currently tied to this fragment, or null. showConfirmationSheet
     * overwrites it with whatever is found under SHEET_TAG.
     */
    var confirmationSheet: SGConfirmationBottomSheet? = null
    val confirmationListener = object : SGConfirmationBottomSheet.SheetArguments() {
        override fun onCancelClicked() {
            confirmationSheet?.dismiss()
            val model = viewModel
            // Clearing progressText on cancel means no transfer progress is left showing once the
            // sheet is gone.
            model.state.progressText = null
            // A null amount is tracked as the formatted form of an empty string.
            val amountText = model.formState.amountCell.value.get()
            model.analytics.trackAction(
                "cancelButtonTapped",
                TransferViewModel.formatForTracking(amountText ?: "")
            )
        }

        override fun onConfirmClicked() {
            val model = viewModel
            val state = model.state
            val context = model.context
            // The progress text goes into both the state and the progressMessage LiveData before
            // the transfer coroutine starts.
            state.progressText = context.getString(R.string.Transferring)
            model.progressMessage.value = context.getString(R.string.Transferring)
            val amountText = model.formState.amountCell.value.get()
            model.analytics.trackAction(
                "confirmButtonTapped",
                TransferViewModel.formatForTracking(amountText ?: "")
            )
            // The transfer runs in viewModelScope, so it keeps going if this fragment's view is
            // destroyed and is cancelled only when the view model is cleared.
            model.viewModelScope.launch { model.postTransfer() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to requireActivity(), so it is shared with the activity and
        // outlives a recreated fragment.
        viewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(TransferViewModel::class.java)
        // The view model observes this fragment's lifecycle until onDestroy removes it.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = AmountStepperBindingBase.inflate(inflater, container, false)
        with(binding) {
            setViewModel(this@TransferFragment.viewModel)
            fromAccountLogoTile.setLifecycleOwner(viewLifecycleOwner)
            toAccountLogoTile.setLifecycleOwner(viewLifecycleOwner)
            fromAccountLogoTile.setOwnerRootView(root as ViewGroup)
            toAccountLogoTile.setOwnerRootView(root as ViewGroup)
        }

        // Each event is observed with viewLifecycleOwner, so observers go away with the view and
        // are not doubled when onCreateView runs again.
        with(viewModel.events) {
            message.observe(viewLifecycleOwner, FunctionObserver(ShowMessage(this@TransferFragment)))
            closeIcon.observe(viewLifecycleOwner, FunctionObserver(ResetToCloseIcon(this@TransferFragment)))
            datePicker.observe(viewLifecycleOwner, FunctionObserver(ShowDatePicker(this@TransferFragment)))
            landaZa.observe(viewLifecycleOwner, FunctionObserver(ShowLandaZa(this@TransferFragment)))
            firstAlert.observe(viewLifecycleOwner, FunctionObserver(ShowFirstAlert(this@TransferFragment)))
            secondAlert.observe(viewLifecycleOwner, FunctionObserver(ShowSecondAlert(this@TransferFragment)))
            parentManagerAlert.observe(viewLifecycleOwner, FunctionObserver(ShowAlertWithParentManager(this@TransferFragment)))
            amountFocus.observe(viewLifecycleOwner, FunctionObserver(ClearAmountFocus(this@TransferFragment)))
            toastMessage.observe(viewLifecycleOwner, FunctionObserver(ShowToast(this@TransferFragment)))
            keyboard.observe(viewLifecycleOwner, FunctionObserver(HideKeyboardAction(this@TransferFragment)))
            firstLaunch.observe(viewLifecycleOwner, FunctionObserver(FirstLauncherAction(this@TransferFragment)))
            secondLaunch.observe(viewLifecycleOwner, FunctionObserver(SecondLauncherAction(this@TransferFragment)))
            thirdLaunch.observe(viewLifecycleOwner, FunctionObserver(ThirdLauncherAction(this@TransferFragment)))
            // A sheet already shown under SHEET_TAG is reused with this listener, and a new sheet
            // is shown only when none is found. details!! throws if a null value is emitted.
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
            confirmationMessage.observe(viewLifecycleOwner, FunctionObserver(SetConfirmationMessage(this@TransferFragment)))
            statusPanel.observe(viewLifecycleOwner, FunctionObserver(ShowStatusPanel(this@TransferFragment)))
            confirmationDismissal.observe(viewLifecycleOwner, FunctionObserver(DismissConfirmation(this@TransferFragment)))
            resultMessage.observe(viewLifecycleOwner, FunctionObserver(ShowResultMessage(this@TransferFragment)))
            amountFocusRequest.observe(viewLifecycleOwner, FunctionObserver(FocusAmountField(this@TransferFragment)))
            exitTransfer.observe(viewLifecycleOwner, FunctionObserver(ExitTransferAction(this@TransferFragment)))
            closeWrapper.observe(viewLifecycleOwner, FunctionObserver(CloseWrapperAction(this@TransferFragment)))
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This matches the addObserver call in onCreate.
        lifecycle.removeObserver(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // A sheet that is still showing under SHEET_TAG gets this instance's confirmationListener,
        // so its buttons reach the current view model.
        showConfirmationSheet()
    }

    /**
     * Returns true only when the session is valid and state.dataChanged is false. An invalid
     * session returns false and shows no dialog. Changed data posts dialog params to alertDialog
     * and returns false, so leaving then rests with leaveDialogListener.
     */
    override fun isLocked(): Boolean {
        val model = viewModel
        var canContinue = false
        if (!model.accountRepository.isSessionValid()) {
            Logger.tag("TransferViewModel")
            Logger.log("backPressed: session is invalid, bailing.")
        } else {
            Logger.tag("TransferViewModel")
            Logger.log("backPressed: dataChanged=" + model.state.dataChanged)
            if (model.state.dataChanged) {
                // Ask before leaving a transfer with unsaved changes
                val builder = SGMaterialAlertDialogFragment.DialogParams()
                val context = model.context
                builder.title = context.getString(R.string.LeaveTransferDialogTitle)
                builder.message = context.getString(R.string.LeaveTransferDialogMessage)
                // The dialog is not cancelable, so the user must pick Leave or Cancel.
                builder.cancelable = false
                builder.positiveText = context.getString(R.string.Leave)
                builder.listener = model.leaveDialogListener
                // The Cancel string comes from the app-level R, not the payments module's R.
                builder.negativeText = context.getString(nz.co.belretro.droidbanking.R.string.Cancel)
                builder.useDarkTheme = true
                builder.autoDismiss = true
                model.alertDialog.value = builder
            } else {
                model.analytics.trackBack()
                canContinue = true
            }
        }
        return canContinue
    }

    override fun getToolBarColourTheme() = ToolBarColourTheme.DN

    /** A message from the view model, in a dialog the user closes with OK. */
    fun showMessage(message: String) {
        val params = SGMaterialAlertDialogFragment.DialogParams()
        params.message = message
        params.positiveText = getString(nz.co.belretro.droidbanking.R.string.OK)
        // The message dialog is shown on parentFragmentManager under the tag "TransferMessage".
        SGMaterialAlertDialogFragment.newInstanceFromParams(params).show(parentFragmentManager, "TransferMessage")
    }

    /** Puts the toolbar's navigation (up) button back after the content was hidden. */
    fun clearIcon() {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /** Reattaches the listener to a confirmation sheet that is already shown, if any. */
    fun showConfirmationSheet() {
        // The cast throws if the host activity is not an AppCompatActivity. When no sheet is
        // found, confirmationSheet becomes null, which lets the confirmationDetails observer show
        // a new one.
        val sheet = (requireActivity() as AppCompatActivity).findConfirmationBottomSheet(SHEET_TAG)
        sheet?.setListener(confirmationListener)
        confirmationSheet = sheet
    }

    /**
     * The arguments for a transfer flow, [PaymentsAddressable.TransferArguments].
     */
    override fun getFeatureArguments(): PaymentsAddressable.TransferArguments? =
        ActivityUtils.requireFragmentExtras(this) as PaymentsAddressable.TransferArguments?

    private companion object {
        const val SHEET_TAG = "ConfirmationBottomSheet"
    }
}
