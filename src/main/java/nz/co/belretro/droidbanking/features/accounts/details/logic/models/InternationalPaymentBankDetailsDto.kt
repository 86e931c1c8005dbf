package nz.co.belretro.droidbanking.features.accounts.details.logic.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only bank name and country are non-null; account number and address lines may be missing.
 */
data class InternationalPaymentBankDetailsDto(
    @c_2("accountNumber") val accountNumber: String?,
    @c_2("bankName") val bankName: String,
    @c_2("countryName") val countryName: String,
    @c_2("addressLine1") val addressLine1: String?,
    @c_2("addressLine2") val addressLine2: String?,
    @c_2("addressLine3") val addressLine3: String?
)
