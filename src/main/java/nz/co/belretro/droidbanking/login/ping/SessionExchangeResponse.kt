/*
 * Gson model for a session exchange reply, holding either a session id or an error description.
 */
package nz.co.belretro.droidbanking.login.ping

import com.google.gson.annotations.SerializedName

internal data class SessionExchangeResponse(
    @field:SerializedName("sessionId")
    private val sessionId: String?,

    @field:SerializedName("errorDescription")
    val errorDescription: String?
)
