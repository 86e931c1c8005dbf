/*
 * Holds the callback that opens transaction details; by default it ignores the id.
 */
package app.homeloan

data class TransactionInteractions(
    val showTransactionDetailsScreen: (String) -> Unit = EmptyStringCallback
)
