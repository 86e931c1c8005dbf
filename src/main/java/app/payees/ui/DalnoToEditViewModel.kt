/*
 * Backs a screen that edits a saved payee. It loads the entry held in `dalnoTo`, fills the form
 * models in `dataBinding` from it, and keeps `saveEnabled` true only while every field passes its
 * character check and at least one value differs from `dalnoTo`. Field edits reach
 * `updateSaveEnabled` through property-changed callbacks, the account-number presenter callback
 * and `statementDetailsListener`, which also copies statement detail edits into
 * `statementDetails`. One-shot UI actions such as dialogs, progress, images and menu refreshes are
 * posted to `SingleLiveEvent` fields, which `events` exposes to observers as read-only `LiveData`.
 * `dalnoTo` must be set before `loadPayeeDetails` runs; for an entry with items, that method first
 * fetches `company` on `viewModelScope` and then calls itself again to build the form.
 */
package app.payees.ui

import android.view.inputmethod.EditorInfo
import android.text.InputType
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import accountnumber.AccountNumberPresenter as AccountEditTextHandler
import accountnumber.AccountNumberPresenter
import app.accounts.AccountResource
import app.android.AndroidFacade
import app.android.StatementDetailsFactory
import app.connection.ListenableConnection as Authentication
import app.coroutines3.DispatcherProvider
import app.devices.view.FraudGuard
import app.events2.ActivityFinishEvent
import app.images2.ResourceHandler
import app.logging3.MessageLogger
import app.logging5.EventLogger
import analytics.AnalyticsEvent as LogEvent
import app.messaging.MessageView
import app.model4.StableMarker
import nz.co.belretro.droidbanking.payees.repository.PayeesRepository as PayeesRepository2
import app.talretro.contracts.DalnoToLookup
import editing.PayeeEditRequestProvider as RenvoVexRequestProvider
import app.session4.SessionStateListener
import statements.PayerPayeeStatementDetails
import accounts3.AccountRepository
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel
import nz.co.belretro.droidbanking.payees.common.domain.DalnoToCompany
import nz.co.belretro.droidbanking.payees.common.domain.DalnoToCompanyPCR
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.styleguide.cells.form.SGBaseCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.util.InputFilters
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.StringUtil

/**
 * Receives every collaborator through the constructor. `styleguideClassFactory` and
 * `coroutineDispatcherProvider` are plain parameters that are used once while fields are
 * initialised, so they are not kept as properties.
 */
class DalnoToEditViewModel(val renvoVexRequestProvider: RenvoVexRequestProvider, val talreTroRequestProvider: DalnoToLookup, val payeesRepository: PayeesRepository2, val accountEditTextHandler: AccountEditTextHandler, val saveImagesProvider: ResourceHandler, val sessionProvider: AccountRepository, val eventBusProvider: SessionStateListener, val clipboardDataProvider: MessageView, val analyticsProvider: MessageLogger, val secondFactorAuthenticationProvider: FraudGuard, styleguideClassFactory: StatementDetailsFactory, val eventLoggerProvider: EventLogger, val androidFrameworkClassFactory: AndroidFacade, coroutineDispatcherProvider: DispatcherProvider, val app: Application): AndroidViewModel(app) {
	/**
	 * lateinit: reading `isRegistered`, or calling any method that uses `dalnoTo`, before it is
	 * assigned throws UninitializedPropertyAccessException.
	 */
	lateinit var dalnoTo: AccountResource
	/**
	 * Stays null until the fetch in `loadPayeeDetails` returns. While it is null and
	 * `dalnoTo.hasItems()` is true, `loadPayeeDetails` fetches it instead of building the form,
	 * and `populateStatementDetails` skips the per-row settings.
	 */
	var company: DalnoToCompany? = null
	/**
	 * Set from the account-number presenter's `onValidityChanged`. For an entry that is not
	 * registered, `updateSaveEnabled` needs it true before the account field counts as valid.
	 */
	var payerNameEnabled: Boolean = false
	/**
	 * First computed in `loadPayeeDetails` from the loaded name. Registered entries allow '(' and
	 * ')' in the name; other entries do not.
	 */
	var nameCharactersValid: Boolean = false
	/**
	 * First computed in `loadPayeeDetails`. It is true when the particulars field holds only
	 * letters and digits, so an empty field also counts as valid.
	 */
	var particularsValid: Boolean = false
	/**
	 * Recomputed through `isStatementDetailsValid` after each of the six statement detail changes
	 * in `statementDetailsListener`.
	 */
	var statementDetailsValid: Boolean = false
	/**
	 * Cleared by `secondFactorCallback` when the second-factor step ends in success or a message.
	 */
	var authenticationInProgress: Boolean = false
	/**
	 * The `Void?` events below are posted with null and act as bare triggers.
	 */
	val startDateTimeSettings = SingleLiveEvent<Void?>()
	val showErrorDialog = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
	val setTitle = SingleLiveEvent<String>()
	val hideKeyboard = SingleLiveEvent<Void?>()
	val finishWithResult = SingleLiveEvent<Pair<Int, Intent>>()
	val showProgressDialog = SingleLiveEvent<String>()
	val hideProgressDialog = SingleLiveEvent<Void?>()
	val showConfirmationDialog = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
	val showSuccessStatusMessage = SingleLiveEvent<String>()
	val showInformationDialog = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
	val showFatalQueryCodeMessage = SingleLiveEvent<Pair<Int, String>>()
	val setRegisteredPayeeImage = SingleLiveEvent<Int>()
	val setUnregisteredPayeeImage = SingleLiveEvent<Int>()
	val startAnimatingFieldTransitions = SingleLiveEvent<Void?>()
	val startIntentActivityForResult = SingleLiveEvent<Pair<Int, Intent>>()
	val clearFocusForAllFields = SingleLiveEvent<Void?>()
	val refreshOptionsMenu = SingleLiveEvent<Void?>()
	/**
	 * Hands the same event objects to observers typed as `LiveData`, so the screen can observe
	 * them but not post values. The arguments are positional, so their order must match the
	 * `Events` constructor.
	 */
	val events: Events = Events(startDateTimeSettings, showErrorDialog, setTitle, hideKeyboard, finishWithResult, showProgressDialog, hideProgressDialog, showConfirmationDialog, showSuccessStatusMessage, showInformationDialog, showFatalQueryCodeMessage, setRegisteredPayeeImage, setUnregisteredPayeeImage, startAnimatingFieldTransitions, startIntentActivityForResult, clearFocusForAllFields, refreshOptionsMenu)
	/**
	 * Resource string of allowed characters, used by `isStatementDetailsValid` for all six
	 * statement detail values.
	 */
	val ibCharacterSet: String = app.getString(R.string.IBCharacterSet)
	/**
	 * Main dispatcher plus a fresh Job. The fetch in `loadPayeeDetails` runs on `viewModelScope`,
	 * not on this scope.
	 */
	val coroutineScope: CoroutineScope = CoroutineScope(coroutineDispatcherProvider.mainDispatcher.plus(kotlinx.coroutines.Job()))
	/**
	 * Created during construction, so `statementDetailsCallback` and the listeners below can reach
	 * its form models from their first call.
	 */
	val dataBinding: FormBindings = FormBindings(app, styleguideClassFactory)
	/**
	 * Holds the edited statement detail values. `updateSaveEnabled` compares them with `dalnoTo`
	 * after trimming trailing whitespace.
	 */
	val statementDetails: PayerPayeeStatementDetails = PayerPayeeStatementDetails()
	/**
	 * Receives `this` before the fields declared below are initialised.
	 */
	val cellFormListener = StatementDetailsValidator(this)
	/**
	 * Every one of the three outcomes below posts `hideProgressDialog`, so image-save progress
	 * always closes.
	 */
	val saveImagesCallback = object: ResourceHandler.ResourceCallback {
		override fun onRequestFailure(progress: Int, message: String) {
		this@DalnoToEditViewModel.hideProgressDialog.setValue(null)
		// Passes the code and message on together; for example, code 2 with "msg" becomes Pair(2,
		// "msg") on `showFatalQueryCodeMessage`.
		this@DalnoToEditViewModel.showFatalQueryCodeMessage.setValue(Pair(Integer.valueOf(progress), message))
	}
		override fun onError(error: String) {
		this@DalnoToEditViewModel.hideProgressDialog.setValue(null)
		// A blank error gets the generic save-failure text. Any other error text is shown as it
		// is. Both dialogs use the same Close button and dark theme.
		if(StringUtil.isBlank(error)) this@DalnoToEditViewModel.showInformationDialog.setValue(DialogParams().apply {
		this.message = app.getString(R.string.SaveImagesProvider_ErrorDuringImageSave)
		this.positiveText = app.getString(R.string.Close)
		this.useDarkTheme = true
	})
				 else this@DalnoToEditViewModel.showInformationDialog.setValue(DialogParams().apply {
		this.message = error
		this.positiveText = app.getString(R.string.Close)
		this.useDarkTheme = true
	})
	}
		override fun onComplete() {
		// Refreshes the payee image first, then closes progress, logs the update and shows the
		// success message.
		this@DalnoToEditViewModel.updatePayeeImage()
		this@DalnoToEditViewModel.hideProgressDialog.setValue(null)
		this@DalnoToEditViewModel.analyticsProvider.logInfo("DalnoToImageUpdated")
		this@DalnoToEditViewModel.showSuccessStatusMessage.setValue(app.getString(nz.co.belretro.droidbanking.payees.R.string.RenvoVex_ImageUpdatedSuccessful))
	}
	}
	/**
	 * Connects the account-number presenter to `accountForm`. Errors and format changes go
	 * straight to the form model.
	 */
	val statementDetailsCallback = object: AccountNumberPresenter.Callback {
		override fun onErrorCleared() = dataBinding.accountForm.clearErrorText()
		override fun onFormatChanged(format: AccountNumberPresenter.AccountFormat?) {
		dataBinding.accountForm.accountFormat = format
	}
		override fun onError(errorMessage: String) {
		dataBinding.accountForm.setErrorText(errorMessage)
	}
		override fun onValidityChanged(showWarning: Boolean) {
		// `!!` throws if `accountForm.value` holds null. An empty value puts the default warning
		// into the error text before the flag is updated.
		if(dataBinding.accountForm.value.get()!!.isEmpty()) dataBinding.accountForm.errorText.set(app.getString(R.string.StatementDetails_DefaultWarning))
		// The presenter's `showWarning` is stored as `payerNameEnabled`, and then the save state
		// is recomputed.
		this@DalnoToEditViewModel.payerNameEnabled = showWarning
		this@DalnoToEditViewModel.updateSaveEnabled()
	}
	}
	/**
	 * Keeps `statementDetails` in step with the six editable statement detail values. The seventh
	 * and eighth value changes and expand requests are ignored.
	 */
	val statementDetailsListener = object: StatementDetailsModel.DetailsListener {
		override fun onDetailsToggled(isExpanded: Boolean) {
		// Expanded uses IME action Next and collapsed uses Done, the same value `loadPayeeDetails`
		// sets at start.
		if(isExpanded) dataBinding.referenceForm.imeOptions.set(EditorInfo.IME_ACTION_NEXT)
				 else dataBinding.referenceForm.imeOptions.set(EditorInfo.IME_ACTION_DONE)
		// Focus is cleared after every toggle, once the IME action has been updated.
		this@DalnoToEditViewModel.clearFocusForAllFields.setValue(null)
	}
		override fun onDetailsToggling() {
		this@DalnoToEditViewModel.startAnimatingFieldTransitions.setValue(null)
	}
		override fun onValuesSynced() {
		this@DalnoToEditViewModel.hideKeyboard.setValue(null)
	}
		override fun onDetailsExpandRequested(isExpanded: Boolean) {}
		override fun onFirstValueChanged(newParticulars: String) {
		// Each value change follows the same three steps: store the value, recheck all six values
		// against `ibCharacterSet`, then recompute the save state. A single bad character in any
		// of the six values therefore disables saving.
		statementDetails.updatePayerParticulars(newParticulars)
		this@DalnoToEditViewModel.statementDetailsValid = this@DalnoToEditViewModel.isStatementDetailsValid()
		this@DalnoToEditViewModel.updateSaveEnabled()
	}
		override fun onSecondValueChanged(newCode: String) {
		statementDetails.updatePayerCode(newCode)
		this@DalnoToEditViewModel.statementDetailsValid = this@DalnoToEditViewModel.isStatementDetailsValid()
		this@DalnoToEditViewModel.updateSaveEnabled()
	}
		override fun onSeventhValueChanged(newNotes: String) {}
		override fun onThirdValueChanged(newReference: String) {
		statementDetails.updatePayerReference(newReference)
		this@DalnoToEditViewModel.statementDetailsValid = this@DalnoToEditViewModel.isStatementDetailsValid()
		this@DalnoToEditViewModel.updateSaveEnabled()
	}
		override fun onFourthValueChanged(newParticulars: String) {
		statementDetails.updatePayeeParticulars(newParticulars)
		this@DalnoToEditViewModel.statementDetailsValid = this@DalnoToEditViewModel.isStatementDetailsValid()
		this@DalnoToEditViewModel.updateSaveEnabled()
	}
		override fun onEighthValueChanged(newNotes: String) {}
		override fun onFifthValueChanged(newCode: String) {
		statementDetails.updatePayeeCode(newCode)
		this@DalnoToEditViewModel.statementDetailsValid = this@DalnoToEditViewModel.isStatementDetailsValid()
		this@DalnoToEditViewModel.updateSaveEnabled()
	}
		override fun onSixthValueChanged(newReference: String) {
		statementDetails.updatePayeeReference(newReference)
		this@DalnoToEditViewModel.statementDetailsValid = this@DalnoToEditViewModel.isStatementDetailsValid()
		this@DalnoToEditViewModel.updateSaveEnabled()
	}
	}
	/**
	 * Handles the outcome of a second-factor check. Success calls `loadPayeeDetails` and only then
	 * clears `authenticationInProgress`.
	 */
	val secondFactorCallback = object: Authentication.ResultListener<StableMarker> {
		override fun onError(error: Int, message: String) {
		// Code 5 finishes through the session listener instead of showing a dialog. Code 3 gets
		// its own title, and every other code uses the generic error title. Both dialog paths pass
		// `clearState` as true.
		if(error == 5) this@DalnoToEditViewModel.eventBusProvider.onTokenRefreshed(ActivityFinishEvent(true))
				 else {
		val dialogTitle = if(error == 3) app.getString(R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Title) else app.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Title)
		showSecondFactorErrorDialog(dialogTitle, message, true)
	}
	}
		override fun onSuccess(result: StableMarker) {
		// Builds or refreshes the form. If `company` still has to be fetched, this only starts
		// that fetch.
		loadPayeeDetails()
		this@DalnoToEditViewModel.authenticationInProgress = false
	}
		override fun onMessage(error: Int, message: String) {
		// Codes 1 and 2, and any code not listed, fall through to a dialog with `clearState`
		// false. Codes 3, 4 and 6 return early after their own handling.
		this@DalnoToEditViewModel.authenticationInProgress = false
		val dialogTitle = when(error) {
		1 -> app.getString(R.string.NoInternetConnection_Title)
		2 -> app.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Title)
		3 -> {
		// Delegates to `onError`, which for code 3 shows its dialog with `clearState` true.
		this.onError(error, message)
		return
	}
		4 -> {
			// Unlike the path through `showSecondFactorErrorDialog`, this branch posts no
			// `hideProgressDialog`.
			this@DalnoToEditViewModel.showErrorDialog.setValue(DialogParams().apply {
				this.cancelable = false
				this.title = app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Title)
				this.message = app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Message)
				this.positiveText = app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Update)
				this.negativeText = app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Later)
				this.listener = ClearStateAction(this@DalnoToEditViewModel)
				this.useDarkTheme = true
			})
			return
		}
		6 -> {
			// Logs the blocked action under "EditDalnoTo" before showing the cool-down dialog.
			// That dialog's only button goes to `ErrorResetAction`.
			FraudGuard.FraudEventLogger.logBlockedAction(eventLoggerProvider, "EditDalnoTo")
			this@DalnoToEditViewModel.showErrorDialog.setValue(DialogParams().apply {
				this.cancelable = false
				this.title = app.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Title)
				this.message = app.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Message)
				this.positiveText = app.getString(R.string.SecondFactorAuthenticationError_DialogButton)
				this.listener = ErrorResetAction(this@DalnoToEditViewModel)
				this.useDarkTheme = true
			})
			return
		}
		else -> app.getString(R.string.NoInternetConnection_Title)
	}
			 showSecondFactorErrorDialog(dialogTitle, message, false)
	}
	}
	/**
	 * Form models bound to the layout. `saveEnabled` starts false and changes only when
	 * `updateSaveEnabled` runs, first at the end of `loadPayeeDetails`.
	 */
	class FormBindings(app: Context, styleguideClassFactory: StatementDetailsFactory) {
		/**
		 * Built by the factory with the application context. `populateStatementDetails` writes
		 * values, row visibility, hints, required flags and rules into it.
		 */
		val statementDetails = styleguideClassFactory.createModel(app)
		val saveEnabled: ObservableBoolean = ObservableBoolean(false)
		val payeeNameForm: SGCellFormModel
		val accountForm: SGCellFormModel
		val referenceForm: SGCellFormModel
		val particularsForm: SGCellFormModel
		init {
			payeeNameForm = SGCellFormModel()
			accountForm = SGCellFormModel()
			referenceForm = SGCellFormModel()
			particularsForm = SGCellFormModel()
		}
	}
	/**
	 * Read-only views of the seventeen event fields.
	 */
	data class Events(val startDateTimeSettings: LiveData<Void?>, val showErrorDialog: LiveData<DialogParams>, val setTitle: LiveData<String>, val hideKeyboard: LiveData<Void?>, val finishWithResult: LiveData<Pair<Int, Intent>>, val showProgressDialog: LiveData<String>, val hideProgressDialog: LiveData<Void?>, val showConfirmationDialog: LiveData<DialogParams>, val showSuccessStatusMessage: LiveData<String>, val showInformationDialog: LiveData<DialogParams>, val showFatalQueryCodeMessage: LiveData<Pair<Int, String>>, val setRegisteredPayeeImage: LiveData<Int>, val setUnregisteredPayeeImage: LiveData<Int>, val startAnimatingFieldTransitions: LiveData<Void?>, val startIntentActivityForResult: LiveData<Pair<Int, Intent>>, val clearFocusForAllFields: LiveData<Void?>, val refreshOptionsMenu: LiveData<Void?>)
	/**
	 * Derived on each read from `dalnoTo.hasItems()`. It decides which fields are restored,
	 * validated and filtered.
	 */
	val isRegistered: Boolean
	get() = this.dalnoTo.hasItems()
	// Puts the bill payee's stored values back into the form fields.
	fun restoreOriginalValues() {
		// Only an entry that is not registered gets its name and account fields reset.
		if(!this.isRegistered) {
			this.dataBinding.payeeNameForm.value.set(this.dalnoTo.accountNumber)
			this.dataBinding.accountForm.value.set(this.dalnoTo.targetName)
		}
		this.dataBinding.particularsForm.value.set(this.dalnoTo.accountName)
		this.dataBinding.referenceForm.value.set(this.dalnoTo.bsb)
		// Runs last so the statement details also match `dalnoTo`. After a restore every
		// comparison in `updateSaveEnabled` sees no change.
		this.populateStatementDetails()
	}
	fun updatePayeeImage() {
		// Both branches post `dalnoTo.accountType`; only the event differs.
		if(this.isRegistered) this.setRegisteredPayeeImage.setValue(this.dalnoTo.accountType)
	else this.setUnregisteredPayeeImage.setValue(this.dalnoTo.accountType)
	}
	fun updateSaveEnabled() {
		// The name must be non-empty and must have passed its character check. For example, ""
		// fails here even though `containsOnlyChars` returns true for it.
		val nameValid = this.nameCharactersValid && !this.dataBinding.payeeNameForm.value.get().isNullOrEmpty()
		// For a registered entry, the account field is not checked at all.
		val accountValid = if(!this.isRegistered) this.payerNameEnabled && !this.dataBinding.accountForm.value.get().isNullOrEmpty() else true
		// Saving needs every field valid and at least one value changed.
		val enableSaveButton = nameValid && accountValid && this.particularsValid && this.statementDetailsValid && (!this.isRegistered && dataBinding.accountForm != null && (this.dataBinding.accountForm.value.get() ?: "") != this.dalnoTo.targetName || !((this.dataBinding.particularsForm.value.get() ?: "") == dalnoTo.accountName) || !((dataBinding.payeeNameForm.value.get() ?: "") == dalnoTo.accountNumber) || !((dataBinding.referenceForm.value.get() ?: "") == dalnoTo.bsb) || !((StringUtil.trimTrailingWhitespace(this.statementDetails.payerParticulars) ?: "") == StringUtil.trimTrailingWhitespace(this.dalnoTo.accountSuffix)) || !((StringUtil.trimTrailingWhitespace(this.statementDetails.payerCode) ?: "") == StringUtil.trimTrailingWhitespace(this.dalnoTo.productCode)) || !((StringUtil.trimTrailingWhitespace(this.statementDetails.payerReference) ?: "") == StringUtil.trimTrailingWhitespace(this.dalnoTo.productName)) || !((StringUtil.trimTrailingWhitespace(this.statementDetails.payeeParticulars) ?: "") == StringUtil.trimTrailingWhitespace(this.dalnoTo.currency)) || !((StringUtil.trimTrailingWhitespace(this.statementDetails.payeeCode) ?: "") == StringUtil.trimTrailingWhitespace(this.dalnoTo.balance)) || !((StringUtil.trimTrailingWhitespace(this.statementDetails.payeeReference) ?: "") == StringUtil.trimTrailingWhitespace(this.dalnoTo.nickname)))
		// The change test compares each form value, with null read as "", against its `dalnoTo`
		// source. Statement details are compared after trimming trailing whitespace, so "ABC "
		// against "ABC" is not a change. The account field counts as a change only for an entry
		// that is not registered.
		this.dataBinding.saveEnabled.set(enableSaveButton)
		// Posted on every call, even when `saveEnabled` did not change.
		this.refreshOptionsMenu.setValue(null)
	}
	fun populateStatementDetails() {
		// These six pairings must match the comparisons in `updateSaveEnabled`, so that a freshly
		// loaded entry shows no change.
		this.statementDetails.updatePayerCode(this.dalnoTo.productCode)
		this.statementDetails.updatePayerReference(this.dalnoTo.productName)
		this.statementDetails.updatePayerParticulars(this.dalnoTo.accountSuffix)
		this.statementDetails.updatePayeeCode(this.dalnoTo.balance)
		this.statementDetails.updatePayeeReference(this.dalnoTo.nickname)
		this.statementDetails.updatePayeeParticulars(this.dalnoTo.currency)
		val bindings = this.dataBinding.statementDetails
		bindings.bindValues(this.statementDetails)
		// Skipped for entries that are not registered and while `company` is null.
		if(this.isRegistered && this.company != null) {
		val pcr: DalnoToCompanyPCR? = this.company!!.paymentDetails
		if(pcr != null) {
			// When a flag is set, its row is hidden and its hint comes from `loadingTextParticular`,
			// `loadingTextCode` or `loadingTextReference`.
			bindings.row4Visible.set(!pcr.protectParticular)
			bindings.row5Visible.set(!pcr.protectCode)
			bindings.row6Visible.set(!pcr.protectReference)
			if(pcr.protectParticular) bindings.hint4.set(pcr.loadingTextParticular)
			if(pcr.protectCode) bindings.hint5.set(pcr.loadingTextCode)
			if(pcr.protectReference) bindings.hint6.set(pcr.loadingTextReference)
			// A row is required only when its loading text fits its mask and the row is not
			// protected. A protected row is therefore both hidden and not required.
			bindings.row4Required.set(DalnoToCompanyPCR.matchesMask(pcr.loadingTextParticular, pcr.maskParticular) && !pcr.protectParticular)
			bindings.row5Required.set(DalnoToCompanyPCR.matchesMask(pcr.loadingTextCode, pcr.maskCode) && !pcr.protectCode)
			bindings.row6Required.set(DalnoToCompanyPCR.matchesMask(pcr.loadingTextReference, pcr.maskReference) && !pcr.protectReference)
			// Rules are set whether or not the row is protected.
			bindings.row4Rule.set(pcr.ruleParticular)
			bindings.row5Rule.set(pcr.ruleCode)
			bindings.row6Rule.set(pcr.ruleReference)
		}
	}
	}
	/**
	 * Checks every value with null read as "", so empty details pass. Once one check fails, `&&`
	 * skips the later checks.
	 */
	fun isStatementDetailsValid(): Boolean {
		var isValid = containsOnlyChars(statementDetails.payerParticulars ?: "", ibCharacterSet)
		isValid = isValid && containsOnlyChars(statementDetails.payerCode ?: "", ibCharacterSet)
		isValid = isValid && containsOnlyChars(statementDetails.payerReference ?: "", ibCharacterSet)
		isValid = isValid && containsOnlyChars(statementDetails.payeeParticulars ?: "", ibCharacterSet)
		isValid = isValid && containsOnlyChars(statementDetails.payeeCode ?: "", ibCharacterSet)
		isValid = isValid && containsOnlyChars(statementDetails.payeeReference ?: "", ibCharacterSet)
		return isValid
	}
	fun loadPayeeDetails() {
		// First pass, for an entry with items and no `company`: shows progress, fetches company
		// details for `dalnoTo.count` on `viewModelScope`, then calls itself again.
		if(this.dalnoTo.hasItems() && this.company == null) {
			val loadingMessage = app.getString(nz.co.belretro.droidbanking.payees.R.string.RenvoVex_LoadingCompanyPCR)
			this.showProgressDialog.setValue(loadingMessage)
			viewModelScope.launch {
				company = talreTroRequestProvider.requestDalnoToCompanyDetails(dalnoTo.count)
				// With `company` now set, the form is built on this call.
				loadPayeeDetails()
			}
			return
		}
		// Closes the progress shown by the first pass. It is also posted when no fetch was needed.
		this.hideProgressDialog.setValue(null)
		// A registered entry's name field loses its primary style.
		if(this.isRegistered) this.dataBinding.payeeNameForm.primaryStyle.set(false)
		this.updatePayeeImage()
		// The name field is validated by `cellFormListener`. Its initial value is set before the
		// change callback is added, so filling it does not trigger `updateSaveEnabled`.
		this.setupFormModel(this.dataBinding.payeeNameForm, this.dalnoTo.accountNumber, this.cellFormListener, false)
		// The reference field starts with IME action Done, matching the collapsed state in
		// `onDetailsToggled`.
		this.setupFormModel(this.dataBinding.referenceForm, this.dalnoTo.bsb, null, true)
		this.dataBinding.referenceForm.imeOptions.set(EditorInfo.IME_ACTION_DONE)
		if(!StringUtil.isBlank(this.dalnoTo.accountName)) this.dataBinding.particularsForm.value.set(this.dalnoTo.accountName)
		this.dataBinding.particularsForm.keyboardInputType.set(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
		this.dataBinding.particularsForm.imeOptions.set(EditorInfo.IME_ACTION_NEXT)
		this.dataBinding.particularsForm.filters.set(InputFilters.createInputFilters(4, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"))
		this.dataBinding.particularsForm.setValidator(IdentifierValidator(this))
		// Added after the value above is set, so the initial fill does not reach
		// `OwnerRedrawCallback`.
		this.dataBinding.particularsForm.value.addOnPropertyChangedCallback(OwnerRedrawCallback(this))
		// Statement details are populated before the listener is attached on the next line.
		this.populateStatementDetails()
		this.dataBinding.statementDetails.listener = this.statementDetailsListener
		// Sets the initial name flag. Registered names may also contain '(' and ')'; for example,
		// "A (B)" is valid only for a registered entry.
		this.nameCharactersValid = if(this.isRegistered) containsOnlyChars(this.dataBinding.payeeNameForm.value.get() ?: "", "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 -\'&#?:_/,.()") else containsOnlyChars(this.dataBinding.payeeNameForm.value.get() ?: "", "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 -\'&#?:_/,.")
		this.particularsValid = containsOnlyChars(this.dataBinding.particularsForm.value.get() ?: "", "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789")
		this.statementDetailsValid = this.isStatementDetailsValid()
		// Runs last, so the save state reflects every flag set above.
		this.updateSaveEnabled()
	}
	/**
	 * Shared setup for a text field. A blank `value` leaves the field's current text in place.
	 */
	fun setupFormModel(model: SGCellFormModel, value: String?, validator: SGBaseCellFormModel.TextValidator?, compactMode: Boolean) {
		if(compactMode) model.useCompactStyle()
		if(!StringUtil.isBlank(value)) model.value.set(value)
		// For a registered entry, each call sets the filters of both `payeeNameForm` and
		// `referenceForm`, whichever `model` was passed. Otherwise only `model` gets a filter.
		if(this.isRegistered) {
			this.dataBinding.payeeNameForm.filters.set(InputFilters.createInputFilters(40, app.getString(R.string.NZCharacterSet)))
			this.dataBinding.referenceForm.filters.set(InputFilters.createInputFilters(20, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 -\'&#?:_/,."))
		} else model.filters.set(InputFilters.createInputFilters(20, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 -\'&#?:_/,."))
		model.keyboardInputType.set(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
		// Every field set up here uses IME action Next. `loadPayeeDetails` then changes the
		// reference field to Done.
		model.imeOptions.set(EditorInfo.IME_ACTION_NEXT)
		if(validator != null) model.setValidator(validator)
		// Each call adds a new callback, so setting up one model twice makes `updateSaveEnabled`
		// run twice per change.
		model.value.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {
		override fun onPropertyChanged(sender: Observable, propertyId: Int) {
			this@DalnoToEditViewModel.updateSaveEnabled()
		}
	})
	}

	/**
	 * True when each character of `text` occurs in `allowedChars`. An empty `text` is always true.
	 * For example, ("ab1", "abc") is false because of '1'.
	 */
	companion object {
	/**
	 * A null `text` also returns true. The match is case-sensitive because `ignoreCase` is false.
	 */
	fun containsOnlyChars(text: String?, allowedChars: String): Boolean {
		text?.forEach {if(!allowedChars.contains(it.toString(), false)) return false }
		return true
	}
	}

	/**
	 * Hides progress, then shows a non-cancelable dialog: `build` becomes the title and
	 * `errorResetAction` the message. `clearState` is handed to `ConfirmActionHandler` along with
	 * this view model.
	 */
	fun showSecondFactorErrorDialog(build: String?, errorResetAction: String?, clearState: Boolean) {
		this.hideProgressDialog.setValue(null)
		this.showErrorDialog.setValue(DialogParams().apply {
		this.cancelable = false
		this.title = build
		this.message = errorResetAction
		this.positiveText = app.getString(R.string.SecondFactorAuthenticationError_DialogButton)
		this.listener = ConfirmActionHandler(this@DalnoToEditViewModel, clearState)
		this.useDarkTheme = true
	})
	}

	/**
	 * Both calls are skipped when `model` is null. Otherwise the text is set and the hint is
	 * emptied.
	 */
	fun setFormValue(model: SGCellFormModel?, value: String?) {
		model?.text?.set(value)
		model?.hint?.set("")
	}

	/**
	 * Builds an "EditPayeeSuccess" event with the flag as "true" or "false" and a fixed channel,
	 * and hands it to `eventLoggerProvider`.
	 */
	fun logEditPayeeSuccess(payerNameChanged: Boolean) {
		val writer = LogEvent.Builder()
		writer.setID("EditPayeeSuccess")
		writer.putData("payerNameChanged", payerNameChanged.toString())
		writer.putData("channel", "AndroidMobile")
		writer.build(eventLoggerProvider)
	}
}
