package nz.co.belretro.droidbanking.features.customerdetails.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * The list may be null, which differs from empty, so check both before iterating.
 */
data class PrescribedInvestorRatesDTO(
    @c_2("prescribedInvestorRates")
    val prescribedInvestorRates: List<PrescribedInvestorRateDTO>?
)
