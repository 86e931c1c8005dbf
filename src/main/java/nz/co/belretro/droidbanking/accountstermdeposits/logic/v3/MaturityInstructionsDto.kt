package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json

sealed interface MaturityInstructionsDto {
    data class PayoutInstructionsDto(
        @Json(name = "method")
        val method: ReinvestMethod,
        @Json(name = "account")
        val account: AccountDto,
        @Json(name = "nextInterestDueDate")
        val nextInterestDueDate: String,
    ) : MaturityInstructionsDto {
        override fun toString(): String =
            "PayoutInstructionsDto(method=$method, account=$account, nextInterestDueDate=$nextInterestDueDate"
    }

    data class ReinvestInstructionsDto(
        @Json(name = "method")
        val method: ReinvestMethod,
        @Json(name = "term")
        val term: TermDetails,
        @Json(name = "interestRate")
        val interestRate: InterestRateDto?,
        @Json(name = "interestInstructions")
        val interestInstructionsDto: InterestInstructionsDto?,
        @Json(name = "principalChangeInstructions")
        val principalChangeInstructions: PrincipalChangeInstructionsDto?,
    ) : MaturityInstructionsDto
}
