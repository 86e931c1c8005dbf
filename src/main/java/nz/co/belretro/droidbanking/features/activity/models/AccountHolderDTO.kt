package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable, so callers must handle a missing identifier or name.
 */
data class AccountHolderDTO(
    @c_2("identifier")
    val identifier: String?,
    @c_2("name")
    val name: String?
) : Serializable
