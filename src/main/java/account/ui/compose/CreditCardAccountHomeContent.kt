/*
 * Draws the credit-card account home area as a full-width, horizontally centred Column that holds
 * TransactionsTabLayout once screenState is no longer LoadingState. Apart from that loading check,
 * screenState is not read. Every other parameter goes straight through to TransactionsTabLayout in
 * positional order, so this call must be kept in step with that signature.
 */
package account.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nz.co.belretro.droidbanking.syrenor.account.logic.ContentState
import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel
import nz.co.belretro.droidbanking.syrenor.account.logic.ScreenState
import nz.co.belretro.droidbanking.syrenor.account.logic.TransactionListUiState

@Composable
fun CreditCardAccountHomeContent(
    screenState: ScreenState,
    transactionState: TransactionListUiState,
    detailsScreenState: ContentState,
    showTransactionDetailsScreen: (String?) -> Unit,
    nestedLazyListState: LazyListState,
    onMakePayment: (CreditCardAccountSummaryViewModel.MakePaymentSource) -> Unit,
    onRefresh: () -> Unit,
    handlePageLoadingError: (Throwable?) -> Unit,
    onDismiss: () -> Unit,
    onClose: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // During LoadingState only the empty full-width Column is drawn. Dropping the tab layout
        // also drops its remembered selection, so it reopens on transactions.
        if (screenState !is ScreenState.LoadingState) {
            // onRefresh, onDismiss and onClose have no-op defaults in TransactionsTabLayout. All
            // three are still passed here, so the caller's callbacks reach the details tab.
            TransactionsTabLayout(
                transactionState,
                detailsScreenState,
                showTransactionDetailsScreen,
                nestedLazyListState,
                onMakePayment,
                onRefresh,
                handlePageLoadingError,
                onDismiss,
                onClose
            )
        }
    }
}
