package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json

/** What is done with interest of a deposit being opened (v3 API; the strings of logic.InterestMethod). */
enum class OpenInterestMethod {
    @Json(name = "payout") PAYOUT,
    @Json(name = "addToPrincipal") ADD_TO_PRINCIPAL,
}
