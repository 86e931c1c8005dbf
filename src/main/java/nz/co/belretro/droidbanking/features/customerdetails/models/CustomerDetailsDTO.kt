package nz.co.belretro.droidbanking.features.customerdetails.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults to null, so callers must handle null as well as an empty list.
 */
data class CustomerDetailsDTO(@c_2("customers") var customers: List<CustomerDTO>? = null)
    : Serializable
