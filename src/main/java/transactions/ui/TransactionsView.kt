/*
 * Renders the transaction section of a home-loan screen in Compose, showing one view for each
 * TransactionListState. TransactionsView is the entry point. It caps its column at the screen
 * height and branches on the state to a fixed message, a spinner or the paged list. The paged list
 * collects a Flow of PagingData into lazy items and emits one row per loaded index. It then adds
 * footer rows chosen from the refresh and append load states and always ends with a spacer row. A
 * tapped row's String is passed up to TransactionInteractions.showTransactionDetailsScreen.
 */
package transactions.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.homeloan.TransactionInteractions
import app.theme3.getMaterialColors
import app.theme3.getTypography
import app.transition2.TransactionItem
import kotlinx.coroutines.flow.Flow
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.TransactionListState

/**
 * Shares padding, width, centring, colour and typography with ErrorView and UnavailableView, and
 * only the string resource differs, so a styling change must be repeated in all three.
 */
@Composable
fun EmptyView() = Text(
    text = stringResource(id = R.string.HomeLoan_Detail_No_Transaction),
    modifier = Modifier
        .padding(24.dp)
        .fillMaxWidth(),
    color = getMaterialColors().onSurface,
    textAlign = TextAlign.Center,
    style = getTypography(0).n
)

@Composable
fun ErrorView() = Text(
    text = stringResource(id = R.string.HomeLoan_Detail_Transaction_Error),
    modifier = Modifier
        .padding(24.dp)
        .fillMaxWidth(),
    color = getMaterialColors().onSurface,
    textAlign = TextAlign.Center,
    style = getTypography(0).n
)

@Composable
fun UnavailableView() = Text(
    text = stringResource(id = R.string.HomeLoan_Detail_Transaction_Unavailable),
    modifier = Modifier
        .padding(24.dp)
        .fillMaxWidth(),
    color = getMaterialColors().onSurface,
    textAlign = TextAlign.Center,
    style = getTypography(0).n
)

/**
 * Centres a progress spinner in a full-width, padded box painted with the surface colour.
 */
@Composable
fun LoadingView() = Box(
    modifier = Modifier
        .padding(24.dp)
        .fillMaxWidth()
        .background(getMaterialColors().surface),
    contentAlignment = Alignment.Center
) {
    CircularProgressIndicator()
}

@Composable
fun PaginatedTransactionListView(
    nestedLazyListState: LazyListState,
    transactionList: Flow<PagingData<TransactionItem>>,
    showTransactionDetailsScreen: (String) -> Unit
){
    // Recomposes as pages arrive, so itemCount and loadState below always reflect the latest
    // collected snapshot.
    val lazyTransactionItems = transactionList.collectAsLazyPagingItems()
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = nestedLazyListState
    ) {
        // PaginatedTransactionItem returns a function that is invoked with this item scope and the
        // index, so each row reads its own entry from lazyTransactionItems.
        items(
            count = lazyTransactionItems.itemCount,
            itemContent = { index -> PaginatedTransactionItem(lazyTransactionItems, showTransactionDetailsScreen)(this, index) }
        )

        lazyTransactionItems.apply {
            // Error is tested before Loading, and a NotLoading refresh adds no row, so a finished
            // first load shows only the items.
            when {
                loadState.refresh is LoadState.Error -> item(content = errorTextLambda)
                loadState.refresh is LoadState.Loading -> item(content = loadingIndicatorLambda)
            }
            when {
                loadState.append is LoadState.Error -> item(content = loadMoreErrorLambda)
                loadState.append is LoadState.Loading -> item(content = loadMoreIndicatorLambda)
                loadState.append is LoadState.NotLoading -> {
                    // The cast matches the branch just taken. A NotLoading append that has not
                    // reached the end adds nothing, because more pages may still load.
                    if ((loadState.append as LoadState.NotLoading).endOfPaginationReached) {
                        item(content = endOfPagesLambda)
                    }
                }
            }
        }
        // Added after every other row, whatever the load states are.
        item(content = spacerLambda)
    }
}

@Composable
fun TransactionsView(
    transactionState: TransactionListState,
    transactionInteractions: TransactionInteractions,
    nestedLazyListState: LazyListState
){
    // Limits the height to the screen height in dp, so the LazyColumn nested inside is measured
    // with a finite maximum height.
    Column(
        modifier = Modifier
            .heightIn(max = (LocalConfiguration.current.screenHeightDp.dp))
            .background(getMaterialColors().surface),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.padding(top=4.dp))
        // Any state subtype not listed falls into the empty else branch and renders only the
        // spacer.
        when (transactionState) {
            is TransactionListState.ErrorState -> {
                ErrorView()
            }
            is TransactionListState.EmptyState -> {
                EmptyView()
            }
            is TransactionListState.UnavailableState -> {
                UnavailableView()
            }
            is TransactionListState.TransactionListPaginatedState -> {
                // The tap callback forwards the String from the row unchanged to the interactions
                // handler.
                PaginatedTransactionListView(nestedLazyListState, transactionState.transactionList){
                    transactionInteractions.showTransactionDetailsScreen(it)
                }
            }
            is TransactionListState.LoadingState ->{
                LoadingView()
            }
            else -> {}
        }

    }
}
