/*
 * Holds the customers array of a response, left null when that key is absent.
 */
package nz.co.belretro.droidbanking.features.customerdetails.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class CustomerDetailsDTO(@SerializedName("customers") var customers: List<CustomerDTO>? = null)
    : Serializable
