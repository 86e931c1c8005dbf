/*
 * Describes one tip by key and creation string, with its data left as an unparsed string.
 */
package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class TipDetailsDTO(
    @SerializedName("tip_key") val tipKey: String,
    @SerializedName("creation") val creationDate: String,
    @SerializedName("data") val data: String) : Serializable
