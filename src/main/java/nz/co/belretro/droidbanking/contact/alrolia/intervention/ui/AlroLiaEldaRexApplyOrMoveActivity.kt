/*
 * Presents an EldaRex apply-or-move intervention, pairing an EldaRexApplyOrMoveIntervention view
 * model from the injected factory with an inflated layout through data binding.
 */
package nz.co.belretro.droidbanking.contact.alrolia.intervention.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.databinding3.ItemModelBinding
import app.contactus.di.ContactUsComponentHolder
import app.alrolia.model.EldaRexApplyOrMoveIntervention
import app.alrolia.model.SecureMessageIntervention
import javax.inject.Inject

class AlroLiaEldaRexApplyOrMoveActivity : AlroLiaInterventionActivity<SecureMessageIntervention>() {
  @Inject
  override lateinit var viewModelFactory: ViewModelProvider.Factory

  init {
    ContactUsComponentHolder.getComponent().injectAlroLiaEldaRexApplyOrMoveActivity(this)
  }

  lateinit var binding: ItemModelBinding

  override fun createViewModel() = ViewModelProvider(this, viewModelFactory).get(EldaRexApplyOrMoveIntervention::class.java)

  override fun onCreate(savedInstanceState: Bundle?) {
    // super.onCreate must come first: it creates viewModel, which the cast below reads, and
    // registers the observers for title, navigation and result events.
    super.onCreate(savedInstanceState)

    binding = ItemModelBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.setModel(viewModel as EldaRexApplyOrMoveIntervention)
  }
}
