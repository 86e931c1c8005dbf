/*
 * Supplies time: a timestamp, sync status, elapsed and start millis, a Joda-Time now, and an
 * application-bound DateFormat.
 */
package app.clock2;

import android.app.Application;

import java.text.DateFormat;

import org.joda.time.DateTime;

public interface ClockProvider
{
    long getTimestamp();

    boolean isTimeSynced();

    DateFormat getDateFormat(Application application);

    long getElapsedMillis();

    long getStartTimeMillis();

    DateTime getNow();
}
