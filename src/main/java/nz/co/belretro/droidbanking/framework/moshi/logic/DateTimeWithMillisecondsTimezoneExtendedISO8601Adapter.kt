package nz.co.belretro.droidbanking.framework.moshi.logic

import com.squareup.moshi.ToJson as k0_2
import com.squareup.moshi.FromJson as p_2
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.DateTime

/**
 * Parsing and printing share one formatter, so changing it alters both directions.
 */
class DateTimeWithMillisecondsTimezoneExtendedISO8601Adapter {
    @p_2
    fun fromJson(json: String): DateTime =
        DateTime.parse(json, DateFormats.isoDateTimeMicros)

    @k0_2
    fun toJson(dateTime: DateTime): String =
        DateFormats.isoDateTimeMicros.print(dateTime)
}
