/*
 * Holds a code with a nullable description, null when the JSON omits it.
 */
package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class TypeDTO(
        @SerializedName("code") val code: String,
        @SerializedName("description") val description: String?) : Serializable
