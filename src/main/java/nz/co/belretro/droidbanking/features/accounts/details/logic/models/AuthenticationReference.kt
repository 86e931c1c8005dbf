package nz.co.belretro.droidbanking.features.accounts.details.logic.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Its only field is tagged "REF" in capitals, unlike the camelCase tags elsewhere.
 */
data class AuthenticationReference(
    @c_2("REF")
    val ref: String,
)
