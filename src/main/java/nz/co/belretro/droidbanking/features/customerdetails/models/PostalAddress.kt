/*
 * Same shape as PhysicalAddress but with var fields, so a copied customer that shares it sees any
 * edit.
 */
package nz.co.belretro.droidbanking.features.customerdetails.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PostalAddress(
    @SerializedName("addressee") var addressee: String? = null,
    @SerializedName("address") var address: CustomerAddress? = null
) : Serializable
