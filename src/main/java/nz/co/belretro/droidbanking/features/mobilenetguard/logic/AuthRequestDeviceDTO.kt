package nz.co.belretro.droidbanking.features.mobilenetguard.logic

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Serializable because it is nested in AuthRequestDTO; either field may be null.
 */
data class AuthRequestDeviceDTO(
    @c_2("browserInfo")
    val browserInfo: String?,
    @c_2("osInfo")
    val osInfo: String?
) : Serializable
