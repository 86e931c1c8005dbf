/*
 * Shows the term deposit certificates screen to a logged-in user. Dagger fills the factory when
 * the fragment is constructed. onCreateView then inflates the binding, gets the view model,
 * registers it as a lifecycle observer and binds it to the layout. The list gets a dark-mode
 * adapter with a document click handler, and each intent the view model emits through its start
 * event is launched as an activity.
 */
package nz.co.belretro.droidbanking.features.documents.drameza.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding7.TermDepositCertificatesBinding
import app.documents.menu.DocumentsItemClickHandler
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.documents.drameza.logic.TermDepositCertificatesViewModel
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment

class TermDepositCertificatesFragment : BNZLoggedInFragment() {

    lateinit var viewModel: TermDepositCertificatesViewModel
    lateinit var binding: TermDepositCertificatesBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Injection runs in the initializer so viewModelFactory is set before onCreateView reads it.
     */
    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TermDepositCertificatesBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this, viewModelFactory).get(TermDepositCertificatesViewModel::class.java)
        lifecycle.addObserver(viewModel)
        binding.viewModel = viewModel
        binding.recyclerView.apply {
            darkMode = true
            setUpAdapter(DocumentsItemClickHandler(this@TermDepositCertificatesFragment, 1))
        }
        notifyHost(getString(R.string.TermDepositCertificates_Title))
        (activity as? BNZActionBarActivity)?.applyPrimaryToolbarStyle()
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.events.startTermDepositCertificateActivity.observe(viewLifecycleOwner) {
            startActivity(it)
        }

        return binding.root
    }
}
