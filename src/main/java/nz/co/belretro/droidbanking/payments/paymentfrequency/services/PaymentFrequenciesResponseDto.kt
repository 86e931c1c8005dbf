package nz.co.belretro.droidbanking.payments.paymentfrequency.services

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Nested items are Serializable too, since serializing this object also writes every list element.
 */
data class PaymentFrequenciesResponseDto(

        @c_2(value = "frequencies")
        val paymentFrequencyDtos: List<PaymentFrequencyDto>
) : Serializable {
  data class PaymentFrequencyDto(

          @c_2(value = "id")
          val id: String,

          @c_2(value = "description")
          val description: String
  ) : Serializable
}
