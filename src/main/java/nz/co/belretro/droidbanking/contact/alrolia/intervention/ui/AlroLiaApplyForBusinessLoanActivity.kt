/*
 * Shows the business-loan intervention screen on top of the shared intervention base: it injects
 * itself at construction, gets its view model from the injected factory, binds that view model
 * into the inflated layout and registers it as a lifecycle observer.
 */
package nz.co.belretro.droidbanking.contact.alrolia.intervention.ui

import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import app.databinding3.ApplyForBusinessLoanBinding
import app.contactus.di.ContactUsComponentHolder
import app.alrolia.model.SecureMessageIntervention
import javax.inject.Inject
import nz.co.belretro.droidbanking.contact.alrolia.intervention.logic.AlroLiaApplyForBusinessLoanViewModel

class AlroLiaApplyForBusinessLoanActivity : AlroLiaInterventionActivity<SecureMessageIntervention>() {
  @Inject
  override lateinit var viewModelFactory: ViewModelProvider.Factory

  init {
    // Runs at construction, before the framework calls attachBaseContext, whose override in the
    // base reads the injected languageConfigurationProvider.
    ContactUsComponentHolder.getComponent().injectAlroLiaApplyForBusinessLoanActivity(this)
  }

  lateinit var binding: ApplyForBusinessLoanBinding

  override fun createViewModel() =
    ViewModelProvider(this, viewModelFactory).get(AlroLiaApplyForBusinessLoanViewModel::class.java)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ApplyForBusinessLoanBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.viewModel = viewModel as AlroLiaApplyForBusinessLoanViewModel
    // Registering lets the view model receive this activity's lifecycle callbacks; the cast throws
    // ClassCastException if the view model is not a LifecycleObserver.
    lifecycle.addObserver(viewModel as LifecycleObserver)
  }
}
