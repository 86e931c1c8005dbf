/*
 * Holds the browser and OS text of an auth request's device; either may be null.
 */
package nz.co.belretro.droidbanking.features.mobilenetguard.logic

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AuthRequestDeviceDTO(
    @SerializedName("browserInfo")
    val browserInfo: String?,
    @SerializedName("osInfo")
    val osInfo: String?
) : Serializable
