/*
 * Shows the account's two tabbed views: a themed Surface with a tab row and, below it, either the
 * transaction list or the account details. The selected tab lives in one remembered MutableState.
 * TabHome reads its ordinal to highlight a tab and writes it back through TabSelectionSetter. That
 * write recomposes this layout, so the when block picks the matching screen. Both screens get the
 * same nestedLazyListState object.
 */
package account.ui.compose

import account.details.compose2.DetailsScreen
import account.ui.transactions.TransactionScreen
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Surface
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme2.AppTheme
import nz.co.belretro.droidbanking.syrenor.account.logic.ContentState
import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel
import nz.co.belretro.droidbanking.syrenor.account.logic.TransactionListUiState

@Composable
fun TransactionsTabLayout(
    transactionState: TransactionListUiState,
    detailsScreenState: ContentState,
    showTransactionDetailsScreen: (String?) -> Unit,
    nestedLazyListState: LazyListState,
    onMakePayment: (CreditCardAccountSummaryViewModel.MakePaymentSource) -> Unit,
    onRefresh: () -> Unit = {},
    handlePageLoadingError: (Throwable?) -> Unit,
    onDismiss: () -> Unit = {},
    onClose: () -> Unit = {}
) {

    // Because this is remembered, the choice survives recomposition. It starts again at
    // Transactions whenever this layout leaves and re-enters composition.
    val selectedTab = remember { mutableStateOf(TabItem.Transactions) }


    Surface(modifier = Modifier, color = AppTheme.colors.surface) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TabHome(
                selectedTabIndex = selectedTab.value.ordinal,
                onTabSelected = remember(selectedTab) { TabSelectionSetter(selectedTab) }
            )
            // Ordinal 0 is the transactions tab, 1 the details tab
            when (selectedTab.value.ordinal) {
                0 -> TransactionScreen(
                    transactionState,
                    showTransactionDetailsScreen,
                    nestedLazyListState,
                    handlePageLoadingError
                )
                1 -> DetailsScreen(
                    detailsScreenState,
                    onMakePayment,
                    onRefresh,
                    nestedLazyListState,
                    onDismiss,
                    onClose
                )
            }
        }
    }
}

@Composable
fun TabHome(selectedTabIndex: Int, onTabSelected: (TabItem) -> Unit) {
    TabRow(
        selectedTabIndex = selectedTabIndex,
        backgroundColor = AppTheme.colors.primary,
        contentColor = AppTheme.colors.onPrimary,
        indicator = { TabIndicatorLambda(selectedTabIndex)(it) },
        tabs = TabRowLambda(selectedTabIndex, onTabSelected),
    )
}
