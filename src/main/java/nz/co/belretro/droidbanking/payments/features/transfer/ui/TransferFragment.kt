/*
 * Drives the transfer screen. TransferViewModel is bound into the form and summary layouts. Each
 * one-off event the view model emits becomes UI work: starting account or favourite pickers,
 * toasts, dialogs, shaking invalid fields or updating the confirmation sheet. Picker results
 * return through three activity-result launchers and go back to the view model. The confirmation
 * sheet is looked up from the activity on every resume, and its buttons call the view model, which
 * runs the transfer in its own scope.
 */
package nz.co.belretro.droidbanking.payments.features.transfer.ui

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import args.ActivityArgumentsReader
import bottomsheet.findConfirmationBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import databinding.TransferFragmentBinding
import kotlinx.coroutines.launch
import m90.a_2
import navigation.TransferScreen
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable.TransferArguments
import nz.co.belretro.droidbanking.payments.features.transfer.logic.TransferViewModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import toolbar.ToolbarThemed

@AndroidEntryPoint
class TransferFragment :
    Hilt_TransferFragment(),
    TransferScreen,
    ToolbarThemed {

    /**
     * Assigned in onCreateView; observers that touch it are registered after that assignment.
     */
    lateinit var binding: TransferFragmentBinding

    val viewModel by viewModels<TransferViewModel>()

    /**
     * One shared toast, created with empty text in onCreateView, so a new message cancels the
     * previous one instead of stacking.
     */
    var toast: Toast? = null

    /**
     * Null until showConfirmationSheet finds a sheet; every event handler uses ?. so sheet updates
     * are dropped while it is null.
     */
    var confirmationSheet: SGConfirmationBottomSheet? = null

    /**
     * Launchers are registered as fields because registerForActivityResult must be called before
     * the fragment reaches STARTED.
     */
    val firstLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A cancelled picker or a result without data leaves the view model untouched.
        if (it.resultCode == RESULT_OK) {
            it.data?.let { intent ->
                viewModel.setResult(
                    intent.extras?.getString(
                        TransferViewModel.ARG_TRANSFER_FROM_ACCOUNT_KEY_RESULT
                    )
                )
            }
        }
    }

    /**
     * Same as firstLauncher but reads the to-account key; both hand only the extracted string,
     * possibly null, to setResult.
     */
    val secondLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            it.data?.let { intent ->
                viewModel.setResult(
                    intent.extras?.getString(
                        TransferViewModel.ARG_TRANSFER_TO_ACCOUNT_KEY_RESULT
                    )
                )
            }
        }
    }

    val thirdLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            // The payee is passed on as read, so a missing key reaches onFavouriteSelected as
            // null.
            it.data?.let { intent ->
                viewModel.onFavouriteSelected(intent.extras?.getParcelable(
                    TransferViewModel.ARG_PAYMENT_PAYEE_KEY_RESULT
                ))
            }
        }
    }

    /**
     * A single instance, attached again to whichever sheet showConfirmationSheet finds.
     */
    val confirmationListener = object : SGConfirmationBottomSheet.ConfirmationListener {
        override fun onCancel() {
            confirmationSheet?.dismiss()
            val model = viewModel
            // Clearing the message resets the sheet state so a later confirmation starts without
            // stale text.
            model.state.confirmation.message = null
            val accountName = model.form.fromAccount.name.get()
            model.tracker.trackEvent(
                "cancelButtonTapped",
                TransferViewModel.analyticsValue(accountName ?: "")
            )
        }

        override fun onConfirm() {
            val model = viewModel
            val state = model.state
            val context = model.context
            // The same text goes to state and confirmationStatus before the transfer starts, so
            // progress shows while the coroutine runs.
            state.confirmation.message = context.getString(R.string.Transferring)
            model.confirmationStatus.value = context.getString(R.string.Transferring)
            val accountName = model.form.fromAccount.name.get()
            model.tracker.trackEvent(
                "confirmButtonTapped",
                TransferViewModel.analyticsValue(accountName ?: "")
            )
            // viewModelScope keeps the transfer running if the fragment view is destroyed; it is
            // cancelled only when the view model is cleared.
            model.viewModelScope.launch {
                model.transfer()
            }
        }
    }

    // Returns true when the screen may be left right away.
    override fun onBackPressed(): Boolean {
        // Three outcomes: an invalid session returns false with nothing else done; changed data
        // posts a leave dialog and returns false; otherwise the exit is tracked and true is
        // returned.
        val model = viewModel
        var canContinue = false
        if (model.sessionManager.isSessionInvalid()) {
            a_2.a.n("TransferViewModel")
            a_2.a.b("backPressed: session is invalid, bailing.")
        } else {
            a_2.a.n("TransferViewModel")
            a_2.a.b("backPressed: dataChanged=${model.state.dataChanged}")
            if (model.state.dataChanged) {
                // Ask before discarding the entered transfer details
                val dialog = SGMaterialAlertDialogFragment.Builder()
                val context = model.context
                dialog.title = context.getString(R.string.LeaveTransferDialogTitle)
                dialog.message = context.getString(R.string.LeaveTransferDialogMessage)
                dialog.showCloseIcon = false
                dialog.positiveButtonText = context.getString(R.string.Leave)
                // Tapping Leave is handled by the view model's listener; this method still returns
                // false, so the caller does not finish here.
                dialog.positiveButtonListener = model.leaveTransferListener
                dialog.negativeButtonText = context.getString(R.string.Cancel)
                dialog.stackButtons = false
                dialog.cancelable = true
                // The dialog is not shown here; its builder is posted to the view model's
                // dialogBuilder.
                model.dialogBuilder.value = dialog
            } else {
                // Exit is tracked only on the path that returns true.
                model.tracker.trackExit()
                canContinue = true
            }
        }
        return canContinue
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observes the fragment lifecycle, not the view lifecycle; the matching removal is in
        // onDestroy.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TransferFragmentBinding.inflate(inflater, container, false).apply {
            setViewModel(this@TransferFragment.viewModel)
            // Child bindings get the view lifecycle owner so their LiveData updates stop when the
            // view is destroyed.
            transferForm.setLifecycleOwner(viewLifecycleOwner)
            transferSummary.setLifecycleOwner(viewLifecycleOwner)
            transferForm.setOwnerRootView(root as ViewGroup)
            transferSummary.setOwnerRootView(root as ViewGroup)
        }

        toast = Toast.makeText(requireContext(), "", Toast.LENGTH_SHORT)
        // Observers use viewLifecycleOwner, so they are removed with the view and registered again
        // when it is recreated.
        viewModel.events.showError.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), "Error", Toast.LENGTH_SHORT).show()
        }
        viewModel.events.openFromAccountPicker.observe(viewLifecycleOwner) {
            // startForResult skips a null intent.
            startForResult(it, firstLauncher)
        }
        viewModel.events.toastMessage.observe(viewLifecycleOwner) { code ->
            code?.let { message ->
                toast?.cancel()
                toast?.setText(message)
                toast?.show()
            }
        }
        viewModel.events.navigateBack.observe(viewLifecycleOwner) {
            // Goes through the activity's dispatcher, so the wrapper's back callback runs and
            // still asks onBackPressed.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        viewModel.events.showConfirmation.observe(viewLifecycleOwner) {
            showConfirmationSheet()
        }
        viewModel.events.transferResult.observe(viewLifecycleOwner) { status ->
            confirmationSheet?.let {
                // Successful maps to a tick, failed to a cross, and any other status clears the
                // image.
                it.tokenImage = when(status) {
                    TransferViewModel.TRANSFER_SUCCESSFUL -> R.drawable.confirmation_tick
                    TransferViewModel.TRANSFER_FAILED -> R.drawable.confirmation_cross
                    else -> null
                }

                // The status value is used as a string resource id.
                it.status = context?.getString(status!!)
            }
        }
        viewModel.events.dismissWithConfirmation.observe(viewLifecycleOwner) {
            confirmationSheet?.dismissWithConfirmation()
        }
        viewModel.events.openToAccountPicker.observe(viewLifecycleOwner) {
            startForResult(it, secondLauncher)
        }
        viewModel.events.dismissWithFailure.observe(viewLifecycleOwner) {
            confirmationSheet?.dismissWithFailure()
        }
        viewModel.events.statusText.observe(viewLifecycleOwner) { status ->
            confirmationSheet?.let {
                it.status = status
            }
        }
        viewModel.events.descriptionText.observe(viewLifecycleOwner) { status ->
            confirmationSheet?.let {
                it.description = status
            }
        }
        viewModel.events.numberOfTries.observe(viewLifecycleOwner) { numberOfTries ->
            confirmationSheet?.let {
                it.setNumberOfTries(numberOfTries)
            }
        }
        viewModel.events.alertDialog.observe(viewLifecycleOwner) {
            SGMaterialAlertDialogFragment.show(parentFragmentManager, it)
        }
        viewModel.events.showToast.observe(viewLifecycleOwner) {
            // Replays whatever text the shared toast last held.
            toast?.run {
                cancel()
                show()
            }
        }
        viewModel.events.toastText.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        viewModel.events.payeeLengthError.observe(viewLifecycleOwner) {
            // The event acts only while the flag is set, and the flag is reset afterwards, so one
            // error shakes the field once.
            if (viewModel.state.isPayeeMinLengthError) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    binding.transferForm.autoCompleteTextViewWidget.clearFocus()
                    binding.transferForm.autoCompleteTextViewWidget.clearAnimation()
                    // 20 px translation over 100 ms with CycleInterpolator(5F) gives five
                    // back-and-forth swings; below API 23 no shake runs but the flag is still
                    // reset.
                    binding.transferForm.autoCompleteTextViewWidget.animate().translationX(20F)
                            .setDuration(100)
                            .setInterpolator(CycleInterpolator(5F)).start()
                }
                viewModel.state.isPayeeMinLengthError = false
            }
        }
        viewModel.events.amountError.observe(viewLifecycleOwner) {
            // Same one-shot flag pattern as the payee check.
            if (viewModel.state.isTotalAmountError) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    binding.transferForm.amountTextFieldWidget.clearFocus()
                    binding.transferForm.amountTextFieldWidget.clearAnimation()
                    binding.transferForm.amountTextFieldWidget.animate().translationX(20F)
                            .setDuration(100)
                            .setInterpolator(CycleInterpolator(5F)).start()
                }
                viewModel.state.isTotalAmountError = false
            }
        }
        viewModel.events.errorDialog.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }
        viewModel.events.referenceAutoPopulated.observe(viewLifecycleOwner) {
            binding.transferForm.isReferenceAutoPopulated  = it
        }
        viewModel.events.referenceText.observe(viewLifecycleOwner) {
            // EDITABLE keeps the reference field editable after the programmatic text.
            binding.transferForm.referenceTextFieldWidget.setText(it, TextView.BufferType.EDITABLE)
        }
        viewModel.events.message.observe(viewLifecycleOwner) {
            // A resource-id message wins; messageString is used only when that is null, and
            // nothing shows when both are null.
            it.message?.let{ messageCode ->
                Toast.makeText(requireContext(), messageCode, Toast.LENGTH_SHORT).show()
            } ?: it.messageString?.let{ message ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.events.openFavouritePicker.observe(viewLifecycleOwner) {
            startForResult(it, thirdLauncher)
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the observer added in onCreate.
        lifecycle.removeObserver(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Re-finding the sheet on each resume reattaches this fragment's listener after
        // recreation.
        showConfirmationSheet()
    }

    override fun getToolBarColourTheme() = BaseFenleToFragment.ToolBarColourTheme.DN

    /**
     * The cast throws if the stored arguments are not TransferArguments;
     * TransferWrapperActivity.createFragment puts them there.
     */
    override fun getTransferArguments(): Parcelable =
        ActivityArgumentsReader.readFragmentArguments(this) as TransferArguments

    private fun showErrorDialog(errorNumber: Int) {
        toast?.cancel()

        // API 23 and later use the theme-aware getColor; older versions use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireActivity().window?.run {
                statusBarColor = resources.getColor(R.color.dark_red_2_a_10, requireContext().theme)
            }
        } else {
            requireActivity().window?.run {
                statusBarColor = resources.getColor(R.color.dark_red_2_a_10)
            }
        }

    }

    /**
     * The toast is cancelled even when the intent is null and nothing launches.
     */
    private fun startForResult(intent: Intent?, launcher: ActivityResultLauncher<Intent>) {
        toast?.cancel()
        intent?.let {
            launcher.launch(it)
        }
    }

    // Picks up the confirmation sheet hosted by the activity and listens to its buttons.
    fun showConfirmationSheet() {
        // Reassigned on every call, to null when no sheet with this tag exists, which turns later
        // sheet updates into no-ops; requireActivity must be an AppCompatActivity or the cast
        // throws.
        confirmationSheet = findConfirmationBottomSheet(
                requireActivity() as AppCompatActivity,
                "ConfirmationBottomSheet"
            )?.apply {
                setConfirmationListener(confirmationListener)
            }
    }

}
