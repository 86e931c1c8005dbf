package nz.co.belretro.droidbanking.asyncchat.chat.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ConversationListDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConversationListDTO>() {

    private val options: Options = Options.of("items",
            "cursor")

    private val listOfConversationOverviewDTOAdapter:
            JsonAdapter<List<ConversationOverviewDTO>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, ConversationOverviewDTO::class.java),
                    emptySet(), "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "cursor")

    override fun toString(): String = "GeneratedJsonAdapter(ConversationListDTO)"

    override fun fromJson(reader: JsonReader): ConversationListDTO {
        var items: List<ConversationOverviewDTO>? = null
        var cursor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = listOfConversationOverviewDTOAdapter.fromJson(reader) ?:
                        throw unexpectedNull("items", "items", reader)
                1 -> cursor = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConversationListDTO(
                items = items ?: throw missingProperty("items", "items", reader),
                cursor = cursor
        )
    }

    override fun toJson(writer: JsonWriter, value: ConversationListDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfConversationOverviewDTOAdapter.toJson(writer, value.items)
        writer.name("cursor")
        stringAdapter.toJson(writer, value.cursor)
        writer.endObject()
    }
}
