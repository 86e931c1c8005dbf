/*
 * Wraps a single Money amount, interestToMaturity, for JSON mapping through Moshi and Parcel
 * transfer through Parcelize.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import nz.co.belretro.droidbanking.domain.money.Money

@JsonClass(generateAdapter = true)
@Parcelize
data class ChangeRepaymentCurrentLoanState(
    @Json(name = "interestToMaturity") val interestToMaturity: Money
) : Parcelable
