package transactionsearch

import androidx.appcompat.widget.SearchView
import app.events2.SearchQuery
import nz.co.belretro.droidbanking.transactions.searchv2.ui.TransactionSearchActivityV2

/**
 * Keeps the query in the view model's search state and posts it for the account, so each tab
 * filters its list; then updates the clear button.
 */
class QueryTextListener(
    private val activity: TransactionSearchActivityV2,
    private val clearButtonAction: () -> Unit
) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String?): Boolean {
        search(newText)
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        search(query)
        return false
    }

    private fun search(query: String?) {
        if (query != null) {
            activity.viewModel.run {
                searchState.query = query
                eventBusProvider.post(SearchQuery(accountHash, query))
            }
        }
        clearButtonAction()
    }
}
