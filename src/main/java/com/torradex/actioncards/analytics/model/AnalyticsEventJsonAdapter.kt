/*
 * Reads and writes AnalyticsEvent as a JSON object, mapping thirteen keys to constructor arguments
 * and handing each nested value to an adapter taken from the Moshi instance at construction.
 * fromJson collects values into locals and records in a bit mask which defaulted parameters were
 * seen. It then either calls the constructor directly or calls a cached reflective
 * default-argument constructor, so Kotlin defaults fill any gaps. toJson emits every key in a
 * fixed order. The cached constructor reference is the only mutable state.
 */
package com.torradex.actioncards.analytics.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AnalyticsEventJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsEvent>() {

    /**
     * Key order fixes the index that selectName returns, so each when branch in fromJson depends
     * on its position here; three JSON names differ from the property they feed: analyticsEvent to
     * eventName, endUserId to userId, and id to identifier.
     */
    private val `options`: JsonReader.Options = JsonReader.Options.of("siteId", "analyticsEvent", "endUserId",
            "properties", "customEventProperties", "streamContext", "cardContext", "eventContext", "hostContext",
            "sdkContext", "id", "eventType", "timestamp")

    /**
     * Shared by siteId, eventName, userId, identifier and timestamp; eventType uses its own
     * adapter below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "siteId")

    private val propertiesAdapter: JsonAdapter<Properties> = moshi.adapter(Properties::class.java,
            emptySet(), "properties")

    /**
     * Built from a parameterized Map<String, Any> type because a raw class cannot carry the key
     * and value types.
     */
    private val customEventPropertiesAdapter: JsonAdapter<Map<String, Any>> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            Any::class.java), emptySet(), "customEventProperties")

    private val streamContextAdapter: JsonAdapter<StreamContext> =
            moshi.adapter(StreamContext::class.java, emptySet(), "streamContext")

    private val cardContextAdapter: JsonAdapter<CardContext> =
            moshi.adapter(CardContext::class.java, emptySet(), "cardContext")

    private val eventContextAdapter: JsonAdapter<EventContext> =
            moshi.adapter(EventContext::class.java, emptySet(), "eventContext")

    private val hostContextAdapter: JsonAdapter<HostContext> =
            moshi.adapter(HostContext::class.java, emptySet(), "hostContext")

    private val sdkContextAdapter: JsonAdapter<SdkContext> =
            moshi.adapter(SdkContext::class.java, emptySet(), "sdkContext")

    private val eventTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "eventType")

    /**
     * Filled on the first slow-path parse and reused afterwards; volatile so other threads see the
     * published reference, and a race on first use only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AnalyticsEvent>? = null

    override fun fromJson(reader: JsonReader): AnalyticsEvent {
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: Properties? = null
        var result5: Map<String, Any>? = null
        var result6: StreamContext? = null
        var result7: CardContext? = null
        var result8: EventContext? = null
        var result9: HostContext? = null
        var result10: SdkContext? = null
        var result11: String? = null
        var result12: String? = null
        var result13: String? = null
        // Starts with all 32 bits set; a branch for a parameter with a default clears bit n for
        // the n-th constructor argument, so a bit still set at the end means the key was absent
        // and the default applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; -1 means the name matched no option.
            when (reader.selectName(options)) {
                0 -> {
                    result1 = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected for non-null fields, while nullable ones
                    // such as properties, the contexts and eventType accept null and still clear
                    // their bit.
                    if (result1 == null) throw Util.unexpectedNull("siteId",
                            "siteId", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // eventName, userId and sdkContext have no default, so their branches never
                    // clear bits 1, 2 and 9; their absence is caught later by missingProperty.
                    result2 = stringAdapter.fromJson(reader)
                    if (result2 == null) throw Util.unexpectedNull("eventName",
                            "analyticsEvent", reader)
                }
                2 -> {
                    result3 = stringAdapter.fromJson(reader)
                    if (result3 == null) throw Util.unexpectedNull("userId",
                            "endUserId", reader)
                }
                3 -> {
                    result4 = propertiesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    result5 = customEventPropertiesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    result6 = streamContextAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    result7 = cardContextAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    result8 = eventContextAdapter.fromJson(reader)
                    if (result8 == null) throw Util.unexpectedNull("eventContext",
                            "eventContext", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    result9 = hostContextAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    result10 = sdkContextAdapter.fromJson(reader)
                    if (result10 == null) throw Util.unexpectedNull("sdkContext",
                            "sdkContext", reader)
                }
                10 -> {
                    result11 = stringAdapter.fromJson(reader)
                    if (result11 == null) throw Util.unexpectedNull("identifier", "id",
                            reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    result12 = eventTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    result13 = stringAdapter.fromJson(reader)
                    if (result13 == null) throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields never
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffe206 leaves only bits 1, 2 and 9 and the unused bits 13 to 31 set, which means
        // every defaulted parameter was seen, so the plain constructor applies and the casts hold.
        // Example: a payload lacking hostContext leaves bit 8 set, giving 0xffffe306 and the
        // reflective branch.
        if (mask0 == 0xffffe206.toInt()) {
            return AnalyticsEvent(
                    siteId = result1 as kotlin.String,
                    eventName = result2 ?: throw Util.missingProperty("eventName", "analyticsEvent", reader),
                    userId = result3 ?: throw Util.missingProperty("userId", "endUserId", reader),
                    properties = result4,
                    customEventProperties = result5,
                    streamContext = result6,
                    cardContext = result7,
                    eventContext = result8 as com.torradex.actioncards.analytics.model.EventContext,
                    hostContext = result9,
                    sdkContext = result10 ?: throw Util.missingProperty("sdkContext", "sdkContext", reader),
                    identifier = result11 as kotlin.String,
                    eventType = result12,
                    timestamp = result13 as kotlin.String)
        } else {
            val localConstructor = constructorRef
            val tmpConstructor: Constructor<AnalyticsEvent>
            // The synthetic constructor takes the thirteen parameters, then the Int mask and the
            // marker type, and is looked up only once.
            if (localConstructor == null) {
                tmpConstructor = AnalyticsEvent::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Properties::class.java,
                        MutableMap::class.java, StreamContext::class.java, CardContext::class.java,
                        EventContext::class.java, HostContext::class.java, SdkContext::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = tmpConstructor
            } else {
                tmpConstructor = localConstructor
            }
            // Passing mask0 tells the synthetic constructor which arguments to replace with their
            // defaults, and null fills the marker slot; the required fields are checked here as
            // well, since a missing eventName, userId or sdkContext is null on either branch.
            return tmpConstructor.newInstance(result1, result2 ?: throw Util.missingProperty("eventName", "analyticsEvent", reader),
                    result3 ?: throw Util.missingProperty("userId", "endUserId", reader),
                    result4, result5, result6, result7, result8, result9,
                    result10 ?: throw Util.missingProperty("sdkContext", "sdkContext", reader),
                    result11, result12, result13, mask0, null)
        }
    }

    /**
     * Writes all thirteen keys in options order whatever their values; nullable fields go straight
     * to their adapters, so how a null appears in output depends on those adapters and the
     * writer's settings.
     */
    override fun toJson(writer: JsonWriter, value: AnalyticsEvent?) {
        // Rejected before beginObject so no partial object is started.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("siteId")
        stringAdapter.toJson(writer, value.siteId)
        writer.name("analyticsEvent")
        stringAdapter.toJson(writer, value.eventName)
        writer.name("endUserId")
        stringAdapter.toJson(writer, value.userId)
        
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        
        writer.name("customEventProperties")
        customEventPropertiesAdapter.toJson(writer, value.customEventProperties)
        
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
        writer.name("eventType")
        eventTypeAdapter.toJson(writer, value.eventType)
        
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AnalyticsEvent)"
}
