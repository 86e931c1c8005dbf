/*
 * Bank details as Gson reads them from JSON: bank name and country are declared non-null, while
 * the account number and all three address lines are nullable and come back null when the JSON
 * leaves them out.
 */
package nz.co.belretro.droidbanking.features.accounts.details.logic.models

import com.google.gson.annotations.SerializedName

data class InternationalPaymentBankDetailsDto(
    @SerializedName("accountNumber") val accountNumber: String?,
    @SerializedName("bankName") val bankName: String,
    @SerializedName("countryName") val countryName: String,
    @SerializedName("addressLine1") val addressLine1: String?,
    @SerializedName("addressLine2") val addressLine2: String?,
    @SerializedName("addressLine3") val addressLine3: String?
)
