/*
 * Converts a remove-card update to and from JSON with three string keys, and only actionType has a
 * default. One String adapter serves all three fields. Reading keeps the last value for each known
 * key, skips unknown keys, and records in a bitmask whether actionType appeared. The two ID fields
 * are checked for presence on both construction paths, so a missing ID throws whichever path runs.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AACWebsocketServerCardUpdateData_RemoveCardJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AACWebsocketServerCardUpdateData.RemoveCard>() {
  /**
   * Positions 0, 1 and 2 match the when branches. Position 2 is also the constructor parameter
   * index, so actionType owns bit 2 of the mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscriptionId", "cardInstanceId",
      "actionType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subscriptionId")

  @Volatile
  private var constructorRef: Constructor<AACWebsocketServerCardUpdateData.RemoveCard>? = null

  public override fun fromJson(reader: JsonReader): AACWebsocketServerCardUpdateData.RemoveCard {
    var subscriptionId: String? = null
    var cardInstanceId: String? = null
    var actionType: String? = null
    // All bits set means every defaulted parameter still takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> subscriptionId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subscriptionId", "subscriptionId", reader)
        1 -> cardInstanceId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cardInstanceId", "cardInstanceId", reader)
        2 -> {
          actionType = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("actionType", "actionType", reader)
          // Clears bit 2 (value 4), so -1 becomes 0xfffffffb, which is -5.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality holds only when actionType was read, because no other branch changes the mask. That
    // is why the cast below sees a non-null string.
    return if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AACWebsocketServerCardUpdateData.RemoveCard(
          subscriptionId = subscriptionId ?: throw Util.missingProperty("subscriptionId",
              "subscriptionId", reader),
          cardInstanceId = cardInstanceId ?: throw Util.missingProperty("cardInstanceId",
              "cardInstanceId", reader),
          actionType = actionType as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<AACWebsocketServerCardUpdateData.RemoveCard> =
          this.constructorRef ?:
          AACWebsocketServerCardUpdateData.RemoveCard::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: {"subscriptionId":"s","cardInstanceId":"c"} leaves mask0 at -1. Bit 2 is set, so
      // the constructor ignores the null actionType and uses its default.
      localConstructor.newInstance(
          subscriptionId ?: throw Util.missingProperty("subscriptionId", "subscriptionId", reader),
          cardInstanceId ?: throw Util.missingProperty("cardInstanceId", "cardInstanceId", reader),
          actionType,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: AACWebsocketServerCardUpdateData.RemoveCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are written in fixed order, including actionType when it holds its default
    // value.
    writer.beginObject()
    writer.name("subscriptionId")
    stringAdapter.toJson(writer, value_.subscriptionId)
    writer.name("cardInstanceId")
    stringAdapter.toJson(writer, value_.cardInstanceId)
    writer.name("actionType")
    stringAdapter.toJson(writer, value_.actionType)
    writer.endObject()
  }

  public override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("AACWebsocketServerCardUpdateData.RemoveCard").append(')') }
}
