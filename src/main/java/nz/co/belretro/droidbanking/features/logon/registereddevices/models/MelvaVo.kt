/*
 * Holds one Gson-mapped record: a required serial number, plus an optional activation code and
 * attestation nonce.
 */
package nz.co.belretro.droidbanking.features.logon.registereddevices.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The nonceV2 property maps to the JSON name attestationNonceV2.
 */
data class MelvaVo(@SerializedName("activationCode") val activationCode: String? = null,
                     @SerializedName("serialNumber") val serialNumber: String,
                     @SerializedName("attestationNonceV2") val nonceV2: String? = null) : Serializable
