/*
 * Wraps the JSON "programmes" array as a list of ProgrammeDTO, kept Java-serializable.
 */
package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ProgrammesDTO(
        @SerializedName("programmes") val programmes: List<ProgrammeDTO>) : Serializable
