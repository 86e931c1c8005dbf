package nz.co.belretro.droidbanking.features.paymentrequests.providers

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c

/**
 * Serializable; dateCreated and dateExpires are plain Int values, not Date objects.
 */
data class PaymentRequestDTO(
    @c("openbankingIntentId") val openbankingIntentId: String,
    @c("clientName") val clientName: String,
    @c("requestId") val requestId: String,
    @c("dateCreated") val dateCreated: Int,
    @c("dateExpires") val dateExpires: Int
) : Serializable
