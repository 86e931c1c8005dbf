/*
 * A location record parsed by Gson, with coordinates, an address and optional store and ATM unit
 * references. It is Serializable so it can be passed between components. Every constructor
 * parameter has a default, so JSON with missing keys keeps those defaults, for example 0.0 for a
 * missing "lat".
 */
package nz.co.belretro.droidbanking.locator.common.logic.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LocatorDataItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("lat") val latitude: Double = 0.0,
    @SerializedName("long") val longitude: Double = 0.0,
    @SerializedName("address") val address: String = "",
    @SerializedName("link") private val link: String = "",
    @SerializedName("store") var store: LocatorDataItemUnit? = null,
    @SerializedName("atms") var atms: List<LocatorDataItemUnit>? = null
) : Serializable {
    /**
     * Like atmDetails, this has no SerializedName, so Gson matches it by its field name. Java
     * serialization of this object also requires any value stored here to be serializable.
     */
    var storeDetails: LocatorDetails? = null

    var atmDetails: LocatorDetails? = null

    /** The text a list row shows for this location. */
    fun displayName(): String = name
}
