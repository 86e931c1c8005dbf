package nz.co.belretro.droidbanking.asyncchat.chat.logic.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ElementsDTO(
  val title: String
) {
  override fun toString(): String = "ElementsDTO(title=$title"
}
