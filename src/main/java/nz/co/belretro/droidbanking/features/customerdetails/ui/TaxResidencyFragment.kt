/*
 * Shows the tax residency status panel for the customer passed in the navigation arguments. The
 * view model, built by the injected factory, is bound to the panel, given the customer and asked
 * to refresh its text. Any intent it emits is started for a result from the host activity.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.customerdetails.callbacks.TaxResidencyFragmentArgs
import app.databinding7.StatusPanelBinding
import app.feed.chart.AppComponent
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import app.addresslookup.TaxResidencyViewModel

class TaxResidencyFragment : BNZLoggedInFragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel by viewModels<TaxResidencyViewModel> { viewModelFactory }
    private val args by navArgs<TaxResidencyFragmentArgs>()
    lateinit var binding: StatusPanelBinding

    init {
        // Injection happens at construction, so viewModelFactory is set before the lazy viewModel
        // first reads it in onCreateView.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StatusPanelBinding.inflate(inflater, container, false)
        binding.setStatusModel(viewModel)

        notifyHost(getString(R.string.YourDetails_TaxResidencyLabel))
        (activity as? BNZActionBarActivity)?.applyDefaultToolbarStyle()

        viewModel.events.launchIntent.observe(viewLifecycleOwner) { intent ->
            requireActivity().startActivityForResult(intent, 666)
        }

        viewModel.let { vm ->
            vm.customer = args.customers?.individual
            // Runs after customer is assigned so the text reflects it; customer is null when the
            // arguments carry no customers.
            vm.updateTaxResidencyText()
        }

        return binding.root
    }
}
