package nz.co.belretro.droidbanking.asyncchat.chat.logic.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateConversationResponseDTO(
  val id: String
) {
  override fun toString(): String = "CreateConversationResponseDTO(id=$id"
}
