/*
 * Gson model for a single general error, holding a nullable code and a nullable description.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.pinselect.providers

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class GeneralErrorDto(
    @SerializedName("errorCode")
    val errorCode: String?,
    @SerializedName("errorDescription")
    val errorDescription: String?
)
