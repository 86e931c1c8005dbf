package nz.co.belretro.droidbanking.domain.retailmanagedfunds

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as c_2

/**
 * All five amounts are private and non-null. Outside this class they show only through equals,
 * hashCode and toString.
 */
data class OverallBalance(
    @c_2("value") private val value: BigDecimal,
    @c_2("pieTaxLiability") private val pieTaxLiability: BigDecimal,
    @c_2("netValue") private val netValue: BigDecimal,
    @c_2("yearToDateManagementFee") private val yearToDateManagementFee: BigDecimal,
    @c_2("yearToDatePerformanceFee") private val yearToDatePerformanceFee: BigDecimal
) : Serializable
