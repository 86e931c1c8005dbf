package nz.co.belretro.droidbanking.features.cardmanagement.pinselect.providers

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName as c_2

/**
 * Either field can be null, so no code or description is guaranteed.
 */
@StabilityInferred(parameters = 0)
data class GeneralErrorDto(
    @c_2("errorCode")
    val errorCode: String?,
    @c_2("errorDescription")
    val errorDescription: String?
)
