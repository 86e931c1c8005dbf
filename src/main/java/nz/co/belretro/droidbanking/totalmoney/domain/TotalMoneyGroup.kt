/*
 * Holds one Total Money group as read from JSON: an id, a name, six Money amounts, and lists of
 * members, accounts and loans.
 */
package nz.co.belretro.droidbanking.totalmoney.domain

import nz.co.belretro.droidbanking.domain.money.Money

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotalMoneyGroup constructor(
        @Json(name = "id") val id: Int,
        @Json(name = "interestSaved") val interestSaved: Money,
        @Json(name = "interestEarned") val interestEarned: Money,
        @Json(name = "loanTotal") val loanTotal: Money,
        @Json(name = "totalOffsetAmount") val totalOffsetAmount: Money,
        @Json(name = "interestEarningAmount") val interestEarningAmount: Money,
        @Json(name = "surplusAmount") val surplusAmount: Money,
        @Json(name = "name") val name: String,
        @Json(name = "members") val members: List<TotalMoneyMember>,
        @Json(name = "accounts") val cifAccounts: List<TotalMoneyAccount>,
        @Json(name = "loans") val loanAccounts: List<TotalMoneyLoanAccount>
)
