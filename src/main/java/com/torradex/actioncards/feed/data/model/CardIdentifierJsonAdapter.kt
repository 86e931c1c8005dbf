/*
 * Converts CardIdentifier to and from a JSON object with four string fields. fromJson matches each
 * key against a fixed option list and reads its value through one shared string adapter. It
 * records in a bitmask which fields appeared. When all four appear, the data class constructor is
 * called directly. Otherwise a default-argument constructor, looked up by reflection and cached
 * across calls, receives the mask so that absent fields take their declared defaults. toJson
 * writes all four fields in the same order every time.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardIdentifierJsonAdapter(moshi: Moshi): JsonAdapter<CardIdentifier>() {
    /**
     * Option indices 0 to 3 follow this order and are the cases in fromJson's when, so reordering
     * the names means moving the cases and mask bits with them.
     */
    private val options = JsonReader.Options.of("id", "eventName", "lifecycleId", "status")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Looked up on the first partial object and then reused; Volatile lets a value stored by one
     * thread be seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<CardIdentifier>? = null
    override fun fromJson(reader: JsonReader): CardIdentifier? {
        var id: String? = null
        var eventName: String? = null
        var lifecycleId: String? = null
        var status: String? = null
        // A cleared bit marks a property that was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed name and value together so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a known key fails with an exception instead of falling back
                    // to a default; a repeated key just overwrites the value and clears the same
                    // bit again.
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    eventName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventName", "eventName", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    lifecycleId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lifecycleId", "lifecycleId", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    status = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // Each field clears one of the low four bits, so all present gives -16. Example: only id
        // and status gives -1 - 1 - 8 = -10, leaving bits 2 and 4 set for eventName and
        // lifecycleId.
        return if (mask == -16) {
            // The casts hold because a bit is only cleared right after its variable got a non-null
            // value.
            CardIdentifier(id as String, eventName as String, lifecycleId as String, status as String)
        } else {
            var localConstructor: Constructor<CardIdentifier>? = constructorRef
            if (localConstructor == null) {
                localConstructor =
                    CardIdentifier::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = localConstructor
            }
            // The trailing null fills the marker parameter, and each bit still set in mask tells
            // the constructor to replace that parameter with its default.
            localConstructor.newInstance(
                id,
                eventName,
                lifecycleId,
                status,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CardIdentifier?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("eventName")
        stringAdapter.toJson(writer, value.eventName)
        writer.name("lifecycleId")
        stringAdapter.toJson(writer, value.lifecycleId)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CardIdentifier)"
    }


}
