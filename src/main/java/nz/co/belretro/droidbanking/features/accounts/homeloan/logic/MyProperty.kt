/*
 * Holds the required list of exclusions parsed from JSON and can be passed between Android
 * components as a Parcelable.
 */
package nz.co.belretro.droidbanking.features.accounts.homeloan.logic

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class MyProperty(
    @Json(name = "exclusions")
    val exclusions: List<Exclusion>,
) : Parcelable
