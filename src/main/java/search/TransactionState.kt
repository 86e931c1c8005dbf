/*
 * Pairs transaction search results with a summary string; both default to empty.
 */
package search

data class TransactionState(
    val transactionList: List<TransactionSearchResult> = emptyList(),
    val summary: String = ""
)
