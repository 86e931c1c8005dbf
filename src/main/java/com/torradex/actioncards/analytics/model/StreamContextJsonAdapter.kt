/*
 * Converts [StreamContext] to and from a JSON object with four optional keys: three integers
 * handled by a shared boxed-Int adapter, and displayMode handled by a string adapter. fromJson
 * clears one mask bit for each key it sees. With all four present it calls the constructor
 * directly; otherwise it invokes a cached reflective constructor that substitutes defaults for the
 * missing keys. toJson always writes all four keys in a fixed order.
 */
package com.torradex.actioncards.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

// JSON adapter for [StreamContext]; reads and writes its four optional fields under the JSON names
// cardPositionInStream, streamLength, streamLengthVisible and displayMode.
internal class StreamContextJsonAdapter(moshi: Moshi) : JsonAdapter<StreamContext>() {

    private val options = JsonReader.Options.of(
        "cardPositionInStream",
        "streamLength",
        "streamLengthVisible",
        "displayMode"
    )

    /**
     * Uses the boxed Integer type so a nullable Int can be read and written; a single instance
     * serves all three count fields.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "cardPositionInStream")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "displayMode")

    @Volatile
    private var constructorRef:
        Constructor<StreamContext>? = null

    override fun toString(): String = "GeneratedJsonAdapter(StreamContext)"

    override fun fromJson(reader: JsonReader): StreamContext {
        var cardPositionInStream: Int? = null
        var streamLength: Int? = null
        var streamLengthVisible: Int? = null
        var displayMode: String? = null
        // Bits 1, 2, 4 and 8 track the four keys in options order, and clearing all of them from
        // -1 gives -16.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Any name outside the four, such as an unexpected extra key, yields -1 and is skipped
            // together with its value.
            when (reader.selectName(options)) {
                0 -> {
                    cardPositionInStream = integerAdapter.fromJson(reader)
                    @Suppress("ConstantConditionIf")
                    mask = mask and 1.inv()
                }
                1 -> {
                    streamLength = integerAdapter.fromJson(reader)
                    @Suppress("ConstantConditionIf")
                    mask = mask and 2.inv()
                }
                2 -> {
                    streamLengthVisible = integerAdapter.fromJson(reader)
                    @Suppress("ConstantConditionIf")
                    mask = mask and 4.inv()
                }
                3 -> {
                    displayMode = stringAdapter.fromJson(reader)
                    @Suppress("ConstantConditionIf")
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask == -16) {
            StreamContext(cardPositionInStream, streamLength, streamLengthVisible, displayMode)
        } else {
            // Some fields were absent: use the synthetic defaults constructor, cached after first lookup.
            val localConstructor = this.constructorRef ?: StreamContext::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
            // For example, {"cardPositionInStream":2,"displayMode":"stream"} clears bits 1 and 8,
            // leaving the mask at -10; bits 2 and 4 stay set, so streamLength and
            // streamLengthVisible get their default of null.
            localConstructor.newInstance(cardPositionInStream, streamLength, streamLengthVisible, displayMode, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StreamContext?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order regardless of the order they were read in, so a
        // read followed by a write can reorder them.
        writer.beginObject()
        writer.name("cardPositionInStream")
        integerAdapter.toJson(writer, value_.cardPositionInStream)
        writer.name("streamLength")
        integerAdapter.toJson(writer, value_.streamLength)
        writer.name("streamLengthVisible")
        integerAdapter.toJson(writer, value_.streamLengthVisible)
        writer.name("displayMode")
        stringAdapter.toJson(writer, value_.displayMode)
        writer.endObject()
    }
}
