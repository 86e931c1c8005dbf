package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpenMaturityInstructionsDto(
    @Json(name = "method")
    val method: OpenMaturityMethod,
    @Json(name = "payoutAccount")
    val openAccount: AccountDto? = null,
)
