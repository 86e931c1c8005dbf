package nz.co.belretro.droidbanking.features.paymentrequests.providers

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c

/**
 * Serializable; equality and hashing compare both consent and payment id.
 */
data class PaymentConsentDTO(
    @c("consented") val consented: Boolean,
    @c("paymentId") val paymentId: String
) : Serializable
