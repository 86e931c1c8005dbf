package nz.co.belretro.droidbanking.features.accounts.details.logic.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Customer name is required; every address line and the country may be null.
 */
data class InternationalPaymentCustomerDetailsDto(
    @c_2("customerName") val customerName: String,
    @c_2("addressLine1") val addressLine1: String?,
    @c_2("addressLine2") val addressLine2: String?,
    @c_2("addressLine3") val addressLine3: String?,
    @c_2("countryName") val countryName: String?
)
