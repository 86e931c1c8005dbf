/*
 * Shows the account details screen by inflating its layout, binding it to a view model built from
 * the injected factory and giving each of the two carousels its own adapter. Injection runs in the
 * constructor, so the factory is set before onCreate builds the view model. onCreate must run
 * before onCreateView, which reads that view model for the binding.
 */
package nz.co.belretro.droidbanking.seldetec.youwealthv2.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding8.YouWealthCarouselsBinding
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import nz.co.belretro.droidbanking.seldeTec.R
import nz.co.belretro.droidbanking.seldetec.common.ui.SeldeTecAdapter
import nz.co.belretro.droidbanking.seldetec.youwealthv2.logic.YouWealthAccountDetailsViewModelV2
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment

class YouWealthAccountDetailsFragmentV2 : BNZLoggedInFragment() {

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    lateinit var viewModel: YouWealthAccountDetailsViewModelV2
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewBinding: YouWealthCarouselsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = viewModelFactory.create(YouWealthAccountDetailsViewModelV2::class.java)
        // Registering the view model as a lifecycle observer lets it receive this fragment's
        // lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.you_wealth_account_details_fragment_v2, container, false)
        viewBinding.viewModel = viewModel

        with(viewBinding) {
            // Each carousel gets its own adapter instance rather than sharing one.
            carouselSecond.adapter = SeldeTecAdapter(requireContext(), null)
            carouselFirst.adapter = SeldeTecAdapter(requireContext(), null)
        }

        return viewBinding.root
    }
}
