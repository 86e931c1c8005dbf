/*
 * Presents an overseas transfer intervention, backed by a SendMoneyIntervention view model from
 * the injected factory and rendered through an inflated layout with data binding.
 */
package nz.co.belretro.droidbanking.contact.alrolia.intervention.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.databinding3.NotificationActionBinding
import app.contactus.di.ContactUsComponentHolder
import app.alrolia.model.SecureMessageIntervention
import app.alrolia.model.SendMoneyIntervention
import javax.inject.Inject

class AlroLiaOverseasTransferActivity : AlroLiaInterventionActivity<SecureMessageIntervention>() {
  @Inject
  override lateinit var viewModelFactory: ViewModelProvider.Factory

  init {
    ContactUsComponentHolder.getComponent().injectAlroLiaOverseasTransferActivity(this)
  }

  lateinit var binding: NotificationActionBinding

  override fun createViewModel() = ViewModelProvider(this, viewModelFactory).get(SendMoneyIntervention::class.java)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Inflation happens after super.onCreate, so the view model already exists and is bound to its
    // sub-topic when one was passed.
    binding = NotificationActionBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.setModel(viewModel as SendMoneyIntervention)
  }
}
