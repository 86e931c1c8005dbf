/*
 * Holds one category's spend for the selected period, the optional previous-period spend that the
 * comparison text needs, the period's reference date, and the formatter that selects week or month
 * behaviour.
 */
package app.categorydetail

import app.spending.chart.CategorySpendData as CategorySpendDataLocal
import dateperiod.DateFormatter
import org.joda.time.LocalDate
import java.io.Serializable

data class CurrentAndPreviousMonthCategorySpendData(
        val currentMonthSpendData: CategorySpendDataLocal,
        val previousMonthSpendData: CategorySpendDataLocal?,
        val currentMonth: LocalDate,
        val selectedFrequency: DateFormatter): Serializable
