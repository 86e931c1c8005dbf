package nz.co.belretro.droidbanking.features.activity.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Not Serializable, because its TipEventDTO elements are not Serializable either.
 */
data class TipEventsDTO(
    @c_2("events") val events: List<TipEventDTO>
)
