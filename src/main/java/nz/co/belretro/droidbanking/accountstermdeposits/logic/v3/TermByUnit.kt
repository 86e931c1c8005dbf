package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nz.co.belretro.droidbanking.R

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class TermByUnit(
    @Json(name = "duration")
    val duration: Int,
    @Json(name = "unit")
    val unit: TermUnit,
) {
    fun toDisplayString(context: Context): String {
        val stringBuilder = StringBuilder()

        if (unit == TermUnit.Year && duration != 0) {
            stringBuilder.append(
                context.resources.getQuantityString(
                    R.plurals.AccountDetails_TermYears,
                    duration,
                    duration
                )
            )
        }

        if (unit == TermUnit.Month && duration != 0) {
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(" ")
            }
            stringBuilder.append(
                context.resources.getQuantityString(
                    R.plurals.AccountDetails_TermMonths,
                    duration,
                    duration
                )
            )
        }

        if (unit == TermUnit.Day && duration != 0) {
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(" ")
            }
            stringBuilder.append(
                context.resources.getQuantityString(
                    R.plurals.AccountDetails_TermDays,
                    duration,
                    duration
                )
            )
        }

        return stringBuilder.toString()
    }

    fun toDays(): Int = when (unit) {
        TermUnit.Year -> duration * 365
        TermUnit.Month -> duration * 30
        TermUnit.Day -> duration
    }
}
