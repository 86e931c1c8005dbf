/*
 * Presents a customer-details intervention: the view model is a CustomerDetailsIntervention from
 * the injected factory, and after the base has bound the sub-topic and observed its events, the
 * inflated layout's data binding receives it.
 */
package nz.co.belretro.droidbanking.contact.alrolia.intervention.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.databinding3.AlroLiaViewBinding
import app.contactus.di.ContactUsComponentHolder
import app.alrolia.model.CustomerDetailsIntervention
import app.alrolia.model.SecureMessageIntervention
import javax.inject.Inject

class AlroLiaCustomerDetailsActivity : AlroLiaInterventionActivity<SecureMessageIntervention>() {
  @Inject
  override lateinit var viewModelFactory: ViewModelProvider.Factory

  init {
    ContactUsComponentHolder.getComponent().injectAlroLiaCustomerDetailsActivity(this)
  }

  lateinit var binding: AlroLiaViewBinding

  /**
   * ViewModelProvider keeps the instance in this activity's ViewModelStore, so after a
   * configuration change the recreated activity gets the same view model.
   */
  override fun createViewModel() = ViewModelProvider(this, viewModelFactory).get(CustomerDetailsIntervention::class.java)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = AlroLiaViewBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.setViewModel(viewModel as CustomerDetailsIntervention)
  }
}
