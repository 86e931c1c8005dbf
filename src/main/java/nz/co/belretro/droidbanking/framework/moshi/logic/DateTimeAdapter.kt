package nz.co.belretro.droidbanking.framework.moshi.logic

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * A parser for date elements, read as the start of that day
 */
class DateTimeAdapter {
    @FromJson
    fun fromJson(json: String): DateTime {
        val date = LocalDate.parse(json, DateFormats.isoDateJoda)
        // Any time part is ignored; the result is midnight in the default time zone.
        return date.toDateTimeAtStartOfDay()
    }

    @ToJson
    fun toJson(dateTime: DateTime): String =
        DateFormats.isoDateJoda.print(dateTime)
}
