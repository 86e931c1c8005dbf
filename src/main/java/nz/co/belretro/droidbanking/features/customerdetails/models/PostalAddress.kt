package nz.co.belretro.droidbanking.features.customerdetails.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * The fields are vars, and CustomerDTO.copy and copyFrom share this instance, so an edit shows in
 * both customers.
 */
data class PostalAddress(
    @c_2("addressee") var addressee: String? = null,
    @c_2("address") var address: CustomerAddress? = null
) : Serializable
