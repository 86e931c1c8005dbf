package nz.co.belretro.droidbanking.features.cardmanagement.pinselect.providers

import androidx.compose.runtime.internal.StabilityInferred
import qa.c_2

/**
 * generalErrors can be null as well as empty. Check both before reading entries.
 */
@StabilityInferred(parameters = 0)
data class ErrorDto(
    @c_2("generalErrors")
    val generalErrors: List<GeneralErrorDto>?
)
