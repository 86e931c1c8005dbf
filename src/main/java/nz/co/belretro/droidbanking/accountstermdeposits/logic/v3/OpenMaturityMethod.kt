package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json

/** What happens at maturity of a deposit being opened (v3 API; the strings of logic.MaturityMethod). */
enum class OpenMaturityMethod {
    @Json(name = "payout") PAYOUT,
    @Json(name = "reinvest") REINVEST,
}
