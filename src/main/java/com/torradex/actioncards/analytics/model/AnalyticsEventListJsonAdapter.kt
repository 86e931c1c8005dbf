/*
 * Converts AnalyticsEventList to and from a JSON object with a single known key "data" holding the
 * events. Whether "data" was present decides the construction route: a direct constructor call, or
 * a reflective default-argument constructor looked up once and cached in a volatile field. toJson
 * writes the list under "data" without touching pendingCount.
 */
package com.torradex.actioncards.analytics.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AnalyticsEventListJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsEventList>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    
    private val eventsAdapter: JsonAdapter<List<AnalyticsEvent>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AnalyticsEvent::class.java),
        emptySet(),
        "events"
    )
    
    @Volatile
    private var constructorRef: Constructor<AnalyticsEventList>? = null

    override fun fromJson(reader: JsonReader): AnalyticsEventList {
        var events: List<AnalyticsEvent>? = null
        // Only bit 0 is meaningful, for the events argument; it stays set when "data" never
        // appears.
        var mask0 = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    events = eventsAdapter.fromJson(reader)
                    // JSON null for data throws, whereas an absent key leads to the default
                    // mutableListOf().
                    if (events == null) throw Util.unexpectedNull("events", "data", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unrecognised keys are consumed with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Equal to -2 only after data was read, so events cannot be null here. Example: {"data":
        // []} takes this branch, while {"x": 1} leaves -1 and goes reflective.
        if (mask0 == 0xfffffffe.toInt()) {
            return AnalyticsEventList(
                events = events as kotlin.collections.MutableList<com.torradex.actioncards.analytics.model.AnalyticsEvent>
            )
        } else {
            val localConstructor = constructorRef
            val tmpConstructor: Constructor<AnalyticsEventList>
            if (localConstructor == null) {
                tmpConstructor = AnalyticsEventList::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = tmpConstructor
            } else {
                tmpConstructor = localConstructor
            }
            // The set bit 0 makes the synthetic constructor supply a fresh default list instead of
            // the null events.
            return tmpConstructor.newInstance(events, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AnalyticsEventList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("data")
        eventsAdapter.toJson(writer, value.events)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AnalyticsEventList)"
}
