package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class InterestMethodOptions(
    @Json(name = "defaultOption")
    val defaultOption: InterestInstructionsMethod,
    @Json(name = "options")
    val options: List<InterestInstructionsMethod>,

)
