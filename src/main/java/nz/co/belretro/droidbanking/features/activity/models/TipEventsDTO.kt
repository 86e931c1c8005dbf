package nz.co.belretro.droidbanking.features.activity.models

import qa.c_2

/**
 * Not Serializable, because its TipEventDTO elements are not Serializable either.
 */
data class TipEventsDTO(
    @c_2("events") val events: List<TipEventDTO>
)
