package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountDto(
    @Json(name = "accountId")
    val accountId: String,
    @Json(name = "accountName")
    val accountName: String? = null,
)
