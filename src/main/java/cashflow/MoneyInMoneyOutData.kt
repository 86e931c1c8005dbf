/*
 * Pairs a money-in or money-out total with its per-category spend breakdown.
 */
package cashflow

import java.math.BigDecimal
import app.spending.chart.CategorySpendData

data class MoneyInMoneyOutData(
    val amount: BigDecimal,
    val categorySpendData: List<CategorySpendData>
)
