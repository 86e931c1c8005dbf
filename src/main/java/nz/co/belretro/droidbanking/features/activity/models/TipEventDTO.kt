package nz.co.belretro.droidbanking.features.activity.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Not Serializable, unlike its neighbours, so Java serialization of it fails.
 */
data class TipEventDTO(
    @c_2("key") val tipKey: String,
    @c_2("action") val action: TipAction
)
