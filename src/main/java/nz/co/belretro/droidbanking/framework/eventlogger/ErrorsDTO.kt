package nz.co.belretro.droidbanking.framework.eventlogger

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds the list found under the JSON key "errors".
 */
data class ErrorsDTO(
  @c_2("errors")
  val errors: List<ErrorDTO>
)
