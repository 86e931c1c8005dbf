package nz.co.belretro.droidbanking.asyncchat.chat.logic.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageIdModel(
  val id: String
) {
  override fun toString(): String = "MessageIdModel(id=$id"
}
