/*
 * Declares the change-password contract with the JSON shape of a server error and the success/code
 * result it returns.
 */
package nz.co.belretro.droidbanking.login.changepassword.providers

import nz.co.belretro.droidbanking.login.changepassword.models.AuthenticationDTO
import com.google.gson.annotations.SerializedName

interface IChangePasswordProvider {

    suspend fun changePassword(
        newPassword: String,
        authDTO: AuthenticationDTO
    ): ResponseWrapper

    /**
     * SerializedName pins the JSON keys, so renaming these properties does not break parsing.
     */
    data class ErrorDTO(
        @field:SerializedName("errorReason") val errorReason: String,
        @field:SerializedName("loginAttemptRemaining") val loginAttemptRemaining: Int
    )

    /**
     * ChangePasswordProvider sets errorCode to null on success and to an integer code on failure.
     */
    data class ResponseWrapper(
        val success: Boolean,
        val errorCode: Int?
    )
}
