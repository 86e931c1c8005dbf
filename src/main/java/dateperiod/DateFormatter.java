/*
 * Set of LocalDate operations for a date period: formatting, a display label, range checks and
 * stepping between days. Because it extends Serializable, implementations must keep serializable
 * state.
 */
package dateperiod;

import android.content.Context;

import java.io.Serializable;

import org.joda.time.LocalDate;

public interface DateFormatter extends Serializable {
    int dayOfWeekIndex(LocalDate localDate);

    String formatDate(LocalDate localDate);

    String getLabel(Context context);

    boolean isInRange(LocalDate localDate, LocalDate localDate2);

    LocalDate lastDayOfMonth(LocalDate localDate);

    LocalDate nextDay(LocalDate localDate);

    LocalDate previousDay(LocalDate localDate);
}
