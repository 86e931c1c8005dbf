package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json

data class BalancesDto(
    @Json(name = "startOfTermBalance")
    val startOfTermBalance: AmountAndCurrencyCodeDto,
    @Json(name = "currentBalance")
    val currentBalance: AmountAndCurrencyCodeDto,
    @Json(name = "projectedMaturityBalance")
    val projectedMaturityBalance: AmountAndCurrencyCodeDto,
)
