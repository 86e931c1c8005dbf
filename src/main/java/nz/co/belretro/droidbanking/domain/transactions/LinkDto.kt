/*
 * Holds a single href string, readable by Moshi or Gson, and passable between Android components
 * as a Parcelable.
 */
package nz.co.belretro.droidbanking.domain.transactions

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
@JsonClass(generateAdapter = true)
data class LinkDto(@SerializedName("href") val href: String) : Parcelable
