/*
 * Holds a pair of Money values mapped to the JSON keys "min" and "max", and is Parcelable so it
 * can be passed between Android components.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import nz.co.belretro.droidbanking.domain.money.Money

@Parcelize
@JsonClass(generateAdapter = true)
data class ChangeRepaymentInfo(
    @Json(name = "min")
    val min: Money,

    @Json(name = "max")
    val max: Money
) : Parcelable
