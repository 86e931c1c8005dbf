package nz.co.belretro.droidbanking.domain.retailmanagedfunds

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as c_2

/**
 * units and price may be null. Every other amount is required, and value and both fees are
 * private.
 */
data class RetailManagedFundBalance(
    @c_2("fund") val fund: String,
    @c_2("value") private val value: BigDecimal,
    @c_2("units") val units: BigDecimal?,
    @c_2("price") val price: BigDecimal?,
    @c_2("pieTaxLiability") val pieTaxLiability: BigDecimal,
    @c_2("netValue") val netValue: BigDecimal,
    @c_2("yearToDateManagementFee") private val yearToDateManagementFee: BigDecimal,
    @c_2("yearToDatePerformanceFee") private val yearToDatePerformanceFee: BigDecimal
) : Serializable
