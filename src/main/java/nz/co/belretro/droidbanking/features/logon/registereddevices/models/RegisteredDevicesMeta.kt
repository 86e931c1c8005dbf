/*
 * Carries the registered-devices soft-token limit, mapped by Gson.
 */
package nz.co.belretro.droidbanking.features.logon.registereddevices.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Defaults to 4 when it is constructed in Kotlin without a value.
 */
data class RegisteredDevicesMeta(
        @SerializedName("maxSoftTokens")
        val maxSoftTokens: Int = 4
) : Serializable
