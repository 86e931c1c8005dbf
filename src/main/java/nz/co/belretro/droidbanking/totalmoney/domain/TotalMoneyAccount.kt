package nz.co.belretro.droidbanking.totalmoney.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nz.co.belretro.droidbanking.domain.money.Money

/**
 * One of a total money group's own accounts (everyday, savings or offset). The JSON key
 * relatedAccountId fills relatedAccountHash; isFeeAccount may be absent.
 */
@JsonClass(generateAdapter = true)
data class TotalMoneyAccount(
    @Json(name = "bankCode") val bankCode: String,
    @Json(name = "branchCode") val branchCode: String,
    @Json(name = "accountNumber") val accountNumber: String,
    @Json(name = "suffix") val suffix: String,
    @Json(name = "relatedAccountId") val relatedAccountHash: String,
    @Json(name = "currentBalance") val currentBalance: Money,
    @Json(name = "nickname") val nickname: String,
    @Json(name = "totalMoneyAccountType") val totalMoneyAccountType: TotalMoneyAccountType,
    @Json(name = "isFeeAccount") val isFeeAccount: Boolean? = false
) {
    enum class TotalMoneyAccountType { EVERYDAY, SAVINGS, OFFSET }
}
