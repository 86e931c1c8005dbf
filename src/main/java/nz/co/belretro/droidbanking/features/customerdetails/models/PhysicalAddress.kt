/*
 * Read-only addressee and address for a customer's physical address, parsed by Gson and
 * Serializable.
 */
package nz.co.belretro.droidbanking.features.customerdetails.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PhysicalAddress(
    @SerializedName("addressee") val addressee: String? = null,
    @SerializedName("address") val address: CustomerAddress? = null
) : Serializable
