package nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Whole-number percentage; nothing here limits it to 0..100.
 */
data class ZensaZoFundAllocation(
        @c_2("fundCode") val fundCode: String,
        @c_2("percentage") val percentage: Int
) : Serializable
