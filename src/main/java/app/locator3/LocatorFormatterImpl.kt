/*
 * Builds locator detail text: an address from feature names and a week of opening-hours rows for a
 * location. Store and partner hours run seven days from today's date in Auckland time. Each day
 * uses a parsed closed-date entry first, then its operating-hours entry, with times reformatted by
 * formatTime. Problems in the data go to the error logger rather than being thrown.
 */
package app.locator3

import android.app.Application
import app.clock2.ClockProvider
import app.logging3.ErrorLogger
import locator.details.ui.HourItem
import nz.co.belretro.droidbanking.locator.R
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataFilter
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDetails
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class LocatorFormatterImpl(
    private val app: Application,
    private val timestampProvider: ClockProvider,
    private val crashlyticsProvider: ErrorLogger
) : LocatorDataSource {
    /**
     * Parses the 24-hour source times; the second formatter prints them as 12-hour text with an
     * English AM/PM marker, so the lower-casing in formatTime finds it.
     */
    private val timeFormatter = DateTimeFormat.forPattern("HH:mm:ss")
    private val ampmTimeFormatter = DateTimeFormat.forPattern("h:mma").withLocale(Locale.ENGLISH)
    override fun getAddress(details: LocatorDetails): String {
        return details.features.filter { it.name.isNotEmpty() }.joinToString(separator = "\n") { it.name }
    }

    override fun getFilteredLocations(type: LocatorDataFilter.FilterType, details: LocatorDetails): List<HourItem> {
        return when (type) {
            // ATMs always get one 24/7 row with an empty day label, whatever the details hold.
            LocatorDataFilter.FilterType.ATMs ->
                listOf(
                    HourItem("",
                        app.getString(R.string.LocatorDetails_Hours24_7)
                    )
                )

            LocatorDataFilter.FilterType.Stores, LocatorDataFilter.FilterType.Partners -> {
                val currentDay = timestampProvider
                    .getNow()
                    .withZone(DateTimeZone.forID("Pacific/Auckland"))
                    .toLocalDate()
                val format = SimpleDateFormat("EEEE", Locale.ENGLISH)
                val closedDates = mutableListOf<Pair<Date, String>>()
                // Unparseable closed dates are logged and skipped, so they never mark a day
                // closed.
                for (closedDate in details.closedDates) {
                    try {
                        val parsedDate = DateFormats.isoDate.parse(closedDate.dayDate)
                        val closedDateString = app.getString(R.string.LocatorDetails_ClosedDate, closedDate.dayName)
                        closedDates.add(Pair(parsedDate, closedDateString))
                    } catch (e: ParseException) {
                        val exceptionMessage = app.getString(R.string.LocatorDetails_InvalidClosedDate, closedDate.dayDate)
                        crashlyticsProvider.logError(Throwable(exceptionMessage, e))
                    }
                }
                val ls = mutableListOf<HourItem>()
                // Counts days that got real hours or a closed-date label; closed-all-day rows are
                // not counted.
                var usedNoItems = 0
                for (i in 0..6) {
                    val cday = currentDay.plusDays(i)
                    var day =cday.dayOfWeek
                    // Joda numbers Monday 1 to Sunday 7; Sunday is moved to 0 so the week runs 0
                    // (Sunday) to 6 (Saturday) when matching operating hours.
                    day = if (day == 7) 0 else day
                    // Matched by exact Date equality, so a closed date counts only if it parses to
                    // the same instant as this day's toDate().
                    val closedItem = closedDates.firstOrNull { it.first == cday.toDate() }
                    val temp = format.format(cday.toDate())
                    if (closedItem == null) {
                        val operatingHoursItem = details.operatingHours.firstOrNull { it.dayOfWeek == day }
                        if (operatingHoursItem?.closeAllDay == true) {
                            ls.add(HourItem(temp, app.getString(R.string.LocatorDetails_Closed)))
                        } else {
                            // A day with no operating-hours entry, or with a time that formatTime
                            // rejects, adds no row at all.
                            operatingHoursItem?.let {

                                val open = formatTime(it.openTime)
                                val close = formatTime(it.closeTime)
                                if (open?.isNotEmpty() == true && close?.isNotEmpty() == true) {
                                    ls.add(HourItem(temp ,  app.getString(R.string.LocatorDetails_HoursFormat_V2, open, close)))
                                    usedNoItems++
                                }
                            }
                        }
                    } else {
                        ls.add(HourItem(temp ,  closedItem.second))
                        usedNoItems++
                    }
                }
                // With nothing counted, for example a store marked closeAllDay on all seven days,
                // the error is logged with the location id and a single no-data row replaces the
                // list.
                return if (usedNoItems > 0) {
                    ls
                } else {
                    crashlyticsProvider.logError(
                        Throwable(
                            app.getString(
                                R.string.LocatorDetails_StoreHasNoValidDays,
                                details.id
                            )
                        )
                    )
                    listOf(HourItem("",  app.getString(R.string.LocatorDetails_NoDataMessage)))
                }
            }
        }
    }

    fun formatTime(time: String): String? =
        if (time.length != 8) {
            null
        } else {
            try {
                val dt = DateTime.parse(time, timeFormatter)
                dt.toString(ampmTimeFormatter).replace("AM", "am").replace("PM", "pm")
            } catch (e: Exception) {
                null
            }
        }

}
