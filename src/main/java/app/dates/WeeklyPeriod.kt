/*
 * Weekly DateRangeCalculator that counts whole weeks inclusively and steps back seven days at a
 * time.
 */
package app.dates

import org.joda.time.LocalDate
import org.joda.time.Weeks

class WeeklyPeriod : DateRangeCalculator {

    override fun getDayCount(): Int {
        return 8
    }

    override fun daysBetween(localDate1: LocalDate?, localDate2: LocalDate?): Int {
        // Whole weeks from localDate2 to localDate1 plus one, e.g. 13 days apart gives 1 + 1 = 2.
        return Weeks.weeksBetween(localDate2, localDate1).weeks + 1
    }

    override fun addDays(date: LocalDate): LocalDate {
        return date.minusWeeks(1)
    }

    override fun isInRange(dateOne: LocalDate, dateTwo: LocalDate): Boolean {
        // Zero whole weeks apart means dates up to 6 days apart either way match, even across
        // calendar week boundaries.
        return Weeks.weeksBetween(dateOne, dateTwo).weeks == 0
    }

    override fun toString(): String {
        return "Weekly"
    }
}
