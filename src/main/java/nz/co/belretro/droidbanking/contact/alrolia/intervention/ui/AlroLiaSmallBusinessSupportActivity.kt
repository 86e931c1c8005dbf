/*
 * Presents a small-business support intervention with a SimpleSecureMessageIntervention view model
 * from the injected factory, shown through an inflated layout with data binding.
 */
package nz.co.belretro.droidbanking.contact.alrolia.intervention.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.databinding3.LayoutsBinding
import app.contactus.di.ContactUsComponentHolder
import app.alrolia.model.SecureMessageIntervention
import app.alrolia.model.SimpleSecureMessageIntervention
import javax.inject.Inject

class AlroLiaSmallBusinessSupportActivity : AlroLiaInterventionActivity<SecureMessageIntervention>() {
  @Inject
  override lateinit var viewModelFactory: ViewModelProvider.Factory

  init {
    ContactUsComponentHolder.getComponent().injectAlroLiaSmallBusinessSupportActivity(this)
  }

  lateinit var binding: LayoutsBinding

  /**
   * The factory builds the instance only on first request; later calls in the same activity scope
   * return the stored one.
   */
  override fun createViewModel() = ViewModelProvider(this, viewModelFactory).get(SimpleSecureMessageIntervention::class.java)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = LayoutsBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.setModel(viewModel as SimpleSecureMessageIntervention)
  }
}
