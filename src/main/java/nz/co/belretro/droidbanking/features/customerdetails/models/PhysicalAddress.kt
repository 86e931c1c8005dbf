package nz.co.belretro.droidbanking.features.customerdetails.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike PostalAddress, these fields are vals and cannot be reassigned after construction.
 */
data class PhysicalAddress(
    @c_2("addressee") val addressee: String? = null,
    @c_2("address") val address: CustomerAddress? = null
) : Serializable
