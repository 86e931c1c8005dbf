package nz.co.belretro.droidbanking.features.customerdetails.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable and defaults to null, and pirRate is a String rather than a number.
 */
data class PrescribedInvestorRateDTO(
    @c_2("pirCode")
    var pirCode: String? = null,

    @c_2("pirRate")
    var pirRate: String? = null,

    @c_2("valid")
    val valid: Boolean? = null
) : Serializable
