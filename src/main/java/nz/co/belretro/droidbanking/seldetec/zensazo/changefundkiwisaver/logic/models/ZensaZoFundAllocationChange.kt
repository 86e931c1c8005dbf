package nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Allocation before and after a change; either list may be empty.
 */
data class ZensaZoFundAllocationChange(
        @c_2("currentFundAllocation") val currentFundAllocation: List<ZensaZoFundAllocation>,
        @c_2("futureFundAllocation") val futureFundAllocation: List<ZensaZoFundAllocation>
) : Serializable
