package nz.co.belretro.droidbanking.features.customerdetails.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Constructor defaults are empty strings, so omitted arguments give blanks rather than null.
 */
data class TaxCountry(
    @c_2("countryCode")
    var countryCode : String  = "",

    @c_2("taxIdentityNumber")
    var taxIdentity : String = "",

    @c_2("noTaxIdentityReason")
    var noTaxIdentityReason : String = ""
) : Serializable
