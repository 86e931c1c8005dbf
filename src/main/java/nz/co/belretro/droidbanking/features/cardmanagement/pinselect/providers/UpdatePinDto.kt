/*
 * Gson request body carrying the TAN, the PIN block and the PIN block key, none of which may be
 * null.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.pinselect.providers

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class UpdatePinDto(
    @SerializedName("tan")
    val tan: String,
    @SerializedName("pinBlock")
    val pinBlock: String,
    @SerializedName("pinBlockKey")
    val pinBlockKey: String
)
