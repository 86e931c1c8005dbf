package nz.co.belretro.droidbanking.manfacturerdetails.model

/**
 * One entry of the bundled json/devices.json asset: a device model code and the name shown for it.
 */
data class DeviceManufacturerDetails(
    val model: String,
    val description: String,
)
