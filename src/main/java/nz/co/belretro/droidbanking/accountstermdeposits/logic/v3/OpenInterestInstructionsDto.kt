/*
 * Carries the interest method, the frequency and an optional payout account. payoutAccount
 * defaults to null, so JSON may omit it.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class OpenInterestInstructionsDto(
    @Json(name = "method")
    public val method: OpenInterestMethod,
    @Json(name = "frequency")
    public val frequency: InterestInstructionsFrequency,
    @Json(name = "payoutAccount")
    public val payoutAccount: AccountDto? = null,
)
