/*
 * Pairs a code with its description, read from JSON by Moshi and passed between Android components
 * as a Parcelable.
 */
package nz.co.belretro.droidbanking.features.accounts.homeloan.logic

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Exclusion(
    @Json(name = "code")
    val code: String,

    @Json(name = "description")
    val description: String,
) : Parcelable
