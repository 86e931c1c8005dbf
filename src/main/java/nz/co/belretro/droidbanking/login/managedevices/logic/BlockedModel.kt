/*
 * Holds one required blocked flag, mapped to the JSON key "blocked" and passable as a Parcelable.
 */
package nz.co.belretro.droidbanking.login.managedevices.logic

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class BlockedModel(
    @Json(name = "blocked")
    val blocked: Boolean
) : Parcelable
