/*
 * Wraps a list of tip events under the JSON key "events".
 */
package nz.co.belretro.droidbanking.features.activity.models

import com.google.gson.annotations.SerializedName

data class TipEventsDTO(
    @SerializedName("events") val events: List<TipEventDTO>
)
