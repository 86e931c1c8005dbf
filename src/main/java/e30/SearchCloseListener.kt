/*
 * When the search view closes, clears the view model's query to null and returns true, so
 * SearchView skips its own default close handling.
 */
package e30

import androidx.appcompat.widget.SearchView
import nz.co.belretro.droidbanking.transactions.search.ui.TransactionSearchActivity

class SearchCloseListener(private val activity: TransactionSearchActivity) : SearchView.OnCloseListener {
    override fun onClose() = true.apply { activity.viewModel.searchQuery.value = null }
}
