/*
 * Holds shared date and time formatters, both java.text ones with a fixed English locale and Joda
 * ones, and static helpers that format or parse with them. The SimpleDateFormat instances keep
 * mutable state while they format, so every helper that uses them is synchronized on the class and
 * only one thread uses them at a time. Helpers that touch only LocalDate or Joda's immutable
 * formatters are not synchronized. Null handling differs per helper: some return null, one returns
 * an empty string and one returns a default supplied by the caller.
 */
package nz.co.belretro.droidbanking.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import logging.Logger;

public final class DateFormats {

    /**
     * Fixing Locale.ENGLISH keeps month names, day names and AM/PM markers in English whatever the
     * device language.
     */
    public static final SimpleDateFormat dateSlash = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    public static final SimpleDateFormat longDate = new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH);
    /**
     * Non-breaking spaces keep the day, month and year on one line when the text wraps.
     */
    public static final SimpleDateFormat nbspDate = new SimpleDateFormat("dd\u00A0MMM\u00A0yyyy", Locale.ENGLISH);
    public static final SimpleDateFormat shortDate = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    public static final SimpleDateFormat dayMonth = new SimpleDateFormat("dd MMM", Locale.ENGLISH);

    static {
        new SimpleDateFormat("dd-MMM", Locale.ENGLISH);
    }

    public static final SimpleDateFormat monthYear = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
    public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
    public static final SimpleDateFormat dayOfWeekDate = new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH);
    /**
     * Twelve-hour clock with zero padding: 14:05 prints as 02:05 followed by the English PM
     * marker.
     */
    public static final SimpleDateFormat timeAmPm = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH);
    public static final SimpleDateFormat dayOfWeekDayMonth = new SimpleDateFormat("EEE dd MMM", Locale.ENGLISH);
    public static final SimpleDateFormat isoDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    static {
        new SimpleDateFormat("EEEE MMMM dd", Locale.ENGLISH);
    }

    public static final DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("HH:mm:ss");
    public static final DateTimeFormatter isoDateTime = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * ZZ prints the offset with a colon, for example +12:00.
     */
    public static final DateTimeFormatter isoDateTimeZone = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZ");

    static {
        DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS");
    }

    public static final DateTimeFormatter isoDateTimeMicros = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZZ");
    public static final DateTimeFormatter longDateJoda = DateTimeFormat.forPattern("d MMMM yyyy").withLocale(Locale.ENGLISH);
    public static final SimpleDateFormat isoOffsetDateTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
    public static final SimpleDateFormat isoLocalDateTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
    public static final DateTimeFormatter isoDateJoda = DateTimeFormat.forPattern("yyyy-MM-dd");

    @NonNull
    public static synchronized String formatDateRange(@NonNull final Date startDate, @NonNull final Date endDate) {
        final LocalDate start = LocalDate.fromDateFields(startDate);
        final LocalDate end = LocalDate.fromDateFields(endDate);
        // In the same year the output shows only weekday, day and month; in different years the
        // year is added. Only startDate is formatted, while endDate decides the pattern.
        final SimpleDateFormat dateFormat = (start.getYear() == end.getYear()) ? DateFormats.dayOfWeekDayMonth : DateFormats.dayOfWeekDate;
        final String formattedDate = dateFormat.format(startDate);
        return formattedDate;
    }

    /** The date with its year, unless it falls in the same calendar year as the server's date. */
    @NonNull
    public static synchronized String formatDateAccordingToGivenServerCalendarYear(@NonNull final Date date, @Nullable final Date serverDate) {
        // A null serverDate never matches, so the year is shown.
        final boolean sameYear = serverDate != null && LocalDate.fromDateFields(date).getYear() == LocalDate.fromDateFields(serverDate).getYear();
        return (sameYear ? dayOfWeekDayMonth : dayOfWeekDate).format(date);
    }

    @Nullable
    public static synchronized String formatIsoDate(@Nullable final Date date) {
        final String formattedDate = (date == null) ? null : isoDate.format(date);
        return formattedDate;
    }

    @NonNull
    public static String formatIsoDateOnly(@Nullable final Date date) {
        // A null date gives an empty string rather than null. The Joda ISO printer used below is
        // immutable, so this helper takes no lock.
        if (date == null) {
            return "";
        }
        final DateTime dateTime = new DateTime(date);
        final String isoDate = ISODateTimeFormat.date().print(dateTime);
        return isoDate;
    }

    @Nullable
    public static synchronized String formatDateOrDefault(@Nullable final String defaultValue, @Nullable final Date date) {
        // Example: a null date returns defaultValue unchanged, which may itself be null.
        final String formattedDate = (date == null) ?
                defaultValue :
                DateFormats.shortDate.format(date);
        return formattedDate;
    }

    @Nullable
    public static synchronized String formatDayOfWeekDayMonth(@Nullable final Date date) {
        final String formattedDate = (date == null) ? null : DateFormats.dayOfWeekDayMonth.format(date);
        return formattedDate;
    }

    @Nullable
    public static synchronized String formatDateTime(@Nullable final Date date, @Nullable final LocalTime time) {
        // Exact midnight counts as no time, so 00:00:00 prints the date alone, while 14:05:00
        // appends "02:05 PM".
        final boolean hasTime = time != null &&
                ((time.getHourOfDay() != 0) || (time.getMinuteOfHour() != 0) || (time.getSecondOfMinute() != 0));
        final String formattedTime = !hasTime ?
                null :
                DateFormats.timeAmPm.format(time.toDateTimeToday().toDate());
        final String formattedDate = (date == null) ?
                null :
                DateFormats.dayOfWeekDate.format(date);
        // Without a date the result is null, even when a time is present.
        if (formattedDate == null) {
            return null;
        } else if (formattedTime == null) {
            return formattedDate;
        } else {
            return formattedDate + " " + formattedTime;
        }
    }

    public static boolean isSameDay(@NonNull final Date date, @NonNull final Date otherDate) {
        // Each Date is reduced to its calendar day in the default time zone, so two different
        // times on the same day compare equal.
        final LocalDate localDate = LocalDate.fromDateFields(date);
        final LocalDate otherLocalDate = LocalDate.fromDateFields(otherDate);
        final boolean isSameDay = localDate.compareTo(otherLocalDate) == 0;
        return isSameDay;
    }

    @Nullable
    public static synchronized LocalTime parseTime(@Nullable final String timeString) {
        if (timeString == null) {
            return null;
        }

        try {
            // The input must be a full local date-time matching isoLocalDateTime, and only its
            // time of day is kept. Any parse failure is logged and gives null.
            final Date dateTime = DateFormats.isoLocalDateTime.parse(timeString);
            return LocalTime.fromDateFields(dateTime);
        } catch (Exception e) {
            Logger.DEFAULT.logError(e, "Unable to parse %s into a time", new Object[]{timeString});
            return null;
        }
    }

    @NonNull
    public static synchronized Date parseIsoDate(@NonNull final String dateString) throws ParseException {
        // Throws ParseException when the start of the string does not match yyyy-MM-dd. The parser
        // is lenient by default, so out-of-range fields roll over instead of failing.
        return DateFormats.isoDate.parse(dateString);
    }
}
