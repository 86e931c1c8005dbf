/*
 * Describes the loan after a change: a Joda DateTime maturity date and three Money figures for the
 * repayment, the final repayment and the interest to maturity, each mapped to a same-named JSON
 * key.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import nz.co.belretro.droidbanking.domain.money.Money

import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
@Parcelize
data class ChangeRepaymentFutureLoanState(
    @Json(name = "maturityDate") val maturityDate: DateTime,
    @Json(name = "repaymentAmount") val repaymentAmount: Money,
    @Json(name = "finalRepaymentAmount") val finalRepaymentAmount: Money,
    @Json(name = "interestToMaturity") val interestToMaturity: Money
) : Parcelable
