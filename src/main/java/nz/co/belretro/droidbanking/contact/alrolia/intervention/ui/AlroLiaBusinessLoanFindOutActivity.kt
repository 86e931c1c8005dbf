/*
 * Displays a business-loan find-out screen whose BaseIntervention view model comes from the
 * injected factory and is handed to the inflated layout's data binding once the base class has
 * wired its events.
 */
package nz.co.belretro.droidbanking.contact.alrolia.intervention.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.databinding3.ItemBinding
import app.contactus.di.ContactUsComponentHolder
import app.alrolia.model.BaseIntervention
import app.alrolia.model.SecureMessageIntervention
import javax.inject.Inject

class AlroLiaBusinessLoanFindOutActivity : AlroLiaInterventionActivity<SecureMessageIntervention>() {
  @Inject
  override lateinit var viewModelFactory: ViewModelProvider.Factory

  init {
    ContactUsComponentHolder.getComponent().injectAlroLiaBusinessLoanFindOutActivity(this)
  }

  lateinit var binding: ItemBinding

  override fun createViewModel() = ViewModelProvider(this, viewModelFactory).get(BaseIntervention::class.java)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ItemBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // The cast holds because createViewModel returned a BaseIntervention, and the base assigns
    // viewModel before any early finish.
    binding.viewModel = viewModel as BaseIntervention
  }
}
