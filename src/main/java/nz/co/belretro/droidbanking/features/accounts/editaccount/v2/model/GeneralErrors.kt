/*
 * Describes one error entry mapped by Gson: an optional error code, description and final balance,
 * each nullable.
 */
package nz.co.belretro.droidbanking.features.accounts.editaccount.v2.model

import java.math.BigDecimal

import com.google.gson.annotations.SerializedName

data class GeneralErrors(
    @SerializedName("errorCode") var errorCode: String? = null,
    @SerializedName("errorDescription") var errorDescription: String? = null,
    @SerializedName("finalBalance") var finalBalance: BigDecimal? = null
)
