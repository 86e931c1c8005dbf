/*
 * Gson-mapped account holder record; identifier and name are both nullable, so either may be
 * missing from the JSON.
 */
package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class AccountHolderDTO(
    @SerializedName("identifier")
    val identifier: String?,
    @SerializedName("name")
    val name: String?
) : Serializable
