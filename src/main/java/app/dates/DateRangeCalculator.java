/*
 * Declares day arithmetic on Joda LocalDate values: a day count, gaps between dates, shifts and
 * range tests.
 */
package app.dates;

import org.joda.time.LocalDate;

public interface DateRangeCalculator {
    int getDayCount();

    int daysBetween(LocalDate localDate, LocalDate localDate2);

    LocalDate addDays(LocalDate localDate);

    boolean isInRange(LocalDate localDate, LocalDate localDate2);
}
