package nz.co.belretro.droidbanking.features.accounts.details.logic.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * The formatted number may be null, so callers must handle its absence.
 */
data class InternationalPaymentAccountDto(
    @c_2("id") val id: String,
    @c_2("accountNumberFormatted") val accountNumberFormatted: String? // Optional
)
