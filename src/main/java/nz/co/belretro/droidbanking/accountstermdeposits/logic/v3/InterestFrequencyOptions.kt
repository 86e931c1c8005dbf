package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterestFrequencyOptions(
    @Json(name = "defaultOption")
    val defaultOption: InterestInstructionsFrequency?,
    @Json(name = "options")
    val options: List<InterestInstructionsFrequency> = listOf(),
)
