/*
 * Gson model of the new credential in a replacement request, made of a type, a principal and the
 * credentials string.
 */
package nz.co.belretro.droidbanking.login.changepassword.models

import com.google.gson.annotations.SerializedName

data class NewCredentialDTO (
    @SerializedName("type")
    val type: String,
    @SerializedName("principal")
    val principal: String,
    @SerializedName("credentials")
    val credentials: String
)
