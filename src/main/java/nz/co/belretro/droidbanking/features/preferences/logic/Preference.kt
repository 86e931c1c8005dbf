package nz.co.belretro.droidbanking.features.preferences.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Represents a single preference with an id and a value.
 */
data class Preference(@c_2("id") val id: String,
                      @c_2("value") val value: String?) : Serializable
