/*
 * Customer name and address as Gson reads them: only the name is declared non-null, so the address
 * lines and country come back null when their keys are absent.
 */
package nz.co.belretro.droidbanking.features.accounts.details.logic.models

import com.google.gson.annotations.SerializedName

data class InternationalPaymentCustomerDetailsDto(
    @SerializedName("customerName") val customerName: String,
    @SerializedName("addressLine1") val addressLine1: String?,
    @SerializedName("addressLine2") val addressLine2: String?,
    @SerializedName("addressLine3") val addressLine3: String?,
    @SerializedName("countryName") val countryName: String?
)
