/*
 * Gson-serialisable log event with an ID and string data; occurredAt is set after construction,
 * and client is always the fixed app name.
 */
package nz.co.belretro.droidbanking.framework.eventlogger

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EventDTO(
  @SerializedName("eventId")
  val eventId: String,
  @SerializedName("eventData")
  val data: Map<String, String>
) : Serializable {
  /**
   * This property is declared in the class body, so it is left out of the data class's equals,
   * hashCode and copy.
   */
  @SerializedName("occurredAt")
  var timestamp: String? = null
  @SerializedName("client")
  private val clientId: String = "ExampleBank App - Android"
}
