/*
 * Pairs an amount, held as a Double, with the code of the currency it is in.
 */
package nz.co.belretro.droidbanking.features.accounts.details.logic.models

import com.google.gson.annotations.SerializedName

data class InternationalPaymentAmountDto(
    @SerializedName("amount") val amount: Double,
    @SerializedName("currencyCode") val currencyCode: String
)
