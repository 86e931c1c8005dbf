/*
 * Converts [SdkContext] to and from a JSON object with the single key containerId, using one
 * string adapter for both reading and writing. fromJson uses a bit mask to note whether the key
 * appeared. If it did, the plain constructor is called; otherwise a reflectively found constructor
 * applies the declared default, and that constructor is cached in a volatile field.
 */
package com.torradex.actioncards.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

// JSON adapter for [SdkContext]; reads and writes its single optional field under the JSON name `containerId`.
internal class SdkContextJsonAdapter(moshi: Moshi) : JsonAdapter<SdkContext>() {

    private val options = JsonReader.Options.of("containerId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "containerId")

    @Volatile
    private var constructorRef:
        Constructor<SdkContext>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SdkContext)"

    override fun fromJson(reader: JsonReader): SdkContext {
        var containerId: String? = null
        // Reading containerId clears bit 1, so a present key leaves -2; an explicit JSON null
        // still counts as present and is passed as null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    containerId = stringAdapter.fromJson(reader)
                    @Suppress("ConstantConditionIf")
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask == -2) {
            SdkContext(containerId)
        } else {
            // The field was absent: use the synthetic defaults constructor, cached after first lookup.
            val localConstructor = this.constructorRef ?: SdkContext::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
            // Objects such as {} or {"other":1} reach this path: the mask stays -1, bit 1 is still
            // set, and containerId takes its default of null.
            localConstructor.newInstance(containerId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SdkContext?) {
        // Writing a null context throws, so callers holding a possibly null value must go through
        // the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("containerId")
        stringAdapter.toJson(writer, value_.containerId)
        writer.endObject()
    }
}
