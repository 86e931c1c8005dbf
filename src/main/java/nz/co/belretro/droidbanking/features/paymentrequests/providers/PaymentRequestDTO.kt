/*
 * Gson-mapped, Serializable record of one payment request: its open banking intent id, the
 * client's name, its own id, and its creation and expiry times as Int.
 */
package nz.co.belretro.droidbanking.features.paymentrequests.providers

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PaymentRequestDTO(
    @SerializedName("openbankingIntentId") val openbankingIntentId: String,
    @SerializedName("clientName") val clientName: String,
    @SerializedName("requestId") val requestId: String,
    @SerializedName("dateCreated") val dateCreated: Int,
    @SerializedName("dateExpires") val dateExpires: Int
) : Serializable
