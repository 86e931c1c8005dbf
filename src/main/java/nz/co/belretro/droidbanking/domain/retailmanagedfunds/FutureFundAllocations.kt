package nz.co.belretro.droidbanking.domain.retailmanagedfunds

import java.io.Serializable
import org.joda.time.LocalDate
import com.google.gson.annotations.SerializedName as c_2

/**
 * requestDate is required. fundAllocations may be null as well as empty.
 */
data class FutureFundAllocations(
    @c_2("requestDate") private val requestDate: LocalDate,
    @c_2("fundAllocations") val fundAllocations: List<VelmeVanAllocation>?
) : Serializable
