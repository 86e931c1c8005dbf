package lookup

import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevice

/** Finds a registered device by its hardware id. */
object DeviceLookup {
    fun findByHardwareId(hardwareId: String?, devices: List<RegisteredDevice>): RegisteredDevice? =
        devices.firstOrNull { it.hardwareId == hardwareId }
}
