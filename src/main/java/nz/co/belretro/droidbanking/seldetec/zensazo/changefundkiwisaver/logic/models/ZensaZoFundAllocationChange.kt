/*
 * Pairs the allocation lists for the current and future funds, each deserialized by Gson from the
 * JSON key of the same name.
 */
package nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ZensaZoFundAllocationChange(
        @SerializedName("currentFundAllocation") val currentFundAllocation: List<ZensaZoFundAllocation>,
        @SerializedName("futureFundAllocation") val futureFundAllocation: List<ZensaZoFundAllocation>
) : Serializable
