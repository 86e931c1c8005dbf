package nz.co.belretro.droidbanking.payments.common.paymentfrequency.services

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * The wire keys come from the annotations, so renaming these Kotlin properties keeps the payload
 * format.
 */
@StabilityInferred(parameters = 0)
data class PaymentFrequenciesResponseDto(
    @c_2("frequencies") val paymentFrequencyDtos: List<PaymentFrequencyDto>
) : Serializable {
    /**
     * Must stay Serializable as well, because serializing the outer list writes each element.
     */
    @StabilityInferred(parameters = 1)
    data class PaymentFrequencyDto(
        @c_2("id") val id: String,
        @c_2("description") val description: String
    ) : Serializable
}
