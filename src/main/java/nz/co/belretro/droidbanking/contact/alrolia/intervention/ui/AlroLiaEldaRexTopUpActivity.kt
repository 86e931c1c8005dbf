/*
 * Presents an EldaRex top-up intervention, pairing an EldaRexIntervention view model from the
 * injected factory with its inflated layout through data binding.
 */
package nz.co.belretro.droidbanking.contact.alrolia.intervention.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.databinding3.StatusModelBinding
import app.contactus.di.ContactUsComponentHolder
import app.alrolia.model.EldaRexIntervention
import app.alrolia.model.SecureMessageIntervention
import javax.inject.Inject

class AlroLiaEldaRexTopUpActivity : AlroLiaInterventionActivity<SecureMessageIntervention>() {
  @Inject
  override lateinit var viewModelFactory: ViewModelProvider.Factory

  init {
    // Done at construction so the injected fields are ready before the framework attaches the
    // context, since the base's attachBaseContext reads languageConfigurationProvider.
    ContactUsComponentHolder.getComponent().injectAlroLiaEldaRexTopUpActivity(this)
  }

  lateinit var binding: StatusModelBinding

  override fun createViewModel() = ViewModelProvider(this, viewModelFactory).get(EldaRexIntervention::class.java)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = StatusModelBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.setModel(viewModel as EldaRexIntervention)
  }
}
