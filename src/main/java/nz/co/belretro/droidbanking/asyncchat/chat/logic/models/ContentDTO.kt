package nz.co.belretro.droidbanking.asyncchat.chat.logic.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDTO(
        @Json(name = "title") val title: String? = null,
        @Json(name = "subtitle") val subtitle: String? = null,
        @Json(name = "url") val url: String? = null,
        @Json(name = "linkId") val linkId: String? = null,
        @Json(name = "elements") val elements: List<ElementsDTO>? = null
) {

    companion object {
        @JvmStatic
        fun withoutElements(dto: ContentDTO) = with(dto) {
            ContentDTO(title = title,
                    subtitle = subtitle,
                    url = url,
                    linkId = linkId)
        }
    }
}
