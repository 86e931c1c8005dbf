/*
 * Serializes NotificationRegistrationPayload as a JSON object with keys appId, deviceId and token,
 * written in that order. appId and deviceId are required and non-null, while token may be absent
 * or null. Both required strings share appIdAdapter because they have the same String type.
 * Reading gathers each key into a nullable local and checks the required ones only after the
 * object closes.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationRegistrationPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationRegistrationPayload>() {
  /**
   * Indices follow this order and must match the when branches below: "appId" is 0, "deviceId" is
   * 1 and "token" is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appId", "deviceId", "token")

  private val appIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "appId")

  private val tokenAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "token")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("NotificationRegistrationPayload").append(')')
  }

  override fun fromJson(reader: JsonReader): NotificationRegistrationPayload {
    var appId: String? = null
    var deviceId: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here through unexpectedNull, whereas an absent key is caught
        // later by missingProperty.
        0 -> appId = appIdAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("appId", "appId", reader)
        1 -> deviceId = appIdAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
        // Token has no null check, so {"appId":"a","deviceId":"d"} builds a payload with token
        // null.
        2 -> token = tokenAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationRegistrationPayload(
        appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        token = token,
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationRegistrationPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appId")
    appIdAdapter.toJson(writer, value_.appId)
    writer.name("deviceId")
    appIdAdapter.toJson(writer, value_.deviceId)
    writer.name("token")
    tokenAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
