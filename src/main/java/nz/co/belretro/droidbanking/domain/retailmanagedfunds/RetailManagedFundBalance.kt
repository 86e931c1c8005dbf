/*
 * Per-fund balance line that Gson reads, with a fund identifier, gross value, units, price, PIE
 * tax liability, net value and year-to-date fees.
 */
package nz.co.belretro.droidbanking.domain.retailmanagedfunds

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * Units and price are the only nullable fields, while gross value and both fees stay private.
 */
data class RetailManagedFundBalance(
    @SerializedName("fund") val fund: String,
    @SerializedName("value") private val value: BigDecimal,
    @SerializedName("units") val units: BigDecimal?,
    @SerializedName("price") val price: BigDecimal?,
    @SerializedName("pieTaxLiability") val pieTaxLiability: BigDecimal,
    @SerializedName("netValue") val netValue: BigDecimal,
    @SerializedName("yearToDateManagementFee") private val yearToDateManagementFee: BigDecimal,
    @SerializedName("yearToDatePerformanceFee") private val yearToDatePerformanceFee: BigDecimal
) : Serializable
