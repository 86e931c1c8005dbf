/*
 * Runs the payee edit screen. onCreate gets the DalnoToEditViewModel from the injected factory,
 * and onCreateView inflates the FormBinding. onViewCreated binds the view model, attaches an
 * action observer to each of its events, then finds the payee from the arguments and sets up the
 * four form fields. The view model holds all field data and screen state, and this fragment reads
 * and writes it directly. viewModel must therefore be assigned in onCreate before any later
 * callback uses it. Saving starts from the options menu, and picked images come back through
 * onActivityResult under request code 1099.
 */
package nz.co.belretro.droidbanking.payees.edit.ui

import android.view.inputmethod.EditorInfo
import android.text.InputType
import android.app.Activity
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
import kotlinx.coroutines.launch
import app.databinding4.FormBinding
import app.banking.ui.VerifyingAccountTypeFormatter
import app.di6.ComponentHolder
import javax.inject.Inject
import talretro.findDalnoTo
import app.payees.ui.DalnoToEditViewModel
import app.payees.ui.DigitsOnlyFocusListener
import app.payees.ui.OwnerRefreshCallback
import app.payees.ui.saveUpdate
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.payees.R as PayeesR
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import nz.co.belretro.droidbanking.util.BundleWrapper
import nz.co.belretro.droidbanking.util.StringUtil

class RenvoVexFragment : BNZLoggedInFragment() {

    init {
        // Injection runs in the initializer, so viewModelFactory is already filled when onCreate
        // reads it.
        ComponentHolder.getComponent().injectRenvoVex(this)
    }

    /**
     * Request 1099 is handled here; other request codes are ignored. A result of
     * Activity.RESULT_OK with data applies the picked image, result 1 shows a read error, and
     * any other result (including cancel, 0) does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Result of the image picker started for the bill payee
        if (requestCode == 1099) {
            val context = viewModel.app
            if (resultCode != Activity.RESULT_OK) {
                if (resultCode == 1) {
                    val dialog = SGMaterialAlertDialogFragment.DialogParams()
                    dialog.message = context.getString(R.string.PersonalAppImagesProvider_CouldNotReadFromDisk)
                    dialog.positiveText = context.getString(R.string.Close)
                    dialog.cancelable = true
                    // This shows a cancelable dialog with a single Close button, and nothing else
                    // changes on this path.
                    viewModel.showInformationDialog.value = dialog
                }
            } else if (intent != null) {
                // The progress message is posted first so it is visible while the image is
                // applied. The callback is set on the saver before handleIntentResource is called
                // so the saver has somewhere to deliver its result.
                viewModel.showProgressDialog.value = context.getString(R.string.PersonalAppImagesProvider_ApplyingImageDialog)
                val imageSaveCallback = viewModel.saveImagesCallback
                val personalAppImageSaver = viewModel.saveImagesProvider
                personalAppImageSaver.setResourceCallback(imageSaveCallback)
                personalAppImageSaver.handleIntentResource(intent, viewModel.dalnoTo, "EditDalnoTo")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to this fragment, so the same view model instance is returned
        // across configuration changes for as long as the fragment's ViewModelStore is kept.
        viewModel = ViewModelProvider(this, viewModelFactory).get(DalnoToEditViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(PayeesR.menu.payee_edit_menu, menu)
        // Visibility is read only when the menu is built, so a later change to saveEnabled shows
        // only after the menu is recreated.
        menu.findItem(PayeesR.id.save_action).isVisible = viewModel.dataBinding.saveEnabled.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container is stored exactly as given, and it is null when the fragment is added
        // without a container.
        this.container = container
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the save item returns true, so any other item returns false and stays available to
        // other handlers.
        return if (item.itemId == PayeesR.id.save_action) {
            viewModel.showProgressDialog.value = viewModel.app.getString(PayeesR.string.RenvoVex_UpdatePayeeDialog)
            // Every value is a string. A null form value becomes an empty string, except the
            // account number, which is force-unwrapped.
            val saveParameters = HashMap<String, String>()
            saveParameters["csrfTokenSupplied"] = viewModel.sessionProvider.getCurrentToken()
            saveParameters["identifier"] = viewModel.dataBinding.particularsForm.value.get() ?: ""
            saveParameters["payerName"] = viewModel.dataBinding.referenceForm.value.get() ?: ""
            // An unregistered payee sends payeeName, accountNumber and relationshipKey, while a
            // registered payee sends companyCode in their place.
            if (!viewModel.isRegistered) {
                val targetName = viewModel.dataBinding.payeeNameForm.value.get() ?: ""
                saveParameters["payeeName"] = targetName
                // The !! throws NullPointerException if the account field holds no value, so
                // saving an unregistered payee requires accountForm to be set.
                saveParameters["accountNumber"] = viewModel.dataBinding.accountForm.value.get()!!
                saveParameters["relationshipKey"] = "72"
            } else {
                saveParameters["companyCode"] = viewModel.dalnoTo.count.toString()
            }
            // The six statement fields are sent for both kinds of payee, and each becomes an empty
            // string when null.
            val statementDetails = viewModel.statementDetails
            saveParameters["fromParticulars"] = statementDetails.payerParticulars ?: ""
            saveParameters["fromCode"] = statementDetails.payerCode ?: ""
            saveParameters["fromReference"] = statementDetails.payerReference ?: ""
            saveParameters["toParticulars"] = statementDetails.payeeParticulars ?: ""
            saveParameters["toCode"] = statementDetails.payeeCode ?: ""
            saveParameters["toReference"] = statementDetails.payeeReference ?: ""
            saveParameters["dalnoToIndex"] = viewModel.dalnoTo.accountType.toString()
            // The save runs on the view model's coroutine scope, so the handler returns
            // immediately and the progress dialog set above stays up.
            viewModel.coroutineScope.launch { viewModel.saveUpdate(saveParameters) }
            true
        } else {
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // Fraud state is cleared on resume only when no second-factor flow was started here and
        // the second factor has not passed. Once onViewCreated sets authenticationInProgress,
        // later resumes skip this step.
        if (!viewModel.authenticationInProgress && !viewModel.sessionProvider.isSecondFactorPassed()) {
            viewModel.secondFactorAuthenticationProvider.clearFraudState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed and
        // added again on the next onViewCreated, with no duplicates on the fragment's longer
        // lifecycle.
        binding.setViewModel(viewModel)
        viewModel.events.startDateTimeSettings.observe(viewLifecycleOwner, Observer(OpenDateSettingsAction(this)))
        viewModel.events.showErrorDialog.observe(viewLifecycleOwner, Observer(ShowErrorDialogAction(this)))
        viewModel.events.setTitle.observe(viewLifecycleOwner, Observer(PayeeInputHandlerAction(this)))
        viewModel.events.hideKeyboard.observe(viewLifecycleOwner, Observer(HideKeyboardAction(this)))
        viewModel.events.finishWithResult.observe(viewLifecycleOwner, Observer(SetResultAndFinishAction(this)))
        viewModel.events.showProgressDialog.observe(viewLifecycleOwner, Observer(ShowProgressAction(this)))
        viewModel.events.hideProgressDialog.observe(viewLifecycleOwner, Observer(HideProgressAction(this)))
        viewModel.events.showConfirmationDialog.observe(viewLifecycleOwner, Observer(ShowConfirmDialogAction(this)))
        viewModel.events.showSuccessStatusMessage.observe(viewLifecycleOwner, Observer(ShowSuccessMessageAction(this)))
        viewModel.events.showInformationDialog.observe(viewLifecycleOwner, Observer(ShowAlertDialogAction(this)))
        viewModel.events.showFatalQueryCodeMessage.observe(viewLifecycleOwner, Observer(ShowMessageAction(this)))
        viewModel.events.setRegisteredPayeeImage.observe(viewLifecycleOwner, Observer(ShowFieldAction(this)))
        viewModel.events.setUnregisteredPayeeImage.observe(viewLifecycleOwner, Observer(HideFieldAction(this)))
        viewModel.events.startAnimatingFieldTransitions.observe(viewLifecycleOwner, Observer(BeginDelayedTransitionAction(this)))
        viewModel.events.startIntentActivityForResult.observe(viewLifecycleOwner, Observer(StartIntentForResultAction(this)))
        viewModel.events.clearFocusForAllFields.observe(viewLifecycleOwner, Observer(RequestFocusAction(this)))
        viewModel.events.refreshOptionsMenu.observe(viewLifecycleOwner, Observer(InvalidateOptionsMenuAction(this)))
        // requireArguments throws IllegalStateException if the fragment has no arguments;
        // RenvoVexWrapperActivity supplies its intent extras here.
        val argumentsBundle = requireArguments()
        val sessionProvider = viewModel.sessionProvider
        // With no pending request, the screen closes at once with RESULT_CANCELED and the
        // provider's result, and no form is set up.
        if (!sessionProvider.isSessionValid()) {
            viewModel.finishWithResult.value = Pair(Activity.RESULT_CANCELED, viewModel.androidFrameworkClassFactory.newEmptyIntent())
        } else {
            val talreTro = viewModel.payeesRepository.getPayees()
            // If the key is absent, the id defaults to -1, and that value is passed to findDalnoTo
            // unchanged.
            val dalnoTo = findDalnoTo(BundleWrapper.getInt(argumentsBundle, "PDBWPI", -1), talreTro)
            // Every later step reads viewModel.dalnoTo, so a missing payee is logged and then
            // fails fast.
            if (dalnoTo == null) {
                viewModel.analyticsProvider.logException(Throwable("EditDalnoTo Missing bundle data."))
                throw RuntimeException("The bill payee has not been found in the bundle")
            }
            viewModel.dalnoTo = dalnoTo
            val context = viewModel.app
            viewModel.setTitle.value = context.getString(PayeesR.string.RenvoVex_ActionBarTitle)
            viewModel.eventLoggerProvider.logEvent(EventDTO("EditPayeesScreen", emptyMap()))
            viewModel.dataBinding.payeeNameForm.label.set(context.getString(R.string.PayeeName))
            viewModel.dataBinding.referenceForm.label.set(context.getString(R.string.PayerName))
            viewModel.dataBinding.particularsForm.label.set(context.getString(R.string.Identifier))
            viewModel.dataBinding.accountForm.label.set(context.getString(PayeesR.string.RenvoVex_AccountLabelText))
            val accountForm = viewModel.dataBinding.accountForm
            // The account field is prefilled only when targetName is not blank, so a blank value
            // leaves the field's current content untouched.
            if (!StringUtil.isBlank(viewModel.dalnoTo.targetName)) {
                accountForm.value.set(viewModel.dalnoTo.targetName)
            }
            // The phone input class gives a numeric keypad, and suggestions are turned off for the
            // account number.
            accountForm.keyboardInputType.set(InputType.TYPE_CLASS_PHONE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            accountForm.imeOptions.set(EditorInfo.IME_ACTION_NEXT)
            // The same formatter instance serves as the field's text watcher and is also handed to
            // accountEditTextHandler.
            val accountFormatter = VerifyingAccountTypeFormatter()
            accountForm.textWatcher.set(accountFormatter)
            viewModel.accountEditTextHandler.attachFormatter(viewModel.statementDetailsCallback, accountFormatter)
            accountForm.focusChangeListener = DigitsOnlyFocusListener(viewModel)
            // This callback is added after the prefill, so setting targetName above does not fire
            // it; only later changes to the account value do.
            accountForm.value.addOnPropertyChangedCallback(OwnerRefreshCallback(viewModel))
            // If the second factor has already passed, details load immediately. Otherwise a
            // progress message is shown, secondFactorCallback is registered, fraud state is
            // cleared, and authenticationInProgress is set so onResume does not clear the state
            // again.
            if (sessionProvider.isSecondFactorPassed()) {
                viewModel.loadPayeeDetails()
            } else {
                viewModel.showProgressDialog.value = context.getString(PayeesR.string.RenvoVex_LoadingCompanyPCR)
                val secondFactorAuthentication = viewModel.secondFactorAuthenticationProvider
                secondFactorAuthentication.registerListener(viewModel.secondFactorCallback)
                secondFactorAuthentication.clearFraudState()
                viewModel.authenticationInProgress = true
            }
            val forms = viewModel.dataBinding
            // Dark mode is applied to all four forms whichever branch above ran.
            forms.referenceForm.enableDarkMode()
            forms.payeeNameForm.enableDarkMode()
            forms.accountForm.enableDarkMode()
            forms.particularsForm.enableDarkMode()
        }
    }

    /**
     * injectRenvoVex fills this in init, and onCreate reads it to build the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * This is assigned in onCreate, and any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DalnoToEditViewModel

    /**
     * This is set in onCreateView and bound to viewModel in onViewCreated.
     */
    lateinit var binding: FormBinding

    var container: ViewGroup? = null

    var pendingLoad = false
}
