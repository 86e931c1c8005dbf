/*
 * Gson model holding three device identifiers; all fields are private, so Kotlin code can set them
 * only through the constructor.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

import com.google.gson.annotations.SerializedName

data class DeviceAccessTokenDTO(
  @SerializedName("hardwareIdentifier")
  private val hardwareIdentifier: String,
  @SerializedName("melvaVoSerialNumber")
  private val melvaVoSerialNumber: String,
  @SerializedName("fastAccessId")
  private val fastAccessId: String
)
