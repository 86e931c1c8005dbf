/*
 * Drives a contact-details edit form: it fills five form cells (email, work email, mobile, phone,
 * work phone) from a held CustomerDTO, checks the edits, and sends a copy carrying only the
 * changed fields to a CustomerItemCallback. onCustomerLoaded is the entry point and runs
 * setupPhoneCells, setupEmailCells and resetFormState in that order. refreshCellStates switches
 * the form into edit mode, and saveContactDetails either marks the invalid cells or submits the
 * update. The result comes back through updateCallback, which replaces customer and fires events.
 * UI reactions go out as one-shot SingleLiveEvents, also offered read-only through events, while
 * cell content and row visibility live in the data-binding fields of formCells; updating,
 * hasUpdated and formCells.editing decide what updateSaveButton shows.
 */
package app.addresslookup

import android.view.inputmethod.EditorInfo
import android.text.InputType
import android.app.Application
import android.text.InputFilter
import app.feed.actions.ViewClickHandler
import app.connection.ListenableConnection
import coroutines.CoroutineLauncher
import customerdetails.CustomerItemCallback
import app.coroutines3.DispatcherProvider
import documents.DocumentOptionsProvider
import app.banking.ui.AllowedCharsFilter
import android.view.View
import analytics.AnalyticsEvent
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import feature.loadtheme.ModalActionClickListener
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import kotlinx.coroutines.Job
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DocumentOptionsDto
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import ui.ClickDispatcher
import app.util2.AppUtils
import amountvalidation.PhoneNumberValidator

// Pattern used to validate the email and work email cells.
private const val EMAIL_PATTERN =
    "[a-zA-Z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-zA-Z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]*[a-zA-Z0-9])?\\.)+[a-zA-Z0-9](?:[a-zA-Z0-9-]*[a-zA-Z0-9])?"

/**
 * The dispatcher provider is used only for its main dispatcher, which, together with scopeJob,
 * backs scope.
 */
class ContactDetailsViewModel(
    val app: Application,
    val updateDetailsProvider: CustomerItemCallback,
    val eventLoggerProvider: EventLoggerProvider,
    val documentOptionsProvider: DocumentOptionsProvider,
    coroutineDispatcherProvider: DispatcherProvider,
) : AndroidViewModel(app) {

    /**
     * Events typed Void carry no data and are fired by setting value to null, as every method here
     * does.
     */
    val navigateBack = SingleLiveEvent<Void>()
    val navigateBackAfterDetailsUpdated = SingleLiveEvent<Void>()
    val navigationIcon = SingleLiveEvent<Int>()
    val dismissKeyboard = SingleLiveEvent<Void>()
    val clearFocus = SingleLiveEvent<Void>()
    val requestFocusOnEmail = SingleLiveEvent<Void>()
    val requestFocusOnWorkEmail = SingleLiveEvent<Void>()
    val requestFocusOnMobile = SingleLiveEvent<Void>()
    val requestFocusOnPhone = SingleLiveEvent<Void>()
    val requestFocusOnWorkNumber = SingleLiveEvent<Void>()
    val startAnimation = SingleLiveEvent<Void>()
    val resetAnimation = SingleLiveEvent<Void>()
    val showSaveButton = SingleLiveEvent<Boolean>()
    val showAlertDialog = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    val contactDetailsUpdated = SingleLiveEvent<CustomerDTO>()
    /**
     * Parent job of scope; onCleared cancels it, which stops any coroutine still running there,
     * such as the work-email options load started by setupEmailCells.
     */
    private val scopeJob = Job()
    val scope = AppUtils.createCoroutineScope(coroutineDispatcherProvider.mainDispatcher + scopeJob)

    /**
     * Baseline that every has*Changed check compares the cells against. onCustomerLoaded sets it
     * only while it is null, and onSuccess replaces it with the server result.
     */
    var customer: CustomerDTO? = null
    val formCells = FormCells()
    /**
     * Assigned only by onDocumentOptionsLoaded with a non-null value. While it is null,
     * isWorkEmailEnabled is false, so the work email cell is not reset or shown by the state
     * methods and never counts as changed.
     */
    var documentOptions: DocumentOptionsDto? = null

    /**
     * True from the moment saveContactDetails sends an update until either callback arrives; while
     * it is true, updateSaveButton keeps the save button hidden.
     */
    var updating = false
    var updateSucceeded = false
    /**
     * Set on the first successful update and never cleared, so every later updateSaveButton call
     * keeps the save button hidden and the navigation icon transparent.
     */
    var hasUpdated = false

    // Read-only views of the events above:
    val events =
        Events(
            navigateBack,
            navigateBackAfterDetailsUpdated,
            navigationIcon,
            dismissKeyboard,
            clearFocus,
            requestFocusOnEmail,
            requestFocusOnWorkEmail,
            requestFocusOnMobile,
            requestFocusOnPhone,
            requestFocusOnWorkNumber,
            startAnimation,
            resetAnimation,
            showSaveButton,
            showAlertDialog,
            contactDetailsUpdated
        )

    @Suppress("MemberVisibilityCanBePrivate")
    data class Events(
        val navigateBack: LiveData<Void>,
        val navigateBackAfterDetailsUpdated: LiveData<Void>,
        val navigationIcon: LiveData<Int>,
        val dismissKeyboard: LiveData<Void>,
        val clearFocus: LiveData<Void>,
        val requestFocusOnEmail: LiveData<Void>,
        val requestFocusOnWorkEmail: LiveData<Void>,
        val requestFocusOnMobile: LiveData<Void>,
        val requestFocusOnPhone: LiveData<Void>,
        val requestFocusOnWorkNumber: LiveData<Void>,
        val startAnimation: LiveData<Void>,
        val resetAnimation: LiveData<Void>,
        val showSaveButton: LiveData<Boolean>,
        val showAlertDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val contactDetailsUpdated: LiveData<CustomerDTO>
    )

    /**
     * Bundle of cells and panels that make up the main form UI.
     */
    class FormCells {
        // Shown by saveContactDetails while an update is sent; hidden by setupEmailCells when
        // there is no work email and by onDocumentOptionsLoaded.
        val statusPanelVisible: ObservableBoolean = ObservableBoolean()
        val statusText = ObservableField<String>("")
        val confirmationText = ObservableField<String>("")
        val emailCell: SGCellFormModel = SGCellFormModel()
        val workEmailCell: SGCellFormModel = SGCellFormModel()
        // These visibility flags are separate from the cells, so a row can be hidden while its
        // cell keeps a value.
        val workEmailVisible: ObservableBoolean = ObservableBoolean(false)
        val mobileCell: SGCellFormModel = SGCellFormModel()
        val phoneCell: SGCellFormModel = SGCellFormModel()
        val phoneVisible: ObservableBoolean = ObservableBoolean(false)
        val workPhoneCell: SGCellFormModel = SGCellFormModel()
        val workPhoneVisible: ObservableBoolean = ObservableBoolean(false)
        // True while the user is editing: refreshCellStates sets it, while resetFormState and
        // setupEmailCells clear it. updateSaveButton reads it, and onCustomerLoaded ignores new
        // data while it is true.
        val editing: ObservableBoolean = ObservableBoolean(false)
    }

    /**
     * Receives the outcome of updateDetailsProvider.onCustomerSelected; saveContactDetails
     * registers it just before sending the update.
     */
    val updateCallback = object : ListenableConnection.ResultListener<CustomerDTO> {

        override fun onSuccess(result: CustomerDTO) {
            updating = false
            updateSucceeded = true
            hasUpdated = true
            // Log event
            val eventBuilder = AnalyticsEvent.EventBuilder()
            eventBuilder.setId("CustDetailsContactChangeAndroid")
            eventBuilder.putData("action", "User successfully updates contact details")

            // The has*Changed checks have to run before customer is replaced below, because they
            // compare the cells with the old values; after the assignment they would compare
            // against the result instead.
            if (hasEmailChanged()) {
                eventBuilder.putData("Email change", "Email")
            }

            if (hasMobileChanged()) {
                eventBuilder.putData("mobile change", "Mobile")
            }

            if (hasPhoneChanged()) {
                eventBuilder.putData("Phone number", "Phone")
            }

            if (hasWorkEmailChanged()) {
                eventBuilder.putData("work email change", "WkEmail")
            }

            if (hasWorkPhoneChanged()) {
                eventBuilder.putData("Work number", "WorkPhone")
            }

            // Only the fields whose check passed add a data entry, so an update that changed only
            // the mobile logs the action plus the mobile entry.
            eventBuilder.build(eventLoggerProvider)

            // Update local state
            customer = result
            // Observers get the customer returned by the server, and only after that is the
            // animation started.
            contactDetailsUpdated.value = result
            startAnimation.value = null
        }

        override fun onMessage(errorCode: Int, errorMessage: String) {
            // updating is cleared before updateSaveButton so the save button can reappear when the
            // form is still in edit mode and no earlier update has succeeded.
            updating = false
            updateSaveButton()

            // handle error
            val dialogParams = SGMaterialAlertDialogFragment.DialogParams()
            dialogParams.title = getApplication<Application>()
                .getString(R.string.ContactDetails_UpdateFailed_Heading)
            dialogParams.message = getApplication<Application>()
                .getString(R.string.ContactDetails_UpdateFailed_Message)
            dialogParams.positiveText = getApplication<Application>()
                .getString(R.string.Ok)
            // Not cancelable, so the dialog is closed only through its button, whose clicks go to
            // FlagResetDialogCallback with this view model.
            dialogParams.cancelable = false
            dialogParams.listener =
                FlagResetDialogCallback(
                    this@ContactDetailsViewModel
                )

            showAlertDialog.value = dialogParams
        }

        override fun onError(errorCode: Int, errorMessage: String) {
            // Errors and messages end the same way: the same failure dialog and the same save
            // button state.
            onMessage(errorCode, errorMessage)
        }
    }

    fun isWorkEmailEnabled(): Boolean {
        // Needs all three: options loaded, a non-empty stored work email, and options that report
        // a work email channel. Example: a customer whose work email is "" gives false even after
        // the options have loaded.
        return (documentOptions != null) && hasWorkEmail() && (documentOptions?.hasWorkEmailChannel()
            ?: false)
    }

    fun hasWorkEmail(): Boolean {
        val workEmail = customer?.contactDetails?.workEmail
        // A null and an empty work email both count as having none.
        return !(workEmail == null || workEmail.isEmpty())
    }

    /**
     * Set up the email and work email cells.
     */
    fun setupEmailCells() {

        val emailCell = formCells.emailCell
        setupCell(
            emailCell,
            getApplication<Application>().getString(R.string.ContactDetails_Email_Label),
            getApplication<Application>().getString(R.string.ContactDetails_Email_Hint)
        )
        // Tapping the end icon puts the whole form into edit mode and then asks the view to focus
        // the email field.
        emailCell.endClickListener.set(View.OnClickListener {
            refreshCellStates()
            requestFocusOnEmail.value = null
        })
        emailCell.keyboardInputType.set(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        // Input is capped at 50 characters while typing, before the validator sees it.
        emailCell.filters.set(arrayOf<InputFilter>(InputFilter.LengthFilter(50)))
        emailCell.imeOptions.set(EditorInfo.IME_ACTION_NEXT)
        // Email is required: null or empty text fails just as a pattern mismatch does.
        emailCell.setValidator { if (it.isNullOrEmpty() || !it.matches(EMAIL_PATTERN.toRegex())) app.getString(R.string.ContactDetails_Email_InvalidErrorMessage) else null }

        // An empty stored email leaves the cell value as it was.
        customer?.contactDetails?.email?.let {
            if (it.isNotEmpty()) {
                emailCell.value.set(it)
            }
        }

        // Collapses the cell to its default style again; setupCell had expanded it through
        // focusCell.
        resetCell(emailCell)

        val workEmailCell = formCells.workEmailCell
        setupCell(
            workEmailCell,
            getApplication<Application>().getString(R.string.ContactDetails_WorkEmail_Label),
            getApplication<Application>().getString(R.string.ContactDetails_WorkEmail_Hint)
        )
        workEmailCell.endClickListener.set(View.OnClickListener {
            refreshCellStates()
            requestFocusOnWorkEmail.value = null
        })
        workEmailCell.keyboardInputType.set(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        workEmailCell.filters.set(arrayOf<InputFilter>(InputFilter.LengthFilter(50)))
        workEmailCell.imeOptions.set(EditorInfo.IME_ACTION_NEXT)
        // Unlike the email cell, an empty work email passes; only non-empty text has to match the
        // pattern.
        workEmailCell.setValidator { if (!it.isNullOrEmpty() && !it.matches(EMAIL_PATTERN.toRegex())) app.getString(R.string.ContactDetails_WorkEmail_InvalidErrorMessage) else null }

        // Check if work email is enabled, and get document options data if so
        if (!hasWorkEmail()) {
            formCells.statusPanelVisible.set(false)
        } else {
            // With cached options the setup finishes synchronously; otherwise the options load in
            // scope, so onCleared can cancel the load.
            val docOptions = documentOptionsProvider.getCachedOptions()
            if (docOptions == null) {
                CoroutineLauncher.launch(
                    scope,
                    null,
                    { PopulateWorkEmailCoroutine(this@ContactDetailsViewModel).populate() },
                    3,
                )
            } else {
                onDocumentOptionsLoaded(docOptions)
            }
        }

        // Ends in view mode; resetFormState, called next by onCustomerLoaded, sets this again and
        // updates the buttons.
        formCells.editing.set(false)
    }

    //region Cell setup:
    fun setupPhoneCells() {
        val mobileCell = formCells.mobileCell
        setupCell(
            mobileCell,
            getApplication<Application>().getString(R.string.ContactDetails_Mobile_Label),
            getApplication<Application>().getString(R.string.ContactDetails_Mobile_Hint)
        )
        mobileCell.endClickListener.set(ModalActionClickListener(this, 10))
        mobileCell.keyboardInputType.set(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        val characterSet =
            getApplication<Application>().getString(R.string.DigitsOnlyCharacterSet)
        // A digits-only filter plus a 15-character cap; the phone and work phone cells use the
        // same pair.
        mobileCell.filters.set(
            arrayOf(
                AllowedCharsFilter(characterSet),
                InputFilter.LengthFilter(15)
            )
        )
        mobileCell.imeOptions.set(EditorInfo.IME_ACTION_NEXT)
        // Mobile is required, so null fails. It is checked with isValidPhone(it, false, true),
        // while the optional phone cells go through isPhoneValid.
        mobileCell.setValidator { if (it == null || !PhoneNumberValidator.isValidPhone(it, false, true)) app.getString(R.string.ContactDetails_Mobile_InvalidErrorMessage) else null }

        customer?.contactDetails?.mobile?.let {
            if (it.isNotEmpty()) {
                mobileCell.value.set(it)
            }
        }
        /**
         * Cell for editing customer's phone number
         */
        val phoneCell = formCells.phoneCell
        setupCell(
            phoneCell,
            getApplication<Application>().getString(R.string.ContactDetails_Phone_Label),
            getApplication<Application>().getString(R.string.ContactDetails_Phone_Hint)
        )
        phoneCell.endClickListener.set(ClickDispatcher(this, 7))
        phoneCell.keyboardInputType.set(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        val phoneCharacterSet =
            getApplication<Application>().getString(R.string.DigitsOnlyCharacterSet)
        phoneCell.filters.set(
            arrayOf(
                AllowedCharsFilter(phoneCharacterSet),
                InputFilter.LengthFilter(15)
            )
        )
        phoneCell.imeOptions.set(EditorInfo.IME_ACTION_NEXT)
        phoneCell.setValidator { if (!isPhoneValid(it)) app.getString(R.string.ContactDetails_Phone_InvalidErrorMessage) else null }

        val phoneText = customer?.contactDetails?.phone
        // The phone row is shown only when a stored phone exists; otherwise it stays hidden until
        // refreshCellStates shows it for editing.
        val phoneSet = !(phoneText == null || phoneText.isEmpty())
        if (phoneSet) {
            phoneCell.value.set(phoneText)
            formCells.phoneVisible.set(true)
        }
        val workPhoneCell = formCells.workPhoneCell
        setupCell(
            workPhoneCell,
            getApplication<Application>().getString(R.string.ContactDetails_WorkPhone_Label),
            getApplication<Application>().getString(R.string.ContactDetails_WorkPhone_Hint)
        )
        workPhoneCell.endClickListener.set(ViewClickHandler(this, 6))
        workPhoneCell.keyboardInputType.set(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        val workCharacterSet =
            getApplication<Application>().getString(R.string.DigitsOnlyCharacterSet)
        workPhoneCell.filters.set(
            arrayOf(
                AllowedCharsFilter(workCharacterSet),
                InputFilter.LengthFilter(15)
            )
        )
        workPhoneCell.imeOptions
            .set(EditorInfo.IME_ACTION_DONE)
        workPhoneCell.setValidator { if (!isPhoneValid(it)) app.getString(R.string.ContactDetails_WorkPhone_InvalidErrorMessage) else null }

        val workPhoneText = customer?.contactDetails?.workPhone
        val workPhoneSet = !(workPhoneText == null || workPhoneText.isEmpty())
        if (workPhoneSet) {
            workPhoneCell.value.set(workPhoneText)
            formCells.workPhoneVisible.set(true)
        }
        // The Done action goes on the phone cell when only phone is stored, and on the mobile cell
        // when neither number is stored; the work phone cell always has Done. Example: phone
        // "091234567" and work phone "" give phone Done and mobile Next.
        if (phoneSet && !workPhoneSet) {
            phoneCell.imeOptions.set(EditorInfo.IME_ACTION_DONE)
        } else if (!phoneSet && !workPhoneSet) {
            mobileCell.imeOptions.set(EditorInfo.IME_ACTION_DONE)
        }
    }

    /**
     * Shared setup for every cell: its two texts and the edit icon, then focusCell clears any
     * error and leaves the cell expanded.
     */
    fun setupCell(
        cell: SGCellFormModel, label: String, hint: String
    ) {
        cell.text.set(label)
        cell.label.set(hint)
        cell.iconPadding.set(R.drawable.sg_icon_edit_blue_24dp)
        focusCell(cell)
    }
    //region State management:

    /**
     * Refresh the states of all the text cells. This will apply when updates can be made
     * or cancelled.
     */
    fun refreshCellStates() {
        // Entering edit mode collapses each cell to its default style. Work email is included only
        // when enabled, and both phone rows are shown even when empty so numbers can be added.
        resetCell(formCells.emailCell)
        resetCell(formCells.mobileCell)
        if (isWorkEmailEnabled()) {
            resetCell(formCells.workEmailCell)
            formCells.workEmailVisible.set(true)
        }
        resetCell(formCells.phoneCell)
        formCells.phoneVisible.set(true)
        resetCell(formCells.workPhoneCell)
        formCells.workPhoneVisible.set(true)

        // Must be set before updateSaveButton, which reads it to choose the save button and the
        // close icon.
        formCells.editing.set(true)
        updateSaveButton()
    }

    /** Puts the form into edit mode for the mobile number (its end icon), as for the other cells. */
    fun resetMobileNumber() = refreshCellStates()

    /**
     * Reset the form state, for when the screen is shown or editing ends.
     */
    fun resetFormState() {
        focusCell(formCells.emailCell)
        // Restores the hint that saveContactDetails clears to null for a blank, invalid required
        // cell.
        if (formCells.emailCell.label.get().isNullOrEmpty()) {
            formCells.emailCell.label.set(
                getApplication<Application>().getString(R.string.ContactDetails_Email_Hint)
            )
        }

        focusCell(formCells.mobileCell)
        if (formCells.mobileCell.label.get().isNullOrEmpty()) {
            formCells.mobileCell.label.set(
                getApplication<Application>().getString(R.string.ContactDetails_Mobile_Hint)
            )
        }

        // When work email is not enabled this leaves its row as it is; nothing here hides it.
        if (isWorkEmailEnabled()) {
            focusCell(formCells.workEmailCell)
            formCells.workEmailVisible.set(true)
        }
        focusCell(formCells.phoneCell)
        val phoneText = customer?.contactDetails?.phone
        // Phone rows go back to hidden when no number is stored, undoing the rows that
        // refreshCellStates showed for editing.
        formCells.phoneVisible.set(!(phoneText == null || phoneText.isEmpty()))
        focusCell(formCells.workPhoneCell)
        val workPhoneText = customer?.contactDetails?.workPhone
        formCells.workPhoneVisible.set(!(workPhoneText == null || workPhoneText.isEmpty()))

        // Leaving edit mode before updateSaveButton gives the back arrow and a hidden save button,
        // unless an update is running or has succeeded.
        formCells.editing.set(false)

        updateSaveButton()

        dismissKeyboard.value = null
        clearFocus.value = null
    }

    /**
     * Clear the cell's error text, apply the compact style and expand it.
     */
    fun focusCell(cell: SGCellFormModel) {
        // Undoes what resetCell does: clears errors, uses the compact style and expands the cell.
        cell.clearErrorText()
        cell.useCompactStyle()
        cell.expanded.set(true)
    }

    /**
     * Validate the form cells and save any changed contact details.
     */
    fun saveContactDetails() {
        dismissKeyboard.value = null
        clearFocus.value = null
        val emailCell = formCells.emailCell
        val mobileCell = formCells.mobileCell
        val phoneCell = formCells.phoneCell
        val workEmailCell = formCells.workEmailCell
        val workPhoneCell = formCells.workPhoneCell
        // Validate that the cells contain valid values
        val email = emailCell.value.get()
        // The same rules as the cell validators are checked again on the current values, so an
        // invalid form never reaches the provider.
        val isEmailValid =
            !email.isNullOrEmpty() && email.matches(EMAIL_PATTERN.toRegex())
        // All five checks must pass. Work email passes when null, empty or matching, since each !=
        // false test is true for null; phone and work phone go through isPhoneValid.
        if (!(isEmailValid &&
                    mobileCell.value.get().let { it != null && PhoneNumberValidator.isValidPhone(it, false, true) } &&
                    (workEmailCell.value.get()?.isEmpty() != false || workEmailCell.value.get()
                        ?.matches(EMAIL_PATTERN.toRegex()) != false) &&
                    isPhoneValid(phoneCell.value.get()) &&
                    isPhoneValid(workPhoneCell.value.get()))
        ) {
            // Every invalid cell gets its own error text, so several can be flagged at once; a
            // blank required cell also loses its label, which resetFormState restores.
            email.let {
                if (it.isNullOrEmpty() || !it.matches(EMAIL_PATTERN.toRegex())) {
                    if (emailCell.value.get().isNullOrBlank()) {
                        emailCell.label.set(null)
                    }
                    emailCell
                        .setErrorText(getApplication<Application>().getString(R.string.ContactDetails_Email_InvalidErrorMessage))
                }
            }

            mobileCell.value.get().let {
                if (it == null || !PhoneNumberValidator.isValidPhone(it, false, true)) {
                    if (mobileCell.value.get().isNullOrBlank()) {
                        mobileCell.label.set(null)
                    }
                    mobileCell
                        .setErrorText(getApplication<Application>().getString(R.string.ContactDetails_Mobile_InvalidErrorMessage))
                }
            }

            phoneCell.value.get().let {
                if (!isPhoneValid(it)) {
                    phoneCell
                        .setErrorText(getApplication<Application>().getString(R.string.ContactDetails_Phone_InvalidErrorMessage))
                }
            }

            workEmailCell.value.get().let {
                if (!it.isNullOrEmpty() && (it.matches(EMAIL_PATTERN.toRegex())
                        .not())
                ) {
                    workEmailCell
                        .setErrorText(getApplication<Application>().getString(R.string.ContactDetails_WorkEmail_InvalidErrorMessage))
                }
            }

            workPhoneCell.value.get().let {
                if (!isPhoneValid(it)) {
                    workPhoneCell
                        .setErrorText(getApplication<Application>().getString(R.string.ContactDetails_WorkPhone_InvalidErrorMessage))
                }
            }
        } else {
            // A valid form without changes just leaves edit mode and sends nothing.
            if (hasAnyChanges()) {
                // Hidden right away, before the update is built and sent.
                showSaveButton.value = (false)
                navigationIcon.value = (R.drawable.ic_transparent_24dp)

                var updatedCustomer: CustomerDTO? = null
                val contactDto = customer
                // When customer is null no update is built, and the block below sends nothing.
                if (contactDto != null) {
                    updatedCustomer = CustomerDTO.copy(contactDto)

                    // The edited values go into the result of CustomerDTO.copy. Only fields
                    // whose has*Changed check is true are overwritten.
                    val contactDetails = updatedCustomer!!.contactDetails
                    if (contactDetails != null) {
                        if (hasEmailChanged()) {
                            contactDetails.email = emailCell.value.get()
                        }

                        if (hasMobileChanged()) {
                            contactDetails.mobile = mobileCell.value.get()
                        }

                        if (hasPhoneChanged()) {
                            contactDetails.phone = phoneCell.value.get()
                        }

                        if (hasWorkEmailChanged()) {
                            contactDetails.workEmail = workEmailCell.value.get()
                        }

                        if (hasWorkPhoneChanged()) {
                            contactDetails.workPhone = workPhoneCell.value.get()
                        }
                    }
                }

                // apply updates and save
                if (updatedCustomer != null) {
                    formCells.statusPanelVisible.set(true)
                    formCells.statusText.set(
                        getApplication<Application>().getString(R.string.ContactDetails_StatusPanel_StatusText)
                    )
                    formCells.confirmationText.set(
                        getApplication<Application>().getString(R.string.ContactDetails_StatusPanel_ConfirmationText)
                    )
                    // Set before sending, so any updateSaveButton call made in the meantime keeps
                    // the save button hidden.
                    updating = true
                    // The listener is registered before the update is passed to
                    // onCustomerSelected.
                    updateDetailsProvider.registerListener(updateCallback)
                    updateDetailsProvider.onCustomerSelected(updatedCustomer)
                }
            } else {
                resetFormState()
            }
        }
    }
    //endregion

    /**
     * Reset the cell to its default style and collapse it.
     */
    fun resetCell(model: SGCellFormModel) {
        model.useDefaultStyle()
        model.expanded.set(false)
        // Every reset, including each cell reset by refreshCellStates, also fires
        // requestFocusOnEmail.
        requestFocusOnEmail.value = null
    }

    /**
     * Check whether there are any changes to save to the contact details.
     * @return true if any of the contact details have changed.
     */
    fun hasAnyChanges(): Boolean {
        // Checks stop at the first true result. Example: stored phone null and phone cell "" make
        // hasPhoneChanged false, so that field alone does not trigger a save.
        return (hasEmailChanged() || (hasMobileChanged()
                || (hasPhoneChanged())) || hasWorkPhoneChanged()) || hasWorkEmailChanged()
    }

    //region Validation:

    fun isPhoneValid(phone: String?): Boolean {
        // The phone fields are optional: null or empty is valid, and 1 to 8 characters is invalid
        // without reaching the validator. Example: "12345678" gives false by length, while 9 or
        // more characters go to isValidPhone(phone, false, false).
        if (phone == null || phone.isEmpty()) {
            return true
        } else if (phone.length < 9) {
            return false
        }
        return PhoneNumberValidator.isValidPhone(phone, false, false)
    }
    // endregion

    fun hasEmailChanged(): Boolean {
        val emailOld = customer?.contactDetails?.email
        val emailNew = formCells.emailCell.value.get()
        return if (emailOld != null) {
            emailOld != emailNew
        } else {
            emailNew?.isNotEmpty() == true
        }
    }

    /**
     * Same rule as hasEmailChanged, for the mobile cell.
     */
    fun hasMobileChanged(): Boolean {
        val mobileOld = customer?.contactDetails?.mobile
        val mobileNew = formCells.mobileCell.value.get()
        return if (mobileOld != null) {
            mobileOld != mobileNew
        } else {
            mobileNew?.isNotEmpty() == true
        }
    }

    /**
     * Same rule as hasEmailChanged, for the phone cell.
     */
    fun hasPhoneChanged(): Boolean {
        val phoneOld = customer?.contactDetails?.phone
        val phoneNew = formCells.phoneCell.value.get()
        return if (phoneOld != null) {
            phoneOld != phoneNew
        } else {
            phoneNew?.isNotEmpty() == true
        }
    }

    fun hasWorkEmailChanged(): Boolean {
        // A disabled work email never counts as changed, so it is never written into the update or
        // logged.
        if (!isWorkEmailEnabled()) {
            return false
        }
        val workEmailOld = customer?.contactDetails?.workEmail
        val workEmailNew = formCells.workEmailCell.value.get()
        return if (workEmailOld != null) {
            workEmailOld != workEmailNew
        } else {
            workEmailNew?.isNotEmpty() == true
        }
    }

    fun hasWorkPhoneChanged(): Boolean {
        // Unlike hasWorkEmailChanged, there is no enable check here: the work phone counts even
        // while its row is hidden.
        val workPhoneOld = customer?.contactDetails?.workPhone
        val workPhoneNew = formCells.workPhoneCell.value.get()
        return if (workPhoneOld != null) {
            workPhoneOld != workPhoneNew
        } else {
            workPhoneNew?.isNotEmpty() == true
        }
    }

    /**
     * Example: editing true and no update running or done gives a visible save button and the
     * close icon; editing false gives a hidden save button and the back arrow.
     */
    fun updateSaveButton() {
        if (updating || hasUpdated) {
            showSaveButton.value = false
            navigationIcon.value = R.drawable.ic_transparent_24dp
        } else {
            showSaveButton.value = formCells.editing.get()
            navigationIcon.value =
                if (formCells.editing.get()) R.drawable.sg_icon_close_blue_24dp else R.drawable.sg_icon_arrow_back_blue_24dp
        }
    }

    fun onDocumentOptionsLoaded(docOptions: DocumentOptionsDto?) {
        // Null options hide the work email and status rows and return early, so documentOptions
        // keeps any earlier value.
        if (docOptions == null) {
            formCells.workEmailVisible.set(false)
            formCells.statusPanelVisible.set(false)
            return
        }
        documentOptions = docOptions
        val workEmail = customer?.contactDetails?.workEmail
        // The cell gets the stored work email only when both hold, the same conditions
        // isWorkEmailEnabled checks now that documentOptions is set.
        if (hasWorkEmail() && docOptions.hasWorkEmailChannel()) {
            formCells.workEmailCell.value.set(workEmail)
            formCells.workEmailVisible.set(true)
        }
        formCells.statusPanelVisible.set(false)
    }

    /**
     * Sets up the form from the given customer, unless the form is being edited.
     *
     * @param customerDTO the customer whose contact details are shown.
     */
    fun onCustomerLoaded(customerDTO: CustomerDTO) {
        // Returns early while editing, so reloaded data never overwrites what the user has typed.
        if (formCells.editing.get()) {
            return
        }

        updateSaveButton()

        resetAnimation.value = null

        // set up UI from customer object
        if (customer == null) {
            // A later call keeps the held customer, which onSuccess may already have replaced with
            // the server result.
            customer = customerDTO
        }
        // Order matters here: each setup method expands its cells through setupCell, and
        // resetFormState then sets the final row visibility from customer, leaves edit mode and
        // updates the buttons.
        setupPhoneCells()
        setupEmailCells()
        resetFormState()

        // log that we have loaded the screen
        val eventBuilder = AnalyticsEvent.EventBuilder()
        eventBuilder.setId("CustDetailsContactAndroid")
        eventBuilder.putData("action", "User views screen")
        eventBuilder.build(eventLoggerProvider)
    }

    override fun onCleared() {
        // Cancelling the job first stops the coroutines in scope before the view model finishes
        // clearing.
        scopeJob.cancel()
        super.onCleared()
    }

}
