/*
 * Models the transaction list as exactly one of five states; only the paginated state carries
 * data, a flow of paged transaction items for the list to collect.
 */
package nz.co.belretro.droidbanking.accountshomeloans.account.logic

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import app.transition2.TransactionItem

sealed interface TransactionListState {
    data class TransactionListPaginatedState(
        val transactionList: Flow<PagingData<TransactionItem>>
    ) : TransactionListState

    data object EmptyState : TransactionListState
    data object ErrorState : TransactionListState
    data object LoadingState : TransactionListState
    data object UnavailableState : TransactionListState
}
