/*
 * Wraps the list of loyalty programs sent under JSON key loyaltyProgrammes, and can be passed
 * between components as a Parcelable.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LoyaltyProgrammes(

  @Json(name = "loyaltyProgrammes") val loyaltyProgrammes: List<LoyaltyProgram>

) : Parcelable
