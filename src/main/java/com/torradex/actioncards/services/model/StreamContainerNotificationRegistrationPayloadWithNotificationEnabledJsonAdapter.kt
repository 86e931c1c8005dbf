/*
 * Serializes StreamContainerNotificationRegistrationPayloadWithNotificationEnabled, which adds a
 * required notificationsEnabled boolean to the stream-container payload. All four keys must be
 * present and non-null on input; unknown keys are skipped, and a repeated key keeps its last
 * value. appId and deviceId share one String adapter, the ids go through a List<String> adapter,
 * and the flag uses Moshi's adapter for primitive boolean. Output always writes appId, deviceId,
 * streamContainerIds and notificationsEnabled in that order.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StreamContainerNotificationRegistrationPayloadWithNotificationEnabledJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StreamContainerNotificationRegistrationPayloadWithNotificationEnabled>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("appId", "deviceId", "streamContainerIds",
      "notificationsEnabled")

  private val appIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "appId")

  private val streamContainerIdsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "streamContainerIds")

  /**
   * javaPrimitiveType is non-null for Boolean, so the !! cannot fail. The primitive boolean type
   * selects Moshi's standard boolean adapter.
   */
  private val notificationsEnabledAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "notificationsEnabled")

  /**
   * 91 = 21 + 69 + 1 characters.
   */
  override fun toString(): String = buildString(91) {
      append("GeneratedJsonAdapter(").append("StreamContainerNotificationRegistrationPayloadWithNotificationEnabled").append(')')
  }

  override fun fromJson(reader: JsonReader):
      StreamContainerNotificationRegistrationPayloadWithNotificationEnabled {
    var appId: String? = null
    var deviceId: String? = null
    var streamContainerIds: List<String>? = null
    // This is held as a nullable Boolean so that a missing key (null) stays distinct from an
    // explicit false until the required check after the loop.
    var notificationsEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> appId = appIdAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("appId", "appId", reader)
        1 -> deviceId = appIdAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
        2 -> streamContainerIds = streamContainerIdsAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("streamContainerIds", "streamContainerIds", reader)
        // Example: "notificationsEnabled": null throws unexpectedNull here, while leaving the key
        // out entirely throws missingProperty when the object is built.
        3 -> notificationsEnabled = notificationsEnabledAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("notificationsEnabled", "notificationsEnabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StreamContainerNotificationRegistrationPayloadWithNotificationEnabled(
        appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        streamContainerIds = streamContainerIds ?:
            throw Util.missingProperty("streamContainerIds", "streamContainerIds", reader),
        notificationsEnabled = notificationsEnabled ?:
            throw Util.missingProperty("notificationsEnabled", "notificationsEnabled", reader),
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: StreamContainerNotificationRegistrationPayloadWithNotificationEnabled?) {
    // Null payloads are refused; register the adapter with nullSafe() wherever null must be
    // written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appId")
    appIdAdapter.toJson(writer, value_.appId)
    writer.name("deviceId")
    appIdAdapter.toJson(writer, value_.deviceId)
    writer.name("streamContainerIds")
    streamContainerIdsAdapter.toJson(writer, value_.streamContainerIds)
    writer.name("notificationsEnabled")
    notificationsEnabledAdapter.toJson(writer, value_.notificationsEnabled)
    writer.endObject()
  }
}
