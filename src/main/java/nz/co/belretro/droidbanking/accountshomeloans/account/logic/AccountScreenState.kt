/*
 * Models the account screen as exactly one of loading, error or loaded content, and the content
 * case carries a separate state for each section.
 */
package nz.co.belretro.droidbanking.accountshomeloans.account.logic

import app.homeloan.HeaderState
import kotlinx.coroutines.flow.StateFlow

sealed interface AccountScreenState {
    data object LoadingState : AccountScreenState {
        override fun toString() = "LoadingState"
    }

    data class ErrorState(val message: String) : AccountScreenState

    data class ContentState(
        val headerState: HeaderState,
        val transactionState: TransactionListState,
        val detailsState: DetailsState,

        val totalMoneyState: AccountViewState,
        val bottomSheetState: StateFlow<ModalBottomSheetState>,
    ) : AccountScreenState
}
