/*
 * Bundles the oldest-first bar map, period calculator and server date that updateChart sends
 * through setXAxisValues.
 */
package activityfeed2

import app.dates.DateRangeCalculator
import app.spending.chart.ChartTransactionAmountData
import java.util.Date
import org.joda.time.LocalDate

data class XAxisData(
    val spendPerGroupMap: Map<LocalDate, ChartTransactionAmountData>,
    val selectedFrequency: DateRangeCalculator,
    val serverDate: Date
)
