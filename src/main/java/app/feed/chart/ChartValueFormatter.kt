package app.feed.chart

import app.dates.DateRangeCalculator
import app.dates.MonthlyPeriod
import app.dates.WeeklyPeriod
import app.spending.chart.ChartTransactionAmountData
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Date
import org.joda.time.LocalDate

/**
 * X axis labels of the spending chart. Bar i stands for the i-th group of spendPerGroupMap; its
 * label is the group's date as the frequency shows it: day of week and day for daily bars, day and
 * month for weekly ones, month for monthly ones, with the year added when it is not the server
 * date's year.
 */
class ChartValueFormatter(
    private val spendPerGroupMap: Map<LocalDate, ChartTransactionAmountData>,
    private val selectedFrequency: DateRangeCalculator,
    private val serverDate: Date
) : ValueFormatter() {
    private val groupDates = spendPerGroupMap.keys.toList()

    override fun getFormattedValue(value: Float): String {
        val date = groupDates.getOrNull(value.toInt()) ?: return ""
        val label = when (selectedFrequency) {
            is MonthlyPeriod -> date.toString("MMM")
            is WeeklyPeriod -> date.toString("d MMM")
            else -> date.toString("EEE\nd")
        }
        return if (date.year != LocalDate.fromDateFields(serverDate).year) "$label\n${date.year}" else label
    }
}
