package nz.co.belretro.droidbanking.features.cardmanagement.pinselect.providers

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName as c_2

/**
 * All three fields are non-null and must be supplied together.
 */
@StabilityInferred(parameters = 0)
data class UpdatePinDto(
    @c_2("tan")
    val tan: String,
    @c_2("pinBlock")
    val pinBlock: String,
    @c_2("pinBlockKey")
    val pinBlockKey: String
)
