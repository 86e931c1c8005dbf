/*
 * Holds one prescribed investor rate entry that Gson fills from the JSON keys pirCode, pirRate and
 * valid, each left null if absent.
 */
package nz.co.belretro.droidbanking.features.customerdetails.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PrescribedInvestorRateDTO(
    @SerializedName("pirCode")
    var pirCode: String? = null,

    @SerializedName("pirRate")
    var pirRate: String? = null,

    @SerializedName("valid")
    val valid: Boolean? = null
) : Serializable
