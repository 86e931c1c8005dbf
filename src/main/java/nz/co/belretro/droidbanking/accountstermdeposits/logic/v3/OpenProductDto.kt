package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpenProductDto(
    @Json(name = "code")
    val code: String,
    @Json(name = "description")
    val description: String = "termdeposit",
    @Json(name = "termDepositType")
    val termDepositType: String = "termDeposit",
)
