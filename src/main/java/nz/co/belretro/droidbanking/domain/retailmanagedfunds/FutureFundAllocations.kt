/*
 * Serializable Gson model pairing a request date with an optional fund allocation list; only the
 * list is public.
 */
package nz.co.belretro.droidbanking.domain.retailmanagedfunds

import java.io.Serializable
import org.joda.time.LocalDate
import com.google.gson.annotations.SerializedName

data class FutureFundAllocations(
    @SerializedName("requestDate") private val requestDate: LocalDate,
    @SerializedName("fundAllocations") val fundAllocations: List<VelmeVanAllocation>?
) : Serializable
