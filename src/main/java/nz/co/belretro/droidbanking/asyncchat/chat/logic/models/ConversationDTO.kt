package nz.co.belretro.droidbanking.asyncchat.chat.logic.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConversationDTO(
    @Json(name = "items") val items: List<MessageDTO>,
    @Json(name = "cursor") val cursor: String?
)
