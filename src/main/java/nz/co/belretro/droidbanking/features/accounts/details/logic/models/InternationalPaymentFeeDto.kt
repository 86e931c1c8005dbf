/*
 * One charge on a payment: its type and amount, plus an optional amount under the nzdEquivalent
 * key, both stored as amount-and-currency pairs.
 */
package nz.co.belretro.droidbanking.features.accounts.details.logic.models

import com.google.gson.annotations.SerializedName

data class InternationalPaymentFeeDto(
    @SerializedName("feeType") val feeType: String,
    @SerializedName("feeAmount") val feeAmount: InternationalPaymentAmountDto,
    @SerializedName("nzdEquivalent") val nzdEquivalent: InternationalPaymentAmountDto?
)
