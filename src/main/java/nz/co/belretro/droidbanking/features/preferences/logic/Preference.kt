package nz.co.belretro.droidbanking.features.preferences.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Represents a single preference with an id and a value.
 */
data class Preference(@SerializedName("id") val id: String,
                      @SerializedName("value") val value: String?) : Serializable
