/*
 * Maturity instruction model whose property account maps to the JSON key accountNumber and
 * defaults to null.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models

import com.google.gson.annotations.SerializedName

data class MaturityInstructionsDto(
    @SerializedName("method")
    val method: String,
    @SerializedName("accountNumber")
    val account: String? = null,
)
