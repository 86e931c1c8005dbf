package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TermDetails(

    @Json(name = "startDate")
    val startDate: String,

    @Json(name = "maturityDate")
    val maturityDate: String,

    @Json(name = "duration")
    val duration: Int,

    @Json(name = "unit")
    val unit: TermUnit
)
