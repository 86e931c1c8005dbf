/*
 * Gson-mapped programme record pairing a code with its data, both carried as plain strings.
 */
package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ProgrammeDTO(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: String
) : Serializable
