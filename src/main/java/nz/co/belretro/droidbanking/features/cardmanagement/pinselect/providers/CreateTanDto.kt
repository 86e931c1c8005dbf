package nz.co.belretro.droidbanking.features.cardmanagement.pinselect.providers

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable, so a missing tan or publicKey must be handled.
 */
@StabilityInferred(parameters = 0)
data class CreateTanDto(
    @c_2("tan")
    val tan: String?,
    @c_2("publicKey")
    val publicKey: String?
)
