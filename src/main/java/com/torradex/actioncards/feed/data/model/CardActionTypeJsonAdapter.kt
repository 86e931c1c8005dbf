/*
 * Converts CardActionType to and from JSON with Moshi. It reads the "swipe" and "overflow" keys
 * and skips any other. One Boolean adapter handles both values, and a JSON null for either key
 * throws instead of falling back to a default. Present keys clear bits in a mask. When both are
 * present, the plain constructor is used. Otherwise the cached reflective defaults constructor
 * fills in true for each missing key. toJson always writes both keys.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardActionTypeJsonAdapter(moshi: Moshi) : JsonAdapter<CardActionType>() {
    /**
     * selectName returns 0 for swipe and 1 for overflow, matching this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("swipe", "overflow")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "swipe"
    )
    @Volatile
    private var constructorRef: Constructor<CardActionType>? = null

    override fun toString(): String {
        val capacity: Int = 36
        return buildString(capacity) { append("GeneratedJsonAdapter(").append("CardActionType").append(')') }
    }

    override fun fromJson(reader: JsonReader): CardActionType {
        // These false values are placeholders. If a key is absent, its mask bit stays set and the
        // defaults constructor replaces the placeholder with true.
        var swipe: Boolean? = false
        var overflow: Boolean? = false
        var i = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    swipe = booleanAdapter.fromJson(reader)
                    // A null from the adapter fails here because the constructor parameter is
                    // non-null.
                    swipe ?: throw Util.unexpectedNull("swipe", "swipe", reader)
                    // clear the bit of each property read, the rest take their defaults
                    i = i and 1.inv()
                }
                1 -> {
                    overflow = booleanAdapter.fromJson(reader)
                    overflow ?: throw Util.unexpectedNull("overflow", "overflow", reader)
                    // Bit value 2 marks overflow as read.
                    i = i and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is all ones with bits 0 and 1 cleared, meaning both keys were present. For example,
        // {"swipe":false} leaves i at -2, so the defaults path runs and overflow becomes true.
        return if (i == -4) {
            CardActionType(
                swipe = swipe as Boolean,
                overflow = overflow as Boolean
            )
        } else {
            val constructorRef = constructorRef
                ?: (CardActionType::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER
                )!!.also { this.constructorRef = it })
            // For a missing key the placeholder false is passed, but it is ignored because that
            // key's mask bit is still set.
            constructorRef.newInstance(swipe, overflow, i, null)!!
        }
    }

    /**
     * Both keys are written even when they equal their defaults, so output is never shorter than
     * the full object.
     */
    override fun toJson(writer: JsonWriter, value: CardActionType?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("swipe")
            booleanAdapter.toJson(writer, value.swipe)
            writer.name("overflow")
            booleanAdapter.toJson(writer, value.overflow)
            writer.endObject()
        }
    }
}
