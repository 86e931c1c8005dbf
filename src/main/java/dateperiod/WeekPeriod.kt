/*
 * Implements DateFormatter for ISO weeks, which run Monday to Sunday under Joda-Time's dayOfWeek
 * bounds. Its methods find a week's start and end, test whether two dates share a week, count the
 * days left in it and format a span from the week's Monday.
 */
package dateperiod

import android.content.Context
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.Days
import org.joda.time.LocalDate

class WeekPeriod : DateFormatter {
    /**
     * The day before the week's Monday is the previous week's Sunday.
     */
    override fun previousDay(date: LocalDate): LocalDate = lastDayOfMonth(date).minusDays(1)

    /**
     * True only when both dates have the same Monday, that is, when they fall in the same week.
     */
    override fun isInRange(dateOne: LocalDate, dateTwo: LocalDate) =
            lastDayOfMonth(dateOne) == lastDayOfMonth(dateTwo)

    /**
     * Returns the Sunday that ends the week.
     */
    override fun nextDay(date: LocalDate): LocalDate = date.dayOfWeek().withMaximumValue()

    // Returns the first day of the week containing the date.
    override fun lastDayOfMonth(date: LocalDate): LocalDate = date.dayOfWeek().withMinimumValue()

    override fun getLabel(context: Context): String = context.getString(R.string.CashFlow_Week)
    /**
     * Counts the days until Sunday: a Wednesday gives 4, and a Sunday gives 0.
     */
    override fun dayOfWeekIndex(date: LocalDate): Int =
            Days.daysBetween(date, date.dayOfWeek().withMaximumValue()).days

    override fun formatDate(date: LocalDate): String {
        val firstDayOfMonth = lastDayOfMonth(date)
        // A Monday is formatted alone, with an empty string when the formatter returns null; any
        // other day shows the week's Monday and the date joined by " - ".
        return when (firstDayOfMonth == date) {
            true -> DateFormats.formatDayOfWeekDayMonth(date.toDate()) ?: ""
            false -> DateFormats.formatDayOfWeekDayMonth(firstDayOfMonth.toDate()) + " - " + DateFormats.formatDayOfWeekDayMonth(date.toDate())
        }
    }
}
