/*
 * Gson model of a login response, holding a status, an auth claims string, a list of accesses and
 * the password change time as raw text.
 */
package nz.co.belretro.droidbanking.login.changepassword.models

import com.google.gson.annotations.SerializedName

data class LoginResponseDTO(
  @SerializedName("status")
  val status: Status,
  @SerializedName("authClaims")
  val authClaims: String,
  @SerializedName("accesses")
  val accesses: List<AccessDTO>,
  @SerializedName("passwordChangedTime")
  val passwordChangedTime: String
) {
    
    enum class Status {
        @SerializedName("Active")
        ACTIVE,
        @SerializedName("Must_Change_Password")
        MUST_CHANGE_PASSWORD,
        @SerializedName("Login_Failed")
        LOGIN_FAILED,
        @SerializedName("Account_Locked")
        ACCOUNT_LOCKED,
        @SerializedName("Account_Blocked")
        ACCOUNT_BLOCKED,
        @SerializedName("Device_Locked")
        DEVICE_LOCKED,
    }

    data class AccessDTO(
        @SerializedName("accessId")
        val accessId: String,
        @SerializedName("channelId")
        val channelId: String
    )

}
