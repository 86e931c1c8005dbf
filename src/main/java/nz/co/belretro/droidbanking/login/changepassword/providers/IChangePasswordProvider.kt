package nz.co.belretro.droidbanking.login.changepassword.providers

import nz.co.belretro.droidbanking.login.changepassword.models.AuthenticationDTO
import com.google.gson.annotations.SerializedName as c_2

interface IChangePasswordProvider {

    suspend fun changePassword(
        newPassword: String,
        authDTO: AuthenticationDTO
    ): ResponseWrapper

    data class ErrorDTO(
        @field:c_2("errorReason") val errorReason: String,
        @field:c_2("loginAttemptRemaining") val loginAttemptRemaining: Int
    )

    /**
     * ChangePasswordProvider returns a null errorCode only on success; every failure carries a
     * numeric code, with 99 for anything unmapped.
     */
    data class ResponseWrapper(
        val success: Boolean,
        val errorCode: Int?
    )
}
