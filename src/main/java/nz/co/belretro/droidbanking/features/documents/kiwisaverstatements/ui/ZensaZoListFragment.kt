/*
 * Shows the annual statement list: it inflates a data-bound layout, gets ZensaZoListViewModel from
 * the injected factory and binds the view model to the layout. It listens for the view model's
 * startZensaZoStatementActivity event and responds by opening BNZFragmentWrapperActivity to host
 * DocumentListFragment. Statements are taken from sessionProvider when present there. Otherwise
 * they are loaded in a coroutine. Loading and empty flags are raised before either path runs.
 */
package nz.co.belretro.droidbanking.features.documents.kiwisaverstatements.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.databinding7.KiwiSaverListFragmentBinding
import app.bundle.CellModelArgs
import app.injection.PersonalDaggerHelper
import app.media.ExtrasBundle
import io.ListSelectionHandler
import javax.inject.Inject
import zensazo.list.ZensaZoListViewModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.documents.common.ui.DocumentListFragment
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment

class ZensaZoListFragment : BNZLoggedInFragment() {
    init {
        // Injecting in init fills viewModelFactory at construction, before onCreateView reads it.
        // If this moved later, reading the lateinit field would throw
        // UninitializedPropertyAccessException.
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ZensaZoListViewModel
    lateinit var binding: KiwiSaverListFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.kiwi_saver_list_fragment, container, false)
        // The provider is scoped to this fragment, so the same view model instance is returned
        // across configuration changes and its state and loaded data are kept.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ZensaZoListViewModel::class.java)
        binding.setModel(viewModel)
        with(binding.recyclerView) {
            darkMode = true
            setUpAdapter(ListSelectionHandler(this@ZensaZoListFragment, 0))
        }
        notifyHost(getString(R.string.ZensaZoList_Title))
        (activity as? BNZActionBarActivity)?.applyPrimaryToolbarStyle()

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers that would open the activity twice.
        viewModel.events.startZensaZoStatementActivity.observe(viewLifecycleOwner, Observer { event ->
            val intent = Intent(context, BNZFragmentWrapperActivity::class.java)
            ExtrasBundle<Any>(intent).setClassExtra(DocumentListFragment::class.java)
            val args = CellModelArgs(intent, 0)
            // The event is a pair: first becomes the title of the opened list and second its
            // items.
            args.setTitle(event.first)
            args.setItems(event.second)
            startActivity(intent)
        })
        with(viewModel) {
            // Both flags are set before the branch below, so they are in place whether data comes
            // from the cache or from the asynchronous load.
            accountOrderFunction.loading.set(true)
            accountOrderFunction.emptyVisible.set(true)
            // Use the cached statements when present, otherwise load them
            val savedStatements = sessionProvider.zensaZoAnnualStatements
            if (savedStatements == null) {
                // The load runs on viewModelScope, so it is cancelled when the view model is
                // cleared, not when this view is destroyed.
                viewModelScope.launch {
                    loadAndPopulateUi()
                }
            } else {
                populateUi(savedStatements)
            }
        }
        return binding.root
    }
}
