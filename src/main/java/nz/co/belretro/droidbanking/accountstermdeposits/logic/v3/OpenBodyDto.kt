/*
 * Carries the customer number, product, term, principal, interest rate, interest and maturity
 * instructions and funding account as one JSON object through Moshi's generated adapter.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * nickname is the only property with a default, so it may be left out. fundingAccount is written
 * and read under the key funding.
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class OpenBodyDto(
    @param:Json(name = "customerNumber") val customerNumber: Int,
    @param:Json(name = "product") val product: OpenProductDto,
    @param:Json(name = "term") val term: OpenTermByUnit,
    @param:Json(name = "nickname") val nickname: String? = null,
    @param:Json(name = "principal") val principal: AmountAndCurrencyCodeDto,
    @param:Json(name = "interestRate") val interestRate: OpenInterestRate,
    @param:Json(name = "interestInstructions") val interestInstructions: OpenInterestInstructionsDto,
    @param:Json(name = "maturityInstructions") val maturityInstructions: OpenMaturityInstructionsDto,
    @param:Json(name = "funding") val fundingAccount: OpenFundingAccount,
)
