/*
 * Holds one reference string that Gson reads from the JSON key "REF".
 */
package nz.co.belretro.droidbanking.features.accounts.details.logic.models

import com.google.gson.annotations.SerializedName

data class AuthenticationReference(
    @SerializedName("REF")
    val ref: String,
)
