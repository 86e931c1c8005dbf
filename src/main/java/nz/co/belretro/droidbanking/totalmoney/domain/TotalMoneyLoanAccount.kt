/*
 * Holds one loan account's figures read from JSON by a Moshi-generated adapter, with amounts as
 * Money and the maturity date as a Joda DateTime.
 */
package nz.co.belretro.droidbanking.totalmoney.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime

/**
 * Each property reads the JSON key of the same name, except relatedAccountHash, which is filled
 * from the key relatedAccountId.
 */
@JsonClass(generateAdapter = true)
data class TotalMoneyLoanAccount(
    @Json(name = "accountNumber") val accountNumber: String,
    @Json(name = "relatedAccountId") val relatedAccountHash: String,
    @Json(name = "currentBalance") val currentBalance: Money,
    @Json(name = "offsetPriority") val offsetPriority: Int,
    @Json(name = "offsetAmount") val offsetAmount: Money,
    @Json(name = "maturityDate") val maturityDate: DateTime,
    @Json(name = "nickname") val nickname: String,
    @Json(name = "percentageOffset") val percentageOffset: Float,
    @Json(name = "interestBearingAmount") val interestBearingAmount: Money
)
