package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only the token and its lifetime are readable; tokenType stays private.
 */
data class AccessTokenDTO(
  @c_2("token_type")
  private val tokenType: String,
  @c_2("access_token")
  val accessToken: String,
  @c_2("expires_in")
  val expiresInSeconds: Int
)
