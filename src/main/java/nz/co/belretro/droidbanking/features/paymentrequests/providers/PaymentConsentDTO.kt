/*
 * Gson-mapped, Serializable record of whether consent was given for a payment id.
 */
package nz.co.belretro.droidbanking.features.paymentrequests.providers

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PaymentConsentDTO(
    @SerializedName("consented") val consented: Boolean,
    @SerializedName("paymentId") val paymentId: String
) : Serializable
