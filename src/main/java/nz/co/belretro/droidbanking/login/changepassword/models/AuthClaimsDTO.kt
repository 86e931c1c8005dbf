/*
 * Gson body carrying a single auth claims string under authClaims.
 */
package nz.co.belretro.droidbanking.login.changepassword.models

import com.google.gson.annotations.SerializedName

data class AuthClaimsDTO (
    @SerializedName("authClaims")
    val authClaims: String
)
