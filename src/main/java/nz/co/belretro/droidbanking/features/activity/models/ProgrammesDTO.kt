package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Data-class equality compares the programme lists element by element, in order.
 */
data class ProgrammesDTO(
        @c_2("programmes") val programmes: List<ProgrammeDTO>) : Serializable
