/*
 * Gson request body; the property cardCvv2 is serialised under the JSON key "cardCVV2".
 */
package nz.co.belretro.droidbanking.features.cardmanagement.pinselect.providers

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class VerifyCardDto(
    @SerializedName("cardCVV2")
    val cardCvv2: String
)
