/*
 * Holds shared composable slots for a search results list that takes TransactionData items and for
 * a search placeholder.
 */
package app.transactions.ui

import androidx.compose.runtime.Composable

object SearchTransactionsScreenLambdas {
    val searchResultsListLambda: @Composable (List<TransactionData>) -> Unit =
        @Composable {
        }
    val searchScreenPlaceholderLambda: @Composable () -> Unit =
        @Composable {
        }
}
