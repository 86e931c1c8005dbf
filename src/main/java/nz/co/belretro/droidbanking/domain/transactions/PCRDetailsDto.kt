/*
 * Holds three optional strings, particulars, code and reference, each defaulting to null and read
 * from a JSON key of the same name.
 */
package nz.co.belretro.droidbanking.domain.transactions

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PCRDetailsDto(
    @Json(name = "particulars") val particulars: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "reference") val reference: String? = null
) : Parcelable
