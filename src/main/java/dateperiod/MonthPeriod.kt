/*
 * Implements DateFormatter for calendar-month periods using Joda-Time. Its methods find a month's
 * bounds, test whether two dates share a month, count the days left in it and label a span from
 * the month's start to a given date.
 */
package dateperiod

import android.content.Context
import java.util.Locale
import nz.co.belretro.droidbanking.activity.R
import org.joda.time.Days
import org.joda.time.LocalDate

class MonthPeriod : DateFormatter {
    /**
     * Steps back one day from the month's first day, giving the last day of the previous month.
     */
    override fun previousDay(date: LocalDate): LocalDate = lastDayOfMonth(date).minusDays(1)

    /**
     * True when both dates have the same month start, that is, the same month and year.
     */
    override fun isInRange(dateOne: LocalDate, dateTwo: LocalDate) =
            lastDayOfMonth(dateOne) == lastDayOfMonth(dateTwo)

    /**
     * Returns the last day of the date's month, not the following day.
     */
    override fun nextDay(date: LocalDate): LocalDate = date.dayOfMonth().withMaximumValue()

    // Returns the first day of the month containing the date.
    override fun lastDayOfMonth(date: LocalDate): LocalDate = date.dayOfMonth().withMinimumValue()

    override fun getLabel(context: Context): String = context.getString(R.string.CashFlow_Month)

    /**
     * Counts the days left until month end: day 28 of a 30-day month gives 2, and the last day
     * gives 0.
     */
    override fun dayOfWeekIndex(date: LocalDate): Int =
            Days.daysBetween(date, date.dayOfMonth().withMaximumValue()).days

    override fun formatDate(date: LocalDate): String {
        val firstDayOfMonth = lastDayOfMonth(date)
        // A date on the month's first day prints alone; any later date prints as a range, so the
        // 15th gives "01 - 15" followed by the month and year.
        return when (firstDayOfMonth == date) {
            true -> date.toString("dd MMM yyyy", Locale.ENGLISH)
            false -> firstDayOfMonth.toString("dd") + " - " + date.toString("dd MMM yyyy", Locale.ENGLISH)
        }
    }
}
