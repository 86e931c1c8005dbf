package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterestRateDto(
    @Json(name = "rate")
    val rate: java.math.BigDecimal?,
    @Json(name = "type")
    val type: InterestRateType,
)
