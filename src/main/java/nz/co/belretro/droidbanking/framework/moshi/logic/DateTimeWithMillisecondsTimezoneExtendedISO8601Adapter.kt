/*
 * Moshi adapter that parses and prints DateTime values with DateFormats.isoDateTimeMicros in both
 * directions, so serialised values match the pattern this adapter reads.
 */
package nz.co.belretro.droidbanking.framework.moshi.logic

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.DateTime

class DateTimeWithMillisecondsTimezoneExtendedISO8601Adapter {
    @FromJson
    fun fromJson(json: String): DateTime =
        DateTime.parse(json, DateFormats.isoDateTimeMicros)

    @ToJson
    fun toJson(dateTime: DateTime): String =
        DateFormats.isoDateTimeMicros.print(dateTime)
}
