/*
 * Shows transaction search results as swipeable pages under a row of tabs, plus an alert dialog
 * while a search error is present. SearchTransactionsScreen owns a pager state whose page count
 * follows tabTitles.size. The tab row highlights the pager's current page and, on tap, animates
 * the pager to the tapped page in a coroutine. Each page picks one of three TransactionState
 * values by index and passes it to TransactionScreen with the shared loading and load-more inputs.
 */
package app.transactions.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppTheme
import app.ui.alertdialog.SGAlertDialog
import kotlinx.coroutines.launch
import search.SearchErrorState
import search.TransactionState

@Composable
fun SearchTransactionsScreen(
    scaffoldPaddingValues: PaddingValues,
    tabTitles: List<String>,
    transactionAllState: TransactionState,
    transactionDebitState: TransactionState,
    transactionCreditState: TransactionState,
    isLoading: Boolean,
    showTransactionDetailsScreen: (String) -> Unit,
    loadMoreTransactions: () -> Unit,
    canLoadMore: Boolean,
    searchErrorState: SearchErrorState?
) {
    val coroutineScope = rememberCoroutineScope()
    // Page count comes from tabTitles.size. With two titles the credit page is never reached, and
    // with none there are no pages.
    val pagerState = rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0f) { tabTitles.size }
    // Padding comes after verticalScroll, so the scaffold insets lie inside the scrolled content
    // and move with it.
    Box(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(scaffoldPaddingValues),
    ) {
        Column {
            TabHome(
                tabTitles = tabTitles,
                selectedTabIndex = pagerState.currentPage,
                onTabSelected = { index ->
                    coroutineScope.launch {
                        // animateScrollToPage is a suspend call, so it runs in the scope
                        // remembered above. The highlight follows once pagerState.currentPage
                        // changes.
                        pagerState.animateScrollToPage(index)
                    }
                }
            )

            HorizontalPager(
                state = pagerState,
                verticalAlignment = Alignment.Top,
            ) { page ->
                // Pages beyond the three known tabs show an empty list
                val transactionState = when (page) {
                    0 -> transactionAllState
                    1 -> transactionDebitState
                    2 -> transactionCreditState
                    else -> TransactionState(emptyList())
                }
                // isLoading, loadMoreTransactions and canLoadMore are the same for every page, so
                // a load-more request carries no page index.
                TransactionScreen(
                    transactionState,
                    isLoading,
                    showTransactionDetailsScreen,
                    loadMoreTransactions,
                    canLoadMore
                )

            }
        }
    }
    // The dialog appears only while searchErrorState is non-null, so hiding it depends on the
    // caller passing null.
    searchErrorState?.let {
        SGAlertDialog(
            title = it.title,
            text = it.description,
            confirmLabel = it.buttonTitle,
        )
    }
}

/**
 * Stateless tab row: the selected index comes in as a parameter and taps go out through
 * onTabSelected, which leaves page tracking to the caller.
 */
@Composable
fun TabHome(tabTitles: List<String>, selectedTabIndex: Int, onTabSelected: (Int) -> Unit) {
    // indicator and divider are empty, so the only visual mark of selection is the primary-colored
    // rounded background set on the matching Tab.
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = Modifier.padding(16.dp),
        backgroundColor = AppTheme.colors.background,
        contentColor = AppTheme.colors.onBackground,
        indicator = { },
        divider = { },
        tabs = {
            tabTitles.forEachIndexed { index, title ->
                Tab(
                    selected = index == selectedTabIndex,
                    onClick = { onTabSelected(index) },
                    modifier = Modifier
                        .height(32.dp)
                        .background(
                            if (index == selectedTabIndex) AppTheme.colors.primary else AppTheme.colors.background,
                            shape = RoundedCornerShape(8.dp)
                        ),
                    text = {
                        Text(
                            text = title,
                            fontSize = 14.sp,
                            style = AppTheme.typography.body,
                        )
                    },
                )
            }
        }
    )
}
