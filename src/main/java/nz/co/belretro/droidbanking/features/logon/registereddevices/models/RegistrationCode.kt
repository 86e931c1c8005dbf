/*
 * Wraps a single registration code string that Gson maps and that can be serialised.
 */
package nz.co.belretro.droidbanking.features.logon.registereddevices.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class RegistrationCode(@SerializedName("registrationCode") val registrationCode: String) : Serializable
