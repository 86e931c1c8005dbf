/*
 * Daily DateRangeCalculator that counts days inclusively, steps back one day at a time, and treats
 * two dates as the same period only when they are equal.
 */
package app.dates

import org.joda.time.Days
import org.joda.time.LocalDate

class DailyPeriod : DateRangeCalculator {

    override fun getDayCount(): Int {
        return 7
    }

    override fun daysBetween(localDate1: LocalDate?, localDate2: LocalDate?): Int {
        // Inclusive count from localDate2 to localDate1, e.g. localDate1 Jan 3 and localDate2 Jan
        // 1 gives 2 + 1 = 3.
        return Days.daysBetween(localDate2, localDate1).days + 1
    }

    override fun addDays(date: LocalDate): LocalDate {
        return date.minusDays(1)
    }

    override fun isInRange(dateOne: LocalDate, dateTwo: LocalDate): Boolean {
        return dateOne.isEqual(dateTwo)
    }

    override fun toString(): String {
        return "Daily"
    }
}
