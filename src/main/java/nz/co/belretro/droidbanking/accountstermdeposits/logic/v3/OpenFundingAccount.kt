/*
 * Wraps one required AccountDto, read from and written to the JSON key "account".
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class OpenFundingAccount(
    @Json(name = "account")
    public val account: AccountDto
)
