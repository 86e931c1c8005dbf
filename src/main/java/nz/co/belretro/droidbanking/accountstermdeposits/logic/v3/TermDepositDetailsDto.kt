package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json

@StabilityInferred(parameters = 0)
data class TermDepositDetailsDto(
    @Json(name = "customerNumber")
    val customerNumber: Int,
    @Json(name = "account")
    val accountDto: AccountDto,
    @Json(name = "balances")
    val balancesDto: BalancesDto,
    @Json(name = "funding")
    val fundingDto: FundingAccountDto,
    @Json(name = "interest")
    val interestDto: InterestDto,
    @Json(name = "maturityInstructions")
    val maturityInstructionsDto: MaturityInstructionsDto,
    @Json(name = "accountCreatedDate")
    val accountCreatedDate: String,
    @Json(name = "lastModifiedDate")
    val lastModifiedDate: String,
)
