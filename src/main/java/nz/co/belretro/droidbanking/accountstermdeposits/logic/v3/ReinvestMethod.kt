package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json

/** What happens at maturity (v3 API; the strings of logic.MaturityMethod). */
enum class ReinvestMethod {
    @Json(name = "payout") PAYOUT,
    @Json(name = "reinvest") REINVEST,
}
