package nz.co.belretro.droidbanking.features.logon.registereddevices.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegisteredDevices(
    @SerializedName("meta") val meta: RegisteredDevicesMeta? = RegisteredDevicesMeta(),
    @SerializedName("registereddevices") var registeredDevices: List<RegisteredDevice>?
): Serializable {
    // True when any registered device has a hardware id other than the given one
    fun hasDevice(hardwareId: String): Boolean {
        // A null or empty list gives false, and so does a list holding only the given hardware id.
        return registeredDevices?.firstOrNull { it.hardwareId != hardwareId } != null
    }
}
