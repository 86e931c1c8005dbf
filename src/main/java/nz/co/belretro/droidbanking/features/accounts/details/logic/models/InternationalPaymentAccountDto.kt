/*
 * Identifies an account by id; the formatted account number may be missing from the JSON, which
 * leaves it null.
 */
package nz.co.belretro.droidbanking.features.accounts.details.logic.models

import com.google.gson.annotations.SerializedName

data class InternationalPaymentAccountDto(
    @SerializedName("id") val id: String,
    @SerializedName("accountNumberFormatted") val accountNumberFormatted: String? // Optional
)
