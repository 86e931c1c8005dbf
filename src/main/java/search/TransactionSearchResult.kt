package search

/** One row of the paginated search's results: the transaction's id, its date's text, the other party, whether it is on hold, and its amount's text. */
data class TransactionSearchResult(
    val id: String,
    val date: String,
    val name: String,
    val isHold: Boolean,
    val amount: String,
)
