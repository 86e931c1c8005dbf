package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * code and instance are required strings, and parameters is a non-null list.
 */
data class CreateProgrammeDTO(
    @c_2("code")
    val code: String,
    @c_2("instance")
    val instance: String,
    @c_2("parameters")
    val parameters: List<ProgrammeParametersDTO>
) : Serializable
