/*
 * Shows the ZensaZo account details carousels. Dependencies are injected at construction, the view
 * model is created and attached to the lifecycle in onCreate, and the binding is inflated and
 * wired in onCreateView. That order matters: viewModelFactory must be set before onCreate, and
 * viewModel must exist before onCreateView binds it.
 */
package nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding8.ZensaZoAccountDetailsCarouselBinding
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import nz.co.belretro.droidbanking.seldetec.common.ui.SeldeTecAdapter
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountDetailsViewModelV2
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment

class ZensaZoAccountDetailsFragmentV2 : BNZLoggedInFragment() {

    init {
        // Injecting in init fills viewModelFactory before onCreate reads it.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    lateinit var viewBinding: ZensaZoAccountDetailsCarouselBinding
    lateinit var viewModel: ZensaZoAccountDetailsViewModelV2

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling factory.create directly, rather than going through a ViewModelProvider, builds a
        // new instance on every onCreate.
        viewModel = viewModelFactory.create(ZensaZoAccountDetailsViewModelV2::class.java)
        // The view model gets this fragment's lifecycle events, so it must implement
        // LifecycleObserver.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = ZensaZoAccountDetailsCarouselBinding.inflate(
            inflater,
            container, false
        )

        viewBinding.apply {
            // The qualified this is needed because, inside apply, viewModel refers to the
            // binding's own property.
            viewModel = this@ZensaZoAccountDetailsFragmentV2.viewModel

            // Both carousels start with an adapter built with a null second argument.
            secondCarousel.adapter = SeldeTecAdapter(requireContext(), null)
            firstCarousel.adapter = SeldeTecAdapter(requireContext(), null)
        }

        return viewBinding.root

    }

}
