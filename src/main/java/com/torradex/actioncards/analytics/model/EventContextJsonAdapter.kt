/*
 * Reads and writes EventContext as a JSON object with the single key userLocalTimestamp. When that
 * key is missing, reading goes through the default-argument constructor, so the timestamp is
 * generated at parse time instead of being read.
 */
package com.torradex.actioncards.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventContextJsonAdapter(moshi: Moshi) : JsonAdapter<EventContext>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userLocalTimestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userLocalTimestamp")

    @Volatile
    private var constructorRef: Constructor<EventContext>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"EventContext"})"

    override fun fromJson(reader: JsonReader): EventContext {
        reader.beginObject()
        var userLocalTimestamp: String? = null
        // Bit 0 stays set while userLocalTimestamp is absent; reading the key clears it, which
        // leaves -2.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here is rejected rather than replaced by the default, because
                    // the field is non-null.
                    userLocalTimestamp = stringAdapter.fromJson(reader)
                        ?: throw
                        Util.unexpectedNull("userLocalTimestamp", "userLocalTimestamp",
                        reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With the key present the value is non-null, so the cast cannot fail and the plain
        // constructor suffices.
        return if (mask == -2) {
            EventContext(
                userLocalTimestamp as String)
        }
        else {
            // A mask of -1 tells the synthetic constructor to compute the default timestamp, and
            // the null passed for it is ignored; the constructor is found once and cached.
            @Suppress("UNCHECKED_CAST")
            val constructor: Constructor<EventContext> = this@EventContextJsonAdapter.constructorRef ?:
                EventContext::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this@EventContextJsonAdapter.constructorRef = it
                }
            constructor.newInstance(userLocalTimestamp, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: EventContext?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userLocalTimestamp")
        stringAdapter.toJson(writer, value.userLocalTimestamp)
        writer.endObject()
    }
}
