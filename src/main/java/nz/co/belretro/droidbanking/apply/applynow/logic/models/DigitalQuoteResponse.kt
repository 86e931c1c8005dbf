/*
 * Holds the web handover URL from a digital quote reply, parsed by Moshi and passable between
 * Android components as a Parcelable.
 */
package nz.co.belretro.droidbanking.apply.applynow.logic.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class DigitalQuoteResponse(
        @Json(name = "webHandoverURL") val webHandoverURL: String
) : Parcelable
