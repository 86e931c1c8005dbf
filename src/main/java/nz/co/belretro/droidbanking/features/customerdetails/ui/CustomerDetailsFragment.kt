/*
 * Shows the customer's details screen: it binds the view model into the layout, sets the host
 * title, and passes each view model event stream to a handler object that takes this fragment.
 * Dependencies are injected in the constructor, so the factory is ready when the lazy view model
 * is first read during view creation. Results from another destination arrive through the nav back
 * stack entry's saved state. The activity intent goes to the view model last, after every observer
 * is attached.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.addresslookup.CustomerDetailsViewModel
import app.customerdetails.callbacks.CustomerDetailsAlertDialogHandler
import app.customerdetails.callbacks.CustomerDetailsArgsNavigator
import app.customerdetails.callbacks.CustomerDetailsBackNavigationHandler
import app.customerdetails.callbacks.CustomerDetailsDialogNavigator
import app.customerdetails.callbacks.CustomerDetailsDtoNavigator
import app.customerdetails.callbacks.CustomerDetailsNavigationHandler
import app.customerdetails.callbacks.CustomerDetailsRouteNavigator
import app.customerdetails.callbacks.CustomerDetailsUpdateAction
import app.databinding7.CustomerDetailsFragmentBinding as CustomerDetailsBinding
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment

class CustomerDetailsFragment : BNZLoggedInFragment() {

    //region Member Variables
    var alertDialog: SGMaterialAlertDialogFragment? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created on first access through viewModelFactory and scoped to this fragment, so it survives
     * view recreation.
     */
    val viewModel: CustomerDetailsViewModel by viewModels { viewModelFactory }
    //endregion

    //region Lifecycle
    init {
        // Injection runs during construction, before onCreateView, so viewModelFactory is set by
        // the time the view model delegate first uses it.
        @Suppress("LeakingThis")
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = CustomerDetailsBinding.inflate(inflater, container, false).apply {
        setCustomer(viewModel)
        notifyHost(getString(R.string.YourDetails_ScreenTitle))
        (activity as BNZActionBarActivity?)?.applyDefaultToolbarStyle()

        viewModel.events.startContactDetails.observe(viewLifecycleOwner, CustomerDetailsDtoNavigator(this@CustomerDetailsFragment))
        viewModel.events.startAddressDetails.observe(viewLifecycleOwner, CustomerDetailsArgsNavigator(this@CustomerDetailsFragment))
        viewModel.events.startTaxDetails.observe(viewLifecycleOwner, CustomerDetailsRouteNavigator(this@CustomerDetailsFragment))
        viewModel.events.startTaxResidency.observe(viewLifecycleOwner, CustomerDetailsDialogNavigator(this@CustomerDetailsFragment))

        viewModel.events.showDialog.observe(viewLifecycleOwner, CustomerDetailsAlertDialogHandler(this@CustomerDetailsFragment))
        // When a dialog event is already pending, as after the view is recreated, the matching
        // dialog is looked up in the parent fragment manager so onPause can still dismiss it.
        viewModel.events.showDialog.value?.let {
            alertDialog = SGMaterialAlertDialogFragment.findDialogWithListener(parentFragmentManager, 32, it.listener)
        }
        viewModel.events.navigateBack.observe(viewLifecycleOwner, CustomerDetailsBackNavigationHandler(this@CustomerDetailsFragment))
        viewModel.events.clearBackstackAndNavigateTo.observe(viewLifecycleOwner, CustomerDetailsNavigationHandler(this@CustomerDetailsFragment))

        // Another destination can place a CustomerDTO under this key on the current entry's saved
        // state; each value is passed to CustomerDetailsUpdateAction. With no back stack entry,
        // nothing is observed.
        val backEntry = findNavController().currentBackStackEntry
        val savedStateHandle = backEntry?.savedStateHandle
        val liveData = savedStateHandle?.getLiveData<CustomerDTO>("details_update_key")
        liveData?.observe(viewLifecycleOwner, CustomerDetailsUpdateAction(this@CustomerDetailsFragment))

        // Called after all observers are registered, so events the view model posts while handling
        // the intent reach their handlers.
        viewModel.handleIntent(activity?.intent)
    }.root

    override fun onPause() {
        super.onPause()
        // Dismisses whichever dialog the field holds whenever the fragment pauses.
        alertDialog?.dismiss()
    }
    //endregion

}
