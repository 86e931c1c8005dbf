/*
 * Lays out the account's tab area in a full-width, top-aligned, horizontally centred column.
 * TabLayout receives two composable lambdas: one renders the transactions view from the
 * transaction state and interactions, the other the details view from the details state and
 * interactions. Both views are handed the same LazyListState instance as their nested list state.
 */
package accounts.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import account.details.compose.DetailsView
import app.homeloan.ContentInteractions
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.AccountScreenState.ContentState
import transactions.ui.TransactionsView

class SummaryColumnContent(
    private val account: ContentState,
    private val summary: ContentInteractions,
    private val listState: LazyListState
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each lambda is passed, not called, so TabLayout decides when each one composes; the
            // shared listState is captured by both.
            TabLayout(
                transactions = {
                    TransactionsView(
                        transactionState = account.transactionState,
                        transactionInteractions = summary.transactionInteractions,
                        nestedLazyListState = listState
                    )
                },
                details = {
                    DetailsView(
                        account.detailsState,
                        summary.detailsInteractions,
                        nestedLazyListState = listState
                    )
                }
            )
        }
    }
}
