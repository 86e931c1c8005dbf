/*
 * Presents a travel notice intervention with a TravelNoticeIntervention view model from the
 * injected factory, bound into an inflated layout after the base class has wired its events.
 */
package nz.co.belretro.droidbanking.contact.alrolia.intervention.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.databinding3.ButtonBarBinding
import app.contactus.di.ContactUsComponentHolder
import app.alrolia.model.SecureMessageIntervention
import app.alrolia.model.TravelNoticeIntervention
import javax.inject.Inject

class AlroLiaTravelNoticeActivity : AlroLiaInterventionActivity<SecureMessageIntervention>() {
  @Inject
  override lateinit var viewModelFactory: ViewModelProvider.Factory

  init {
    ContactUsComponentHolder.getComponent().injectAlroLiaTravelNoticeActivity(this)
  }

  lateinit var binding: ButtonBarBinding

  override fun createViewModel() = ViewModelProvider(this, viewModelFactory).get(TravelNoticeIntervention::class.java)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ButtonBarBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // The cast relies on createViewModel having returned a TravelNoticeIntervention; any other
    // class would throw ClassCastException here.
    binding.viewModel = viewModel as TravelNoticeIntervention
  }
}
