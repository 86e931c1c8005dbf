package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json

data class InterestDto(
    @Json(name = "interestRate")
    val interestRate: InterestRateDto,
    @Json(name = "interestInstructions")
    val interestInstructionsDto: InterestInstructionsDto,
    @Json(name = "grossInterestAccrued")
    val grossInterestAccrued: AmountAndCurrencyCodeDto?,
    @Json(name = "interestEarnedSinceStartOfTerm") val interestEarnedSinceStartOfTerm:
        AmountAndCurrencyCodeDto?,
    @Json(name = "term")
    val term: TermDetails,
)
