/*
 * Hosts the placeholder screen. Members are injected when the fragment is constructed. onCreate
 * builds the view model and registers it as a lifecycle observer. onCreateView inflates the
 * layout, binds the view model and forwards its title event to setTitle. The fragment is also the
 * ModuleArguments source from which the view model reads its PlaceholderArguments.
 */
package nz.co.belretro.droidbanking.payments.placeholder.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.PlaceholderBinding
import app.feed.actions.ActivityUtils
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import app.module.ModuleArguments
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.placeholder.logic.PlaceholderViewModel

class PlaceholderFragment : BaseFenleToFragment(), ModuleArguments {

  companion object {

    const val DEFAULT_INDEX = 0
  }

  @Inject
  internal lateinit var viewModelFactory: ViewModelProvider.Factory
  private lateinit var viewModel: PlaceholderViewModel
  private lateinit var binding: PlaceholderBinding

  init {
    // Injection runs in the initialiser, so viewModelFactory is already set when onCreate uses it.
    PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = viewModelFactory.create(PlaceholderViewModel::class.java)
    // Registering the view model makes its onCreate run with this fragment as owner, which is how
    // it reaches getFeatureArguments.
    lifecycle.addObserver(viewModel)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(
        inflater,
        R.layout.placeholder_fragment,
        container, false
    )
    binding.viewModel = viewModel
    // Observing with viewLifecycleOwner ties the subscription to the view, so it ends when the
    // view is destroyed.
    viewModel.events.screenTitle.observe(viewLifecycleOwner) { title -> setTitle(title) }
    return binding.root
  }

  override fun getFeatureArguments(): Parcelable? {
    // The extras are cast to PlaceholderArguments, so any other type throws ClassCastException.
    return ActivityUtils.requireFragmentExtras(this) as PaymentsAddressable.PlaceholderArguments
  }
}
