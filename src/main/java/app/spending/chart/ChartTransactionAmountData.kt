/*
 * Holds the posted and unposted amounts for one chart point; totalAmount adds the two together
 * each time it is read.
 */
package app.spending.chart

import java.math.BigDecimal

data class ChartTransactionAmountData(
        val rawTransactionAmount : BigDecimal,
        val rawUnpostedTransactionAmount : BigDecimal
) {
    val totalAmount: BigDecimal get() = rawTransactionAmount.add(rawUnpostedTransactionAmount)
}
