/*
 * Gson-mapped, Serializable body holding a payment request's status as a plain string.
 */
package nz.co.belretro.droidbanking.features.paymentrequests.providers

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PaymentRequestUpdateStatusDTO(
    @SerializedName("status") val status: String
) : Serializable
