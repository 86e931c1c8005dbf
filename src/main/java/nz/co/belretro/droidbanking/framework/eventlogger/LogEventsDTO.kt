package nz.co.belretro.droidbanking.framework.eventlogger

import com.google.gson.annotations.SerializedName as c_2

/**
 * Serialized under the key "logevents", not the property name.
 */
data class LogEventsDTO(
  @c_2("logevents")
  val events: List<EventDTO>
)
