/*
 * Gson-mapped, Serializable wrapper for a list of payment requests under the "requests" key.
 */
package nz.co.belretro.droidbanking.features.paymentrequests.providers

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PaymentRequestsDTO(
    @SerializedName("requests") val requests: List<PaymentRequestDTO>
) : Serializable
