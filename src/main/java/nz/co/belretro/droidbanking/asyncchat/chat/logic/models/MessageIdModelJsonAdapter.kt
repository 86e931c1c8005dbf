package nz.co.belretro.droidbanking.asyncchat.chat.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageIdModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageIdModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "")

  override fun toString(): String = "GeneratedJsonAdapter(MessageIdModel)"

  override fun fromJson(reader: JsonReader): MessageIdModel {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("", "", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MessageIdModel(
        id ?: throw Util.missingProperty("", "", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MessageIdModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("")
    idAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
