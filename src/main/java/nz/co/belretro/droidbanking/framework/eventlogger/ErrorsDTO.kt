/*
 * Gson wrapper for a JSON object's errors array of ErrorDTO entries.
 */
package nz.co.belretro.droidbanking.framework.eventlogger

import com.google.gson.annotations.SerializedName

data class ErrorsDTO(
  @SerializedName("errors")
  val errors: List<ErrorDTO>
)
