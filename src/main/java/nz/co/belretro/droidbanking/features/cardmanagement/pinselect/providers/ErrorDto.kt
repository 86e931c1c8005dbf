/*
 * Gson model for an error body whose "generalErrors" list may be null.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.pinselect.providers

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class ErrorDto(
    @SerializedName("generalErrors")
    val generalErrors: List<GeneralErrorDto>?
)
