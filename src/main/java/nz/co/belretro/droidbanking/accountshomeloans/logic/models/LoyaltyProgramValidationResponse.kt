/*
 * Holds one validation flag, read from JSON key isValid and passable between Android components as
 * a Parcelable.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LoyaltyProgramValidationResponse(
  @Json(name = "isValid") val isValid : Boolean
) : Parcelable
