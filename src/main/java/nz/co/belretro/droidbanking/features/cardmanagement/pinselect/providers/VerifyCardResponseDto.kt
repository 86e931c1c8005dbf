/*
 * Gson model for a card verification response carrying a single non-null "result" string.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.pinselect.providers

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class VerifyCardResponseDto(
    @SerializedName("result")
    val result: String
)
