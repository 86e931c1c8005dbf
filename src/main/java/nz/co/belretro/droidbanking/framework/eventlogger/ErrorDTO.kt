package nz.co.belretro.droidbanking.framework.eventlogger

import com.google.gson.annotations.SerializedName as c_2

/**
 * One error entry; only message is readable, code and property stay private.
 */
data class ErrorDTO(
  @c_2("code")
  private val code: String,
  @c_2("message")
  val message: String,
  @c_2("property")
  private val property: String
)
