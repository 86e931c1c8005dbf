/*
 * Shows the payment screen and turns the events of a PaymentViewModel, shared across the host
 * activity, into UI actions. onCreate fetches the view model and opens it with the fragment's
 * arguments. onCreateView binds the layout, hands form models to the date, frequency and account
 * number cells, and subscribes a handler to each event, each handler given this fragment. The
 * confirmation bottom sheet is looked up by tag and given confirmationListener, whose confirm
 * starts posting in the view model's scope. isLocked decides whether back navigation may go on,
 * and asks the user first when data has changed.
 */
package nz.co.belretro.droidbanking.payments.payment.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.module.ModuleArguments
import fenleto.ui.Lockable
import app.ui.extensions.findConfirmationBottomSheet
import app.databinding.PaymentBinding
import app.feed.actions.ActivityUtils
import payment.fragment.handlers.AccountResultCallback
import payment.fragment.handlers.ClearFocusFunction
import payment.fragment.handlers.CloseWrapperFunction
import payment.fragment.handlers.DismissSheetFunction
import payment.fragment.handlers.FinishActivityFunction
import payment.fragment.handlers.FocusFieldFunction
import payment.fragment.handlers.FocusSecondFieldFunction
import payment.fragment.handlers.HideKeyboardFunction
import payment.fragment.handlers.LaunchFirstResultFunction
import payment.fragment.handlers.LaunchSecondResultFunction
import payment.fragment.handlers.LaunchThirdResultFunction
import payment.fragment.handlers.PaymentResultCallback
import payment.fragment.handlers.ResetToolbarFunction
import payment.fragment.handlers.SetSheetMessageFunction
import payment.fragment.handlers.SetSheetStatusFunction
import payment.fragment.handlers.ShowAlertWithManagerFunction
import payment.fragment.handlers.ShowDatePickerFunction
import payment.fragment.handlers.ShowLandaZaFunction
import payment.fragment.handlers.ShowMessageFunction
import payment.fragment.handlers.ShowPrimaryAlertFunction
import payment.fragment.handlers.ShowSecondaryAlertFunction
import payment.fragment.handlers.ShowTertiaryAlertFunction
import payment.fragment.handlers.ShowToastFunction
import payment.fragment.handlers.StartActivityFunction
import payment.fragment.handlers.StatementDetailsResultCallback
import payment.fragment.handlers.UpdateConfirmationFunction
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable.PaymentArguments
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel
import nz.co.belretro.droidbanking.payments.payment.logic.postPayeeCoroutine
import nz.co.belretro.droidbanking.payments.payment.logic.postPayment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn
import timber.log.Timber

class PaymentFragment : BaseFenleToFragment(), ModuleArguments, Lockable {

    /**
     * Filled by the injection in init, before onCreate uses it to build the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: PaymentBinding
    lateinit var viewModel: PaymentViewModel

    /**
     * Refreshed from the activity by updateConfirmationSheet; null when no sheet with that tag is
     * found.
     */
    var confirmationSheet: SGConfirmationBottomSheet? = null
    var toast: Toast? = null

    /**
     * Injecting in the constructor means viewModelFactory is set before any lifecycle callback
     * runs.
     */
    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    /**
     * Launchers are registered as property initializers during construction, which the Activity
     * Result API requires to happen before the fragment is created; each result goes to a handler
     * holding this fragment.
     */
    val sendPaymentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        StatementDetailsResultCallback(this)
    )

    val secondLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AccountResultCallback(this)
    )

    val thirdLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PaymentResultCallback(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the same view model outlives a recreation of this fragment
        // and keeps its state.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(PaymentViewModel::class.java)
        // Lets the view model follow this fragment's lifecycle; removed again in onDestroy.
        lifecycle.addObserver(viewModel)
        // where it was opened from, and the account and payee it was opened with (a drag of an account onto a payee; the drawer's gives none)
        if (savedInstanceState == null) arguments?.getParcelable<PaymentArguments>("EXTRAS_KEY")?.let { viewModel.open(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching; the root is returned at the end and added by the fragment
        // manager.
        binding = PaymentBinding.inflate(inflater, container, false)
        // The tiles get the view's lifecycle owner, not the fragment's, so they are tied to this
        // view rather than to the fragment instance.
        binding.logoTile.setLifecycleOwner(viewLifecycleOwner)
        binding.accountLogoTile.setLifecycleOwner(viewLifecycleOwner)
        binding.logoTile.setOwnerRootView(binding.root as ViewGroup)
        binding.accountLogoTile.setOwnerRootView(binding.root as ViewGroup)
        // Gives the layout's data binding access to the view model.
        binding.viewModel = viewModel
        // the payment's date and frequency cells, in the actions container
        binding.actionsContainer.requireViewById<SGCellFormDn>(R.id.paymentDateCell).setFormModel(viewModel.payeeForm.date)
        binding.actionsContainer.requireViewById<SGCellFormDn>(R.id.paymentFrequencyCell).setFormModel(viewModel.payeeForm.frequency)
        // someone new's account number, under their name
        binding.root.requireViewById<SGCellFormDn>(R.id.accountNumberCell).setFormModel(viewModel.cellGroup.accountNumber)

        // Each event is observed with the view's lifecycle owner, so observers are dropped when
        // the view is destroyed and a recreated view subscribes afresh instead of stacking
        // observers.
        viewModel.events.showMessage.observe(viewLifecycleOwner, FunctionObserver(ShowMessageFunction(this)))
        viewModel.events.resetToolbar.observe(viewLifecycleOwner, FunctionObserver(ResetToolbarFunction(this)))
        viewModel.events.showDatePicker.observe(viewLifecycleOwner, FunctionObserver(ShowDatePickerFunction(this)))
        viewModel.events.showLandaZa.observe(viewLifecycleOwner, FunctionObserver(ShowLandaZaFunction(this)))
        viewModel.events.showPrimaryAlert.observe(viewLifecycleOwner, FunctionObserver(ShowPrimaryAlertFunction(this)))
        viewModel.events.showSecondaryAlert.observe(viewLifecycleOwner, FunctionObserver(ShowSecondaryAlertFunction(this)))
        viewModel.events.showTertiaryAlert.observe(viewLifecycleOwner, FunctionObserver(ShowTertiaryAlertFunction(this)))
        viewModel.events.showAlertWithManager.observe(viewLifecycleOwner, FunctionObserver(ShowAlertWithManagerFunction(this)))
        viewModel.events.clearFocus.observe(viewLifecycleOwner, FunctionObserver(ClearFocusFunction(this)))
        viewModel.events.showToast.observe(viewLifecycleOwner, FunctionObserver(ShowToastFunction(this)))
        viewModel.events.hideKeyboard.observe(viewLifecycleOwner, FunctionObserver(HideKeyboardFunction(this)))
        viewModel.events.launchFirstResult.observe(viewLifecycleOwner, FunctionObserver(LaunchFirstResultFunction(this)))
        viewModel.events.launchSecondResult.observe(viewLifecycleOwner, FunctionObserver(LaunchSecondResultFunction(this)))
        viewModel.events.launchThirdResult.observe(viewLifecycleOwner, FunctionObserver(LaunchThirdResultFunction(this)))
        // PaymentSheetCallback reuses a sheet already shown or shows a new one.
        viewModel.events.showConfirmationSheet.observe(viewLifecycleOwner, FunctionObserver(PaymentSheetCallback(this)))
        viewModel.events.setSheetMessage.observe(viewLifecycleOwner, FunctionObserver(SetSheetMessageFunction(this)))
        viewModel.events.setSheetStatus.observe(viewLifecycleOwner, FunctionObserver(SetSheetStatusFunction(this)))
        viewModel.events.dismissSheet.observe(viewLifecycleOwner, FunctionObserver(DismissSheetFunction(this)))
        viewModel.events.updateConfirmation.observe(viewLifecycleOwner, FunctionObserver(UpdateConfirmationFunction(this)))
        viewModel.events.focusField.observe(viewLifecycleOwner, FunctionObserver(FocusFieldFunction(this)))
        viewModel.events.focusSecondField.observe(viewLifecycleOwner, FunctionObserver(FocusSecondFieldFunction(this)))
        viewModel.events.finishActivity.observe(viewLifecycleOwner, FunctionObserver(FinishActivityFunction(this)))
        viewModel.events.startActivity.observe(viewLifecycleOwner, FunctionObserver(StartActivityFunction(this)))
        viewModel.events.closeWrapper.observe(viewLifecycleOwner, FunctionObserver(CloseWrapperFunction(this)))

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addObserver in onCreate.
        lifecycle.removeObserver(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // A sheet left from an earlier instance of this fragment is found again and given this
        // instance's listener, so its buttons act on the current fragment.
        updateConfirmationSheet()
    }

    override fun getToolBarColourTheme(): BaseFenleToFragment.ToolBarColourTheme {
        return BaseFenleToFragment.ToolBarColourTheme.DN
    }

    override fun getFeatureArguments(): Parcelable {
        // Reads the extras PaymentWrapperActivity stored on this fragment when creating it.
        return ActivityUtils.requireFragmentExtras(this)
    }

    /**
     * Handles the sheet's buttons; attached in updateConfirmationSheet and passed when
     * PaymentSheetCallback shows a new sheet.
     */
    val confirmationListener: SGConfirmationBottomSheet.SheetArguments =
        object : SGConfirmationBottomSheet.SheetArguments() {
            override fun onCancel() {
                // Only the sheet is dismissed; the progress message is cleared and the cancel is
                // tracked with the payee value.
                confirmationSheet?.dismiss()
                viewModel.run {
                    state.progressState.message = null
                    analytics.trackEvent("cancelButtonTapped", payeeTrackingValue())
                }
            }

            override fun onConfirm() {
                viewModel.run {
                    // The view model's context supplies the MakingPayment string, which is set on
                    // both the progress state and loadingMessage.
                    state.progressState.message = context.getString(R.string.MakingPayment)
                    loadingMessage.value = context.getString(R.string.MakingPayment)
                    analytics.trackEvent("confirmButtonTapped", payeeTrackingValue())

                    // When the payee may be saved and its switch is on, postPayeeCoroutine runs,
                    // otherwise postPayment; both run in viewModelScope, so they continue across
                    // fragment recreation and end when the view model is cleared.
                    if (canSavePayee() && payeeForm.switchModel.switchOn.get()) {
                        viewModelScope.launch { postPayeeCoroutine() }
                    } else {
                        viewModelScope.launch { postPayment() }
                    }
                }
            }
        }

    /** The view model's message is the screen's title in the hub's toolbar, as the older form's showMessage. */
    fun showMessage(message: String) {
        setTitle(message)
    }

    /** Puts the toolbar's navigation (up) button back after the content was hidden. */
    fun resetNavigation() {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun updateConfirmationSheet() {
        // Uses the same tag that PaymentSheetCallback shows the sheet with; the cast assumes the
        // host is an AppCompatActivity.
        confirmationSheet = (requireActivity() as AppCompatActivity).findConfirmationBottomSheet("ConfirmationBottomSheet")
        confirmationSheet?.setListener(confirmationListener)
    }

    // Returns true when the back navigation may go on.
    override fun isLocked(): Boolean {
        // With no activity attached, nothing is checked and false is returned.
        activity?.let {
            // An invalid session blocks back navigation without asking the user.
            if (!viewModel.sessionManager.isSessionValid()) {
                Timber.tag("PaymentViewModel").d("backPressed: session is invalid, bailing.")
                return false
            }

            Timber.tag("PaymentViewModel").d("backPressed, dataChanged=${viewModel.state.dataChanged}")
            // With unsaved changes, the leave dialog's parameters are published through
            // alertDialogParams and back is held; Leave goes to leaveDialogListener.
            if (viewModel.state.dataChanged) {
                val params = SGMaterialAlertDialogFragment.DialogParams()
                params.title = viewModel.context.getString(R.string.LeavePaymentDialogTitle)
                params.message = viewModel.context.getString(R.string.LeavePaymentDialogMessage)
                // Not cancelable, so the dialog closes only through Leave or Cancel.
                params.cancelable = false
                params.positiveText = viewModel.context.getString(R.string.Leave)
                params.listener = viewModel.leaveDialogListener
                // Cancel comes from the app's shared resources, not the payments module's R.
                params.negativeText = viewModel.context.getString(nz.co.belretro.droidbanking.R.string.Cancel)
                params.htmlEnabled = false
                params.useDarkTheme = true
                viewModel.alertDialogParams.value = params
                return false
            }
            // Only a back press that is let through is tracked.
            viewModel.analytics.trackBackNavigation()
            return true
        }

        return false
    }

    companion object {
        const val REQUEST_CODE_DEFAULT = 0
    }
}
