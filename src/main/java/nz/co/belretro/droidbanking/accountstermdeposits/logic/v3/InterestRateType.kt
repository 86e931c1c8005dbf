package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json

/** Kind of interest rate (v3 API; the strings of logic.RateType). */
enum class InterestRateType {
    @Json(name = "Carded") CARDED,
    @Json(name = "Quoted") QUOTED,
    @Json(name = "Online") ONLINE,
}
