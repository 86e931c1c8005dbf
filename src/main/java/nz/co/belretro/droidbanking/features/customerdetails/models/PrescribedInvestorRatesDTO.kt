/*
 * Wraps the prescribedInvestorRates JSON array, which stays null when that key is absent.
 */
package nz.co.belretro.droidbanking.features.customerdetails.models

import com.google.gson.annotations.SerializedName

data class PrescribedInvestorRatesDTO(
    @SerializedName("prescribedInvestorRates")
    val prescribedInvestorRates: List<PrescribedInvestorRateDTO>?
)
