package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as c_2

/**
 * type defaults to "carded" but is nullable, so an explicit null still passes.
 */
data class InterestRateDto(
    @c_2("effectiveRate") val effectiveRate: BigDecimal,
    @c_2("quotedReference") val quotedReference: String? = null,
    @c_2("type") val type: String? = "carded"
) : Serializable
