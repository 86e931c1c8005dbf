package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is private; callers set values only through the constructor.
 */
data class DeviceAccessTokenDTO(
  @c_2("hardwareIdentifier")
  private val hardwareIdentifier: String,
  @c_2("melvaVoSerialNumber")
  private val melvaVoSerialNumber: String,
  @c_2("fastAccessId")
  private val fastAccessId: String
)
