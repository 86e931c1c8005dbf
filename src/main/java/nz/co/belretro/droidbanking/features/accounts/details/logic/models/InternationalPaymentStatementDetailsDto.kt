package nz.co.belretro.droidbanking.features.accounts.details.logic.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * All three statement fields may be null, so each needs a null check.
 */
data class InternationalPaymentStatementDetailsDto(
    @c_2("particulars") val particulars: String?,
    @c_2("code") val code: String?,
    @c_2("reference") val reference: String?
)
