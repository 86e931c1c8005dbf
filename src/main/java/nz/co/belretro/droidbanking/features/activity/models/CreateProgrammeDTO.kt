/*
 * Gson-mapped record of a code, an instance and a list of programme parameter entries, all
 * declared non-null.
 */
package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class CreateProgrammeDTO(
    @SerializedName("code")
    val code: String,
    @SerializedName("instance")
    val instance: String,
    @SerializedName("parameters")
    val parameters: List<ProgrammeParametersDTO>
) : Serializable
