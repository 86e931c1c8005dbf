/*
 * Renders an account's transaction area from a TransactionListUiState. It shows a message for the
 * empty and error states, a progress item while loading, or a lazy list for either a plain or a
 * paged transaction source. TransactionScreen picks the view and passes each list the caller's
 * LazyListState and details callback, so the caller owns the scroll position. The plain list
 * groups transactions by date under title items. The paged list collects a PagingData flow and
 * appends status rows from its refresh and append load states, and it also reports append failures
 * to the caller's handler.
 */
package account.ui.transactions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.Flow
import app.animation.TransactionItem
import app.animation.TransactionItem.TransactionItemModel
import nz.co.belretro.droidbanking.syreNor.R
import nz.co.belretro.droidbanking.syrenor.account.logic.TransactionListUiState
import nz.co.belretro.droidbanking.syrenor.account.logic.TransactionListUiState.EmptyState
import nz.co.belretro.droidbanking.syrenor.account.logic.TransactionListUiState.ErrorState
import nz.co.belretro.droidbanking.syrenor.account.logic.TransactionListUiState.LoadingState
import nz.co.belretro.droidbanking.syrenor.account.logic.TransactionListUiState.PaginatedTransactionListState
import nz.co.belretro.droidbanking.syrenor.account.logic.TransactionListUiState.TransactionListState
import app.theme2.AppTheme

@Composable
fun TransactionScreen(
    transactionState: TransactionListUiState,
    showTransactionDetailsScreen: (String) -> Unit,
    nestedLazyListState: LazyListState,
    handlePageLoadingError: (Throwable) -> Unit
) {
    // The screen height in dp caps the column's height, so the lazy lists inside get a finite
    // maximum height rather than unbounded space.
    val screenHeight = LocalConfiguration.current.screenHeightDp

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .heightIn(max = screenHeight.dp)
            .background(AppTheme.colors.background)
        ) {

        Spacer(Modifier.padding(top = 4.dp))

        // Singleton states are matched by equality and data-carrying states by type, which
        // smart-casts them so transactionList is reachable; there is no else branch, so any other
        // state shows only the spacer.
        when {
            transactionState == EmptyState -> {
                EmptyView()
            }
            transactionState == LoadingState -> {
                ProgressItem()
            }
            transactionState == ErrorState -> {
                ErrorView()
            }
            transactionState is TransactionListState -> {
                TransactionListView(
                    nestedLazyListState = nestedLazyListState,
                    transactionList = transactionState.transactionList,
                    showTransactionDetailsScreen = showTransactionDetailsScreen
                )
            }
            transactionState is PaginatedTransactionListState -> {
                PaginatedTransactionListView(
                    nestedLazyListState = nestedLazyListState,
                    transactionList = transactionState.transactionList,
                    showTransactionDetailsScreen = showTransactionDetailsScreen,
                    handleException = handlePageLoadingError
                )
            }
        }
    }
}

@Composable
fun TransactionListView(nestedLazyListState: LazyListState,
                        transactionList: List<TransactionItemModel>,
                        showTransactionDetailsScreen: (String) -> Unit){

    LazyColumn(state = nestedLazyListState,
        modifier = Modifier
            .fillMaxWidth()
        .testTag("TRANSACTION_LIST")
    ) {
        // groupBy keeps dates in order of first appearance and items in their original order, e.g.
        // dates [A, A, B] give A with two items, then B with one.
        val groupByList = transactionList.groupBy { it.date }
        groupByList.forEach {
            item {
                TransactionListTitleItem(it.key, it.value)(this)
            }
            // Each row's factory receives the whole date group and the row's index within that
            // group.
            items(it.value.size) { index ->
                TransactionItems(it.value, 0, showTransactionDetailsScreen)(this, index)
            }
            // This adds a divider after every group except the one holding the list's first item,
            // e.g. groups A, B, C get dividers after B and C only. The comparison uses equals, and
            // first() is safe here because an empty list produces no groups.
            if (it.value.first() != transactionList.first()) {
                item { DividerForTransactionList() }
            }
        }
        // A 16dp trailing spacer closes the list whatever the group count.
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
fun PaginatedTransactionListView(nestedLazyListState: LazyListState,
                                 transactionList: Flow<PagingData<TransactionItem>>,
                                 showTransactionDetailsScreen: (String) -> Unit,
                                 handleException: (Throwable) -> Unit){
    // Collecting in composition keeps itemCount and loadState current, so the list recomposes as
    // pages arrive.
    val lazyPagingItems = transactionList.collectAsLazyPagingItems()

    LazyColumn(state = nestedLazyListState,
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // There is one row per item loaded so far, and each row reads its item from the paging
        // items by index.
        items(lazyPagingItems.itemCount,) {
            PaginatedTransactionItems(lazyPagingItems, showTransactionDetailsScreen, 0)(this, it)
        }

        // The refresh state adds an error row or a progress row after any loaded items, and adds
        // nothing when not loading.
        when (lazyPagingItems.loadState.refresh) {
            is LoadState.Error -> {
                item {
                    TransactionErrorText()
                }
            }
            is LoadState.Loading -> {
                item {
                    ProgressItem()
                }
            }

            else -> {

            }
        }

        // An append failure is both passed to the caller's handler and shown as a row at the
        // list's end.
        when (val state = lazyPagingItems.loadState.append) {
            is LoadState.Error -> {
                handleException(state.error)
                item {
                    LoadMoreErrorText()
                }
            }
            is LoadState.Loading -> {
                item {
                    ProgressItemPadded()
                }
            }

            is LoadState.NotLoading -> {
                // NotLoading with more pages still available adds no row; the end text appears
                // only once paging reports the final page.
                if(state.endOfPaginationReached){
                    item {
                        EndOfPagesText()
                    }
                }
            }
        }

        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Centred, padded message shown for the empty state.
 */
@Composable
fun EmptyView() {
    Text(
        text = stringResource(id = R.string.no_transaction),
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth(),
        color = AppTheme.colors.text,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.body
    )
}

/**
 * Centred, padded message shown for the error state, laid out the same way as the empty message.
 */
@Composable
fun ErrorView() {
    Text(
        text = stringResource(id = R.string.transaction_error),
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth(),
        color = AppTheme.colors.text,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.body
    )
}
