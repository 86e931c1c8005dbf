/*
 * Statement display values. Two separate flags mark a new card without and with transactions.
 */
package syrenor.summary

data class StatementCardState(
    val latestStatementDate: String = "",
    val latestStatementClosingBalance: String = "",
    val nextStatementDate: String = "",
    val newCardNoTransaction: Boolean = false,
    val newCardWithTransaction: Boolean = false,
)
