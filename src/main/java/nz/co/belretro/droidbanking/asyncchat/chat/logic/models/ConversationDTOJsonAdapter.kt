package nz.co.belretro.droidbanking.asyncchat.chat.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ConversationDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConversationDTO>() {

    private val options: Options = Options.of("items",
            "cursor")

    private val listOfMessageDTOAdapter: JsonAdapter<List<MessageDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MessageDTO::class.java),
                    emptySet(), "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "cursor")

    override fun toString(): String = "GeneratedJsonAdapter(ConversationDTO)"

    override fun fromJson(reader: JsonReader): ConversationDTO {
        var items: List<MessageDTO>? = null
        var cursor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = listOfMessageDTOAdapter.fromJson(reader) ?: throw unexpectedNull("items",
                        "items", reader)
                1 -> cursor = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConversationDTO(
                items = items ?: throw missingProperty("items", "items", reader),
                cursor = cursor
        )
    }

    override fun toJson(writer: JsonWriter, value: ConversationDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfMessageDTOAdapter.toJson(writer, value.items)
        writer.name("cursor")
        stringAdapter.toJson(writer, value.cursor)
        writer.endObject()
    }
}
