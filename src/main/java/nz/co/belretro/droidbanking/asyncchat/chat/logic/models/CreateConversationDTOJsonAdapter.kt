package nz.co.belretro.droidbanking.asyncchat.chat.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateConversationDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateConversationDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subject")

  private val subjectAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subject")

  override fun toString(): String = "GeneratedJsonAdapter(CreateConversationDTO)"

  override fun fromJson(reader: JsonReader): CreateConversationDTO {
    var subject: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          subject = subjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject",
              "subject", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateConversationDTO(
        subject ?: throw Util.missingProperty("subject", "subject", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateConversationDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subject")
    subjectAdapter.toJson(writer, value_.subject)
    writer.endObject()
  }
}
