package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Name and value are both non-null Strings; any numeric parameter is kept as text here.
 */
data class ProgrammeParametersDTO(
        @c_2("name") val name: String,
        @c_2("value") val value: String) : Serializable
