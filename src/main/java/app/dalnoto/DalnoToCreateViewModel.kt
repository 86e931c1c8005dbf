/*
 * Drives the screen for adding a bill payee: it holds the form state, decides whether submit is
 * enabled, and publishes one-shot events that the host activity observes. Field edits arrive
 * through accountNumberCallback, statementDetailsCallback, IdentifierValidator and the focus and
 * click listeners. These update the flags and statementDetails, and then updateSubmitState
 * recomputes dataBinding.submitEnabled. populateStatementDetails resets and configures rows 4 to 6
 * from selectedCompany, and it is the only place the statement listener gets attached. After
 * creation, onDalnoToCreated sets the result and then either finishes or starts an image save
 * whose outcome imageSaveCallback turns into events.
 */
package app.dalnoto

import android.view.inputmethod.EditorInfo
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import accountnumber.AccountNumberPresenter as AccountEditTextHandler
import accountnumber.AccountNumberPresenter
import accounts3.AccountRepository
import app.accounts.AccountResource
import app.android.AndroidFacade
import app.android.StatementDetailsFactory
import app.connection.Disconnectable
import app.images2.ImageRequestLoader
import app.images2.ResourceHandler
import app.logging3.MessageLogger
import app.logging5.EventLogger
import analytics.AnalyticsEvent.EventBuilder
import app.messaging.MessageView
import nz.co.belretro.droidbanking.payees.repository.PayeesRepository as PayeesRepository2
import app.session4.SessionStateListener
import app.talretro.contracts.DalnoToLookup
import kotlin.Pair
import org.greenrobot.eventbus.Subscribe
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel
import nz.co.belretro.droidbanking.payees.common.domain.DalnoToCompany
import nz.co.belretro.droidbanking.payees.common.domain.DalnoToCompanyPCR
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.ui.widgets.BNZMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.widgets.BNZMaterialAlertDialogFragment.AlertDialogEvent.Action as EVENT_ACTION
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.StringUtil
import statements.PayerPayeeStatementDetails

/**
 * View Model for Bill Payee creation.
 */
class DalnoToCreateViewModel(
    val talreTroRequestProvider: DalnoToLookup,
    val personalAppImagesProvider: ImageRequestLoader,
    val accountEditTextHandler: AccountEditTextHandler,
    val saveImagesProvider: ResourceHandler,
    val eventBusProvider: SessionStateListener,
    val clipboardDataProvider: MessageView,
    val analyticsProvider: MessageLogger,
    val sessionProvider: AccountRepository,
    styleguideClassFactory: StatementDetailsFactory,
    val eventLoggerProvider: EventLogger,
    val androidFrameworkClassFactory: AndroidFacade,
    val payeesRepository: PayeesRepository2,
    val app: Application) : AndroidViewModel(app),
    SessionStateListener.SessionHandle,
    Disconnectable {

    /**
     * Company chosen from payee search. Null means the free-form path, where the account number in
     * particularsCell must be valid and filled, and populateStatementDetails shows rows 4 to 6 as
     * optional.
     */
    var selectedCompany: DalnoToCompany? = null
    /**
     * Set from accountNumberCallback.onAccountValidityChanged; updateSubmitState reads it only
     * while selectedCompany is null.
     */
    var isPayeeNameSet = false
    /**
     * Written by IdentifierValidator on every validation and used as one input to submitEnabled.
     */
    var isIdentifierValid = false
    /**
     * Result of hasValidCharacters, refreshed after each statement-detail change and at the end of
     * populateStatementDetails.
     */
    var isStatementDetailsValid = false

    /**
     * When this is non-null at creation time, onDalnoToCreated hands it to saveImagesProvider
     * instead of finishing straight away.
     */
    var payeeImageIntent: Intent? = null
    /**
     * Set by PayeeSearchClickListener when the search is launched.
     */
    var payeeSearchLaunched = false
    /**
     * Set by DigitsOnlyFocusListener when the account field gains focus, so
     * onAccountValidityChanged warns about an empty field only after the user has visited it.
     */
    var particularsFocused = false

    lateinit var dataBinding: DataBinding

    // Event LiveData:
    /**
     * The title to be shown with this Activity.
     */
    val titleEvent = SingleLiveEvent<String>()

    /**
     * An event for hiding the soft keyboard.
     */
    val hideKeyboardEvent = SingleLiveEvent<Void>()

    /**
     * An event for setting the result of this Activity.
     */
    val setActivityResultEvent = SingleLiveEvent<Pair<Int, Intent>>()

    /**
     * An event for finishing this Activity.
     */
    val finishActivityEvent = SingleLiveEvent<Void>()

    /**
     * An event for show a progress dialog with the given progress text.
     */
    val showProgressDialogEvent = SingleLiveEvent<String>()

    /**
     * An event for hiding the progress dialog.
     */
    val hideProgressDialogEvent = SingleLiveEvent<Void>()

    /**
     * An event for showing a SG information dialog with the given config.
     */
    val showInformationDialogEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()

    /**
     * An event for showing a Fatal query code message with the given code and message string.
     */
    val showFatalQueryCodeMessageEvent = SingleLiveEvent<Pair<Int, String>>()

    /**
     * An event for setting the default payee image resource.
     */
    val setDefaultPayeeImageEvent = SingleLiveEvent<Int>()

    /**
     * An event for setting the payee image from the received bitmap
     */
    val setReceivedPayeeImageEvent = SingleLiveEvent<Bitmap>()

    /**
     * An event for animating the field transitions.
     */
    val startAnimatingFieldTransitionsEvent = SingleLiveEvent<Void>()

    /**
     * An event for starting an activity for result.
     */
    val startIntentActivityForResultEvent = SingleLiveEvent<Pair<Int, Intent>>()

    /**
     * An event for clearing Focus from all fields.
     */
    val clearFocusForAllFieldsEvent = SingleLiveEvent<Void>()
    /**
     * Like the other Void events, this is fired by assigning null, the only value a Void can hold.
     */
    val refreshOptionsMenuEvent = SingleLiveEvent<Void>()

    /**
     * Our set of Events, exposed to our host Activity
     */
    data class Events(
            val setTitle: LiveData<String>,
            val hideKeyboard: LiveData<Void>,
            val setActivityResult: LiveData<Pair<Int, Intent>>,
            val finishActivity: LiveData<Void>,
            val showProgressDialog: LiveData<String>,
            val hideProgressDialog: LiveData<Void>,
            val showInformationDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
            val showFatalQueryCodeMessage: LiveData<Pair<Int, String>>,
            val setDefaultPayeeImage: LiveData<Int>,
            val setReceivedPayeeImage: LiveData<Bitmap>,
            val startAnimatingFieldTransitions: LiveData<Void>,
            val startIntentActivityForResult: LiveData<Pair<Int, Intent>>,
            val clearFocusForAllFields: LiveData<Void>,
            val refreshOptionsMenu: LiveData<Void>
    )

    /**
     * Arguments are positional and must follow the order of the Events parameters. Several share a
     * type (the Void ones, and the two Pair<Int, Intent> ones), so a swap still compiles but wires
     * up the wrong event. The host gets read-only LiveData views of the same objects this class
     * writes to.
     */
    val events: Events = Events(
            titleEvent,
            hideKeyboardEvent,
            setActivityResultEvent,
            finishActivityEvent,
            showProgressDialogEvent,
            hideProgressDialogEvent,
            showInformationDialogEvent,
            showFatalQueryCodeMessageEvent,
            setDefaultPayeeImageEvent,
            setReceivedPayeeImageEvent,
            startAnimatingFieldTransitionsEvent,
            startIntentActivityForResultEvent,
            clearFocusForAllFieldsEvent,
            refreshOptionsMenuEvent
    )

    /**
     * Read once at construction; hasValidCharacters checks every statement-detail field against
     * it.
     */
    val ibCharacterSet: String = app.getString(R.string.IBCharacterSet)

    /**
     * Mutable working copy of the six statement fields; populateStatementDetails clears and
     * refills it, and the details listener updates it per field.
     */
    var statementDetails: PayerPayeeStatementDetails = PayerPayeeStatementDetails()

    /**
     * Fixed in init at no more than 20 characters; onDalnoToCreated compares it with the new
     * account's bsb for analytics.
     */
    val referenceSeed: String

    /**
     * Kotlin runs initializers top to bottom, so ibCharacterSet and the event fields already exist
     * here, while imageSaveCallback and the two listener objects below are created after this
     * block.
     */
    init {
        val dalnoToRequestId = sessionProvider.currentRequestId
        // An empty request ID falls back to the session email.
        val dalnoToSeedString = if (dalnoToRequestId.isEmpty()) sessionProvider.email else dalnoToRequestId
        // take(20) keeps a shorter seed whole; a 25-character seed keeps its first 20.
        referenceSeed = dalnoToSeedString.take(20)
        dataBinding = DataBinding(app, styleguideClassFactory)
    }

    /**
     * Handles the outcome of the payee image save. Every path first hides the progress dialog that
     * onDalnoToCreated showed, and only onComplete finishes the activity.
     */
    val imageSaveCallback = object: ResourceHandler.ResourceCallback {
        override fun onError(errorMessage: String) {
            hideProgressDialogEvent.value = null

            val config = SGMaterialAlertDialogFragment.DialogParams().apply {
                // A blank message from the provider falls back to the generic image-save error
                // text.
                message = if (errorMessage.isBlank()) {
                    app.getString(R.string.SaveImagesProvider_ErrorDuringImageSave)
                } else {
                    errorMessage
                }
                positiveText = app.getString(R.string.Close)
                dialogId = 909
                useDarkTheme = true
            }

            showInformationDialogEvent.value = config
        }

        // Request failures go to the fatal query-code message instead of a dialog, and no finish
        // event is posted.
        override fun onRequestFailure(code: Int, text: String) {
            hideProgressDialogEvent.value = null
            showFatalQueryCodeMessageEvent.value = Pair(code, text)
        }

        override fun onComplete() {
            hideProgressDialogEvent.value = null
            analyticsProvider.logInfo("DalnoToImageUpdated")
            // The result was already set in onDalnoToCreated, so finishing here hands it back to
            // the caller.
            finishActivityEvent.value = null
        }
    }

    /** Stops image-save progress reaching this view model. */
    override fun disconnect() {
        saveImagesProvider.setResourceCallback(null)
    }

    /**
     * Runs after the payee has been created. It sets result code 2 with a success status message
     * and logs analytics, then either finishes at once or, if an image is pending, starts the save
     * and posts no finish event itself.
     */
    fun onDalnoToCreated(account: AccountResource) {
        // Create the StatusMessageExtras for our callback, with a success message.
        val resultIntent = androidFrameworkClassFactory.newEmptyIntent()
        // The extras are written into resultIntent, which becomes the activity result below.
        val activityExtras = StatusMessageExtras(resultIntent)
        activityExtras.setStatusType(StatusMessageView.StatusType.SUCCESS)
        activityExtras.setMessage(app.getString(nz.co.belretro.droidbanking.payees.R.string.IxreZa_IxreZaSuccessful))

        analyticsProvider.logInfo("DalnoToCreate")

        // True when the stored seed differs from the account's bsb; it is sent as the string
        // "true" or "false".
        val payerNameChanged = referenceSeed != account.bsb
        EventBuilder().apply {
            setId("AddPayeeSuccess")
            putData("payerNameChanged", payerNameChanged.toString())
            putData("channel", "AndroidMobile")
            build(eventLoggerProvider)
        }

        // The result is set before any finish event, so it is in place whichever path ends up
        // finishing the activity.
        setActivityResultEvent.value = Pair(2, resultIntent)

        // save the selected payee image, if there is one
        payeeImageIntent?.let { imageIntent ->
            showProgressDialogEvent.value = app.getString(R.string.PersonalAppImagesProvider_ApplyingImageDialog)

            // The new account is passed with the image intent; the progress dialog stays up until
            // one of the provider's callbacks hides it.
            saveImagesProvider.handleIntentResource(imageIntent, account, "AddDalnoTo")
        } ?: run { finishActivityEvent.value = null }
    }

    /**
     * Called only while this instance is registered with the EventBus. Any other action on that
     * dialog, such as a negative button, is ignored.
     */
    @Subscribe
    fun onEvent(event: BNZMaterialAlertDialogFragment.AlertDialogEvent) {
        // finish activity once the dialog with request code 789 is confirmed or cancelled
        if (event.requestCode == 789) {
            when (event.action) {
                EVENT_ACTION.ButtonPositiveSelected,
                EVENT_ACTION.Cancelled -> finishActivityEvent.value = null
                else -> {}
            }
        }
    }

    /**
     * Call this after selectedCompany changes. If the company has no paymentDetails, the run block
     * is skipped and rows 4 to 6 keep their previous visibility, required flag and rule.
     */
    fun populateStatementDetails() {
        with(statementDetails) {
            // All six fields are cleared first, so values from an earlier company or earlier
            // typing are replaced rather than carried over.
            updatePayerParticulars("")
            updatePayerCode("")
            updatePayerReference("")
            updatePayeeParticulars("")
            updatePayeeCode("")
            updatePayeeReference("")
        }

        // This first bind shows the cleared values; the second bind below shows any prefills.
        dataBinding.statementDetailsModel.bindValues(statementDetails)

        // These are observable fields held by the model, so setting them updates the bound views.
        val row4Required = dataBinding.statementDetailsModel.row4Required
        val row5Required = dataBinding.statementDetailsModel.row5Required
        val row6Required = dataBinding.statementDetailsModel.row6Required
        val row4Rule = dataBinding.statementDetailsModel.row4Rule
        val row5Rule = dataBinding.statementDetailsModel.row5Rule
        val row6Rule = dataBinding.statementDetailsModel.row6Rule
        val row4Visible = dataBinding.statementDetailsModel.row4Visible
        val row5Visible = dataBinding.statementDetailsModel.row5Visible
        val row6Visible = dataBinding.statementDetailsModel.row6Visible

        val selectedPayee = selectedCompany

        if (selectedPayee != null) {
            selectedPayee.paymentDetails?.run {
                with(statementDetails) {
                    // A set flag prefills the row from the company, hides it and makes it not
                    // required. For example, protectParticular false with loadingTextParticular
                    // matching maskParticular leaves row 4 visible and required.
                    if (protectParticular) updatePayeeParticulars(loadingTextParticular)
                    if (protectCode) updatePayeeCode(loadingTextCode)
                    if (protectReference) updatePayeeReference(loadingTextReference)
                }

                row4Visible.set(!protectParticular)
                row5Visible.set(!protectCode)
                row6Visible.set(!protectReference)

                // Because of the protect check, a protected row is never required; protectCode
                // true leaves row 5 hidden and not required whatever its mask says.
                row4Required.set(DalnoToCompanyPCR.matchesMask(loadingTextParticular, maskParticular) && !protectParticular)
                row5Required.set(DalnoToCompanyPCR.matchesMask(loadingTextCode, maskCode) && !protectCode)
                row6Required.set(DalnoToCompanyPCR.matchesMask(loadingTextReference, maskReference) && !protectReference)

                // Rules pass through as given, including for hidden rows.
                row4Rule.set(ruleParticular)
                row5Rule.set(ruleCode)
                row6Rule.set(ruleReference)
            }
        } else {
            // Without a selected company, show all the fields, marked as optional
            row4Visible.set(true)
            row5Visible.set(true)
            row6Visible.set(true)

            row4Required.set(false)
            row5Required.set(false)
            row6Required.set(false)

            // A null rule clears any rule left over from an earlier company.
            row4Rule.set(null)
            row5Rule.set(null)
            row6Rule.set(null)
        }

        // The second bind pushes the prefilled payee values into the model.
        dataBinding.statementDetailsModel.bindValues(statementDetails)
        // The listener is attached only here, so statement-detail edits reach this class only
        // after this method has run once.
        dataBinding.statementDetailsModel.listener = statementDetailsCallback

        // Prefilled text is checked too, so a company value outside ibCharacterSet keeps submit
        // disabled.
        isStatementDetailsValid = hasValidCharacters()
        updateSubmitState()
    }

    /**
     * Recomputes submitEnabled from the flags and current field values, and every state-changing
     * listener ends by calling it. Example: a company is selected, the identifier is valid, the
     * name is "Jo", the characters are valid, and row 5 is visible and required with fifthValue
     * empty; the result is false until a code is typed.
     */
    fun updateSubmitState() {
        var payeeNameEntered = !StringUtil.isBlank(dataBinding.payeeNameCell.value.get())

        // If the account in particulars is invalid, we can also disable the submit button
        if (selectedCompany == null && (!isPayeeNameSet || StringUtil.isBlank(dataBinding.particularsCell.value.get()))) {
            payeeNameEntered = false
        }

        // With no company, a valid and non-empty account number is needed as well. For example,
        // the name "Jo" with a blank particulars cell gives false.
        val accountFieldsFilled = isIdentifierValid && payeeNameEntered

        // A row of the company's details that is required (the model warns while it is empty) must be given.
        val requiredDetailsGiven = with(dataBinding.statementDetailsModel) {
            // A hidden row never blocks submit, and neither does an optional one.
            !(row4Visible.get() && row4Required.get() && fourthValue.get().isNullOrEmpty())
                    && !(row5Visible.get() && row5Required.get() && fifthValue.get().isNullOrEmpty())
                    && !(row6Visible.get() && row6Required.get() && sixthValue.get().isNullOrEmpty())
        }

        dataBinding.submitEnabled.set(isStatementDetailsValid && accountFieldsFilled && requiredDetailsGiven)

        // we need to refresh the options menu so that the Menu Item action's enabled state is updated
        refreshOptionsMenuEvent.value = null
    }

    /**
     * Checks all six fields, including hidden ones; a null field passes because
     * containsOnlyAllowed treats it as empty.
     */
    fun hasValidCharacters(): Boolean {
        val validCharacters = ibCharacterSet

        with(statementDetails) {
            return containsOnlyAllowed(payerReference, validCharacters)
                    && containsOnlyAllowed(payeeParticulars, validCharacters)
                    && containsOnlyAllowed(payeeCode, validCharacters)
                    && containsOnlyAllowed(payerCode, validCharacters)
                    && containsOnlyAllowed(payeeReference, validCharacters)
                    && containsOnlyAllowed(payerParticulars, validCharacters)
        }
    }

    /**
     * Connects the account-number presenter to particularsCell; validity changes feed
     * isPayeeNameSet and then the submit state.
     */
    val accountNumberCallback = object : AccountNumberPresenter.Callback {
        override fun onAccountValidityChanged(isValid: Boolean) {
            isPayeeNameSet = isValid
            // The warning appears only when the field has had focus and is still empty; nothing
            // here clears it when text arrives.
            if (dataBinding.particularsCell.value.get().isNullOrEmpty() && particularsFocused) {
                dataBinding.particularsCell.errorText.set(app.getString(R.string.StatementDetails_DefaultWarning))
            }
            updateSubmitState()
        }

        override fun onError(errorMessage: String) {
            dataBinding.particularsCell.setErrorText(errorMessage)
        }

        override fun onAccountSelected(account: AccountNumberPresenter.Account) {
            dataBinding.particularsCell.selectedAccount = account
        }

        override fun onErrorCleared() {
            dataBinding.particularsCell.clearErrorText()
        }
    }

    /**
     * Maps the model's numbered values onto statementDetails: first to third are the payer
     * particulars, code and reference, and fourth to sixth are the payee ones. Seventh and eighth
     * are ignored, and each value change re-runs hasValidCharacters and updateSubmitState.
     */
    val statementDetailsCallback = object : StatementDetailsModel.DetailsListener {
        override fun onFirstValueChanged(newParticulars: String) {
            statementDetails.updatePayerParticulars(newParticulars)
            isStatementDetailsValid = hasValidCharacters()
            updateSubmitState()
        }

        override fun onSixthValueChanged(newReference: String) {
            statementDetails.updatePayeeReference(newReference)
            isStatementDetailsValid = hasValidCharacters()
            updateSubmitState()
        }

        override fun onDetailsExpandRequested(expanded: Boolean) {
        }

        override fun onThirdValueChanged(newReference: String) {
            statementDetails.updatePayerReference(newReference)
            isStatementDetailsValid = hasValidCharacters()
            updateSubmitState()
        }

        override fun onSeventhValueChanged(newNotes: String) {
        }

        override fun onDetailsToggling() {
            // Fired as toggling starts, so the host can animate the layout change.
            startAnimatingFieldTransitionsEvent.value = null
        }

        override fun onFourthValueChanged(newParticulars: String) {
            statementDetails.updatePayeeParticulars(newParticulars)
            isStatementDetailsValid = hasValidCharacters()
            updateSubmitState()
        }

        override fun onDetailsToggled(expanded: Boolean) {
            // Switches numberCell between two IME actions as the details section expands or
            // collapses, then clears focus from all fields.
            if (expanded) {
                dataBinding.numberCell.imeOptions.set(EditorInfo.IME_ACTION_NEXT)
            } else {
                dataBinding.numberCell.imeOptions.set(EditorInfo.IME_ACTION_DONE)
            }
            clearFocusForAllFieldsEvent.value = null
        }

        override fun onFifthValueChanged(newCode: String) {
            statementDetails.updatePayeeCode(newCode)
            isStatementDetailsValid = hasValidCharacters()
            updateSubmitState()
        }

        override fun onValuesSynced() {
            // Hides the keyboard once the model reports that its values are synced.
            hideKeyboardEvent.value = null
        }

        override fun onEighthValueChanged(newNotes: String) {
        }

        override fun onSecondValueChanged(newCode: String) {
            statementDetails.updatePayerCode(newCode)
            isStatementDetailsValid = hasValidCharacters()
            updateSubmitState()
        }
    }

    /**
     * Holds the observable state used for data binding.
     */
    class DataBinding(app: Application, styleguideClassFactory: StatementDetailsFactory) {
        /**
         * Created once per view model through the factory; populateStatementDetails binds values
         * into it and sets its listener.
         */
        val statementDetailsModel: StatementDetailsModel = styleguideClassFactory.createModel(app)
        /**
         * Starts disabled until updateSubmitState enables it.
         */
        val submitEnabled = ObservableBoolean(false)
        val cancelEnabled = ObservableBoolean(true)
        /**
         * Whether the account number field shows; it is hidden while a company is selected.
         */
        val particularsVisible = ObservableBoolean(true)
        val payeeNameCell = SGCellFormModel()
        val particularsCell = SGCellFormModel()
        val numberCell = SGCellFormModel()
        val referenceCell = SGCellFormModel()
    }

    companion object {
        /**
         * Returns whether every character of [input] is contained in [allowedValues].
         */
        fun containsOnlyAllowed(input: String?, allowedValues: String): Boolean {
            // A null input is treated as empty, and an empty input returns true.
            for (next in (input ?: "").toCharArray()) {
                // The comparison is case-sensitive: with allowed characters "abc", the input "ab"
                // passes and "aB" fails.
                if (!allowedValues.contains(next.toString(), false)) {
                    return false
                }
            }
            return true
        }
    }
}
