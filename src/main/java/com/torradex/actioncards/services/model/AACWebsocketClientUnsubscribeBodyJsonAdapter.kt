/*
 * Converts an unsubscribe body to and from a JSON object that has one required key, a list of
 * subscription ID strings. Reading walks every name in the object, keeps the value for the known
 * key and skips all other keys. The body is built only after the object is closed. Writing emits
 * the same single key.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AACWebsocketClientUnsubscribeBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AACWebsocketClientUnsubscribeBody>() {
  /**
   * selectName returns a position in this list, so branch 0 below means "subscriptionIds".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscriptionIds")

  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "subscriptionIds")

  public override fun fromJson(reader: JsonReader): AACWebsocketClientUnsubscribeBody {
    var subscriptionIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once rather than counting as absent, and a repeated key
        // overwrites the list read earlier.
        0 -> subscriptionIds = stringListAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subscriptionIds", "subscriptionIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws only here, after endObject, so an input such as {} is read cleanly and
    // then rejected.
    return AACWebsocketClientUnsubscribeBody(
        subscriptionIds = subscriptionIds ?: throw Util.missingProperty("subscriptionIds",
            "subscriptionIds", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AACWebsocketClientUnsubscribeBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Output always has just this one key, so any unknown keys skipped during reading are not
    // written back.
    writer.name("subscriptionIds")
    stringListAdapter.toJson(writer, value_.subscriptionIds)
    writer.endObject()
  }

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("AACWebsocketClientUnsubscribeBody").append(')') }
}
