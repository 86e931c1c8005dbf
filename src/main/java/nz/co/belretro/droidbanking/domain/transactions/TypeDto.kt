/*
 * Carries a transaction type as a required code and optional description, plus a flag derived from
 * the code.
 */
package nz.co.belretro.droidbanking.domain.transactions

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 0)
@Parcelize
@JsonClass(generateAdapter = true)
class TypeDto(
    @Json(name = "code") val code: String,
    @Json(name = "description") val description: String? = null,
) : Parcelable {
    /**
     * Recomputed from code on every read; it needs an exact string match, so "2" gives true but
     * "02" or " 2" give false.
     */
    val isSpecialType: Boolean
        get() = code == "2" || code == "5"
}
