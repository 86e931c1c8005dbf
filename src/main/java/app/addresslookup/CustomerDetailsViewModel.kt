/*
 * Loads a customer's details through a CustomerDetailsView, turns them into observable screen
 * state for a contact, address, tax and tax residency cell, and reports dialogs and navigation
 * through LiveData events. handleIntent starts the flow: it records an optional "navTo" target and
 * sets loading, then either registers customerCallback and requests the details, or rebuilds the
 * screen from the customer already held. onDetailsLoaded stores the individual and the joint and
 * non-personal lists, then calls populateScreen, which fills uiState, clears loading and emits at
 * most one navigation for the pending target. onFailure posts an error dialog instead, and
 * onCleared disconnects the provider.
 */
package app.addresslookup

import accounts3.AccountRepository
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.navigation.NavDirections
import app.customerdetails.callbacks.ActionCustomerDetailsToAddressDetails
import app.customerdetails.callbacks.ActionCustomerDetailsToContactDetails
import app.customerdetails.callbacks.ActionCustomerDetailsToTaxDetails
import app.customerdetails.callbacks.ActionCustomerDetailsToTaxResidency
import customerdetails.CustomerDetailsCallback
import customerdetails.CustomerDetailsView
import analytics.AnalyticsEvent
import app.logging5.EventLogger
import app.validation.isValidNumberFormat
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.logic.CustomerArgsWrapper
import nz.co.belretro.droidbanking.features.customerdetails.logic.CustomerBaseDataCellModel
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.util.SingleLiveEvent

public class CustomerDetailsViewModel(
    app: Application,
    private val customerDetailsRequestProvider: CustomerDetailsView,
    private val sessionProvider: AccountRepository,
    private val eventLoggerProvider: EventLogger
) : AndroidViewModel(app) {

    /**
     * Observable data-binding fields, so the layout updates whenever populateScreen or
     * showContactDetailsError sets a value; nothing here is reset between loads, so each branch in
     * populateScreen sets every styling field it depends on.
     */
    class ScreenState {
        val loading =  ObservableBoolean()
        val customerName = ObservableField<String>()
        val nhiNumber = ObservableField<String>()
        val contactCell = CustomerBaseDataCellModel()
        val addressCell = CustomerBaseDataCellModel()
        val taxCell = CustomerBaseDataCellModel()
        val taxResidencyCell = CustomerBaseDataCellModel()
    }

    /**
     * Created once per view model, so state survives handleIntent being called again for the same
     * instance.
     */
    val uiState = ScreenState()

    /**
     * Read-only LiveData views of the event fields below, built positionally in the constructor
     * call so observers cannot post values themselves.
     */
    data class Events(
        val showDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val startContactDetails: LiveData<CustomerDTO>,
        val startAddressDetails: LiveData<CustomerArgsWrapper>,
        val startTaxDetails: LiveData<CustomerArgsWrapper>,
        val startTaxResidency: LiveData<CustomerArgsWrapper>,
        val navigateBack: LiveData<Void>,
        val clearBackstackAndNavigateTo: LiveData<NavDirections>,
    )

    val customerLiveData = SingleLiveEvent<CustomerDTO>()
    val contactDetailsArgs = SingleLiveEvent<CustomerArgsWrapper>()
    val addressDetailsArgs = SingleLiveEvent<CustomerArgsWrapper>()
    val taxDetailsArgs = SingleLiveEvent<CustomerArgsWrapper>()
    private val dialogLiveData = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    @JvmField val navigateBackLiveData = SingleLiveEvent<Void>()
    private val navigationLiveData = SingleLiveEvent<NavDirections>()

    /**
     * Arguments are matched to Events by position, in the order the data class declares its
     * properties.
     */
    internal val events = Events(
        dialogLiveData,
        customerLiveData,
        contactDetailsArgs,
        addressDetailsArgs,
        taxDetailsArgs,
        navigateBackLiveData,
        navigationLiveData
    )

    /**
     * Stays null until the first successful load; handleIntent uses this to decide whether to
     * request details again or reuse them.
     */
    var customer: CustomerDTO? = null
    /**
     * These two lists keep their identity for the life of the view model; loads replace their
     * contents, and they feed both the address count and every CustomerArgsWrapper built during
     * navigation.
     */
    val jointCustomers = ArrayList<CustomerDTO>()
    val nonPersonalCustomers = ArrayList<CustomerDTO>()

    /**
     * Pending destination from the intent, consumed and cleared by populateScreen so a later
     * populate does not navigate twice.
     */
    private var navigationTarget: String? = null

    /**
     * Registered with the provider in handleIntent before each request, so both outcomes of
     * loadCustomerDetails arrive here.
     */
    private val customerCallback = object : CustomerDetailsCallback {
        override fun onDetailsLoaded(
            individual: CustomerDTO, jointCustomers: MutableList<CustomerDTO>,
            nonPersonalCustomers: MutableList<CustomerDTO>
        ) {
            customer = individual
            // Clearing before addAll replaces rather than appends, so a repeated load does not
            // inflate the count of other addresses.
            this@CustomerDetailsViewModel.jointCustomers.clear()
            this@CustomerDetailsViewModel.jointCustomers.addAll(jointCustomers)
            this@CustomerDetailsViewModel.nonPersonalCustomers.clear()
            this@CustomerDetailsViewModel.nonPersonalCustomers.addAll(nonPersonalCustomers)

            populateScreen()
        }

        override fun onFailure(errorMessage: String?) {
            // Builds a non-cancelable dialog with a single Close button showing the provider's
            // message, then posts it through dialogLiveData inside apply so the fully configured
            // params are emitted.
            SGMaterialAlertDialogFragment.DialogParams().apply {
                positiveText = getApplication<Application>().getString(R.string.Close)
                message = errorMessage
                cancelable = false
                listener = ClearValueDialogCallback(this@CustomerDetailsViewModel)
                dialogLiveData.value = this
            }
        }
    }

    /**
     * Releases the provider when the view model is destroyed, after which no further callbacks are
     * expected.
     */
    override fun onCleared() {
        customerDetailsRequestProvider.disconnect()
    }

    /**
     * Shows [message] as a warning in the contact details cell.
     */
    fun showContactDetailsError(message: String) {
        // Error styling: red status text with a warning icon as start spacing and no leading
        // padding; populateScreen's run block sets the matching non-error styling when contact
        // details are complete.
        uiState.contactCell.apply {
            secondaryText.set(message)
            secondaryTextType.set(SGTextType.SGTextStatusError)
            spacerDimen.set(R.dimen.SG_ViewSplit_XLarge)
            startSpacing.set(R.drawable.sg_icon_status_warning)
            leadingPadding.set(0)
        }
    }

    /**
     * Reads the navigation target from the intent, then loads the customer or shows the loaded one
     * @param intent The intent
     */
    internal fun handleIntent(intent: Intent?) {
        //We'll null this out once we've started the target if required
        navigationTarget = intent?.getStringExtra("navTo")

        // Loading is switched off only at the end of populateScreen.
        uiState.loading.set(true)
        if (customer == null) {
            // The callback is registered before loadCustomerDetails so results reach customerCallback.
            // Analytics fires only while no customer is loaded, so revisits after loading are not
            // logged.
            customerDetailsRequestProvider.setCallback(customerCallback)
            customerDetailsRequestProvider.loadCustomerDetails()

            AnalyticsEvent.Builder().apply {
                setEventName("CustDetailsAndroid")
                putData("action", "User views screen")
            }.track(eventLoggerProvider)
        } else populateScreen()
    }

    /**
     * Fills the screen state from the loaded customer, then follows any pending navigation target.
     */
    private fun populateScreen() {
        // If customer is null the cells are left untouched, but loading is still cleared and the
        // pending target is still dropped below.
        customer?.also { individual ->
            uiState.apply {
                customerName.set(individual.name)

                sessionProvider.getSelectedAccountId()?.also {
                    if (it.isValidNumberFormat()) {
                        // Shown as three space-separated groups
                        nhiNumber.set("${it.substring(0, 3)} ${it.substring(3, 6)} ${it.substring(6, 9)}")
                    }
                }

                contactCell.apply {
                    detailsVisibility.set(View.VISIBLE)
                    details.emptyImageRes.set(R.drawable.sg_icon_contact)
                    primaryText.set(getApplication<Application>().getString(R.string.YourDetails_EmailPhoneLabel))

                    // Yields an error message for incomplete details, or null after writing the
                    // normal summary. Email missing with no mobile or phone gives BothMissing;
                    // email missing alone gives EmailMissing; email present with no mobile or
                    // phone gives MobileMissing.
                    val failureDetails = when {
                        individual.contactDetails?.email.isNullOrEmpty() -> {
                            when {
                                individual.contactDetails?.mobile.isNullOrEmpty() &&
                                        individual.contactDetails?.phone.isNullOrEmpty() -> {
                                    getApplication<Application>().getString(
                                        R.string.YourDetails_EmailPhone_BothMissingMessage
                                    )
                                }

                                else -> {
                                    getApplication<Application>().getString(
                                        R.string.YourDetails_EmailPhone_EmailMissingMessage
                                    )
                                }
                            }
                        }
                        individual.contactDetails?.mobile.isNullOrEmpty() &&
                                individual.contactDetails?.phone.isNullOrEmpty() -> {
                            getApplication<Application>().getString(
                                R.string.YourDetails_EmailPhone_MobileMissingMessage
                            )
                        }
                        else -> {
                            val preferredPhone = if (
                                individual.contactDetails?.mobile.isNullOrEmpty()
                            ) individual.contactDetails?.phone
                            else individual.contactDetails?.mobile

                            secondaryText.set(
                                individual.contactDetails?.email
                                        .plus(", ")
                                        .plus(preferredPhone)
                            )
                            null
                        }
                    }

                    // A non-null reason switches the cell to error styling; otherwise the run
                    // block applies the plain description styling.
                    failureDetails?.also { failureReason ->
                        showContactDetailsError(failureReason)
                    } ?: run {
                        secondaryTextType.set(SGTextType.SGTextDescriptionSmall)
                        spacerDimen.set(R.dimen.CustomerDetails_ViewSplit_Full)
                        startSpacing.set(0)
                        leadingPadding.set(8)
                    }
                }

                addressCell.apply {
                    detailsVisibility.set(View.VISIBLE)
                    details.emptyImageRes.set(R.drawable.sg_icon_location)
                    primaryText.set(getApplication<Application>().getString(R.string.YourDetails_AddressesLabel))
                    secondaryTextType.set(SGTextType.SGTextDescriptionSmall)
                    // Joins the non-null, non-empty address parts with ", "; for example, line1 "1
                    // Queen St", line2 "", country "NZ", postCode "1010" gives "1 Queen St, 1010".
                    secondaryText.set(
                        listOfNotNull(
                            individual.postalAddress?.address?.line1,
                            individual.postalAddress?.address?.line2,
                            individual.postalAddress?.address?.line3,
                            individual.postalAddress?.address?.line4,
                            individual.postalAddress?.address?.country.let {
                                // A home-country value of either spelling is left out, and a null
                                // country stays null, so listOfNotNull drops both cases.
                                if (it == "NZ" || it == "New Zealand") {
                                    null
                                } else {
                                    individual.postalAddress?.address?.country
                                }
                            },
                            individual.postalAddress?.address?.postCode
                        )
                            .filter { it.length > 0 }
                            .joinToString()
                            .let {
                                // When every part is missing or empty the joined string is blank
                                // and the no-address message is shown instead.
                                if (it.isBlank())
                                    getApplication<Application>().getString(R.string.YourDetails_AddressDetails_NoAddressListed)
                                else it
                            }
                    )
                    leadingPadding.set(8)


                    // Counts the individual plus every joint and non-personal customer; for
                    // example, two joint and one non-personal customer give 4, so the
                    // other-addresses line shows with 4.
                    val numberOfAddresses =
                        jointCustomers.count() + 1 + nonPersonalCustomers.count()
                    if (numberOfAddresses > 1) {
                        secondaryVisibility.set(View.VISIBLE)
                        tertiaryText.set(
                            getApplication<Application>().getString(
                                R.string.YourDetails_AddressDetails_OtherAddresses,
                                numberOfAddresses
                            )
                        )
                    } else {
                        // With only the individual's own address the extra line is hidden.
                        secondaryVisibility.set(View.GONE)
                    }
                }

                taxCell.apply {


                    detailsVisibility.set(View.VISIBLE)
                    details.emptyImageRes.set(R.drawable.sg_icon_official_doc)
                    // The error text type is set in both branches; with an IRD number present the
                    // secondary text is empty, so only the missing-number branch shows it.
                    secondaryTextType.set(SGTextType.SGTextStatusError)
                    primaryText.set(
                        getApplication<Application>().getString(
                            R.string.YourDetails_ViewTaxDetails
                        )
                    )
                    // IRD number present: plain cell with no divider weight or warning icon, and
                    // primaryVisibility hidden.
                    if (!individual.taxDetails?.irdNumber.isNullOrEmpty()) {
                        dividerWeight.set(0.0f)
                        spacerDimen.set(R.dimen.CustomerDetails_ViewSplit_Full)
                        startSpacing.set(0)
                        leadingPadding.set(8)
                        secondaryText.set("")
                        primaryVisibility.set(View.GONE)
                    } else {
                        // IRD number missing: half divider weight, warning icon and the add-IRD
                        // prompt, mirroring the tax residency cell's missing state.
                        dividerWeight.set(0.5f)
                        spacerDimen.set(R.dimen.SG_ViewSplit_XLarge)
                        startSpacing.set(R.drawable.sg_icon_status_warning)
                        leadingPadding.set(0)
                        secondaryText.set(
                            getApplication<Application>().getString(
                                R.string.YourDetails_AddIrdNumber
                            )
                        )
                    }
                }

                taxResidencyCell.apply {
                    detailsVisibility.set(View.VISIBLE)
                    details.emptyImageRes.set(R.drawable.sg_icon_globe)
                    secondaryTextType.set(SGTextType.SGTextStatusError)
                    primaryText.set(
                        getApplication<Application>().getString(
                            R.string.YourDetails_TaxResidencyLabel
                        )
                    )
                    // Here the warning branch comes first, the reverse of the tax cell's test, but
                    // it sets the same two sets of styling values.
                    if (individual.isForeignTaxMissing()) {
                        dividerWeight.set(0.5f)
                        spacerDimen.set(R.dimen.SG_ViewSplit_XLarge)
                        startSpacing.set(R.drawable.sg_icon_status_warning)
                        leadingPadding.set(0)
                        secondaryText.set(
                            getApplication<Application>().getString(
                                R.string.YourDetails_AddTaxResidency
                            )
                        )
                    } else {
                        dividerWeight.set(0.0f)
                        spacerDimen.set(R.dimen.CustomerDetails_ViewSplit_Full)
                        startSpacing.set(0)
                        leadingPadding.set(8)
                        secondaryText.set("")
                        primaryVisibility.set(View.GONE)
                    }
                }
            }
        }

        uiState.loading.set(false)

        // Only the four known ids navigate; any other value is ignored, and navigation also needs
        // a loaded customer.
        navigationTarget?.also { target ->
            when (target) {
                "AddressesSettingId" -> customer?.also {
                    // Address, tax residency and tax destinations receive the individual with both
                    // related lists, while contact details below receive only the individual.
                    navigationLiveData.value =
                        ActionCustomerDetailsToAddressDetails(
                            CustomerArgsWrapper(
                                it, jointCustomers, nonPersonalCustomers
                            )
                        )
                }
                "TaxResidencySettingId" -> customer?.also {
                    navigationLiveData.value =
                        ActionCustomerDetailsToTaxResidency(
                            CustomerArgsWrapper(
                                it, jointCustomers, nonPersonalCustomers
                            )
                        )
                }
                "EmailPhoneSettingId" -> customer?.also {
                    navigationLiveData.value =
                        ActionCustomerDetailsToContactDetails(
                            it
                        )
                }
                "TaxSettingId" -> customer?.also {
                    navigationLiveData.value =
                        ActionCustomerDetailsToTaxDetails(
                            CustomerArgsWrapper(
                                it, jointCustomers, nonPersonalCustomers
                            )
                        )
                }
            }
            // Cleared whether or not a destination was emitted, so the target applies only to the
            // first populate after handleIntent sets it.
            navigationTarget = null
        }
    }
}
