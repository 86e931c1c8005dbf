/*
 * Immutable search state whose defaults give empty text and tabs, FilterMode.All selected, no
 * loading indicator, no error, and hasMoreTransactions true.
 */
package search

import search.SearchErrorState
import nz.co.belretro.droidbanking.features.accounts.transactions.list.logic.pagination.FilterMode

data class TransactionSearchUiState(
    val searchText: String = "",
    val tabFilters: List<FilterMode> = emptyList(),
    val tabTitles: List<String> = emptyList(),
    val selectedFilterMode: FilterMode = FilterMode.All,
    val loadingIndicatorVisible: Boolean = false,
    val hasMoreTransactions: Boolean = true,
    val errorState: SearchErrorState? = null
)
