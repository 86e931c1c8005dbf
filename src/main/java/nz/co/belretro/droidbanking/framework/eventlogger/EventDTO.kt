package nz.co.belretro.droidbanking.framework.eventlogger

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

data class EventDTO(
  @c_2("eventId")
  val eventId: String,
  @c_2("eventData")
  val data: Map<String, String>
) : Serializable {
  /**
   * Declared in the body, so left out of equals, hashCode and copy.
   */
  @c_2("occurredAt")
  var timestamp: String? = null
  @c_2("client")
  private val clientId: String = "ExampleBank App - Android"
}
