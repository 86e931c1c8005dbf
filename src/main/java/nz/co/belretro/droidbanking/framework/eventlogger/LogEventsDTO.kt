/*
 * Gson wrapper that serialises a batch of events under the logevents key.
 */
package nz.co.belretro.droidbanking.framework.eventlogger

import com.google.gson.annotations.SerializedName

data class LogEventsDTO(
  @SerializedName("logevents")
  val events: List<EventDTO>
)
