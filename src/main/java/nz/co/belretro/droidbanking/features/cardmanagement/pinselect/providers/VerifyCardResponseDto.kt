package nz.co.belretro.droidbanking.features.cardmanagement.pinselect.providers

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName as c_2

/**
 * result is declared non-null and is the only field in this response.
 */
@StabilityInferred(parameters = 0)
data class VerifyCardResponseDto(
    @c_2("result")
    val result: String
)
