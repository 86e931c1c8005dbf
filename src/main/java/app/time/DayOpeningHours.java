/*
 * Plain holder of a day's label and its opening and closing times, with shared formatters for
 * 24-hour times such as 09:30:00 and 12-hour times such as 9:30AM.
 */
package app.time;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class DayOpeningHours
{
	public static final DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("HH:mm:ss");
	public static final DateTimeFormatter ampmFormatter = DateTimeFormat.forPattern("h:mma");
	public String label;
	public LocalTime openTime;
	public LocalTime closeTime;
}
