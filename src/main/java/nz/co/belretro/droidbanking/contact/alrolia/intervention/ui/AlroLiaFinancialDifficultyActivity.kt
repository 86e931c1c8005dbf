/*
 * Presents a financial-difficulty intervention: the view model is a GenericIntervention from the
 * injected factory, the base class binds the sub-topic and observes events, and this activity
 * binds the model into its inflated layout.
 */
package nz.co.belretro.droidbanking.contact.alrolia.intervention.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.databinding3.ActionModelBinding
import app.contactus.di.ContactUsComponentHolder
import app.alrolia.model.GenericIntervention
import app.alrolia.model.SecureMessageIntervention
import javax.inject.Inject

class AlroLiaFinancialDifficultyActivity : AlroLiaInterventionActivity<SecureMessageIntervention>() {
  @Inject
  override lateinit var viewModelFactory: ViewModelProvider.Factory

  init {
    ContactUsComponentHolder.getComponent().injectAlroLiaFinancialDifficultyActivity(this)
  }

  lateinit var binding: ActionModelBinding

  override fun createViewModel() = ViewModelProvider(this, viewModelFactory).get(GenericIntervention::class.java)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActionModelBinding.inflate(layoutInflater)
    // Without setContentView the inflated binding root would not be on screen; its views exist but
    // stay detached.
    setContentView(binding.root)
    binding.setModel(viewModel as GenericIntervention)
  }
}
