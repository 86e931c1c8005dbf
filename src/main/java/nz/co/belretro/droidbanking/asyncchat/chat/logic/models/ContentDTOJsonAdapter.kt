package nz.co.belretro.droidbanking.asyncchat.chat.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentDTO>() {

    private val options: Options = Options.of("title",
            "subtitle",
            "url",
            "linkId",
            "elements")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val nullableListOfElementsDTOAdapter: JsonAdapter<List<ElementsDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ElementsDTO::class.java),
                    emptySet(), "elements")

    @Volatile
    private var constructorRef: Constructor<ContentDTO>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ContentDTO)"

    override fun fromJson(reader: JsonReader): ContentDTO {
        var title: String? = null
        var subtitle: String? = null
        var url: String? = null
        var linkId: String? = null
        var elements: List<ElementsDTO>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    linkId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    elements = nullableListOfElementsDTOAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xffffffe0.toInt()) {
            return ContentDTO(
                    title = title,
                    subtitle = subtitle,
                    url = url,
                    linkId = linkId,
                    elements = elements
            )
        } else {
            val localConstructor: Constructor<ContentDTO> = this.constructorRef ?:
                    ContentDTO::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java,
                            String::class.java, String::class.java,
                    MutableList::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                    title,
                    subtitle,
                    url,
                    linkId,
                    elements,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ContentDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("linkId")
        stringAdapter.toJson(writer, value.linkId)
        writer.name("elements")
        nullableListOfElementsDTOAdapter.toJson(writer, value.elements)
        writer.endObject()
    }
}
