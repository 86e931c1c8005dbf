package nz.co.belretro.droidbanking.features.customerdetails.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

data class TaxDetailsDTO(
    @c_2("irdNumber")
    var irdNumber: String? = null,
    @c_2("taxCodeOnInterestEarned")
    var taxCodeOnInterestEarned: String? = null,
    @c_2("taxRateOnInterestEarned")
    var taxRateOnInterestEarned: String? = null
) : Serializable {
    /**
     * Returns taxCodeOnInterestEarned unchanged, so it is null whenever that property is unset.
     */
    val taxCode: String?
        get() = taxCodeOnInterestEarned
}
