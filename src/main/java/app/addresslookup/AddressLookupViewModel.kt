/*
 * Drives the address lookup screen: it asks for suggestions for the typed query, fills the
 * observable suggestions list from the reply, and on a chosen address's details fits them into a
 * customer address and saves it. The two ResultListener objects are the entry points for replies:
 * suggestionsCallback only rebuilds suggestions, while detailsCallback updates customerDTO and
 * starts an AddressUpdateCoroutine on this class's scope. isPostal steers the whole flow, choosing
 * which address is replaced, which status text is shown and what the suggestion request asks for.
 * The screen is told what to do through the SingleLiveEvent fields, which are also exposed
 * read-only through events.
 */
package app.addresslookup

import android.app.Application
import android.content.Intent
import android.text.SpannableString
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.callbacks3.ItemCallback
import app.callbacks3.ItemSelectionCallback
import app.connection.ListenableConnection
import app.coroutines3.DispatcherProvider
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import app.threading.MainThreadDispatcher
import accounts3.AccountRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerAddressesApi
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerAddress
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerAddressesDTO
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.features.customerdetails.models.PhysicalAddress
import nz.co.belretro.droidbanking.features.customerdetails.models.PostalAddress
import nz.co.belretro.droidbanking.features.customerdetails.ui.AddressLookupItemModel
import nz.co.belretro.droidbanking.features.nzpostapi.models.PostApiSuggestionAddressDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler
import nz.co.belretro.droidbanking.util.StringUtil
import postapi.AddressDetailsStore
import postapi.StringUtils
import postapi.SuggestionsStore

class AddressLookupViewModel(
    val context: Application,
    val addressSuggestionProvider: ItemSelectionCallback,
    val addressDetailsProvider: ItemCallback,
    val customerAddressService: CustomerAddressesApi,
    val sessionProvider: AccountRepository,
    val eventLoggerProvider: EventLogger,
    val crashlyticsProvider: ErrorLogger,
    val spannableProvider: SpanStyler,
    val delayedCallbackProvider: MainThreadDispatcher,
    coroutineDispatcherProvider: DispatcherProvider
) : AndroidViewModel(context) {

    /**
     * Parent job of coroutineScope, so cancelling it in onCleared also cancels any address update
     * still running.
     */
    private val job = kotlinx.coroutines.Job()

    /**
     * Runs on the provider's main dispatcher, so the update coroutine's writes to isSaving and the
     * event fields happen there.
     */
    private val coroutineScope =
        CoroutineScope(coroutineDispatcherProvider.mainDispatcher + job)

    @JvmField val isLoading = ObservableBoolean()
    val hint = ObservableField<String>()
    @JvmField val suggestions = ObservableArrayList<SGCellModel>()
    @JvmField val isSaving = ObservableBoolean()
    @JvmField val statusText = ObservableField<String>()
    @JvmField val formattedHint = ObservableField<SpannableString>()

    @JvmField val clearQueryEvent = SingleLiveEvent<Void>()
    val actionBarTitleEvent = SingleLiveEvent<String>()
    val showAddressFormEvent = SingleLiveEvent<String>()
    val updateSuccessEvent = SingleLiveEvent<UpdateSuccessEvent>()
    val showAlertDialogEvent = SingleLiveEvent<DialogParams>()
    val finishActivityWithResultEvent = SingleLiveEvent<Pair<Int, Intent>>()
    val finishActivityEvent = SingleLiveEvent<Void>()

    /**
     * Exposes the same event objects typed as LiveData, so observers get the read-only type.
     */
    val events = Events(
        clearQueryEvent, actionBarTitleEvent, showAddressFormEvent, updateSuccessEvent,
        showAlertDialogEvent, finishActivityWithResultEvent, finishActivityEvent)

    /**
     * Chooses between postal and residential for the suggestion request, which customerDTO address
     * detailsCallback replaces, the status text and the logged event name.
     */
    var isPostal: Boolean = false

    /**
     * Sent with each suggestion request and reused as the typed-text fallback entry in the list.
     */
    var searchQuery: String = ""
    var lastSearchText: String? = null
    var pendingAction: Runnable? = null

    /**
     * Must be set before detailsCallback.onSuccess or AddressUpdateCoroutine.update runs, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var customerDTO: CustomerDTO

    val suggestionsCallback =
        object : ListenableConnection.ResultListener<SuggestionsStore> {
            override fun onSuccess(result: SuggestionsStore) {
                // The list is cleared before it is refilled, so each reply replaces the previous
                // results instead of adding to them.
                suggestions.clear()

                // A missing value under this key gives an empty list, so only the typed-text entry
                // is shown.
                val values =
                    result.getSerializable("ASBWAS") as ArrayList<PostApiSuggestionAddressDTO>?
                        ?: emptyList()
                for (suggestion in values) {
                    // A suggestion whose fullAddress is null throws a NullPointerException here
                    // and ends the loop.
                    val fullAddress = suggestion.fullAddress!!
                    val commaIndex = fullAddress.indexOf(",")
                    suggestions.add(
                        AddressLookupItemModel(
                            addressLine1 = if (commaIndex == -1) fullAddress else fullAddress.substring(
                                0,
                                commaIndex
                            ).trim(),
                            addressLine2 = if (commaIndex == -1) "" else fullAddress.substring(
                                commaIndex + 1
                            ).trim(),
                            addressLine3 = suggestion.dpid
                        )
                    )
                }
                // Offer the typed text itself as an entry when few suggestions are found
                if (suggestions.size < 5) {
                    // With 3 suggestions the list ends with 4 entries, and with 0 it holds only
                    // the typed text, whose second and third lines are null.
                    suggestions.add(AddressLookupItemModel(searchQuery, null, null))
                }
            }

            override fun onError(code: Int, message: String) {
                Logger.debug("onFatalError, errorCode=$code")
                // On an error the list holds just the typed text, so the user can still pick what
                // they entered.
                suggestions.clear()
                suggestions.add(AddressLookupItemModel(searchQuery, null, null))
            }

            override fun onMessage(code: Int, message: String) {
                Logger.debug("onFailure, errorCode=$code")
                // Handled the same way as onError: the list is replaced by the typed-text entry
                // alone.
                suggestions.clear()
                suggestions.add(AddressLookupItemModel(searchQuery, null, null))
            }
        }

    val detailsCallback =
        object : ListenableConnection.ResultListener<AddressDetailsStore> {
            override fun onSuccess(result: AddressDetailsStore) {
                val addressDetails = result.getAddressDetails()
                // With no details nothing is saved, isSaving stays unchanged and no dialog is
                // shown.
                if (addressDetails == null) {
                    Logger.debug("address details is null")
                    return
                }
                val customerAddress = CustomerAddress()
                customerAddress.dpid = addressDetails.dpid

                // The postcode is kept on its own, so take it out of the address lines
                if (!StringUtil.isBlank(addressDetails.postcode)) {
                    customerAddress.postCode = addressDetails.postcode

                    val postcode = addressDetails.postcode

                    // This runs before the blank checks below, so those checks see the lines after
                    // the postcode has been passed through removeSubstring.
                    addressDetails.addressLine2 =
                        StringUtils.removeSubstring(addressDetails.addressLine2, postcode)
                    addressDetails.addressLine3 =
                        StringUtils.removeSubstring(addressDetails.addressLine3, addressDetails.postcode)
                    addressDetails.addressLine4 =
                        StringUtils.removeSubstring(addressDetails.addressLine4, addressDetails.postcode)
                    addressDetails.addressLine5 =
                        StringUtils.removeSubstring(addressDetails.addressLine5, addressDetails.postcode)
                } else {
                    // A blank postcode is stored as an empty string, and the address lines are
                    // left as they are.
                    customerAddress.postCode = ""
                }

                // Fit up to five looked-up lines into the four customer address lines
                if (!StringUtil.isBlank(addressDetails.addressLine5)) {
                    customerAddress.line1 =
                        addressDetails.addressLine1 + ", " + addressDetails.addressLine2
                    customerAddress.line2 = addressDetails.addressLine3
                    customerAddress.line3 = addressDetails.addressLine4
                    customerAddress.line4 = addressDetails.addressLine5
                } else if (StringUtil.isBlank(addressDetails.addressLine4)
                    && StringUtil.isBlank(addressDetails.addressLine3)
                    && !StringUtil.isBlank(addressDetails.addressLine2)
                ) {
                    customerAddress.line4 = addressDetails.addressLine2
                    customerAddress.line3 = ""
                    customerAddress.line2 = ""
                    customerAddress.line1 = addressDetails.addressLine1
                } else if (StringUtil.isBlank(addressDetails.addressLine4)
                    && !StringUtil.isBlank(addressDetails.addressLine3)
                ) {
                    customerAddress.line4 = addressDetails.addressLine3
                    customerAddress.line3 = ""
                    customerAddress.line2 = addressDetails.addressLine2
                    customerAddress.line1 = addressDetails.addressLine1
                } else {
                    customerAddress.line1 = addressDetails.addressLine1
                    customerAddress.line2 = addressDetails.addressLine2
                    customerAddress.line3 = addressDetails.addressLine3
                    customerAddress.line4 = addressDetails.addressLine4
                }
                customerAddress.country = "NZ"

                if (isPostal) {
                    // The existing addressee is kept and only the address part is replaced, with a
                    // null addressee when there was no address before.
                    customerDTO.postalAddress =
                        PostalAddress(customerDTO.postalAddress?.addressee, customerAddress)
                    statusText.set(context.getString(R.string.AddressLookup_StatusTextForPostal))
                } else {
                    customerDTO.physicalAddress =
                        PhysicalAddress(customerDTO.physicalAddress?.addressee, customerAddress)
                    statusText.set(context.getString(R.string.AddressLookup_StatusTextForHome))
                }

                // Built after customerDTO has been updated above, so the request is made from the
                // newly chosen address.
                val addressesDTO = CustomerAddressesDTO(customerDTO)
                addressesDTO.mergeAddresses(customerDTO)
                // Set before the update is launched; only AddressUpdateCoroutine's failure path
                // sets it back to false.
                isSaving.set(true)

                AddressUpdateCoroutine(this@AddressLookupViewModel, addressesDTO).apply {
                    // Launched on coroutineScope so that onCleared can cancel it through job.
                    coroutineScope.launch {
                        update()
                    }
                }
            }

            override fun onError(code: Int, message: String) {
                Logger.debug(
                    "addressDetails API onFatalError, errorCode=$code, message=$message"
                )
                // Both failure kinds show the same dialog.
                showDetailsApiFailure(this@AddressLookupViewModel)
            }

            override fun onMessage(code: Int, message: String) {
                Logger.debug("addressDetails API onFailure, errorCode=$code, message=$message")
                showDetailsApiFailure(this@AddressLookupViewModel)
            }
        }

    /** Asks for suggestions for searchQuery; a residential address must be a physical one. */
    fun getAddressSuggestions() {
        addressSuggestionProvider.onSuggestionsRequested(searchQuery, !isPostal)
    }

    /**
     * Unlike the dialog shown after a failed save, this one can be dismissed, and its buttons are
     * handled by ErrorMessageDialogCallback with this view model.
     */
    private fun showDetailsApiFailure(viewModel: AddressLookupViewModel) {
        val dialogParams = DialogParams().apply {
            title = context.getString(R.string.AddressLookup_DetailsAPIFailTitle)
            message = context.getString(R.string.AddressLookup_DetailsAPIFailMessage)
            positiveText = context.getString(R.string.AddressLookup_DetailsAPIFailButton)
            negativeText = context.getString(R.string.Cancel)
            cancelable = true
            listener = ErrorMessageDialogCallback(viewModel)
        }
        showAlertDialogEvent.value = dialogParams
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels every coroutine in coroutineScope, and nothing launched on it afterwards will
        // run.
        job.cancel(null)
    }

    /**
     * Carries the confirmation text and the customerDTO that now holds the saved address.
     */
    data class UpdateSuccessEvent(val confirmText: String, val customerDTO: CustomerDTO)

    data class Events(
        val clearQuery: LiveData<Void>,
        val actionBarTitle: LiveData<String>,
        val showAddressForm: LiveData<String>,
        val updateSuccessEvent: LiveData<UpdateSuccessEvent>,
        val showAlertDialog: LiveData<DialogParams>,
        val finishActivityWithResult: LiveData<Pair<Int, Intent>>,
        val finishActivity: LiveData<Void>
    )
}
