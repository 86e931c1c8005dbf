package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json

/** Unit of a term's duration; the server writes it as in TermDto ("months"). */
enum class TermUnit {
    @Json(name = "days") Day,
    @Json(name = "months") Month,
    @Json(name = "years") Year,
}
