/*
 * Three optional statement text fields, particulars, code and reference, each mapped by name from
 * JSON and null when its key is absent.
 */
package nz.co.belretro.droidbanking.features.accounts.details.logic.models

import com.google.gson.annotations.SerializedName

data class InternationalPaymentStatementDetailsDto(
    @SerializedName("particulars") val particulars: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("reference") val reference: String?
)
