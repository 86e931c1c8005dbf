/*
 * Gson model of one device registered to the user, which can give a display name for its model and
 * say, as a localized phrase, how long before a server-supplied date it was activated.
 */
package nz.co.belretro.droidbanking.features.logon.registereddevices.models

import android.app.Application
import java.io.Serializable
import java.util.Date
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.DurationFieldType
import org.joda.time.Interval
import org.joda.time.PeriodType
import com.google.gson.annotations.SerializedName

data class RegisteredDevice(
    @SerializedName("id") val id: String,
    @SerializedName("activated") val activated: String? = null,
    @SerializedName("hardwareId") val hardwareId: String,
    @SerializedName("osVersion") var osVersion: String,
    @SerializedName("name") private val name: String? = null,
    @SerializedName("model") val model: RegisteredDeviceModel,
    @SerializedName("_links") private val links: Links? = null
) : Serializable {
    /**
     * Uses the model description, falling back to the model id when the description is null, empty
     * or only whitespace.
     */
    fun modelName(): String {
        val modelDescription = model.description
        val modelName = modelDescription ?: ""

        return if (modelName.isBlank()) {
            model.id
        } else {
            modelName
        }
    }

    fun formatActivatedAgo(serverDate: Date, context: Application): String {
        var activatedAgo: String

        // Expects activated to hold a timestamp the shared formatter accepts; Joda's Interval also
        // rejects a server date earlier than the activation.
        val activatedDateTime = DateFormats.isoDateTimeZone.parseDateTime(activated)
        val interval = Interval(activatedDateTime.toDate().time, serverDate.time)

        // Normalize the duration into years, months, weeks and days
        val periodFields = arrayOf(
            DurationFieldType.years(),
            DurationFieldType.months(),
            DurationFieldType.weeks(),
            DurationFieldType.days()
        )
        // For example, an activation 10 days before the server date yields 1 week and 3 days
        // rather than 10 days.
        val activatedDuration = interval.toPeriod().normalizedStandard(PeriodType.forFields(periodFields))

        val years = activatedDuration.years
        val months = activatedDuration.months
        val weeks = activatedDuration.weeks
        val days = activatedDuration.days

        // Only the largest nonzero unit is reported: counts above one use the plural string with
        // the number, a count of one uses the singular phrase, so 1 week 3 days gives the
        // last-week text and no whole day gives today.
        when {
            years > 1 -> activatedAgo =
                context.getString(R.string.ManageDevices_YearsAgo, years)
            years == 1 -> activatedAgo = context.getString(R.string.ManageDevices_LastYear)
            months > 1 -> activatedAgo =
                context.getString(R.string.ManageDevices_MonthsAgo, months)
            months == 1 -> activatedAgo = context.getString(R.string.ManageDevices_LastMonth)
            weeks > 1 -> activatedAgo =
                context.getString(R.string.ManageDevices_WeeksAgo, weeks)
            weeks == 1 -> activatedAgo = context.getString(R.string.ManageDevices_LastWeek)
            days > 1 -> activatedAgo = context.getString(R.string.ManageDevices_DaysAgo, days)
            days == 1 -> activatedAgo = context.getString(R.string.ManageDevices_Yesterday)
            else -> activatedAgo = context.getString(R.string.ManageDevices_Today)
        }

        return activatedAgo
    }
}
