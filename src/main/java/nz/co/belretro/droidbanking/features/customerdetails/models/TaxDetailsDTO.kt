/*
 * Carries irdNumber plus the tax code and rate on interest earned, all nullable strings read by
 * Gson.
 */
package nz.co.belretro.droidbanking.features.customerdetails.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class TaxDetailsDTO(
    @SerializedName("irdNumber")
    var irdNumber: String? = null,
    @SerializedName("taxCodeOnInterestEarned")
    var taxCodeOnInterestEarned: String? = null,
    @SerializedName("taxRateOnInterestEarned")
    var taxRateOnInterestEarned: String? = null
) : Serializable {
    /**
     * Rereads taxCodeOnInterestEarned on each access, so later assignments to that var show
     * through here.
     */
    val taxCode: String?
        get() = taxCodeOnInterestEarned
}
