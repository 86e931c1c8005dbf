/*
 * An id and type pair, used by a location's store and atms fields. Missing keys default to 0 and
 * an empty string.
 */
package nz.co.belretro.droidbanking.locator.common.logic.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LocatorDataItemUnit(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("type") val type: String = ""
) : Serializable
