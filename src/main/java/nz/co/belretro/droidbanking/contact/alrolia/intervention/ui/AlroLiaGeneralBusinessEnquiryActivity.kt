/*
 * Presents a general business enquiry intervention, backed by a SimpleIntervention view model from
 * the injected factory and shown through an inflated layout with data binding.
 */
package nz.co.belretro.droidbanking.contact.alrolia.intervention.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.databinding3.ContainerModelBinding
import app.contactus.di.ContactUsComponentHolder
import app.alrolia.model.SecureMessageIntervention
import app.alrolia.model.SimpleIntervention
import javax.inject.Inject

class AlroLiaGeneralBusinessEnquiryActivity : AlroLiaInterventionActivity<SecureMessageIntervention>() {
  @Inject
  override lateinit var viewModelFactory: ViewModelProvider.Factory

  init {
    ContactUsComponentHolder.getComponent().injectAlroLiaGeneralBusinessEnquiryActivity(this)
  }

  lateinit var binding: ContainerModelBinding

  /**
   * The return type is SimpleIntervention, narrowing the base's abstract signature, so the cast in
   * onCreate matches the instance created here.
   */
  override fun createViewModel() = ViewModelProvider(this, viewModelFactory).get(SimpleIntervention::class.java)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ContainerModelBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.setModel(viewModel as SimpleIntervention)
  }
}
