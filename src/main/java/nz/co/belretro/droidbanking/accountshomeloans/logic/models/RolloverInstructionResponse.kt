/*
 * Models a rollover-instruction reply whose optional "_links" object, when present, must hold a
 * "loan" link with a required href and an optional name and title. All three types are Parcelable
 * and are read by the Moshi adapters below.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class RolloverInstructionResponse(
    @Json(name = "_links")
    val links: Links?
) : Parcelable {
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Links(
        @Json(name = "loan")
        val loan: Loan
    ) : Parcelable {
        @JsonClass(generateAdapter = true)
        @Parcelize
        data class Loan(
            @Json(name = "href")
            val href: String,
            @Json(name = "name")
            val name: String?,
            @Json(name = "title")
            val title: String?
        ) : Parcelable
    }
}
