/*
 * Groups the current and future loan states with two Money figures and an assessment id, readable
 * from JSON by Moshi and storable in a Parcel.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import nz.co.belretro.droidbanking.domain.money.Money

/**
 * Every property is non-null, so the matching adapter rejects JSON that omits any key or sets it
 * to null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ChangeRepaymentAssessment(
    @Json(name = "currentLoanState") val currentLoanState: ChangeRepaymentCurrentLoanState,
    @Json(name = "futureLoanState") val futureLoanState: ChangeRepaymentFutureLoanState,
    @Json(name = "earlyRepaymentCharge") val earlyRepaymentCharge: Money,
    @Json(name = "interestToMaturityDifference") val interestToMaturityDifference: Money,
    @Json(name = "assessmentId") val assessmentId: String
) : Parcelable
