package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json

data class FundingAccountDto(
    @Json(name = "account")
    val account: AccountDto,
)
