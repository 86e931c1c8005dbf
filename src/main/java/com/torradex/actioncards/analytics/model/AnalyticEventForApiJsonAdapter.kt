/*
 * Converts AnalyticEventForApi to and from a JSON object by hand-written key matching instead of
 * reflection on fields. fromJson collects each known key into a nullable local and records in a
 * bit mask which defaulted parameters were present. Once the object closes, it calls either the
 * primary constructor or the synthetic default-arguments constructor, which fills the rest. toJson
 * writes every property under the same keys that fromJson reads.
 */
package com.torradex.actioncards.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** Auto generated class. Do not modify.*/
internal class AnalyticEventForApiJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticEventForApi>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("analyticsEvent", "endUserId", "properties", "streamContext", "cardContext", "eventContext", "hostContext", "sdkContext", "id", "timestamp")
    /**
     * One String adapter serves all four string properties: eventName, userId, identifier and
     * timestamp.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventName")
    private val propertiesAdapter: JsonAdapter<Properties?> = moshi.adapter(Properties::class.java, emptySet(), "properties")
    private val streamContextAdapter: JsonAdapter<StreamContext?> = moshi.adapter(StreamContext::class.java, emptySet(), "streamContext")
    private val cardContextAdapter: JsonAdapter<CardContext?> = moshi.adapter(CardContext::class.java, emptySet(), "cardContext")
    private val eventContextAdapter: JsonAdapter<EventContext> = moshi.adapter(EventContext::class.java, emptySet(), "eventContext")
    private val hostContextAdapter: JsonAdapter<HostContext?> = moshi.adapter(HostContext::class.java, emptySet(), "hostContext")
    private val sdkContextAdapter: JsonAdapter<SdkContext> = moshi.adapter(SdkContext::class.java, emptySet(), "sdkContext")

    @Volatile
    private var constructorRef: Constructor<AnalyticEventForApi>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AnalyticEventForApi)"

    /**
     * Keys may come in any order. An explicit null for a non-null property fails at once with the
     * JSON path. A missing required key (analyticsEvent, endUserId, sdkContext) fails only after
     * the whole object is read.
     */
    override fun fromJson(reader: JsonReader): AnalyticEventForApi {
        reader.beginObject()
        // A cleared bit marks a defaulted parameter whose value was read from JSON
        var mask = -1
        // Every local starts at null, so a missing key can be told apart from a key that was
        // present.
        var eventName: String? = null
        var userId: String? = null
        var properties: Properties? = null
        var streamContext: StreamContext? = null
        var cardContext: CardContext? = null
        var eventContext: EventContext? = null
        var hostContext: HostContext? = null
        var sdkContext: SdkContext? = null
        var identifier: String? = null
        var timestamp: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped along with their values, so extra fields in
                    // the payload do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName", "analyticsEvent", reader)
                1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "endUserId", reader)
                2 -> {
                    // A null here is accepted and still clears the bit. So "properties": null
                    // yields a null properties, not the default Properties().
                    properties = propertiesAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    streamContext = streamContextAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    cardContext = cardContextAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    // eventContext has a default but is non-null, so a JSON null is rejected
                    // instead of falling back to EventContext().
                    eventContext = eventContextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventContext", "eventContext", reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    hostContext = hostContextAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                // sdkContext has no default value, so it never touches the mask and can only be
                // present or an error.
                7 -> sdkContext = sdkContextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkContext", "sdkContext", reader)
                8 -> {
                    identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier", "id", reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    // Clearing bit 9 is the last of the seven defaulted slots: 2, 3, 4, 5, 6, 8
                    // and 9.
                    timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask = mask and (1 shl 9).inv()
                }
            }
        }
        reader.endObject()
        // -893 is -1 with bits 2, 3, 4, 5, 6, 8 and 9 cleared (4+8+16+32+64+256+512 = 892). Only
        // in that case may eventContext, identifier and timestamp be cast without a null check.
        if (mask == -893) {
            // Every parameter with a default was read, so the primary constructor is called directly
            return AnalyticEventForApi(
                    eventName = eventName ?: throw Util.missingProperty("eventName", "analyticsEvent", reader),
                    userId = userId ?: throw Util.missingProperty("userId", "endUserId", reader),
                    properties = properties,
                    streamContext = streamContext,
                    cardContext = cardContext,
                    eventContext = eventContext as EventContext,
                    hostContext = hostContext,
                    sdkContext = sdkContext ?: throw Util.missingProperty("sdkContext", "sdkContext", reader),
                    identifier = identifier as String,
                    timestamp = timestamp as String
            )
        } else {
            // Missing parameters take their defaults through the synthetic default-arguments constructor
            val localConstructor: Constructor<AnalyticEventForApi> = this.constructorRef
                    ?: AnalyticEventForApi::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            Properties::class.java, StreamContext::class.java, CardContext::class.java,
                            EventContext::class.java, HostContext::class.java, SdkContext::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For each bit still set, the synthetic constructor ignores the null passed in and
            // uses the default. For example, JSON lacking only "id" leaves mask at -637 (bit 8
            // set), so identifier becomes a new random UUID.
            return localConstructor.newInstance(
                    eventName ?: throw Util.missingProperty("eventName", "analyticsEvent", reader),
                    userId ?: throw Util.missingProperty("userId", "endUserId", reader),
                    properties,
                    streamContext,
                    cardContext,
                    eventContext,
                    hostContext,
                    sdkContext ?: throw Util.missingProperty("sdkContext", "sdkContext", reader),
                    identifier,
                    timestamp,
                    mask,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null top-level value is rejected. Nullable properties are passed to their adapters, which
     * were built from nullable types, as they are.
     */
    override fun toJson(writer: JsonWriter, value: AnalyticEventForApi?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as in options, so output read back by fromJson ends
        // up with every defaulted bit cleared.
        writer.name("analyticsEvent")
        stringAdapter.toJson(writer, value.eventName)
        writer.name("endUserId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.name("streamContext")
        streamContextAdapter.toJson(writer, value.streamContext)
        writer.name("cardContext")
        cardContextAdapter.toJson(writer, value.cardContext)
        writer.name("eventContext")
        eventContextAdapter.toJson(writer, value.eventContext)
        writer.name("hostContext")
        hostContextAdapter.toJson(writer, value.hostContext)
        writer.name("sdkContext")
        sdkContextAdapter.toJson(writer, value.sdkContext)
        writer.name("id")
        stringAdapter.toJson(writer, value.identifier)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }
}
