package nz.co.belretro.droidbanking.asyncchat.chat.logic.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddUserMessageDTO(
    @Json(name = "content")
    val content: String
)
