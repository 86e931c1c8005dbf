/*
 * Supplies clock readings to ClockProvider callers: wall-clock and elapsed-realtime milliseconds,
 * a locale time format, a Joda DateTime in the current JVM zone, and a timestamp that
 * SettingsSource can override.
 */
package app.clock

import android.app.Application
import android.os.SystemClock
import androidx.compose.runtime.internal.StabilityInferred
import app.clock2.ClockProvider
import java.text.DateFormat
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import settings.SettingsSource

@StabilityInferred(parameters = 0)
class SystemTimeSource(
    private val settings: SettingsSource
) : ClockProvider {

    override fun getStartTimeMillis() = System.currentTimeMillis()

    /**
     * True only when the trimmed JVM default zone id equals Pacific/Auckland, ignoring case; the
     * clock itself is not read.
     */
    override fun isTimeSynced(): Boolean =
        "Pacific/Auckland".equals(TimeZone.getDefault().id.trim(), ignoreCase = true)

    override fun getDateFormat(context: Application): DateFormat = android.text.format.DateFormat.getTimeFormat(context)

    override fun getElapsedMillis(): Long = SystemClock.elapsedRealtime()

    override fun getNow(): DateTime {
            DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()))
            return DateTime(DateTimeZone.getDefault())
        }

    override fun getTimestamp(): Long =
        if (settings.isAvailable) {
            try {
                // The label is read as whole seconds, so "90" gives 90000 ms; non-numeric text, or
                // a value outside Int range, throws and falls back to the current time.
                Integer.parseInt(settings.label) * 1000L
            } catch (e: Exception) {
                System.currentTimeMillis()
            }
        } else System.currentTimeMillis()
}
