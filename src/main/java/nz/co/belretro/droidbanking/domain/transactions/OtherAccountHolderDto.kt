/*
 * Holds a nullable name and identifier. Neither has a default, so every constructor call must pass
 * both.
 */
package nz.co.belretro.droidbanking.domain.transactions

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class OtherAccountHolderDto(
    @Json(name = "name") val name: String?,
    @Json(name = "identifier") val identifier: String?
) : Parcelable
