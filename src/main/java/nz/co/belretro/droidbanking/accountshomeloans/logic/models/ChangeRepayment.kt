/*
 * Pairs a BigDecimal repayment amount with an assessment id, mapped to JSON keys by Moshi and made
 * Parcelable by Parcelize.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcelable

import java.math.BigDecimal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ChangeRepayment(
    @Json(name = "amount") val amount: BigDecimal,
    @Json(name = "assessmentId") val assessmentId: String
) : Parcelable
