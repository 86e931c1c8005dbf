/*
 * Groups the other party's customer and bank details with an optional payment amount; a null
 * paymentAmount means the JSON gave none.
 */
package nz.co.belretro.droidbanking.features.accounts.details.logic.models

import com.google.gson.annotations.SerializedName

data class InternationalPaymentOtherPartyDetailsDto(
    @SerializedName("customerDetails") val customerDetails: InternationalPaymentCustomerDetailsDto,
    @SerializedName("paymentAmount") val paymentAmount: InternationalPaymentAmountDto?,
    @SerializedName("bankDetails") val bankDetails: InternationalPaymentBankDetailsDto
)
