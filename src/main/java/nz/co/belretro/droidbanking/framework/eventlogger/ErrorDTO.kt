/*
 * Gson model for one error entry with code, message and property; only message can be read from
 * outside the class.
 */
package nz.co.belretro.droidbanking.framework.eventlogger

import com.google.gson.annotations.SerializedName

data class ErrorDTO(
  @SerializedName("code")
  private val code: String,
  @SerializedName("message")
  val message: String,
  @SerializedName("property")
  private val property: String
)
