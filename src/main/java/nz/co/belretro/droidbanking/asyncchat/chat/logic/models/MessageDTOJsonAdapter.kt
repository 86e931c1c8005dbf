package nz.co.belretro.droidbanking.asyncchat.chat.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import nz.co.belretro.droidbanking.asyncchat.chat.ui.compose.models.DeliveryState
import org.joda.time.DateTime

class MessageDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("", "contentType", "content",
      "participantName", "participantRole", "updatedTime", "deliveryState", "audience")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "")

  private val contentTypeAdapter: JsonAdapter<MessageDTO.ContentType> =
      moshi.adapter(MessageDTO.ContentType::class.java, emptySet(), "contentType")

  private val contentAdapter: JsonAdapter<ContentDTO> = moshi.adapter(ContentDTO::class.java,
      emptySet(), "content")

  private val participantRoleAdapter: JsonAdapter<MessageDTO.ParticipantRole> =
      moshi.adapter(MessageDTO.ParticipantRole::class.java, emptySet(), "participantRole")

  private val updatedTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      emptySet(), "updatedTime")

  private val deliveryStateAdapter: JsonAdapter<DeliveryState> =
      moshi.adapter(DeliveryState::class.java, emptySet(), "deliveryState")

  private val audienceAdapter: JsonAdapter<List<MessageDTO.Audience>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MessageDTO.Audience::class.java),
      emptySet(), "audience")

  override fun toString(): String = "GeneratedJsonAdapter(MessageDTO)"

  @Volatile
  private var constructorRef: Constructor<MessageDTO>? = null

  override fun fromJson(reader: JsonReader): MessageDTO {
    var _id: String? = null
    var contentType: MessageDTO.ContentType? = null
    var content: ContentDTO? = null
    var participantName: String? = null
    var participantRole: MessageDTO.ParticipantRole? = null
    var updatedTime: DateTime? = null
    var deliveryState: DeliveryState? = null
    var audience: List<MessageDTO.Audience>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("", "", reader)
        }
        1 -> {
          contentType = contentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType", "contentType", reader)
        }
        2 -> {
          content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
        }
        3 -> {
          participantName = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("participantName", "participantName", reader)
        }
        4 -> {
          participantRole = participantRoleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("participantRole", "participantRole", reader)
        }
        5 -> {
          updatedTime = updatedTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedTime", "updatedTime", reader)
        }
        6 -> {
          deliveryState = deliveryStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveryState", "deliveryState", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          audience = audienceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audience", "audience", reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xffffff3f.toInt()) {
      @Suppress("UNCHECKED_CAST")
      MessageDTO(
          id = _id ?: throw Util.missingProperty("", "", reader),
          contentType = contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
          content = content ?: throw Util.missingProperty("content", "content", reader),
          participantName = participantName ?: throw Util.missingProperty("participantName", "participantName", reader),
          participantRole = participantRole ?: throw Util.missingProperty("participantRole", "participantRole", reader),
          updatedTime = updatedTime ?: throw Util.missingProperty("updatedTime", "updatedTime", reader),
          deliveryState = deliveryState as DeliveryState,
          audience = audience as List<MessageDTO.Audience>
      )
    } else {
      val localConstructor: Constructor<MessageDTO> = this.constructorRef ?:
          MessageDTO::class.java.getDeclaredConstructor(String::class.java,
          MessageDTO.ContentType::class.java, ContentDTO::class.java, String::class.java,
          MessageDTO.ParticipantRole::class.java, DateTime::class.java, DeliveryState::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also
          { this.constructorRef = it }
      localConstructor.newInstance(
          _id ?: throw Util.missingProperty("", "", reader),
          contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
          content ?: throw Util.missingProperty("content", "content", reader),
          participantName ?: throw Util.missingProperty("participantName", "participantName", reader),
          participantRole ?: throw Util.missingProperty("participantRole", "participantRole", reader),
          updatedTime ?: throw Util.missingProperty("updatedTime", "updatedTime", reader),
          deliveryState,
          audience,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MessageDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("")
    idAdapter.toJson(writer, value_.id)
    writer.name("contentType")
    contentTypeAdapter.toJson(writer, value_.contentType)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.name("participantName")
    idAdapter.toJson(writer, value_.participantName)
    writer.name("participantRole")
    participantRoleAdapter.toJson(writer, value_.participantRole)
    writer.name("updatedTime")
    updatedTimeAdapter.toJson(writer, value_.updatedTime)
    writer.name("deliveryState")
    deliveryStateAdapter.toJson(writer, value_.deliveryState)
    writer.name("audience")
    audienceAdapter.toJson(writer, value_.audience)
    writer.endObject()
  }
}
