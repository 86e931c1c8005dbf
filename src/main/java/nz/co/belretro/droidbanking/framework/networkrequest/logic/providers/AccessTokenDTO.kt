/*
 * Gson model of an access token response; the token type is private, so callers read only the
 * token and its lifetime in seconds.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

import com.google.gson.annotations.SerializedName

data class AccessTokenDTO(
  @SerializedName("token_type")
  private val tokenType: String,
  @SerializedName("access_token")
  val accessToken: String,
  @SerializedName("expires_in")
  val expiresInSeconds: Int
)
