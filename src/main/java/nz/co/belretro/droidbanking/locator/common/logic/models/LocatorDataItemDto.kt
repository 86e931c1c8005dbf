/*
 * Wraps a response whose "locations" array becomes a list of LocatorDataItem. The list is null if
 * the key is absent.
 */
package nz.co.belretro.droidbanking.locator.common.logic.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LocatorDataItemDto(
    @SerializedName("locations") val locations: List<LocatorDataItem>? = null
) : Serializable
