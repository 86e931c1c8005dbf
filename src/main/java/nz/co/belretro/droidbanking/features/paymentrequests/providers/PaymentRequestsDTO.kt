package nz.co.belretro.droidbanking.features.paymentrequests.providers

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c

/**
 * Serializable; the list itself must also serialize, as its elements do.
 */
data class PaymentRequestsDTO(
    @c("requests") val requests: List<PaymentRequestDTO>
) : Serializable
