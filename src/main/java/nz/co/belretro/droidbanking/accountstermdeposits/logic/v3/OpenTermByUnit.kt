package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpenTermByUnit(
    @Json(name = "duration")
    val duration: Int,
    @Json(name = "unit")
    val unit: TermUnit,
    @Json(name = "termType")
    val termType: String = "unit",
)
