/*
 * Moshi adapter that turns ISO date strings into Dates and back through DateFormats, writing an
 * empty string when formatting yields null.
 */
package nz.co.belretro.droidbanking.framework.moshi.logic

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.ParseException
import java.util.Date
import nz.co.belretro.droidbanking.util.DateFormats

class DateAdapter {

    @FromJson
    @Throws(ParseException::class)
    fun fromJson(json: String): Date =
        DateFormats.parseIsoDate(json)

    @ToJson
    fun toJson(date: Date): String =
        DateFormats.formatIsoDate(date) ?: ""
}
