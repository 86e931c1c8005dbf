package nz.co.belretro.droidbanking.features.accounts.details.logic.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Payment amount may be null; customer and bank details are required.
 */
data class InternationalPaymentOtherPartyDetailsDto(
    @c_2("customerDetails") val customerDetails: InternationalPaymentCustomerDetailsDto,
    @c_2("paymentAmount") val paymentAmount: InternationalPaymentAmountDto?,
    @c_2("bankDetails") val bankDetails: InternationalPaymentBankDetailsDto
)
