package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json

/** How often interest is paid or added (v3 API; the strings of logic.Frequency). */
enum class InterestInstructionsFrequency {
    @Json(name = "monthly") MONTHLY,
    @Json(name = "atMaturity") AT_MATURITY,
    @Json(name = "twoMonthly") TWO_MONTHLY,
    @Json(name = "quarterly") QUARTERLY,
    @Json(name = "sixMonthly") SIX_MONTHLY,
    @Json(name = "annually") ANNUALLY,
}
