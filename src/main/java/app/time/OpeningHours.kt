/*
 * Stores one day's parsed opening hours under each Joda day-of-week number and builds a message
 * saying when the service next opens. setHours fills the map entry for a day. getClosedMessage
 * later scans forward from a given moment over those entries, so days must be set before the
 * message is asked for.
 */
package app.time

import android.content.Context
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.util.StringUtil
import org.joda.time.DateTime
import org.joda.time.LocalTime
import java.util.HashMap

class OpeningHours {
    @JvmField var openTimeText: String? = null
    @JvmField var closeTimeText: String? = null
    @JvmField var dayLabel: String? = null
    @JvmField var fallbackText: String? = null
    @JvmField var notes: String? = null
    @JvmField var closedMessageTomorrow: String? = null
    @JvmField var closedMessageFuture: String? = null
    val hoursByDay = HashMap<Int, DayOpeningHours?>()

    fun getClosedMessage(context: Context, dateTime: DateTime): String {
        var time = dateTime
        // Looks at the six days after dateTime. i == 0 is tomorrow, so a hit there uses the
        // tomorrow message, and a later hit also adds the weekday name. Days with no entry or a
        // blank label are passed over, and an empty string is returned if none of the six
        // qualifies.
        for (i in 0..5) {
            time = time.plusDays(1)
            var label = ""
            val openingHours: DayOpeningHours? = hoursByDay.get(time.getDayOfWeek())
            if (openingHours != null) {
                label = openingHours.label ?: ""
            }
            if (!StringUtil.isBlank(label)) {
                return if (i == 0) context.getString(
                    R.string.ContactUs_ClosedMessageTomorrow,
                    label
                ) else context.getString(
                    R.string.ContactUs_ClosedMessageFuture,
                    label, time.dayOfWeek().asText
                )
            }
        }
        return ""
    }

    fun setHours(dayOfWeek: Int, str: String?) {
        val openingHours = DayOpeningHours()
        if (str != null && str.isNotEmpty()) {
            // Expects exactly one " - " separator. Any other count leaves the entry without a
            // label or times, and a parse failure clears both times, but the day is still stored
            // either way.
            val parts = str.split(" - ").toTypedArray()
            try {
                if (parts.size == 2) {
                    val parse = LocalTime.parse(parts.get(0).trim(), DayOpeningHours.timeFormatter)
                    val closeTime =
                        LocalTime.parse(parts.get(1).trim(), DayOpeningHours.timeFormatter)
                    openingHours.label = parse.toString(DayOpeningHours.ampmFormatter)
                    openingHours.openTime = parse
                    openingHours.closeTime = closeTime
                }
            } catch (_: Exception) {
                openingHours.openTime = null
                openingHours.closeTime = null
            }
        }
        this.hoursByDay.put(dayOfWeek, openingHours)
    }
}
