/*
 * Reads and writes an Unsubscribe message whose body is an AACWebsocketClientUnsubscribeBody.
 * fromJson scans the object once, matching two names by index and skipping all others. It notes
 * separately whether messageId was present at all. The message is created from body, then
 * messageId replaces the constructor's value only if the key was seen. toJson writes body and then
 * messageId on every call.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes an Unsubscribe message: the required "body" and the optional "messageId" (kept as
 * the constructor set it when absent). "messageType" is the subtype label, which the polymorphic
 * adapter of AACWebsocketClientMessage writes and reads itself, so it is skipped here.
 */
class AACWebsocketClientMessage_UnsubscribeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AACWebsocketClientMessage.Unsubscribe>() {
  /**
   * The branches in fromJson rely on this order: 0 for body, 1 for messageId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("body", "messageId")

  private val bodyAdapter: JsonAdapter<AACWebsocketClientUnsubscribeBody> = moshi.adapter(AACWebsocketClientUnsubscribeBody::class.java, emptySet(),
      "body")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "messageId")

  public override fun fromJson(reader: JsonReader): AACWebsocketClientMessage.Unsubscribe {
    var body: AACWebsocketClientUnsubscribeBody? = null
    var messageId: String? = null
    // Tracks presence rather than value, because a present messageId may legitimately be null.
    var messageIdSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Rejects a JSON null body immediately. With duplicate keys, the last one read is used.
        0 -> body = bodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
            reader)
        1 -> {
          messageId = nullableStringAdapter.fromJson(reader)
          messageIdSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A message with no body fails here with missingProperty.
    val result = AACWebsocketClientMessage.Unsubscribe(
        body = body ?: throw Util.missingProperty("body", "body", reader)
    )
    // Example: with the key absent, messageIdSet is false and the constructor's messageId stays;
    // with "messageId":"x" it becomes x.
    result.messageId = if (messageIdSet) messageId else result.messageId
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: AACWebsocketClientMessage.Unsubscribe?) {
    // A null value is refused; wrap the adapter in nullSafe to write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    bodyAdapter.toJson(writer, value_.body)
    writer.name("messageId")
    nullableStringAdapter.toJson(writer, value_.messageId)
    writer.endObject()
  }

  /**
   * Used for diagnostic output; it names the Unsubscribe type.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("AACWebsocketClientMessage.Unsubscribe").append(')') }
}
