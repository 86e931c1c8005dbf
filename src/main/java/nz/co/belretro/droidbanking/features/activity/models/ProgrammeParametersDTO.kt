/*
 * Holds one name and value string pair that Gson maps to matching JSON keys.
 */
package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ProgrammeParametersDTO(
        @SerializedName("name") val name: String,
        @SerializedName("value") val value: String) : Serializable
