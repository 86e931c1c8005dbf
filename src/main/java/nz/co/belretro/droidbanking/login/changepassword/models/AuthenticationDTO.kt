/*
 * Gson model of the authentication part of a credential replacement, where deviceId may be null
 * and trackingData defaults to null when not passed.
 */
package nz.co.belretro.droidbanking.login.changepassword.models

import com.google.gson.annotations.SerializedName

data class AuthenticationDTO (
    @SerializedName("type")
    val type: String,
    @SerializedName("principal")
    val principal: String,
    @SerializedName("deviceId")
    val deviceId: String?,
    @SerializedName("credentials")
    val credentials: String,
    @SerializedName("trackingData")
    val trackinData: TrackingDataDTO? = null
)
