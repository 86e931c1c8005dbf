package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json

data class InterestInstructionsDto(
    @Json(name = "method")
    val method: InterestInstructionsMethod,
    @Json(name = "interestFrequency")
    val interestFrequency: InterestInstructionsFrequency,
    @Json(name = "payoutAccount")
    val account: AccountDto?,
    @Json(name = "nextInterestDueDate")
    val nextInterestDueDate: String?,
)
