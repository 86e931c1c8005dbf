/*
 * Wraps one required RolloverOption under the JSON key "rolloverOption", as a Parcelable.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class RolloverOptionAssessment(
    @Json(name = "rolloverOption")
    val rolloverOption: RolloverOption
) : Parcelable
