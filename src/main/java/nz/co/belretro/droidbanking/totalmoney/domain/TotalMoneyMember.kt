package nz.co.belretro.droidbanking.totalmoney.domain

import ra.Json
import ra.JsonClass

/**
 * Both keys are required because neither property is nullable or defaulted.
 */
@JsonClass(generateAdapter = true)
data class TotalMoneyMember(
    @Json(name = "name") val name: String,
    @Json(name = "customerNumber") val customerNumber: Int
)
