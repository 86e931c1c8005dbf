/*
 * Holds a member's name and customer number, read from JSON by a Moshi-generated adapter.
 */
package nz.co.belretro.droidbanking.totalmoney.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotalMoneyMember(
    @Json(name = "name") val name: String,
    @Json(name = "customerNumber") val customerNumber: Int
)
