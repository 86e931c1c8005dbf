/*
 * Describes one rate offered for a product code: a required carded interest rate, optional staff
 * and online rates, the term, and minimum and maximum amounts, each read from the JSON key named
 * in its @Json annotation.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class OfferedRate(
    @param:Json(name = "productCode") val productCode: String,
    @param:Json(name = "cardedInterestRate") val cardedInterestRate: BigDecimal,
    @param:Json(name = "staffInterestRate") val staffInterestRate: BigDecimal?,
    @param:Json(name = "onlineInterestRate") val onlineInterestRate: BigDecimal?,
    @param:Json(name = "term") val term: TermByUnit,
    @param:Json(name = "minAmount") val minAmount: AmountAndCurrencyCodeDto,
    @param:Json(name = "maxAmount") val maxAmount: AmountAndCurrencyCodeDto,
)
