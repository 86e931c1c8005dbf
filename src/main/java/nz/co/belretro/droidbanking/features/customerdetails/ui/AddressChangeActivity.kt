/*
 * Shows an address change form and fills its cells from the intent extras: a postal flag, a
 * residential address and a CustomerDTO. In onCreate the activity binds the layout to an
 * AddressChangeViewModel, observes that model's events and then configures the address, suburb,
 * city, country and postcode cells. A country pick goes out through startActivityForResult and
 * comes back through onActivityResult under the same request code. The chosen code is written to
 * the view model, and the postcode cell is shown or hidden to match it. When an update succeeds,
 * returnCustomerResult sends the updated customer back to the caller and closes the screen.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui

import android.view.inputmethod.EditorInfo
import android.text.InputType
import app.feed.actions.ViewClickHandler
import app.addresslookup.AddressChangeViewModel
import app.addresslookup.AddressChangeViewModel.UpdateSuccessEvent
import addresslookup.AddressChangedCallback
import app.addresslookup.NonEmptyCityCallback as CityChangedCallback
import app.addresslookup.TaxFormIntentWrapper as IntentBundleWrapper
import app.addresslookup.NonEmptyPostcodeCallback as PostcodeChangedCallback
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.bundle.CellModelArgs
import app.databinding7.FormCellsBinding as AddressChangeActivityBinding
import app.android.AndroidFacade
import app.media.ActivityUtils
import app.injection.PersonalDaggerHelper
import logging.Logger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cellpicker.logic.SGCellPickerModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import nz.co.belretro.droidbanking.util.BundleWrapper
import nz.co.belretro.droidbanking.util.InputFilters
import java.util.Locale
import java.util.TreeMap
import javax.inject.Inject

/**
 * Activity responsible for displaying the Change Address screen.
 */
class AddressChangeActivity : BNZLoggedInActionBarActivity() {
    /**
     * Injection runs in the init block, so this factory is already set when onCreate builds the
     * view model from it.
     */
    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var androidFrameworkClassFactory: AndroidFacade
    /**
     * Assigned in onCreate and read by onActivityResult and the event observers; reading it before
     * onCreate throws, because it is lateinit.
     */
    lateinit var viewModel: AddressChangeViewModel
    lateinit var binding: AddressChangeActivityBinding

    init {
        PersonalDaggerHelper.daggerInterface.inject(this)
    }


    /**
     * Handle 'return value' coming back from Country activity
     *
     * Store value in 'country code' variable.
     * Fetch description text from value and apply to the 'Country' cell on the screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val viewModel = this.viewModel

        // 666 is the request code the country picker observer passes to startActivityForResult; a
        // cancelled pick, or any other request, leaves the form unchanged.
        if (requestCode == 666 &&
            resultCode == Activity.RESULT_OK
        ) {
            // A null result intent gives a null wrapper, so the whole block is skipped.
            val bundle = data?.let { CellModelArgs(it, 0) }
            bundle?.let {
                val cellModel = it.cellModel as SGCellPickerModel<String>
                // The picker's selected value is the ISO code, such as "NZ", and its title is the
                // display text; the code goes to the view model and the text to the Country cell.
                val countryCode = cellModel.selectedValue!!
                val countryDescription = cellModel.title.get()
                val countryField = viewModel.formModels.stateCell
                viewModel.countryCode = countryCode
                countryField.value.set(countryDescription)
                // Only an NZ address keeps the postcode cell; for any other country the cell is
                // hidden and its value cleared, so no earlier postcode stays with a foreign
                // address.
                if (viewModel.countryCode == "NZ") {
                    viewModel.formModels.postcodeCell.visible.set(true)
                } else {
                    viewModel.formModels.postcodeCell.visible.set(false)
                    viewModel.formModels.postcodeCell.value.set("")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.address_change_activity,
            null,
            false
        )
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, viewModelFactory).get(
            AddressChangeViewModel::class.java
        )

        binding.setViewModel(viewModel)

        // The extra defaults to false, which chooses the residential title further down.
        val isPostal = intent.getBooleanExtra("ACAFPA", false)

        // Observers

        viewModel.events.actionBarTitle.observe(this, Observer {
            title = it
        })

        viewModel.events.hideKeyboardEvent.observe(this, Observer {
            currentFocus?.clearFocus()
            ActivityUtils.hideKeyboard(this)
        })

        // Each success event sets the button's confirmation text and then plays its animation,
        // with a listener that holds both this activity and the event.
        viewModel.events.updateSuccessEvent.observe(this, Observer { event ->
            binding.pbButtonProgress.setConfirmationText(event.confirmText)
            binding.pbButtonProgress.playAnimation(
                AddressChangeAnimationListener(
                    this,
                    event
                )
            )
        })

        // The event pair carries the picker title first and the list of items second; the picker
        // is set to finish itself once a choice is made, and its answer arrives in
        // onActivityResult under request code 666.
        viewModel.events.startCountryPickerEvent.observe(this, Observer {
            val pickerIntent = Intent(this, CountryPickerActivity::class.java)
            val pickerArgs = CellModelArgs(pickerIntent, 0)
            pickerArgs.setItems(it.second)
            pickerArgs.setTitle(it.first)
            pickerArgs.putFlag("SGCPBWPSH", true)
            pickerArgs.setAutoFinish(true)
            startActivityForResult(pickerIntent, 666)
        })

        // Prefills the first address line; if the extra is missing, null is set.
        val residentialAddress = intent.getStringExtra("ACAA")

        viewModel.formModels.addressLine1Cell.value.set(residentialAddress)

        val customerDTO = intent.getSerializableExtra("ACAC")
        // Without a CustomerDTO the form cannot be configured, so the activity finishes before the
        // dialog observer and the view model setup below run.
        if (customerDTO !is CustomerDTO) {
            Logger.d("Customer DTO unexpectedly null")
            finish()
            return
        }
        viewModel.events.showAlertDialog.observe(this, Observer {
            SGMaterialAlertDialogFragment.newInstanceFromParams(it).showWithId(
                this,
                1
            )
        })

        // View model configurations

        viewModel.isPostal = isPostal
        viewModel.customerDTO = customerDTO
        // The postal flag picks one of two action bar titles, and that title is published through
        // the view model's titleEvent.
        val titleRes = if (isPostal) {
            R.string.AddressLookup_ActionBarTitleForPostal
        } else {
            R.string.AddressLookup_ActionBarTitleForResidential
        }
        val context = viewModel.context
        viewModel.titleEvent.value = context.getString(titleRes)
        val formModels = viewModel.formModels

        formModels.addressLine1Cell.label.set(context.getString(R.string.AddressChange_Address))
        val addressCell = formModels.addressLine1Cell
        // Address, suburb and city all allow at most 30 characters from the address character set,
        // on a text keyboard with suggestions turned off.
        addressCell.filters.set(
            InputFilters.createInputFilters(30, context.getString(R.string.AddressChange_AddressCharacterSet))
        )
        addressCell.keyboardInputType.set(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        // Change callbacks are attached to the address and city values only; the suburb cell has
        // none.
        addressCell.value.addOnPropertyChangedCallback(AddressChangedCallback(viewModel))

        val suburbCell = formModels.addressLine2Cell
        suburbCell.label.set(context.getString(R.string.AddressChange_Suburb))
        suburbCell.filters.set(
            InputFilters.createInputFilters(30, context.getString(R.string.AddressChange_AddressCharacterSet))
        )
        suburbCell.keyboardInputType.set(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)

        val cityCell = formModels.cityCell
        cityCell.label.set(context.getString(R.string.AddressChange_City))
        cityCell.filters.set(
            InputFilters.createInputFilters(30, context.getString(R.string.AddressChange_AddressCharacterSet))
        )
        cityCell.keyboardInputType.set(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        cityCell.value.addOnPropertyChangedCallback(CityChangedCallback(viewModel))

        // Map of ISO country code to display name, ordered by display name
        val isoCountries = Locale.getISOCountries()
        val countryNames = mutableMapOf<String, String>()
        for (code in isoCountries) {
            val displayName = Locale("", code).displayName
            countryNames[displayName] = code
        }
        // TreeMap sorts the entries by display name, and associateBy flips them to code -> name in
        // that same order, so countryMap["NZ"] returns "New Zealand".
        viewModel.countryMap = TreeMap(countryNames).entries.associateBy({ it.value }, { it.key })

        val countryCell = formModels.stateCell
        countryCell.label.set(context.getString(R.string.AddressChange_Country))
        // The country cell starts on New Zealand's display name, and a click on it goes to a
        // ViewClickHandler built with the view model.
        countryCell.value.set(viewModel.countryMap["NZ"])
        countryCell.onClick.set(ViewClickHandler(viewModel, 5))

        val postcodeCell = formModels.postcodeCell
        postcodeCell.label.set(context.getString(R.string.AddressChange_Postcode))
        // The postcode allows at most four characters from the digits-only set, on a numeric
        // keyboard whose action moves on to the next field.
        postcodeCell.filters.set(
            InputFilters.createInputFilters(4, context.getString(R.string.DigitsOnlyCharacterSet))
        )
        postcodeCell.keyboardInputType.set(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        postcodeCell.imeOptions.set(EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_NEXT)
        postcodeCell.value.addOnPropertyChangedCallback(PostcodeChangedCallback(viewModel))
    }

    companion object {
        fun returnCustomerResult(
            activity: AddressChangeActivity,
            event: UpdateSuccessEvent
        ) {
            // Puts the updated customer under "CDBWCD", the key
            // AddressDetailsFragment.onActivityResult reads back, then sets RESULT_OK and finishes
            // the activity.
            val returnIntent = Intent()
            val bundleWrapper: BundleWrapper =
                IntentBundleWrapper(returnIntent, activity.androidFrameworkClassFactory)
            bundleWrapper.putSerializable(
                "CDBWCD",
                event.customerDTO
            )
            activity.setResult(Activity.RESULT_OK, returnIntent)
            activity.finish()
        }


    }
}
