/*
 * Gson model that maps the snake_case access_token, refresh_token and id_token keys to camelCase
 * properties.
 */
package nz.co.belretro.droidbanking.login.changepassword.models

import com.google.gson.annotations.SerializedName

data class TokenResponseDTO(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("id_token") val idToken: String
)
