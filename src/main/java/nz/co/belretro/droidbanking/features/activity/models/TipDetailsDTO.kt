package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * The data field is a plain String, not a structured object.
 */
data class TipDetailsDTO(
    @c_2("tip_key") val tipKey: String,
    @c_2("creation") val creationDate: String,
    @c_2("data") val data: String) : Serializable
