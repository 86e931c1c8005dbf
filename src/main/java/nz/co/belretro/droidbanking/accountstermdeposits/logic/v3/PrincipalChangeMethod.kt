package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json

/** Top-up or withdrawal of principal at maturity (v3 API; the strings of logic.PrincipalChangeMethod). */
enum class PrincipalChangeMethod {
    @Json(name = "topup") TOPUP,
    @Json(name = "withdrawal") WITHDRAWL,
}
