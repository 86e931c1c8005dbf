/*
 * Converts CardMetadata to and from a JSON object with three string keys and an integer priority.
 * fromJson reads the known keys in any order, skips the others, rejects JSON nulls and clears one
 * mask bit per key read. With all four present it calls the constructor directly. Otherwise a
 * cached reflective default-argument constructor receives the mask, so missing fields get empty
 * strings or a priority of 5. toJson always writes all four keys.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<CardMetadata>() {
    private val options =
        JsonReader.Options.of("title", "receivedAt", "lastCardActiveTime", "priority")
    /**
     * One string adapter serves title, receivedAt and lastCardActiveTime.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "priority")

    @Volatile
    private var constructorRef: Constructor<CardMetadata>? = null
    override fun fromJson(reader: JsonReader): CardMetadata? {
        // Starts at 0 rather than null because the reflective constructor takes a primitive int,
        // and a null there could not be unboxed. When priority is absent, its bit stays set and
        // the 0 is replaced by the default 5.
        var priority: Int? = 0
        var title: String? = null
        var receivedAt: String? = null
        var lastCardActiveTime: String? = null
        // A cleared bit marks a property that was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    receivedAt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("receivedAt", "receivedAt", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    lastCardActiveTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastCardActiveTime",
                        "lastCardActiveTime",
                        reader
                    )
                    mask = mask and 4.inv()
                }
                3 -> {
                    // Bit 8 belongs to priority; the three string fields use bits 1, 2 and 4 in
                    // option order.
                    priority = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priority", "priority", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"title":"A","priority":3} gives -1 - 1 - 8 = -10, not -16, so the constructor
        // fills receivedAt and lastCardActiveTime with empty strings and keeps title A and
        // priority 3.
        return if (mask == -16) {
            // priority!! cannot fail here, since it starts at 0 and is only ever assigned non-null
            // values.
            CardMetadata(
                title as String, receivedAt as String,
                lastCardActiveTime as String,
                priority!!
            )
        } else {
            var localConstructor: Constructor<CardMetadata>? = constructorRef
            if (localConstructor == null) {
                // There are two primitive int parameters: the first is priority and the second is
                // the mask.
                localConstructor =
                    CardMetadata::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = localConstructor
            }
            localConstructor.newInstance(
                title,
                receivedAt,
                lastCardActiveTime,
                priority,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CardMetadata?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("receivedAt")
        stringAdapter.toJson(writer, value.receivedAt)
        writer.name("lastCardActiveTime")
        stringAdapter.toJson(writer, value.lastCardActiveTime)
        writer.name("priority")
        intAdapter.toJson(writer, value.priority)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CardMetadata)"
    }


}
