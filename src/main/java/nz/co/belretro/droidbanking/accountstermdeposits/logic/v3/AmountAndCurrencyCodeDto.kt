package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class AmountAndCurrencyCodeDto(
    @Json(name = "amount")
    val amount: BigDecimal?,
    @Json(name = "currencyCode")
    val currencyCode: String = "",
)
