/*
 * Reads and writes an Auth message. fromJson matches names against two options and skips any other
 * name. A flag records whether messageId appeared, so a JSON null can be told apart from an absent
 * key. The object is built from authToken alone, and messageId is copied in afterwards only if it
 * appeared. toJson always writes both names, authToken first.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes an Auth message: the required "authToken" and the optional "messageId" (kept as
 * the constructor set it when absent). "messageType" is the subtype label, which the polymorphic
 * adapter of AACWebsocketClientMessage writes and reads itself, so it is skipped here.
 */
class AACWebsocketClientMessage_AuthJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AACWebsocketClientMessage.Auth>() {
  /**
   * The index order matters: 0 is authToken and 1 is messageId, matching the branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authToken", "messageId")

  private val authTokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authToken")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "messageId")

  public override fun fromJson(reader: JsonReader): AACWebsocketClientMessage.Auth {
    var authToken: String? = null
    var messageId: String? = null
    var messageIdSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws unexpectedNull. A repeated key keeps the last value.
        0 -> authToken = authTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authToken", "authToken",
            reader)
        1 -> {
          // Unlike authToken, a JSON null is accepted here and recorded as set.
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
    val result = AACWebsocketClientMessage.Auth(
        authToken = authToken ?: throw Util.missingProperty("authToken", "authToken", reader)
    )
    // Example: {"authToken":"t","messageId":null} leaves messageId null, while {"authToken":"t"}
    // leaves the constructor's value in place.
    result.messageId = if (messageIdSet) messageId else result.messageId
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: AACWebsocketClientMessage.Auth?) {
    // A null Auth cannot be written directly; only a nullSafe wrapper writes JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authToken")
    authTokenAdapter.toJson(writer, value_.authToken)
    writer.name("messageId")
    nullableStringAdapter.toJson(writer, value_.messageId)
    writer.endObject()
  }

  /**
   * Names the adapter's type in diagnostic output.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("AACWebsocketClientMessage.Auth").append(')') }
}
