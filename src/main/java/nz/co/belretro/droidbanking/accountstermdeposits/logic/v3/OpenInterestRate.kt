/*
 * Holds an effective interest rate as BigDecimal plus a type string, which defaults to "carded"
 * when not supplied.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
public data class OpenInterestRate(
    @Json(name = "effectiveRate")
    public val effectiveRate: BigDecimal,
    @Json(name = "type")
    public val type: String = "carded"
)
