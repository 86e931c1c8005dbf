/*
 * Builds a readable device name from the model and manufacturer reported by FeatureFlags. A
 * deserialised list of manufacturer details replaces the bare model code with its description when
 * one exists. The manufacturer is then prefixed unless the name already begins with it. Finally,
 * the first letter is capitalised and characters outside printable ASCII are removed.
 */
package app.text3

import app.feature.FeatureFlags
import app.json.TypeToken
import nz.co.belretro.droidbanking.manfacturerdetails.model.DeviceManufacturerDetails
import nz.co.belretro.droidbanking.util.Deserializer
import java.util.Locale

class DeviceDisplayNameProvider(
    private val assetsFileProvider: Deserializer,
    private val deviceInfoProvider: FeatureFlags,
) : TextProvider {

    override fun getLabel(): String {
        val allDeviceManufacturerDetails =
            @Suppress("UNCHECKED_CAST") (assetsFileProvider.deserialize(DeviceManufacturerListType().type) as List<DeviceManufacturerDetails>)
        deviceInfoProvider.model.let { model ->
            val deviceManufacturerModelDescription = allDeviceManufacturerDetails.firstOrNull { it.model == model && it.description.isNotEmpty() }?.description ?: model
            // Normalises one upper-case brand spelling and turns underscores into spaces.
            val brand = deviceManufacturerModelDescription.replace("ALCATEL", "Alcatel").replace('_', ' ')
            var manufacturer = deviceInfoProvider.manufacturer

            // some LG model names start with manufacturer names
            if ((manufacturer.contains("LGE", true)) && brand.startsWith("LG-")) {
                manufacturer = ""
            }
            //special case
            manufacturer = manufacturer.replace("HUAWEI", "Huawei")
            // Matching ignores case. For example, manufacturer Acme with name X1 gives "Acme X1",
            // while name Acme X1 stays as it is. An emptied manufacturer always matches, so the
            // name stands alone.
            return (if (brand.startsWith(manufacturer, true)) brand else "$manufacturer $brand").replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(
                    Locale.ENGLISH
                ) else it.toString()
            }.replace(Regex("[^ -~]"), "")
        }
    }

    /**
     * Captures the full generic list type so that the deserializer knows what element type to
     * build.
     */
    private class DeviceManufacturerListType : TypeToken<List<DeviceManufacturerDetails>>()
}
