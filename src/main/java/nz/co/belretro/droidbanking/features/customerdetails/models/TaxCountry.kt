/*
 * Holds one tax country entry for Gson, each field defaulting to an empty string when built in
 * Kotlin.
 */
package nz.co.belretro.droidbanking.features.customerdetails.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class TaxCountry(
    @SerializedName("countryCode")
    var countryCode : String  = "",

    @SerializedName("taxIdentityNumber")
    var taxIdentity : String = "",

    @SerializedName("noTaxIdentityReason")
    var noTaxIdentityReason : String = ""
) : Serializable
