package nz.co.belretro.droidbanking.asyncchat.chat.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AddUserMessageDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddUserMessageDTO>() {

    private val options: Options = Options.of("content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "content")

    override fun toString(): String = "GeneratedJsonAdapter(AddUserMessageDTO)"

    override fun fromJson(reader: JsonReader): AddUserMessageDTO {
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> content = stringAdapter.fromJson(reader) ?: throw unexpectedNull("content",
                        "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddUserMessageDTO(
                content = content ?: throw missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AddUserMessageDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
