package transactionsearch

import android.view.View
import androidx.appcompat.widget.SearchView

/** Shows the search view's clear button only while a query is typed. */
class ClearButtonAction(private val clearButton: View?, private val searchView: SearchView) : () -> Unit {
    override fun invoke() {
        clearButton?.visibility = if (searchView.query.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
