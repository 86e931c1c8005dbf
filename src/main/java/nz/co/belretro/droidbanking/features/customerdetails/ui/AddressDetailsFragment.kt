/*
 * Shows the address details of a customer list held by AddressDetailsViewModel, drawn as cells in
 * a RecyclerView. onCreateView fills that list from the navigation arguments, refreshes the cells,
 * sends the model's navigation events to helper observers and logs a screen-view analytics event.
 * When an address change returns under request code 5187, onActivityResult reads the updated
 * CustomerDTO back and swaps it into the list, then selects it and refreshes the cells.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui

import app.customerdetails.callbacks.AddressDetailsActivityResultLauncher
import app.customerdetails.callbacks.AddressDetailsActivityStarter
import app.customerdetails.callbacks.AddressDetailsFragmentArgs
import app.customerdetails.callbacks.AddressDetailsInsuranceNavigator
import app.customerdetails.callbacks.AddressDetailsUpdateKeyPublisher
import app.addresslookup.TaxFormIntentWrapper as IntentBundleWrapper
import addresslookup.SameCustomerPredicate
import analytics.AnalyticsEvent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import cardmanagement.CellClickListener
import app.databinding7.CustomerDetailsBinding as FragmentAddressDetailsBinding
import app.feed.chart.AppComponent
import app.injection.PersonalDaggerHelper
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.logic.AddressDetailsViewModel
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import javax.inject.Inject

/**
 * Fragment over the top of Address Details screen.
 */
class AddressDetailsFragment : BNZLoggedInFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: AddressDetailsViewModel

    /**
     * Supplies the customer groups that onCreateView loads into the view model.
     */
    private val navArgs by navArgs<AddressDetailsFragmentArgs>()

    init {
        // Fills viewModelFactory when the object is constructed, so it is ready before
        // onCreateView calls ViewModelProvider.
        PersonalDaggerHelper.daggerInterface.injectMembers(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only a successful result for request code 5187 is handled here; the super call still
        // runs afterwards for every result.
        if (requestCode == 5187 && resultCode == Activity.RESULT_OK) {
            val viewModel = viewModel
            if (intent != null) {
                // Reads the key that AddressChangeActivity.returnCustomerResult writes; a null
                // intent or a missing customer leaves the list as it was.
                val customer = IntentBundleWrapper(intent, viewModel.androidFrameworkClassFactory)
                    .getSerializable("CDBWCD") as CustomerDTO?
                if (customer != null) {
                    // Replace the stored entry for this customer with the updated one
                    val customers = viewModel.customers
                    // Every entry matched by SameCustomerPredicate is removed before the update is
                    // added, so it moves to the end; for [A, B, C] with B updated to B2, the list
                    // becomes [A, C, B2].
                    customers.removeAll(SameCustomerPredicate(customer))
                    customers.add(customer)
                    // Selects the updated customer and rebuilds the cells so the new address is
                    // shown.
                    viewModel.customerSelected.value = customer
                    viewModel.refreshCells()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, since the fragment returns the root for the
        // framework to attach.
        val binding =
            FragmentAddressDetailsBinding.inflate(inflater, container, false)

        viewModel =
            ViewModelProvider(this, viewModelFactory).get(AddressDetailsViewModel::class.java)

        binding.setModel(viewModel)

        val adapter = AddressDetailsAdapter(
            requireContext(),
            CellClickListener(this, 1)
        )
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.addDividerDecoration()

        notifyHost(getString(R.string.YourDetails_AddressDetails_AddressLabel))

        (activity as? BNZActionBarActivity)?.applyDefaultToolbarStyle()

        // Each navigation stream goes to its own observer built with this fragment, bound to
        // viewLifecycleOwner so they stop when the view is destroyed even if the fragment lives
        // on.
        viewModel.navigationEvents.openIntent.observe(
            viewLifecycleOwner,
            Observer(AddressDetailsActivityResultLauncher(this))
        )
        viewModel.navigationEvents.shareIntent.observe(
            viewLifecycleOwner,
            Observer(AddressDetailsActivityStarter(this))
        )
        viewModel.navigationEvents.closeEvent.observe(
            viewLifecycleOwner,
            Observer(AddressDetailsInsuranceNavigator(this))
        )
        viewModel.navigationEvents.customerSelected.observe(
            viewLifecycleOwner,
            Observer(AddressDetailsUpdateKeyPublisher(this))
        )

        val customerArgsWrapper = navArgs.customers
        val customers = viewModel.customers
        // The list is cleared first so that rebuilding the view does not add the same customers
        // twice. It is then filled in a fixed order: the individual customer, then the joint ones,
        // then the non-personal ones.
        customers.clear()
        customers.add(customerArgsWrapper.individual)
        customers.addAll(customerArgsWrapper.joint)
        customers.addAll(customerArgsWrapper.nonPersonal)
        viewModel.refreshCells()

        // Built and sent each time the view is created, so coming back to this screen logs another
        // view.
        val eventBuilder = AnalyticsEvent.EventBuilder()
        eventBuilder.setId("CustDetailsAddressAndroid")
        eventBuilder.putData("action", "User views screen")
        eventBuilder.build(viewModel.eventLoggerProvider)

        return binding.root
    }
}
