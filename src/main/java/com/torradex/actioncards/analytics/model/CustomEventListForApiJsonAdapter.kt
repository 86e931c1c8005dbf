/*
 * Maps CustomEventListForApi to a JSON object with a single data key holding an array of events.
 * Each element is handled by the CustomEventForApi adapter that Moshi supplies for the list type.
 * When data is absent, the defaults constructor is used, so the events default to an empty list.
 */
package com.torradex.actioncards.analytics.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CustomEventListForApiJsonAdapter
@Suppress("unused")
constructor(
  moshi: Moshi,
): JsonAdapter<CustomEventListForApi>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val listOfCustomEventForApiAdapter: JsonAdapter<List<CustomEventForApi>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, CustomEventForApi::class.java),
      emptySet(), "events")

  @Volatile
  private var constructorRef: Constructor<CustomEventListForApi>? = null

  // <editor-fold desc="Reader">
  override fun fromJson(reader: JsonReader): CustomEventListForApi? {
    reader.beginObject()
    var events: List<CustomEventForApi>? = null
    // Bit 0 tracks the data key: -2 means it was read, while an absent key leaves -1 and selects
    // the defaults constructor, giving an empty events list.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for data throws rather than falling back to the empty default.
          events = this@CustomEventListForApiJsonAdapter.listOfCustomEventForApiAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("events", "data", reader)
          mask0 = mask0 and 1.inv()
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      return CustomEventListForApi(
        events = events ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<com.torradex.actioncards.analytics.model.CustomEventForApi>")
      )
    } else {
      // The lookup is cached after first use, and racing first calls find the same constructor.
      val localConstructor = constructorRef ?: CustomEventListForApi::class.java.getDeclaredConstructor(
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructorRef = it }
      return localConstructor.newInstance(events, mask0, null)
    }
  }
  // </editor-fold>

  // <editor-fold desc="Writer">
  override fun toJson(writer: JsonWriter, value_: CustomEventListForApi?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("data")
    // Writes every event through the list adapter, so an empty list becomes an empty JSON array.
    this@CustomEventListForApiJsonAdapter.listOfCustomEventForApiAdapter.toJson(writer, value_.events)
    writer.endObject()
  }
  // </editor-fold>

  @OptIn(ExperimentalStdlibApi::class)
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("CustomEventListForApi").append(')')
  }
}
