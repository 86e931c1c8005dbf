package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json

/** What is done with interest (v3 API; the strings of logic.InterestMethod). */
enum class InterestInstructionsMethod {
    @Json(name = "payout") PAYOUT,
    @Json(name = "addToPrincipal") ADD_TO_PRINCIPAL,
}
