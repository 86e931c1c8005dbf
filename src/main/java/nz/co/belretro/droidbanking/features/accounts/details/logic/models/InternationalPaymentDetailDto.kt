package nz.co.belretro.droidbanking.features.accounts.details.logic.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Status, rates, instructed amount and reason may be null; exchangeRates elements are typed Any,
 * so each needs a type check before use.
 */
data class InternationalPaymentDetailDto(
    @c_2("paymentDate") val paymentDate: String,
    @c_2("bnzReference") val bnzReference: String,
    @c_2("status") val status: String?,
    @c_2("type") val type: String,
    @c_2("yourPaymentDetails") val yourPaymentDetails: InternationalPaymentYourPaymentDetailsDto,
    @c_2("otherPartyPaymentDetails") val otherPartyPaymentDetails: InternationalPaymentOtherPartyDetailsDto,
    @c_2("marketExchangeRate") val marketExchangeRate: String?,
    @c_2("exchangeRates") val exchangeRates: List<Any>?,
    @c_2("instructedAmount") val instructedAmount: InternationalPaymentAmountDto?, // Optional
    @c_2("paymentReason") val paymentReason: String? // Optional
)
