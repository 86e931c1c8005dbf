/*
 * Shows a list of transactions grouped by date, then a summary line, then either a loading spinner
 * or a button to load older transactions. TransactionScreen hands the state's list and the click
 * callback to TransactionListView, which emits a date header, one card per transaction and a
 * divider for each group. A tap on a card sends that transaction's id up through
 * showTransactionDetailsScreen. When more cannot be loaded, the button keeps its space but is
 * transparent and does nothing.
 */
package app.transactions.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import app.ui.buttons.flatButton
import nz.co.belretro.droidbanking.transactions.R
import search.TransactionState
import search.TransactionSearchResult

@Composable
fun TransactionListView(
    transactionList: List<TransactionSearchResult>,
    showTransactionDetailsScreen: (transactionId: String) -> Unit
) {
    // The list's height is capped at the screen height in dp, so it never grows taller than one
    // screen, however many transactions there are.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    // groupBy keeps dates in the order they first appear and keeps each group's items in list
    // order. For example, dates A, B, A give group A (first and third items) then group B. Nothing
    // sorts them here, so the incoming order decides how the groups are ordered.
    val transactionsGroup = transactionList.groupBy {
        it.date
    }
    LazyColumn(
        modifier = Modifier
            .heightIn(max = screenHeight)
            .fillMaxWidth()
            .background(color = AppTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each group adds a header item, then its transaction cards, then a divider.
        transactionsGroup.forEach(action = { (date, transactions) ->

            /** transactions group starts with date as header */
            item {
                LabelItemContent(date)
            }

            //here comes more transactions in that particular group
            items(transactions, key = null) {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // `it` is the transaction of this card, so the callback receives the
                            // id of the row that was tapped.
                            showTransactionDetailsScreen.invoke(it.id)
                        },
                    elevation = 0.dp,
                    shape = RoundedCornerShape(0.dp),
                    border = BorderStroke(0.dp, AppTheme.colors.uiBackground),
                    backgroundColor = AppTheme.colors.background
                ) {
                    TransactionItem(it)
                }
            }

            /** Divider after each group */
            item(content = TransactionsScreenLambdas.transactionsDividerLambda)
        })
    }
}


@Composable
fun TransactionScreen(
    transactionState: TransactionState,
    isLoading: Boolean,
    showTransactionDetailsScreen: (transactionId: String) -> Unit,
    loadMoreTransactions: () -> Unit,
    isLoadMoreVisible: Boolean
) {
    //We will be displaying the transactions list
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Spacer with top padding is used only as a fixed vertical gap above the list.
        Spacer(Modifier.padding(top = 4.dp))
        TransactionListView(
            transactionState.transactionList,
            showTransactionDetailsScreen
        )
        // Larger gap between the list and the summary text.
        Spacer(Modifier.padding(top = 24.dp))
        Text(
            text = transactionState.summary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            color = AppTheme.colors.text,
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center
        )

        // While loading, the spinner takes the button's place, so the button cannot be tapped
        // again until loading ends.
        if (isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = AppTheme.colors.primary,
                    strokeWidth = 2.dp
                )
            }
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                contentAlignment = Alignment.Center
            ) {
                flatButton(
                    text = stringResource(R.string.show_older_transactions),
                    modifier = Modifier.alpha(if (isLoadMoreVisible) 1.0f else 0.0f)
                ) {
                    // This guard is what makes the invisible button do nothing when tapped.
                    if (isLoadMoreVisible) loadMoreTransactions()
                }
            }
        }
    }
}
