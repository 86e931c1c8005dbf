package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json

/** Kind of term deposit product (v3 API). */
enum class TermDepositType {
    @Json(name = "standard") STANDARD,
    @Json(name = "pie") PIE,
}
