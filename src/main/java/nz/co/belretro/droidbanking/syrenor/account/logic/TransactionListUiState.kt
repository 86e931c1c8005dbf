/*
 * Sealed set of states for a transaction list: empty, loading or error, or loaded either as a
 * paged Flow of items or as a plain list that defaults to empty.
 */
package nz.co.belretro.droidbanking.syrenor.account.logic

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import app.animation.TransactionItem

sealed interface TransactionListUiState {
    object EmptyState : TransactionListUiState
    object LoadingState : TransactionListUiState
    data class PaginatedTransactionListState(
        val transactionList: Flow<PagingData<TransactionItem>>
    ) : TransactionListUiState

    data class TransactionListState(
        val transactionList: List<TransactionItem.TransactionItemModel> = emptyList()
    ) : TransactionListUiState

    object ErrorState : TransactionListUiState
}
