/*
 * Gson body that nests a NewCredentialDTO and an AuthenticationDTO under the newCredential and
 * authentication keys.
 */
package nz.co.belretro.droidbanking.login.changepassword.models

import com.google.gson.annotations.SerializedName

data class ReplaceCredentialDTO (
    @SerializedName("newCredential")
    val newCredential: NewCredentialDTO,
    @SerializedName("authentication")
    val authentication: AuthenticationDTO
)
