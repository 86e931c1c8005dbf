/*
 * Request body that Gson serializes under the annotated keys, carrying a device id, an event type
 * and an encrypted value.
 */
package nz.co.belretro.droidbanking.features.authentication.providers

import com.google.gson.annotations.SerializedName

data class AuthenticationMaintenanceRequestDto(
    @field:SerializedName("deviceId")
    private var deviceId: String,
    @field:SerializedName("eventType")
    private var eventType: String,
    @field:SerializedName("encryptedValue")
    private var encryptedValue: String
)
