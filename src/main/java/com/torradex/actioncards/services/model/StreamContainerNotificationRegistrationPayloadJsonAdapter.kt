/*
 * Serializes StreamContainerNotificationRegistrationPayload as an object with appId, deviceId and
 * streamContainerIds, all required and non-null. The two string keys share appIdAdapter, and the
 * list goes through a List<String> adapter obtained from Moshi. fromJson records each key in a
 * nullable local and rejects explicit nulls on the spot. After endObject it throws for any key
 * that never appeared. toJson writes the three keys in a fixed order.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StreamContainerNotificationRegistrationPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StreamContainerNotificationRegistrationPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("appId", "deviceId", "streamContainerIds")

  private val appIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "appId")

  /**
   * Passing the parameterized List<String> type lets Moshi choose an adapter that knows the
   * element type; List::class.java alone carries no element type.
   */
  private val streamContainerIdsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "streamContainerIds")

  /**
   * 68 = 21 + 46 + 1 characters.
   */
  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("StreamContainerNotificationRegistrationPayload").append(')')
  }

  override fun fromJson(reader: JsonReader): StreamContainerNotificationRegistrationPayload {
    var appId: String? = null
    var deviceId: String? = null
    var streamContainerIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> appId = appIdAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("appId", "appId", reader)
        1 -> deviceId = appIdAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
        // An empty array is accepted as an empty list; only a JSON null or a missing key is
        // rejected.
        2 -> streamContainerIds = streamContainerIdsAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("streamContainerIds", "streamContainerIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"appId":"a","streamContainerIds":["s1"]} gets through the loop but throws
    // missingProperty for deviceId here.
    return StreamContainerNotificationRegistrationPayload(
        appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        streamContainerIds = streamContainerIds ?:
            throw Util.missingProperty("streamContainerIds", "streamContainerIds", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: StreamContainerNotificationRegistrationPayload?) {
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
    writer.endObject()
  }
}
