/*
 * Holds an exact BigDecimal effective rate, an optional quoted reference and a nullable type that
 * defaults to "carded" when omitted in Kotlin.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class InterestRateDto(
    @SerializedName("effectiveRate") val effectiveRate: BigDecimal,
    @SerializedName("quotedReference") val quotedReference: String? = null,
    @SerializedName("type") val type: String? = "carded"
) : Serializable
