/*
 * Shows the insurance address screen, backed by a DeviceIntentViewModel from the injected factory
 * and bound into the layout. Each time the view is created, it sets the host title and forwards
 * start-activity events to InsuranceAddressStartActivityAction. It also stores the device's
 * Android ID in view state and logs a screen-view analytics event.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.addresslookup.DeviceIntentViewModel
import app.customerdetails.callbacks.InsuranceAddressStartActivityAction
import app.databinding7.ModelBinding as FragmentInsuranceAddressBinding
import app.injection.PersonalDaggerHelper
import analytics.AnalyticsEvent
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment

class InsuranceAddressFragment : BNZLoggedInFragment() {

    //region Member Variables
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var viewModel: DeviceIntentViewModel
    //endregion

    init {
        // Injected at construction so viewModelFactory is ready before onCreateView.
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentInsuranceAddressBinding.inflate(inflater, container, false).apply {
        // Scoped to this fragment, so a recreated view gets the same view model instance.
        this@InsuranceAddressFragment.viewModel = ViewModelProvider(this@InsuranceAddressFragment, viewModelFactory).get(DeviceIntentViewModel::class.java)
        this.setViewModel(this@InsuranceAddressFragment.viewModel)
        notifyHost(getString(R.string.YourDetails_AddressDetails_InsuranceAddress_AddressLabel))
        (activity as? BNZActionBarActivity)?.applyDefaultToolbarStyle()

        this@InsuranceAddressFragment.viewModel.events.startActivityAction.observe(
            viewLifecycleOwner,
            InsuranceAddressStartActivityAction(this@InsuranceAddressFragment)
        )
        // Set on every view creation, overwriting any earlier value.
        this@InsuranceAddressFragment.viewModel.state.deviceId.set(
            this@InsuranceAddressFragment.viewModel.deviceInfoProvider.getAndroidId()
        )
        // Built and sent through the view model's event logger each time the view is created, so
        // returning to the screen logs it again.
        AnalyticsEvent.EventBuilder().apply {
            id = "CustDetailsAddressInsuranceAndroid"
            put("action", "User views screen")
        }.build(this@InsuranceAddressFragment.viewModel.eventLogger)
    }.root

}
