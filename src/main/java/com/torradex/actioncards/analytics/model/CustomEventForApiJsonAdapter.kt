/*
 * Reads and writes CustomEventForApi as a JSON object, passing each nested value to an adapter
 * obtained from Moshi at construction time. fromJson checks the required keys eventName, endUserId
 * and sdkContext after the object ends and throws if any is absent. Keys whose property has a
 * Kotlin default are tracked in a bitmask. When every defaulted key is present, the primary
 * constructor is called; otherwise the cached defaults constructor receives the mask so the class
 * computes its own defaults, such as a random id or the current timestamp. toJson emits all ten
 * keys in declaration order.
 */
package com.torradex.actioncards.analytics.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CustomEventForApiJsonAdapter
@Suppress("unused")
constructor(
  moshi: Moshi,
): JsonAdapter<CustomEventForApi>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eventName", "eventType",
      "endUserId", "properties", "streamContext", "cardContext", "eventContext", "sdkContext",
      "id", "timestamp")

  // One non-null String adapter serves eventName, eventType, endUserId, id and timestamp, and a
  // JSON null for any of them throws instead of becoming null.
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eventName")

  // Properties are read as a map with String keys and untyped values, so nested JSON values arrive
  // as whatever types Moshi's standard adapters produce for Any.
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), emptySet(),
      "customEventProperties")

  private val nullableStreamContextAdapter: JsonAdapter<StreamContext?> =
      moshi.adapter<StreamContext?>(StreamContext::class.java, emptySet(), "streamContext")

  private val nullableCardContextAdapter: JsonAdapter<CardContext?> =
      moshi.adapter<CardContext?>(CardContext::class.java, emptySet(), "cardContext")

  private val eventContextAdapter: JsonAdapter<EventContext> =
      moshi.adapter(EventContext::class.java, emptySet(), "eventContext")

  private val sdkContextAdapter: JsonAdapter<SdkContext> =
      moshi.adapter(SdkContext::class.java, emptySet(), "sdkContext")

  @Volatile
  private var constructorRef: Constructor<CustomEventForApi>? = null

  // <editor-fold desc="Reader">
  override fun fromJson(reader: JsonReader): CustomEventForApi? {
    reader.beginObject()
    var eventName: String? = null
    var eventType: String? = null
    var userId: String? = null
    var customEventProperties: Map<String, Any>? = null
    var streamContext: StreamContext? = null
    var cardContext: CardContext? = null
    var eventContext: EventContext? = null
    var sdkContext: SdkContext? = null
    var identifier: String? = null
    var timestamp: String? = null
    // Only defaulted parameters clear a bit: eventType 2, properties 8, streamContext 16,
    // cardContext 32, eventContext 64, id 256 and timestamp 512. The bits 1, 4 and 128 for the
    // required fields are never cleared.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Required key without a default, so it has no mask bit, and its absence is caught after
        // the loop by missingProperty.
        0 -> eventName = this@CustomEventForApiJsonAdapter.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("eventName", "eventName", reader)
        1 -> {
          eventType = this@CustomEventForApiJsonAdapter.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("eventType", "eventType", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> userId = this@CustomEventForApiJsonAdapter.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userId", "endUserId", reader)
        3 -> {
          // A null here is accepted and still clears bit 8, so an explicit null is kept as null.
          customEventProperties = this@CustomEventForApiJsonAdapter.nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          streamContext = this@CustomEventForApiJsonAdapter.nullableStreamContextAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          cardContext = this@CustomEventForApiJsonAdapter.nullableCardContextAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          eventContext = this@CustomEventForApiJsonAdapter.eventContextAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("eventContext", "eventContext", reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> sdkContext = this@CustomEventForApiJsonAdapter.sdkContextAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sdkContext", "sdkContext", reader)
        8 -> {
          identifier = this@CustomEventForApiJsonAdapter.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("identifier", "id", reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          timestamp = this@CustomEventForApiJsonAdapter.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("timestamp", "timestamp", reader)
          mask0 = mask0 and 512.inv()
        }
      }
    }
    reader.endObject()
    // -891 is -1 with bits 2, 8, 16, 32, 64, 256 and 512 cleared, whose sum is 890, meaning all
    // seven defaulted keys were read; the casts below cannot fail because each of those values was
    // checked non-null when read.
    if (mask0 == -891) {
      return CustomEventForApi(
        eventName = eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
        eventType = eventType as String,
        userId = userId ?: throw Util.missingProperty("userId", "endUserId", reader),
        customEventProperties = customEventProperties,
        streamContext = streamContext,
        cardContext = cardContext,
        eventContext = eventContext as EventContext,
        sdkContext = sdkContext ?: throw Util.missingProperty("sdkContext", "sdkContext", reader),
        identifier = identifier as String,
        timestamp = timestamp as String
      )
    } else {
      // Reached when any defaulted key is missing; with no timestamp key, for example, mask0 is
      // -891 plus 512, or -379, and the constructor builds the timestamp from the system UTC clock
      // truncated to seconds.
      val localConstructor = constructorRef ?: CustomEventForApi::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, String::class.java, Map::class.java,
              StreamContext::class.java, CardContext::class.java, EventContext::class.java,
              SdkContext::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructorRef = it }
      // Required values are checked before the reflective call, so a missing eventName, endUserId
      // or sdkContext throws missingProperty in this branch as well.
      return localConstructor.newInstance(
          eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
          eventType,
          userId ?: throw Util.missingProperty("userId", "endUserId", reader),
          customEventProperties,
          streamContext,
          cardContext,
          eventContext,
          sdkContext ?: throw Util.missingProperty("sdkContext", "sdkContext", reader),
          identifier,
          timestamp,
          mask0,
          null
      )
    }
  }
  // </editor-fold>

  // <editor-fold desc="Writer">
  override fun toJson(writer: JsonWriter, value_: CustomEventForApi?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("eventName")
    this@CustomEventForApiJsonAdapter.stringAdapter.toJson(writer, value_.eventName)
    writer.name("eventType")
    this@CustomEventForApiJsonAdapter.stringAdapter.toJson(writer, value_.eventType)
    writer.name("endUserId")
    this@CustomEventForApiJsonAdapter.stringAdapter.toJson(writer, value_.userId)
    writer.name("properties")
    this@CustomEventForApiJsonAdapter.nullableMapOfStringAnyAdapter.toJson(writer,
        value_.customEventProperties)
    // Null nested contexts go to nullable adapters, and whether a null key then appears in the
    // output depends on the writer's serializeNulls setting.
    writer.name("streamContext")
    this@CustomEventForApiJsonAdapter.nullableStreamContextAdapter.toJson(writer,
        value_.streamContext)
    writer.name("cardContext")
    this@CustomEventForApiJsonAdapter.nullableCardContextAdapter.toJson(writer, value_.cardContext)
    writer.name("eventContext")
    this@CustomEventForApiJsonAdapter.eventContextAdapter.toJson(writer, value_.eventContext)
    writer.name("sdkContext")
    this@CustomEventForApiJsonAdapter.sdkContextAdapter.toJson(writer, value_.sdkContext)
    writer.name("id")
    this@CustomEventForApiJsonAdapter.stringAdapter.toJson(writer, value_.identifier)
    writer.name("timestamp")
    this@CustomEventForApiJsonAdapter.stringAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
  // </editor-fold>

  @OptIn(ExperimentalStdlibApi::class)
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("CustomEventForApi").append(')')
  }
}
