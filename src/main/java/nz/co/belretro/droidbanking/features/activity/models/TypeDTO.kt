package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only description is nullable; code must always be present.
 */
data class TypeDTO(
        @c_2("code") val code: String,
        @c_2("description") val description: String?) : Serializable
