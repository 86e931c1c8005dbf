package nz.co.belretro.droidbanking.domain.retailmanagedfunds

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are required, and percentage is taken as given with no range check.
 */
data class VelmeVanAllocation(
    @c_2("fund") val fund: String,
    @c_2("percentage") val percentage: BigDecimal
) : Serializable
