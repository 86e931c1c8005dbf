/*
 * Shows the cell models held in CellCache in a searchable list, optionally prefilled with a query
 * passed in the intent. onCreate binds a SearchListBinding to a SearchViewModel and seeds the
 * model's list, query and results. It then observes two events: finishWithResult sets the activity
 * result and closes, and showSearchButton sets searchVisible and rebuilds the options menu.
 * onCreateOptionsMenu shows the search action only once that flag is set. Its SearchView writes
 * each typed or submitted text into viewModel.query and toggles viewModel.isActive on open and
 * close.
 */
package nz.co.belretro.droidbanking.features.makeapayment.ui

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding2.CellCache
import app.databinding7.SearchListBinding
import app.handlers.CellClickListener
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.centeredcell.CellCenteredFactory
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.payments.newpayment.SearchViewModel

class PayeePickerActivity : BNZLoggedInActionBarActivity() {
    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: SearchViewModel

    /**
     * Injection runs in the initializer, so viewModelFactory is set before onCreate hands it to
     * ViewModelProvider.
     */
    init {
        PersonalDaggerHelper.getPersonalDaggerInterface2().inject(this)
    }

    lateinit var binding: SearchListBinding

    /**
     * Starts false, so the search action stays hidden until the view model raises
     * showSearchButton; it is read again on each menu rebuild.
     */
    private var searchVisible: Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.payee_picker_activity, null, false)
        setContentView(binding.root)
        setActionBarTitle(getString(R.string.To))
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(SearchViewModel::class.java)
        with(binding.recyclerView) {
            setCustomViewHolderGenerator(CellCenteredFactory())
            setUpAdapter(CellClickListener(this@PayeePickerActivity, 1))
        }
        binding.setModel(viewModel)
        // The string extra under key PPAET becomes the initial query text; when it is absent or
        // empty, hasSearchText is false and clearSearchEvent is fired with a null value.
        val payeeAccountNumberId = intent.getStringExtra("PPAET")
        val cellModels = CellCache.getInstance().sgCellModelList
        viewModel.searchProvider.setNoResultsText(viewModel.context.getString(R.string.Search_NoResults))
        viewModel.listItems = cellModels
        viewModel.queryText.set(payeeAccountNumberId)
        viewModel.hasSearchText.set(!payeeAccountNumberId.isNullOrEmpty())
        if (payeeAccountNumberId.isNullOrEmpty()) {
            viewModel.clearSearchEvent.value = null
        }
        // Show every cell up front; with nothing to pick from, close as cancelled
        if (viewModel.listItems.isNotEmpty()) {
            viewModel.results.clear()
            viewModel.results.addAll(viewModel.listItems)
        } else {
            viewModel.finishWithResultEvent.value = Pair(Activity.RESULT_CANCELED, null)
        }
        viewModel.events
            .finishWithResult
            .observe(this, ObserverAdapter<Pair<Any?, Any?>> {
                // The pair's first element is cast to the Int result code and the second to an
                // optional Intent, so whatever posts this event must use those types or the cast
                // throws.
                setResult(it.first as Int, it.second as Intent?)
                finish()
            })
        viewModel.events.showSearchButton
            .observe(this, ObserverAdapter<Void?> {
                searchVisible = true
                // Forces onCreateOptionsMenu to run again so the search item picks up the new
                // visibility.
                invalidateOptionsMenu()
            })
    }

    @Suppress("RemoveExplicitTypeArguments")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.payees_picker_menu_old, menu)

        // Returning false when the menu lacks the search item means no menu is displayed.
        val searchItem = menu.findItem(R.id.action_search_payee) ?: return false

        searchItem.isVisible = searchVisible
        with(searchItem.actionView as SearchView) {
            setSearchableInfo((getSystemService(Context.SEARCH_SERVICE) as SearchManager).getSearchableInfo(componentName))
            // The maximum width lets the expanded SearchView span the action bar rather than keep
            // its default width.
            maxWidth = Integer.MAX_VALUE
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    viewModel.query = query
                    // Returning false leaves the SearchView to carry out its default handling of
                    // the submitted query.
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    viewModel.query = newText
                    return false
                }
            })
            setOnSearchClickListener { viewModel.isActive = true }
            // The close listener returns false so the SearchView still performs its default close
            // after isActive is cleared.
            setOnCloseListener { viewModel.isActive = false; false }
        }
        return true
    }
}
