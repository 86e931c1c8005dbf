/*
 * Holds an effective rate as BigDecimal, keeping decimal digits exact, with a rate type defaulting
 * to "carded" in Kotlin.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class OpenInterestRateDto(
    @SerializedName("effectiveRate")
    val effectiveRate: BigDecimal,
    @SerializedName("type")
    val type: String = "carded"
): Serializable
