package nz.co.belretro.droidbanking.asyncchat.chat.logic.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateConversationDTO(
  val subject: String
) {
  override fun toString(): String = "CreateConversationDTO(subject=$subject"
}
