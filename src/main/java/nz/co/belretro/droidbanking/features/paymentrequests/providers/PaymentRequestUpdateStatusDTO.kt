package nz.co.belretro.droidbanking.features.paymentrequests.providers

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c

/**
 * Serializable wrapper holding a single status string.
 */
data class PaymentRequestUpdateStatusDTO(
    @c("status") val status: String
) : Serializable
