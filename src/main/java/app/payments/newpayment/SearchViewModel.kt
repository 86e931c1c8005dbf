/*
 * Holds the state for a searchable list of cells. The full list goes in listItems, and each
 * assignment to query runs it through the SearchFilter. The matches are copied into both
 * filteredItems and the observable results that data binding displays. The remaining observables
 * and single-fire events carry loading, text and finish signals to the screen, and Events exposes
 * two of them as read-only LiveData.
 */
package app.payments.newpayment

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import styleguide.search.SearchFilter
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.search.SGCellSearchModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class SearchViewModel(val searchProvider : SearchFilter,
                      val context: Context,
                      private val androidFrameworkClassFactory: AndroidFacade,
                      app: Application
) : AndroidViewModel(app) {

    /**
     * Must be assigned before query is set, because the setter reads it and an uninitialised
     * lateinit property throws.
     */
    lateinit var listItems : List<SGCellModel>

    var isActive = false
    val searchModel = ObservableField<SGCellSearchModel>(SGCellSearchModel())
    val results = ObservableArrayList<SGCellModel>()
    val isLoading = ObservableBoolean()
    val queryText = ObservableField<String>()
    val hasSearchText = ObservableBoolean()
    val clearSearchEvent = SingleLiveEvent<Void>()
    val finishWithResultEvent = SingleLiveEvent<Pair<Int, Intent?>>()
    val showSearchButtonEvent = SingleLiveEvent<Void>()
    val events = SearchViewModel.Events(
            finishWithResultEvent,
            showSearchButtonEvent)

    val filteredItems = ArrayList<SGCellModel>()

    var query = ""
        set(value) {
            field = value
            val filtered = searchProvider.filterCells(value, listItems)
            // Both lists are cleared and refilled with the same matches, so a query with no
            // matches leaves both empty.
            filteredItems.clear()
            results.clear()
            filteredItems.addAll(filtered)
            results.addAll(filtered)
        }

    data class Events(
            val finishWithResult : LiveData<Pair<Int, Intent?>>,
            val showSearchButton: LiveData<Void>
    )
}
