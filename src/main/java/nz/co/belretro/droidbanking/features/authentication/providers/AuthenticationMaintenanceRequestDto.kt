package nz.co.belretro.droidbanking.features.authentication.providers

import com.google.gson.annotations.SerializedName as c_2

/**
 * The constructor is the only way to set these private fields.
 */
data class AuthenticationMaintenanceRequestDto(
    @field:c_2("deviceId")
    private var deviceId: String,
    @field:c_2("eventType")
    private var eventType: String,
    @field:c_2("encryptedValue")
    private var encryptedValue: String
)
