/*
 * Gson model holding the "tan" and "publicKey" values, both of which may be null.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.pinselect.providers

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class CreateTanDto(
    @SerializedName("tan")
    val tan: String?,
    @SerializedName("publicKey")
    val publicKey: String?
)
