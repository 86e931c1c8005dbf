/*
 * Hosts the business loan details screen. Members are injected at construction, and onCreate
 * creates the view model and registers it as a lifecycle observer so that its onResume fills the
 * carousels. onCreateView binds that view model into the two-carousel layout and routes its
 * tooltip and carousel-selection events to handlers for as long as the view lives.
 */
package nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import accountsummary.ui.CarouselSelectionHandler
import accountsummary.ui.ShowTooltipSheet
import app.injection.PersonalDaggerHelper
import telsara.databinding.BusinessAccountCarouselBinding
import javax.inject.Inject
import kotlin.jvm.internal.FunctionAdapter
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountDetailsViewModelV2
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment

class BusinessAccountDetailsFragmentV2 : BNZLoggedInFragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: BusinessAccountDetailsViewModelV2
    private lateinit var viewBinding: BusinessAccountCarouselBinding

    /**
     * Injection runs at construction so that viewModelFactory is set before onCreate reads it.
     */
    init { PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling the factory directly creates a new view model each time onCreate runs, rather
        // than fetching one kept in a ViewModelStore.
        viewModel = viewModelFactory.create(BusinessAccountDetailsViewModelV2::class.java).also {
            lifecycle.addObserver(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = BusinessAccountCarouselBinding.inflate(inflater, container, false).apply {
            // Each carousel gets its own CarouselAdapter, both created with a null second
            // argument.
            firstCarousel.adapter = CarouselAdapter(requireContext(), null)
            secondCarousel.adapter = CarouselAdapter(requireContext(), null)
            // Sets the layout's viewModel variable so its expressions can read viewState.
            viewModel = this@BusinessAccountDetailsFragmentV2.viewModel
        }

        with(requireActivity()) {
            // The view is the lifecycle owner, so these observers go with this view.
            viewModel.events.showTooltipBottomSheet.observe(viewLifecycleOwner, FunctionObserver(ShowTooltipSheet(this)))
            // CarouselSelectionHandler is given this fragment, while ShowTooltipSheet is given the
            // activity.
            viewModel.events.simulatePaymentsCarouselClicked.observe(viewLifecycleOwner, FunctionObserver(CarouselSelectionHandler(this@BusinessAccountDetailsFragmentV2)))
        }

        return viewBinding.root
    }

    /**
     * Wraps a lambda as a LiveData Observer. It also reports that lambda as its function delegate,
     * so two wrappers around the same function compare equal.
     */
    class FunctionObserver<T>(private val function: (t: T) -> Unit) : Observer<T>,
        FunctionAdapter {
        override fun getFunctionDelegate() = function
        override fun onChanged(value: T) = function.invoke(value)

        override fun equals(other: Any?): Boolean {
            // Equal to any observer adapter that wraps the same function
            return other is Observer<*> &&
                    other is FunctionAdapter &&
                    function == other.getFunctionDelegate()
        }

        /**
         * Hashes by the wrapped function, matching equals, so equal wrappers also hash alike.
         */
        override fun hashCode() = function.hashCode()
    }
}
