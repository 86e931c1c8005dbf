/*
 * Two kinds of transaction list row, sealed so a when over them can be exhaustive: a full
 * transaction entry or a dated running-balance separator.
 */
package app.animation

sealed class TransactionItem {
    data class TransactionItemModel(
            val id: String,
            val date: String,
            val runningBalance: String,
            val detail: String,
            val isPending: Boolean,
            val balance: String) : TransactionItem()

    data class TransactionItemSeparator(
            val date: String,
            val runningBalance: String) : TransactionItem()
}
