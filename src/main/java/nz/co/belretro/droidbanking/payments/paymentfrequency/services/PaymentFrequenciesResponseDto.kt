/*
 * Describes a JSON response, mapped with Gson's SerializedName, that holds a list of payment
 * frequencies, each with an id and a description.
 */
package nz.co.belretro.droidbanking.payments.paymentfrequency.services

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PaymentFrequenciesResponseDto(

        @SerializedName(value = "frequencies")
        val paymentFrequencyDtos: List<PaymentFrequencyDto>
) : Serializable {
  data class PaymentFrequencyDto(

          @SerializedName(value = "id")
          val id: String,

          @SerializedName(value = "description")
          val description: String
  ) : Serializable
}
