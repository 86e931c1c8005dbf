/*
 * Monthly DateRangeCalculator that counts calendar months inclusively, steps back to the previous
 * month's end, and matches dates sharing both month and year.
 */
package app.dates

import org.joda.time.LocalDate
import org.joda.time.Months

class MonthlyPeriod : DateRangeCalculator {

    override fun getDayCount(): Int {
        return 6
    }

    override fun daysBetween(localDate1: LocalDate?, localDate2: LocalDate?): Int {
        // Both dates move to day 1 so partial months count whole, e.g. Mar 31 against Jan 15 gives
        // 2 + 1 = 3; a null date throws here.
        return Months.monthsBetween(
            localDate2!!.withDayOfMonth(1),
            localDate1!!.withDayOfMonth(1)
        ).months + 1
    }

    override fun addDays(date: LocalDate): LocalDate {
        // Subtracting dayOfMonth lands on the last day of the previous month, e.g. Mar 15 minus 15
        // days is Feb 28 or 29.
        return date.minusDays(date.dayOfMonth)
    }

    override fun isInRange(dateOne: LocalDate, dateTwo: LocalDate): Boolean {
        return dateOne.monthOfYear == dateTwo.monthOfYear && dateOne.year == dateTwo.year
    }

    override fun toString(): String {
        return "Monthly"
    }
}
