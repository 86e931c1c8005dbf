/*
 * Runs the payment screen by inflating the form binding, giving it the view model, and wiring each
 * of the view model's event streams to its own observer bound to the view lifecycle. The user
 * confirms through a bottom sheet that is looked up again on every resume. Its listener records
 * analytics and starts either the approval or the plain submission coroutine in the view model's
 * scope. Back navigation is decided in onBackPressed and returned to the host activity as a
 * boolean, and unsaved changes raise a leave dialog instead of allowing exit. The view model also
 * observes this fragment's lifecycle from onCreate until onDestroy.
 */
package nz.co.belretro.droidbanking.payments.features.payment.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import accountobservers.FromAccountObserver
import accountobservers.ToAccountObserver
import arguments.ActivityArgumentsReader
import bottomsheets.BottomSheetFinder
import dagger.hilt.android.AndroidEntryPoint
import databinding.PaymentFragmentBinding
import formobservers.ConfirmationObserver
import formobservers.LocalKeysObserver
import formobservers.SecurityCodeObserver
import keyobservers.RemoteKeysObserver
import kotlinx.coroutines.launch
import listobservers.ListRefreshObserverA
import listobservers.ListRefreshObserverB
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable.PaymentArguments
import nz.co.belretro.droidbanking.payments.features.payment.logic.PaymentViewModel
import nz.co.belretro.droidbanking.payments.features.payment.logic.submitPayment
import nz.co.belretro.droidbanking.payments.features.payment.logic.submitPaymentWithApproval
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import paymentobservers.FirstResultCallback
import paymentobservers.PaymentObserverD
import paymentobservers.PaymentObserverE
import paymentobservers.PaymentObserverF
import paymentobservers.PaymentObserverG
import paymentobservers.PaymentObserverH
import paymentobservers.PaymentObserverJ
import paymentobservers.PaymentObserverK
import paymentobservers.PaymentObserverL
import paymentobservers.PaymentObserverM
import paymentobservers.PaymentObserverN
import paymentobservers.PaymentObserverO
import paymentobservers.PaymentObserverP
import paymentobservers.SecondResultCallback
import recipientobservers.AddRecipientObserver
import sharedobservers.EmptyStateObserverA
import sharedobservers.EmptyStateObserverB
import sharedobservers.EmptyStateObserverC
import sharedobservers.ThirdResultCallback
import timber.log.Timber
import toolbar.ToolbarThemed
import transfer.TransferScreen

@AndroidEntryPoint
class PaymentFragment : Hilt_PaymentFragment(), TransferScreen,
    ToolbarThemed {

    /**
     * Assigned only in onCreateView, so reading it before the view exists throws an
     * uninitialized-property exception.
     */
    lateinit var binding: PaymentFragmentBinding

    var toast: Toast? = null
    /**
     * Set by attachConfirmationSheet; it is null when no sheet with the expected tag is found,
     * which is why the listener dismisses it with a safe call.
     */
    var confirmationSheet: SGConfirmationBottomSheet? = null

    val viewModel: PaymentViewModel by viewModels()

    /**
     * The launchers are field initializers because the Activity Result API requires registration
     * before the fragment is started, and registering later throws.
     */
    val firstResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FirstResultCallback(this))
    val secondResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SecondResultCallback(this, 0))
    val thirdResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ThirdResultCallback(this, 2))

    /**
     * Receives the confirmation sheet's button callbacks; it reads the view model at call time
     * rather than capturing it, so it always acts on the fragment's current model.
     */
    private val confirmationSheetListener = object : SGConfirmationBottomSheet.ConfirmationListener {
        override fun onCancel() {
            confirmationSheet?.dismiss()
            val model = viewModel
            // Clearing the progress message on cancel means no stale "making payment" text is left
            // behind.
            model.state.progress.message = null
            val account = model.formData.account.value.get()
            // A missing account is tracked as an empty string rather than skipping the event.
            val s = PaymentViewModel.formatForTracking(account ?: "")
            model.analytics.track("cancelButtonTapped", s)
        }

        override fun onConfirm() {
            val model = viewModel
            val state = model.state
            val context = model.context
            // The same text goes both to the state object and to the loadingText LiveData, so both
            // readers of the progress text agree.
            state.progress.message = context.getString(R.string.MakingPayment)
            model.loadingText.value = context.getString(R.string.MakingPayment)
            val formData = model.formData
            val account = formData.account.value.get()
            val s = PaymentViewModel.formatForTracking(account ?: "")
            model.analytics.track("confirmButtonTapped", s)
            // The approval path is taken only when the model requires approval and the review flag
            // is set. For example, if approval is required but no review is flagged, the plain
            // submitPayment path runs.
            if (model.requiresApproval() && formData.reviewRequired.value.get()) {
                // Launching in viewModelScope ties the submission to the view model, not the view,
                // so it keeps running if the fragment's view is destroyed and is cancelled only
                // when the view model is cleared.
                model.viewModelScope.launch {
                    submitPaymentWithApproval(model)
                }
            } else {
                model.viewModelScope.launch {
                    submitPayment(model)
                }
            }
        }
    }

    override fun getToolBarColourTheme(): BaseFenleToFragment.ToolBarColourTheme {
        return BaseFenleToFragment.ToolBarColourTheme.DN
    }

    /**
     * Returns true only when the host may close the screen. It returns false with no activity
     * attached, with an invalid session, and when data has changed, in which case a leave dialog
     * is requested instead.
     */
    override fun onBackPressed(): Boolean {
        var canContinue = false
        if (activity != null) {
            val model = viewModel
            if (model.session.isInvalid()) {
                val log = Timber.Forest
                log.tag("PaymentViewModel")
                log.d("backPressed: session is invalid, bailing.")
            } else {
                val log = Timber.Forest
                log.tag("PaymentViewModel")
                log.d("backPressed, dataChanged=" + model.state.dataChanged)
                if (model.state.dataChanged) {
                    val leavePaymentConfirmation = SGMaterialAlertDialogFragment.DialogParams()
                    leavePaymentConfirmation.title = model.context.getString(R.string.LeavePaymentDialogTitle)
                    leavePaymentConfirmation.message = model.context.getString(R.string.LeavePaymentDialogMessage)
                    // Not cancelable and not dismissable by an outside touch, so the user must
                    // pick Leave or Cancel, and Leave is handled by the view model's
                    // dialogListener.
                    leavePaymentConfirmation.cancelable = false
                    leavePaymentConfirmation.positiveText = model.context.getString(R.string.Leave)
                    leavePaymentConfirmation.positiveListener = model.dialogListener
                    leavePaymentConfirmation.negativeText = model.context.getString(R.string.Cancel)
                    leavePaymentConfirmation.cancelOnTouchOutside = false
                    leavePaymentConfirmation.showNegativeButton = true
                    // The dialog is not shown here; it is published on the view model's
                    // dialogEvent for an observer to display.
                    model.dialogEvent.value = leavePaymentConfirmation
                } else {
                    // The back action is tracked only when exit is actually allowed.
                    model.analytics.trackBack()
                    canContinue = true
                }
            }
        }
        return canContinue
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with removeObserver in onDestroy so the view model stops receiving lifecycle
        // events once the fragment is gone.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The third argument is false because the fragment manager adds the returned root to the
        // container itself.
        binding = PaymentFragmentBinding.inflate(inflater, container, false)
        // These custom views need the view lifecycle owner and the root view group, so both are
        // set before anything is observed.
        binding.warning.lifecycleOwner = viewLifecycleOwner
        binding.recipientHeader.lifecycleOwner = viewLifecycleOwner
        binding.warning.ownerRootView = binding.root as ViewGroup
        binding.recipientHeader.ownerRootView = binding.root as ViewGroup
        binding.viewModel = viewModel

        // Each stream is observed with viewLifecycleOwner, so the observers are removed when the
        // view is destroyed, and a recreated view subscribes afresh without duplicates.
        viewModel.observables.toastText.observe(viewLifecycleOwner, Observer(PaymentObserverH(this, 0)))
        viewModel.observables.showAddRecipient.observe(viewLifecycleOwner, Observer(AddRecipientObserver(this, 3)))
        viewModel.observables.dialogEvent.observe(viewLifecycleOwner, Observer(PaymentObserverK(this)))
        viewModel.observables.progressEvent.observe(viewLifecycleOwner, Observer(PaymentObserverL(this)))
        viewModel.observables.showReviewRequiredDialog.observe(viewLifecycleOwner, Observer(PaymentObserverM(this)))
        viewModel.observables.showError.observe(viewLifecycleOwner, Observer(PaymentObserverN(this)))
        viewModel.observables.makePayment.observe(viewLifecycleOwner, Observer(PaymentObserverO(this)))
        viewModel.observables.makeExpirablePayment.observe(viewLifecycleOwner, Observer(PaymentObserverP(this)))
        viewModel.observables.showConfirmation.observe(viewLifecycleOwner, Observer(ConfirmationObserver(this, 2)))
        viewModel.observables.showMerchants.observe(viewLifecycleOwner, Observer(PaymentObserverD(this, 0)))
        viewModel.observables.showContacts.observe(viewLifecycleOwner, Observer(PaymentObserverE(this, 0)))
        viewModel.observables.toMfaScreen.observe(viewLifecycleOwner, Observer(ListRefreshObserverA(this, 1)))
        viewModel.observables.authFactor.observe(viewLifecycleOwner, Observer(ListRefreshObserverB(this, 1)))
        viewModel.observables.paymentMade.observe(viewLifecycleOwner, Observer(EmptyStateObserverA(this, 2)))
        viewModel.observables.paymentFailed.observe(viewLifecycleOwner, Observer(PaymentFailedObserver(this)))
        viewModel.observables.setRecipient.observe(viewLifecycleOwner, Observer(EmptyStateObserverB(this, 2)))
        viewModel.observables.showOperationView.observe(viewLifecycleOwner, Observer(PaymentObserverF(this)))
        viewModel.observables.recipientDataEvent.observe(viewLifecycleOwner, Observer(EmptyStateObserverC(this, 2)))
        viewModel.observables.recipientOutOfSync.observe(viewLifecycleOwner, Observer(PaymentObserverG(this)))
        viewModel.observables.findPaymentKey.observe(viewLifecycleOwner, Observer(PaymentObserverJ(this, 0)))
        viewModel.observables.localPaymentKeys.observe(viewLifecycleOwner, Observer(LocalKeysObserver(this, 1)))
        viewModel.observables.fetchRemotePaymentKeys.observe(viewLifecycleOwner, Observer(RemoteKeysObserver(this, 2)))
        viewModel.observables.securityCode.observe(viewLifecycleOwner, Observer(SecurityCodeObserver(this, 1)))
        viewModel.observables.showSelectFromAccount.observe(viewLifecycleOwner, Observer(FromAccountObserver(this, 2)))
        viewModel.observables.showSelectToAccount.observe(viewLifecycleOwner, Observer(ToAccountObserver(this, 3)))

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is removed after the superclass has handled destruction, so it still
        // receives the destroy event.
        lifecycle.removeObserver(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // The sheet is looked up on every resume rather than once, so whichever sheet instance is
        // current gets the listener and confirmationSheet points at it.
        attachConfirmationSheet()
    }

    override fun getPaymentArguments(): PaymentArguments {
        // The cast throws if the stored arguments are not PaymentArguments.
        return ActivityArgumentsReader.fromFragment(this) as PaymentArguments
    }

    /**
     * It throws if the fragment is detached or its host is not an AppCompatActivity. When no sheet
     * is found, confirmationSheet is reset to null and any earlier reference is dropped.
     */
    fun attachConfirmationSheet() {
        val activity = requireActivity() as AppCompatActivity
        val sheet = BottomSheetFinder.find(activity, "ConfirmationBottomSheet")
        sheet?.setConfirmationListener(confirmationSheetListener)
        confirmationSheet = sheet
    }
}
