/*
 * Posts a SearchQuery carrying the view model's account hash for every non-null text change and
 * for every submission, so a search request goes out as the user types; null text posts nothing.
 */
package e30

import androidx.appcompat.widget.SearchView
import app.events2.SearchQuery
import nz.co.belretro.droidbanking.transactions.search.ui.TransactionSearchActivity

class SearchQueryListener(private val activity: TransactionSearchActivity) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String?): Boolean {
        newText?.let { query ->
            activity.viewModel.run {
                searchRequests.post(SearchQuery(accountHash, query))
            }
        }
        return false
    }

    override fun onQueryTextSubmit(query: String?) : Boolean {
        query?.let { newText ->
            activity.viewModel.run {
                searchRequests.post(SearchQuery(accountHash, newText))
            }
        }
        // Returning false lets SearchView also carry out its default submit action.
        return false
    }
}
