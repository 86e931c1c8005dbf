/*
 * Models the payment frequencies JSON response: Gson maps the "frequencies" array to a list of id
 * and description pairs, and both types are Serializable so they can be written with Java
 * serialization.
 */
package nz.co.belretro.droidbanking.payments.common.paymentfrequency.services

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class PaymentFrequenciesResponseDto(
    @SerializedName("frequencies") val paymentFrequencyDtos: List<PaymentFrequencyDto>
) : Serializable {
    @StabilityInferred(parameters = 1)
    data class PaymentFrequencyDto(
        @SerializedName("id") val id: String,
        @SerializedName("description") val description: String
    ) : Serializable
}
