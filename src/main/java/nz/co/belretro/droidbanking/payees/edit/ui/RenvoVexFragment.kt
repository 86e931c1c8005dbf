package nz.co.belretro.droidbanking.payees.edit.ui

import app.renvovex.BeginDelayedTransitionAction
import app.renvovex.HideFieldAction
import app.renvovex.HideKeyboardAction
import app.renvovex.HideProgressAction
import app.renvovex.InvalidateOptionsMenuAction
import app.renvovex.OpenDateSettingsAction
import app.renvovex.PayeeInputHandlerAction
import app.renvovex.RequestFocusAction
import app.renvovex.SetResultAndFinishAction
import app.renvovex.ShowAlertDialogAction
import app.renvovex.ShowConfirmDialogAction
import app.renvovex.ShowErrorDialogAction
import app.renvovex.ShowFieldAction
import app.renvovex.ShowMessageAction
import app.renvovex.ShowProgressAction
import app.renvovex.ShowSuccessMessageAction
import app.renvovex.StartIntentForResultAction
import analytics.AnalyticsActions
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import bundles.BundleWrapper
import coroutines.CoroutineLauncher
import app.databinding4.FormBinding
import app.banking.ui.VerifyingAccountTypeFormatter
import app.di6.ComponentHolder
import javax.inject.Inject
import lookup.BillPayeeLookup
import app.payees.ui.DalnoToEditViewModel
import app.payees.ui.DigitsOnlyFocusListener
import app.payees.ui.OwnerRefreshCallback
import app.payees.ui.SaveUpdateContinuation
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.payees.R as PayeesR
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import nz.co.belretro.droidbanking.util.StringUtil

class RenvoVexFragment : BNZLoggedInFragment() {

    init {
        ComponentHolder.get().inject(this)
    }

    /**
     * Request 1099 is handled here; other request codes are ignored. A result of -1
     * (Activity.RESULT_OK) with data applies the picked image, result 1 shows a read error, and
     * any other result (including cancel, 0) does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Result of the image picker started for the bill payee
        if (requestCode == 1099) {
            val context = viewModel.context
            if (resultCode != -1) {
                if (resultCode == 1) {
                    val dialog = SGMaterialAlertDialogFragment.Builder()
                    dialog.message = context.getString(R.string.PersonalAppImagesProvider_CouldNotReadFromDisk)
                    dialog.positiveButtonText = context.getString(R.string.Close)
                    dialog.cancelable = true
                    viewModel.alertDialog.value = dialog
                }
            } else if (intent != null) {
                // The progress message is shown before saving starts, so it covers the whole save.
                val string = context.getString(R.string.PersonalAppImagesProvider_ApplyingImageDialog)
                viewModel.progressMessage.value = string
                val imageSaveCallback = viewModel.imageSaveCallback
                val personalAppImageSaver = viewModel.personalAppImageSaver
                // The callback is set before handleIntentResource so the saver's result is
                // reported to the view model.
                personalAppImageSaver.setCallback(imageSaveCallback)
                personalAppImageSaver.handleIntentResource(intent, viewModel.dalnoTo, "EditDalnoTo")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = viewModelFactory.create(DalnoToEditViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(PayeesR.menu.payee_edit_menu, menu)
        // Save is shown only while the forms allow saving. The invalidateOptionsMenu event makes
        // this run again when that changes.
        menu.findItem(PayeesR.id.save_action).isVisible = viewModel.forms.saveEnabled.get()
    }

    /**
     * The container is kept, and the view is not attached here because the fragment manager adds
     * it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.container = container
        viewBinding = FormBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == PayeesR.id.save_action) {
            viewModel.progressMessage.value = viewModel.context.getString(PayeesR.string.RenvoVex_UpdatePayeeDialog)
            // Null form values are sent as empty strings. For a non-company payee the account form
            // must hold a value, or the !! throws.
            val saveParameters = HashMap<String, Any>()
            saveParameters["csrfTokenSupplied"] = viewModel.sessionProvider.isCsrfTokenSupplied()
            saveParameters["identifier"] = viewModel.forms.particularsForm.value.get() ?: ""
            saveParameters["payerName"] = viewModel.forms.referenceForm.value.get() ?: ""
            // Company payees are saved by companyCode; other payees send name, account number and
            // relationship key instead.
            if (!viewModel.isCompanyPayee()) {
                val targetName = viewModel.forms.payeeNameForm.value.get() ?: ""
                saveParameters["payeeName"] = targetName
                saveParameters["accountNumber"] = viewModel.forms.accountForm.value.get()!!
                saveParameters["relationshipKey"] = "72"
            } else {
                saveParameters["companyCode"] = viewModel.dalnoTo.companyCode.toString()
            }
            val statementDetails = viewModel.statementDetails
            saveParameters["fromParticulars"] = statementDetails.fromParticulars
            saveParameters["fromCode"] = statementDetails.fromCode
            saveParameters["fromReference"] = statementDetails.fromReference
            saveParameters["toParticulars"] = statementDetails.toParticulars
            saveParameters["toCode"] = statementDetails.toCode
            saveParameters["toReference"] = statementDetails.toReference
            saveParameters["dalnoToIndex"] = viewModel.dalnoTo.index.toString()
            // The item is consumed here; the save outcome comes back through the view model's
            // events.
            val saveUpdate = SaveUpdateContinuation(viewModel, saveParameters, null)
            CoroutineLauncher.launch(viewModel.coroutineScope, null, saveUpdate, 3)
            true
        } else {
            // Other items return false so that other handlers can take them.
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // Fraud state is cleared on resume only when no second-factor flow is running and the
        // session is not fully loaded. Clearing it during authentication would interfere with that
        // flow.
        if (!viewModel.authenticationInProgress && !viewModel.sessionProvider.isAllLoaded()) {
            viewModel.secondFactorAuthentication.clearFraudState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.setViewModel(viewModel)
        viewModel.events.openDateSettings.observe(requireActivity(), Observer(OpenDateSettingsAction(this)))
        viewModel.events.showErrorDialog.observe(requireActivity(), Observer(ShowErrorDialogAction(this)))
        viewModel.events.payeeInput.observe(requireActivity(), Observer(PayeeInputHandlerAction(this)))
        viewModel.events.hideKeyboard.observe(requireActivity(), Observer(HideKeyboardAction(this)))
        viewModel.events.setResultAndFinish.observe(requireActivity(), Observer(SetResultAndFinishAction(this)))
        viewModel.events.showProgress.observe(requireActivity(), Observer(ShowProgressAction(this)))
        viewModel.events.hideProgress.observe(requireActivity(), Observer(HideProgressAction(this)))
        viewModel.events.showConfirmDialog.observe(requireActivity(), Observer(ShowConfirmDialogAction(this)))
        viewModel.events.showSuccessMessage.observe(requireActivity(), Observer(ShowSuccessMessageAction(this)))
        viewModel.events.showAlertDialog.observe(requireActivity(), Observer(ShowAlertDialogAction(this)))
        viewModel.events.showMessage.observe(requireActivity(), Observer(ShowMessageAction(this)))
        viewModel.events.showField.observe(requireActivity(), Observer(ShowFieldAction(this)))
        viewModel.events.hideField.observe(requireActivity(), Observer(HideFieldAction(this)))
        viewModel.events.beginDelayedTransition.observe(requireActivity(), Observer(BeginDelayedTransitionAction(this)))
        viewModel.events.startIntentForResult.observe(requireActivity(), Observer(StartIntentForResultAction(this)))
        viewModel.events.requestFocus.observe(requireActivity(), Observer(RequestFocusAction(this)))
        viewModel.events.invalidateOptionsMenu.observe(requireActivity(), Observer(InvalidateOptionsMenuAction(this)))
        val argumentsBundle = requireArguments()
        val sessionProvider = viewModel.sessionProvider
        // With no pending request, the screen closes at once with code 0 and the provider's
        // result, and no form is set up.
        if (!sessionProvider.isRequestPending()) {
            viewModel.closeWithResult.value = Pair(0, viewModel.resultProvider.getResult())
        } else {
            val talreTro = viewModel.dalnoToStore.getTalreTro()
            // -1 is used when the argument is missing, so the lookup then finds nothing.
            val dalnoTo = BillPayeeLookup.findByIndex(BundleWrapper(argumentsBundle).getInt("PDBWPI", -1), talreTro)
            // Every later step reads viewModel.dalnoTo, so a missing payee is logged and then
            // fails fast.
            if (dalnoTo == null) {
                viewModel.errorLogger.logError(Throwable("EditDalnoTo Missing bundle data."))
                throw RuntimeException("The bill payee has not been found in the bundle")
            }
            viewModel.dalnoTo = dalnoTo
            val context = viewModel.context
            viewModel.title.value = context.getString(PayeesR.string.RenvoVex_ActionBarTitle)
            viewModel.eventLogger.log(EventDTO("EditPayeesScreen", AnalyticsActions.SCREEN_VIEW))
            DalnoToEditViewModel.setFormValue(viewModel.forms.payeeNameForm, context.getString(R.string.PayeeName))
            DalnoToEditViewModel.setFormValue(viewModel.forms.referenceForm, context.getString(R.string.PayerName))
            DalnoToEditViewModel.setFormValue(viewModel.forms.particularsForm, context.getString(R.string.Identifier))
            DalnoToEditViewModel.setFormValue(viewModel.forms.accountForm, context.getString(PayeesR.string.RenvoVex_AccountLabelText))
            val accountForm = viewModel.forms.accountForm
            // The account form is prefilled only with a non-blank target name.
            if (!StringUtil.isBlank(viewModel.dalnoTo.targetName)) {
                accountForm.value.set(viewModel.dalnoTo.targetName)
            }
            // Phone keypad without suggestions
            accountForm.inputType.set(524291)
            // IME action "next"
            accountForm.imeOptions.set(5)
            // The same formatter instance is the text watcher and the handler's formatter, so both
            // see the same formatting state.
            val accountFormatter = VerifyingAccountTypeFormatter()
            accountForm.textWatcher.set(accountFormatter)
            viewModel.accountEditTextHandler.attachFormatter(viewModel.accountFormatterListener, accountFormatter)
            accountForm.focusListener = DigitsOnlyFocusListener(viewModel)
            accountForm.value.addOnPropertyChangedCallback(OwnerRefreshCallback(viewModel))
            // Details are loaded now only if the session is fully loaded. Otherwise the load waits
            // for second-factor authentication.
            if (sessionProvider.isAllLoaded()) {
                viewModel.loadPayeeDetails()
            } else {
                viewModel.progressMessage.value = context.getString(PayeesR.string.RenvoVex_LoadingCompanyPCR)
                val secondFactorAuthentication = viewModel.secondFactorAuthentication
                // The callback is registered before fraud state is cleared and the flag is set.
                // The flag keeps onResume from clearing the state again.
                secondFactorAuthentication.registerCallback(viewModel.secondFactorCallback)
                secondFactorAuthentication.clearFraudState()
                viewModel.authenticationInProgress = true
            }
            val forms = viewModel.forms
            forms.referenceForm.enableDarkMode()
            forms.payeeNameForm.enableDarkMode()
            forms.accountForm.enableDarkMode()
            forms.particularsForm.enableDarkMode()
            forms.statementDetailsForm.bindCallbacks()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: DalnoToEditViewModel

    lateinit var viewBinding: FormBinding

    var container: ViewGroup? = null

    var pendingLoad = false
}
