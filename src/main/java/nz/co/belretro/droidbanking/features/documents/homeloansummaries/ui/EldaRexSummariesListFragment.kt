/*
 * Shows a list screen backed by EldaRexSummariesListViewModel. When the view model emits an event
 * carrying a title and items, it opens BNZFragmentWrapperActivity hosting DocumentListFragment
 * with those values. Injection runs at construction, so viewModelFactory is ready before
 * onCreateView builds the view model from it. onCreateView then registers the view model as a
 * lifecycle observer, hands it to the data binding, configures the recycler view, and sets the
 * host title and toolbar style. The event observer is tied to viewLifecycleOwner, so it stops
 * delivering once the view is destroyed.
 */
package nz.co.belretro.droidbanking.features.documents.homeloansummaries.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.bundle.CellModelArgs
import cardmanagement.CellClickListener
import app.databinding7.EldaRexSummariesBinding
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import app.media.ExtrasBundle
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.documents.common.ui.DocumentListFragment
import nz.co.belretro.droidbanking.features.documents.homeloansummaries.logic.EldaRexSummariesListViewModel
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment

class EldaRexSummariesListFragment : BNZLoggedInFragment() {

    lateinit var viewModel: EldaRexSummariesListViewModel
    private lateinit var binding: EldaRexSummariesBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    init {
        // This runs in the constructor so the @Inject field is filled before any lifecycle
        // callback; without it, reading the lateinit viewModelFactory in onCreateView throws.
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EldaRexSummariesBinding.inflate(inflater, container, false)
        // The view model is scoped to the fragment, not its view, so a recreated view gets the
        // same instance back.
        viewModel = ViewModelProvider(this, viewModelFactory).get(EldaRexSummariesListViewModel::class.java)

        lifecycle.addObserver(viewModel)

        binding.summariesViewModel = viewModel

        binding.recyclerView.apply {
            darkMode = true
            setUpAdapter(CellClickListener(this@EldaRexSummariesListFragment, 2))
        }

        notifyHost(getString(R.string.EldaRexSummaries_Title))

        (activity as? BNZActionBarActivity)?.applyPrimaryToolbarStyle()

        viewModel.events.startHomeLoanSummaryActivity.observe(viewLifecycleOwner) { (title, items) ->
            val intent = Intent(context, BNZFragmentWrapperActivity::class.java)
            ExtrasBundle<Any>(intent).setClassExtra(DocumentListFragment::class.java)
            CellModelArgs(intent, 0).apply {
                setTitle(title)
                setItems(items)
            }
            startActivity(intent)
        }

        return binding.root
    }
}
