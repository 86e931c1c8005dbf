/*
 * Holds a fund code and its share as a whole-number percentage, parsed by Gson from the matching
 * JSON keys.
 */
package nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ZensaZoFundAllocation(
        @SerializedName("fundCode") val fundCode: String,
        @SerializedName("percentage") val percentage: Int
) : Serializable
