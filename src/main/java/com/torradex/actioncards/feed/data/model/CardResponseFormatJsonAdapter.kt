/*
 * Converts CardResponseFormat to and from a JSON object with the keys "cardInstanceId", "values"
 * and "streamContainerId". Three delegate adapters from the supplied Moshi read and write the
 * fields. fromJson accepts keys in any order and uses a bit mask to record whether the defaulted
 * streamContainerId key appeared. It then calls the constructor directly, or uses a synthetic
 * defaults constructor that it finds by reflection and caches. toJson writes the three keys in a
 * fixed order.
 */
package com.torradex.actioncards.feed.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CardResponseFormatJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CardResponseFormat>() {
  /**
   * The index order here drives the when branches in fromJson: 0 is cardInstanceId, 1 is values, 2
   * is streamContainerId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardInstanceId", "values",
      "streamContainerId")

  private val cardInstanceIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "cardInstanceId")

  /**
   * Reads a JSON object with string keys whose values Moshi turns into its standard untyped forms
   * (maps, lists, numbers, strings, booleans).
   */
  private val valuesAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Any::class.java), emptySet(), "values")

  private val streamContainerIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "streamContainerId")

  /**
   * The reflective constructor is cached lazily without locking. If two first calls run at once,
   * each may look it up, and both get the same constructor.
   */
  @Volatile
  private var constructorRef:
      Constructor<CardResponseFormat>? = null

  override fun fromJson(reader: JsonReader): CardResponseFormat {
    var cardInstanceId: String? = null
    var values: Map<String, Any>? = null
    var streamContainerId: String? = null
    // A set bit i means constructor parameter i was not seen. Only bit 2, for streamContainerId,
    // is ever cleared, so the required fields never affect which path is taken.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // cardInstanceId was declared non-null, so fail
          cardInstanceId = cardInstanceIdAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("cardInstanceId", "cardInstanceId", reader)
        }
        1 -> {
          // values was declared non-null, so fail
          values = valuesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values", "values",
              reader)
        }
        // An explicit JSON null still clears the bit, so a null value replaces the default instead
        // of falling back to it. A repeated key overwrites the earlier value.
        2 -> {
          streamContainerId = streamContainerIdAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if streamContainerId is present, bit 2 is cleared and -1 becomes 0xfffffffb, so the
    // direct call is used. If it is omitted, mask0 stays -1 and the reflective path runs.
    return if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CardResponseFormat(
        cardInstanceId = cardInstanceId ?: throw Util.missingProperty("cardInstanceId",
            "cardInstanceId", reader),
        values = values ?: throw Util.missingProperty("values", "values", reader),
        streamContainerId = streamContainerId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CardResponseFormat> =
          this.constructorRef ?:
              CardResponseFormat::class.java.getDeclaredConstructor(Map::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Arguments follow the looked-up signature: the map, then the two strings, then the mask
      // that tells the synthetic constructor which parameters take defaults, then a null marker.
      localConstructor.newInstance(
          values ?: throw Util.missingProperty("values", "values", reader),
          cardInstanceId ?: throw Util.missingProperty("cardInstanceId", "cardInstanceId", reader),
          streamContainerId,
          mask0,
          null
      )
    }
  }

  /**
   * Always emits all three names in this order, whatever order they had when read.
   */
  override fun toJson(writer: JsonWriter, value_: CardResponseFormat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardInstanceId")
    cardInstanceIdAdapter.toJson(writer, value_.cardInstanceId)
    writer.name("values")
    valuesAdapter.toJson(writer, value_.values)
    writer.name("streamContainerId")
    streamContainerIdAdapter.toJson(writer, value_.streamContainerId)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CardResponseFormat").append(')') }
}
