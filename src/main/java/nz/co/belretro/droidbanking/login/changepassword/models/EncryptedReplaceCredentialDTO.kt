/*
 * Gson body wrapping one string under the content key.
 */
package nz.co.belretro.droidbanking.login.changepassword.models

import com.google.gson.annotations.SerializedName

data class EncryptedReplaceCredentialDTO (
    @SerializedName("content")
    val content: String
)
