/*
 * Holds the state of an address edit form: five form cells, the customer being edited, a
 * postal/residential flag and one-shot events that the screen observes. The validators check the
 * cells and write error text straight into them. updateAddress runs in scope, reads customerDTO
 * and isPostal, and then fires updateSuccess or showAlertDialog. customerDTO must be set before
 * any update runs. Clearing the view model cancels scope, which stops any update still in flight.
 */
package app.addresslookup

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import accounts3.AccountRepository
import app.coroutines3.DispatcherProvider
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerAddressesApi
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cellpicker.logic.SGCellPickerModel
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class AddressChangeViewModel constructor(
    val context: Application,
    val customerAddressService: CustomerAddressesApi,
    val sessionProvider: AccountRepository,
    val eventLoggerProvider: EventLogger,
    coroutineDispatcherProvider: DispatcherProvider,
    val crashlyticsProvider: ErrorLogger
) : AndroidViewModel(context) {

    /**
     * Read by updateAddress for the customer number and passed back in the success event; reading
     * it before it is assigned throws.
     */
    lateinit var customerDTO: CustomerDTO
    /**
     * Decides which analytics event name and address type updateAddress logs, and is included in
     * its failure message.
     */
    var isPostal = false
    private var errorMap: LinkedHashMap<String, Any>? = null

    /**
     * updateAddress sets this back to false when the update fails.
     */
    val loading = ObservableBoolean()
    val errorMessage = ObservableField<String>()

    // Data class for common events
    data class Events(
        val actionBarTitle: LiveData<String?>,
        val updateSuccessEvent: LiveData<UpdateSuccessEvent>,
        val showAlertDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val hideKeyboardEvent: LiveData<Void>,
        val startCountryPickerEvent: LiveData<Pair<String, ArrayList<SGCellPickerModel<String>>>>
    )

    /**
     * An event to pass address update successes to the Activity
     * @param confirmText String to display on success
     * @param customerDTO [CustomerDTO] updated customer model
     */
    data class UpdateSuccessEvent(
        val confirmText: String,
        val customerDTO: CustomerDTO
    )

    // Setup event objects
    val titleEvent = SingleLiveEvent<String?>()
    /**
     * Fired by updateAddress after a successful call; on failure the alert dialog event is fired
     * instead.
     */
    val updateSuccess = SingleLiveEvent<UpdateSuccessEvent>()
    val showAlertDialog = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    val hideKeyboard = SingleLiveEvent<Void>()
    val startCountryPicker =
        SingleLiveEvent<Pair<String, ArrayList<SGCellPickerModel<String>>>>()

    /**
     * Wraps the same event objects under read-only LiveData types, so observers cannot post to
     * them.
     */
    val events = Events(
        titleEvent,
        updateSuccess,
        showAlertDialog,
        hideKeyboard,
        startCountryPicker
    )

    // Form fields stored here
    val formModels = FormModels()

    var countryCode = "NZ"

    /** ISO country code to display name; the country picker lists its entries in this order. */
    var countryMap: Map<String, String> = emptyMap()

    /**
     * Runs on the main dispatcher, so updateAddress can set LiveData values directly; its own Job
     * lets onCleared cancel every coroutine launched here.
     */
    val scope = CoroutineScope(coroutineDispatcherProvider.mainDispatcher + Job())

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }

    /**
     * Each validator returns whether its cell is valid and also sets or clears that cell's error
     * text, so calling it updates the form as well.
     */
    fun validateCity(): Boolean {
        return if (formModels.cityCell.value.get().isNullOrEmpty()) {
            formModels.cityCell.setErrorText(context.getString(R.string.AddressChange_Required))
            false
        } else {
            formModels.cityCell.clearErrorText()
            true
        }
    }

    fun validatePostcode(): Boolean {
        // The !! cannot throw here, because the || short-circuits when the value is null or empty.
        // Exactly four digits are required: "0632" passes, while "632" and "06A2" fail.
        return if (formModels.postcodeCell.value.get().isNullOrEmpty() || formModels.postcodeCell.value.get()!!.length != 4 ||
            !formModels.postcodeCell.value.get()!!.all { it in '0'..'9' }) {
            // Null, empty, wrong-length and non-digit input all end here with the same message.
            formModels.postcodeCell.setErrorText(context.getString(R.string.AddressChange_MustBe4Digits))
            false
        } else {
            formModels.postcodeCell.clearErrorText()
            true
        }
    }

    /**
     * Only emptiness is checked, so a value made of spaces passes.
     */
    fun validateAddressLine1(): Boolean {
        return if (formModels.addressLine1Cell.value.get().isNullOrEmpty()) {
            formModels.addressLine1Cell.setErrorText(context.getString(R.string.AddressChange_Required))
            false
        } else {
            formModels.addressLine1Cell.clearErrorText()
            true
        }
    }

    // Holds the cell models of the form
    class FormModels {
        val addressLine1Cell = SGCellFormModel()
        val addressLine2Cell = SGCellFormModel()
        val cityCell = SGCellFormModel()
        val stateCell = SGCellFormModel()
        val postcodeCell = SGCellFormModel()
    }
}
