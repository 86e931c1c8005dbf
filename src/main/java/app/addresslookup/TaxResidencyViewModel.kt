/*
 * Drives a tax residency section through observable state. A customer-details callback stores the
 * fetched data and rebuilds the displayed text, and launchTaxResidencyForm opens a web form. Flags
 * and text live in a TaxResidencyState that the UI binds to. The form intent leaves through a
 * LiveData event. The customer field must be set before details arrive, or the callback stores
 * nothing and the text stays unchanged. Clearing the view model disconnects the reporting
 * provider.
 */
package app.addresslookup

import accounts3.AccountRepository
import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.config.AppConfig
import customerdetails.CustomerDetailsCallback
import customerdetails.CustomerDetailsView
import dialog.wwwform.CustomFormBuilder
import app.android.AndroidFacade
import java.util.Locale
import app.logging3.ErrorLogger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.features.salesonline.ui.SalesOnlineWrapperActivity
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import releasecontrol.ReleaseControlProvider
import app.toggles.ToggleState

public class TaxResidencyViewModel(
    private val app: Application,
    public val customerDetailsRequestProvider: CustomerDetailsView,
    private val crashlyticsProvider: ErrorLogger,
    private val sessionProvider: AccountRepository,
    public val commonReportingStandardProvider: ICommonReportingStandardProvider,
    private val configurationProvider: AppConfig,
    private val firebaseRemoteConfigProvider: ToggleState,
    private val releaseControlProvider: ReleaseControlProvider,
    public val androidFrameworkClassFactory: AndroidFacade,
) : AndroidViewModel(app) {

    /**
     * Exposes the launch event only as read-only LiveData, so observers cannot post to it.
     */
    public data class Events(public val launchIntent: LiveData<Intent>)

    /**
     * Assigned only in launchTaxResidencyForm.
     */
    private val launchIntent: SingleLiveEvent<Intent> = SingleLiveEvent()
    public val events: Events = Events(launchIntent)
    public val state: TaxResidencyState = TaxResidencyState()

    /**
     * The caller sets this field. The callback copies into it rather than replacing it.
     */
    public var customer: CustomerDTO? = null
    public val customerDetailsCallback: CustomerDetailsCallback = object : CustomerDetailsCallback {
        // A failure only clears the loading flag, and the error code is ignored.
        override fun onFailure(errorCode: String?) {
            state.loading.set(false)
        }

        override fun onDetailsLoaded(
            individual: CustomerDTO,
            jointCustomers: MutableList<CustomerDTO>,
            nonPersonalCustomers: MutableList<CustomerDTO>
        ) {
            state.loading.set(false)
            // Copies into the held customer, not by replacing the reference. With no held
            // customer, nothing is stored and updateTaxResidencyText returns early.
            this@TaxResidencyViewModel.customer?.copyFrom(individual)
            updateTaxResidencyText()
        }
    }

    fun updateTaxResidencyText() {
        if (customer == null) return

        customer?.let { customer ->
            if (customer.isForeignTaxMissing()) {
                // When foreign tax info is missing, the form prompt shows only if the toggle is
                // active and the session reports dirty. The details are hidden either way.
                if (firebaseRemoteConfigProvider.isActive() && sessionProvider.isDirty()) {
                    state.showTaxResidencyForm.set(true)
                } else {
                    state.showTaxResidencyForm.set(false)
                }
                state.showDetails.set(false)
                state.subText.set(app.getString(R.string.TaxDetails_TaxResidencySubText))
            } else {
                // Collects one paragraph per country.
                val builder = StringBuilder()

                state.showDetails.set(true)

                // When this is true, a fixed resident text is shown and the country list is not
                // read.
                if (customer.hasForeignTaxInfo()) {
                    state.subText.set(app.getString(R.string.TaxDetails_TaxResidencySubTextNZ))
                    builder.append(app.getString(R.string.TaxDetails_TaxResidencyValueNZ))
                } else {
                    state.subText.set(app.getString(R.string.TaxDetails_TaxResidencySubText))
                    customer.foreignTaxDTO?.countries?.let { countries ->
                        for (country in countries) {
                            // The separator goes before every paragraph except the first. For
                            // example, countries A and B give "A\n\nB".
                            if (builder.isNotEmpty()) {
                                builder.append("\n\n")
                            }
                            // An empty language with the country code gives the country name in
                            // the default locale. For example, "AU" yields "Australia" under
                            // English.
                            val countryDisplayName = Locale("", country.countryCode).displayCountry
                            // A non-empty tax identity takes priority, and the reason code is read
                            // only when the identity is empty.
                            if (country.taxIdentity.length > 0) {
                                builder.append(app.getString(R.string.TaxDetails_TaxResidentOtherCountryWithTaxNumber, countryDisplayName, country.taxIdentity))
                            } else {
                                // An unrecognised reason appends nothing and is only logged, so
                                // that country is left out of the text.
                                when (country.noTaxIdentityReason) {
                                    "noTaxNumbers" -> builder.append(app.getString(R.string.TaxDetails_TaxResidentOtherCountryDoesntIssueTaxNumber, countryDisplayName))
                                    "cannotObtain" -> builder.append(app.getString(R.string.TaxDetails_TaxResidentOtherCountryCantObtainTaxNumber, countryDisplayName))
                                    "notRequired" -> builder.append(app.getString(R.string.TaxDetails_TaxResidentOtherCountryTaxNumberNotRequired, countryDisplayName))
                                    else -> crashlyticsProvider.logError(Throwable("Unknown noTaxIdentityReason: " + country.noTaxIdentityReason))
                                }
                            }
                        }
                    }
                }
                // Set even when empty, for example when foreignTaxDTO or its countries are null.
                state.residencyDetails.set(builder.toString())
            }
        }
    }

    /**
     * Builds and posts the form intent. When the toggle is active, it logs a reporting event. It
     * then hides the prompt and sets the session to logged out.
     */
    public fun launchTaxResidencyForm() {
        val intent =
            androidFrameworkClassFactory.newIntentForClass(
                app,
                SalesOnlineWrapperActivity::class.java
            )
        // The configured mobile base URL plus fixed query parameters and a fragment.
        val salesOnlineUrl =
            configurationProvider.getMobileUrl() + "/customforms?channel=mib&extra-profile=mib&instanceName=foreignTaxResidency_MIB_YourDetails&source=MIB&target=self#/crs"

        // The builder receives the intent created above, and its settings are applied before the
        // intent is posted.
        val formBuilder = CustomFormBuilder(intent, androidFrameworkClassFactory)
        formBuilder.setUrl(salesOnlineUrl)
        formBuilder.setTitle(app.getString(R.string.TaxDetails_ForeignTaxResidencyFormTitle))
        formBuilder.setSourceName("ChangeDetails")

        launchIntent.value = intent

        if (firebaseRemoteConfigProvider.isActive()) {
            // Any NullPointerException inside the first logging call, including one from the
            // session lookups, is reported instead as an API error with null session data.
            try {
                commonReportingStandardProvider.logShowTaxResidencyFormDialogEvent(
                        ICommonReportingStandardProvider.CrsShowTaxResidencyFormDialogEvent.SHOW_TAX_RESIDENCY_FORM,
                        sessionProvider.getActionsResponse(sessionProvider.getUserName()),
                        sessionProvider.isDirty()
                    )
            } catch (e: NullPointerException) {
                commonReportingStandardProvider.logShowTaxResidencyFormDialogEvent(
                        ICommonReportingStandardProvider.CrsShowTaxResidencyFormDialogEvent.API_ERROR,
                        null,
                        null
                    )
            }
        }

        // The prompt is hidden only after the intent has been posted.
        state.showTaxResidencyForm.set(false)

        sessionProvider.setLoggedIn(false)
    }

    override fun onCleared() {
        super.onCleared()

        // Releases the reporting provider when the view model is destroyed.
        commonReportingStandardProvider.disconnect()
    }

/**
 * Observable fields the layout binds to. They start false or null, and refreshRequired is never
 * written by this view model.
 */
public class TaxResidencyState {
    public val loading: ObservableBoolean = ObservableBoolean()
    public val showTaxResidencyForm: ObservableBoolean = ObservableBoolean()
    public val residencyDetails: ObservableField<String> = ObservableField()
    public val subText: ObservableField<String> = ObservableField()
    public val showDetails: ObservableBoolean = ObservableBoolean(false)
    public val refreshRequired: ObservableBoolean = ObservableBoolean()
}
}
