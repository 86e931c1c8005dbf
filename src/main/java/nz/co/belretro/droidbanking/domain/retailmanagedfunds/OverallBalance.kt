/*
 * Account-wide totals that Gson reads from JSON: gross value, PIE tax liability, net value and
 * year-to-date management and performance fees. All fields are private, so only the generated
 * equality, hashing and toString use them.
 */
package nz.co.belretro.droidbanking.domain.retailmanagedfunds

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class OverallBalance(
    @SerializedName("value") private val value: BigDecimal,
    @SerializedName("pieTaxLiability") private val pieTaxLiability: BigDecimal,
    @SerializedName("netValue") private val netValue: BigDecimal,
    @SerializedName("yearToDateManagementFee") private val yearToDateManagementFee: BigDecimal,
    @SerializedName("yearToDatePerformanceFee") private val yearToDatePerformanceFee: BigDecimal
) : Serializable
