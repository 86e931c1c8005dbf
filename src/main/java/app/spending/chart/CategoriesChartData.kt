/*
 * Pairs the per-category spend entries with the total spend across those categories.
 */
package app.spending.chart

import java.math.BigDecimal

data class CategoriesChartData(val categoriesSpendData: List<CategorySpendData>,
                               val totalSpendOfCategories: BigDecimal
)
