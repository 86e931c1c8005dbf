/*
 * Device model; RegisteredDevice.modelName shows the description, or the id when that is blank.
 */
package nz.co.belretro.droidbanking.features.logon.registereddevices.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegisteredDeviceModel(
    @SerializedName("description") val description: String? = null,
    @SerializedName("id") val id: String
): Serializable
