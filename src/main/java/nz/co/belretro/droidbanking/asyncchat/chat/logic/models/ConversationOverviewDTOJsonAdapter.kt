package nz.co.belretro.droidbanking.asyncchat.chat.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class ConversationOverviewDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConversationOverviewDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("", "subject", "updatedTime",
      "status", "messages")

  private val subjectAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "")

  private val updatedTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      emptySet(), "updatedTime")

  private val statusAdapter: JsonAdapter<ConversationOverviewDTO.ConversationStatus> =
      moshi.adapter(ConversationOverviewDTO.ConversationStatus::class.java, emptySet(), "status")

  private val messagesAdapter: JsonAdapter<List<MessageDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java, MessageDTO::class.java), emptySet(),
      "messages")

  override fun toString(): String = "GeneratedJsonAdapter(ConversationOverviewDTO)"

  override fun fromJson(reader: JsonReader): ConversationOverviewDTO {
    var _id: String? = null
    var subject: String? = null
    var updatedTime: DateTime? = null
    var status: ConversationOverviewDTO.ConversationStatus? = null
    var messages: List<MessageDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _id = subjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("", "", reader)
        }
        1 -> {
          subject = subjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject",
              "subject", reader)
        }
        2 -> {
          updatedTime = updatedTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedTime",
              "updatedTime", reader)
        }
        3 -> {
          status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "status", reader)
        }
        4 -> {
          messages = messagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages",
              "messages", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConversationOverviewDTO(
        _id ?: throw Util.missingProperty("", "", reader),
        subject ?: throw Util.missingProperty("subject", "subject", reader),
        updatedTime ?: throw Util.missingProperty("updatedTime",
            "updatedTime", reader),
        status ?: throw Util.missingProperty("status", "status", reader),
        messages ?: throw Util.missingProperty("messages", "messages", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConversationOverviewDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("")
    subjectAdapter.toJson(writer, value_.id)
    writer.name("subject")
    subjectAdapter.toJson(writer, value_.subject)
    writer.name("updatedTime")
    updatedTimeAdapter.toJson(writer, value_.updatedTime)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("messages")
    messagesAdapter.toJson(writer, value_.messages)
    writer.endObject()
  }
}
