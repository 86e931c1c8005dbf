/*
 * Serializable, Gson-mapped pair of a fund identifier and its BigDecimal percentage, used in
 * FutureFundAllocations' list.
 */
package nz.co.belretro.droidbanking.domain.retailmanagedfunds

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class VelmeVanAllocation(
    @SerializedName("fund") val fund: String,
    @SerializedName("percentage") val percentage: BigDecimal
) : Serializable
