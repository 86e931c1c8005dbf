/*
 * Describes one international payment in full, mapping JSON keys to fields through Gson and
 * nesting your payment details, the other party's details and an optional instructed amount as
 * their own objects.
 */
package nz.co.belretro.droidbanking.features.accounts.details.logic.models

import com.google.gson.annotations.SerializedName

/**
 * Dates, status and the market rate stay raw strings and exchangeRates is an untyped List<Any>, so
 * callers must parse or cast them; Gson does not run Kotlin's null checks, so a missing non-null
 * key can still yield null.
 */
data class InternationalPaymentDetailDto(
    @SerializedName("paymentDate") val paymentDate: String,
    @SerializedName("bnzReference") val bnzReference: String,
    @SerializedName("status") val status: String?,
    @SerializedName("type") val type: String,
    @SerializedName("yourPaymentDetails") val yourPaymentDetails: InternationalPaymentYourPaymentDetailsDto,
    @SerializedName("otherPartyPaymentDetails") val otherPartyPaymentDetails: InternationalPaymentOtherPartyDetailsDto,
    @SerializedName("marketExchangeRate") val marketExchangeRate: String?,
    @SerializedName("exchangeRates") val exchangeRates: List<Any>?,
    @SerializedName("instructedAmount") val instructedAmount: InternationalPaymentAmountDto?, // Optional
    @SerializedName("paymentReason") val paymentReason: String? // Optional
)
