package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * data is typed as a plain String, whatever its content.
 */
data class ProgrammeDTO(
    @c_2("code")
    val code: String,
    @c_2("data")
    val data: String
) : Serializable
