package app.transition2

/**
 * A row of a paginated transaction list: a transaction, or the date header put before the first
 * transaction of each day.
 */
sealed class TransactionItem {
    data class TransactionEntry(
        val id: String,
        val date: String,
        val amount: String,
        val description: String,
        val isPending: Boolean,
        val balance: String,
        val isHighlighted: Boolean,
        val icon: TransactionIcon,
    ) : TransactionItem()

    data class TransactionHeader(
        val headerText: String,
        val totalAvailableBalance: String,
    ) : TransactionItem()
}
