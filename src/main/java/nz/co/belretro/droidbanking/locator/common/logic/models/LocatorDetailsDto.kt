/*
 * A details response. The JSON key "store" maps to the single LocatorDetails in stores, and "atms"
 * maps to a list. Either is null when its key is absent.
 */
package nz.co.belretro.droidbanking.locator.common.logic.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LocatorDetailsDto(
    @SerializedName("store") val stores: LocatorDetails? = null,
    @SerializedName("atms") val atms: List<LocatorDetails>? = null
) : Serializable
