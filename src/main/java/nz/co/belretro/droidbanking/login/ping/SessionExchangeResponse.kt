package nz.co.belretro.droidbanking.login.ping

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Names match the JSON keys. Either key may be absent, so both fields are nullable.
 */
internal data class SessionExchangeResponse(
    @field:JsonName("sessionId")
    private val sessionId: String?,

    @field:JsonName("errorDescription")
    val errorDescription: String?
)
