/*
 * Converts TypographyScalingAttributes to and from JSON objects with Moshi. fromJson reads
 * enabled, minimumSize and maximumSize in any order, skips unknown names and records each property
 * it sees by clearing a bit in a mask. It builds the object directly when all three were present
 * and through the cached reflective defaults constructor otherwise. toJson writes all three
 * properties for a non-null value.
 */
package com.torradex.actioncards.feed.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TypographyScalingAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<TypographyScalingAttributes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "minimumSize", "maximumSize")

    /**
     * Primitive boolean adapter; a JSON null for enabled is rejected instead of becoming false.
     */
    private val enabledAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "enabled")

    /**
     * One nullable string adapter serves both minimumSize and maximumSize.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "minimumSize")

    @Volatile
    private var constructorRef: Constructor<TypographyScalingAttributes>? = null

    override fun fromJson(reader: JsonReader): TypographyScalingAttributes {
        var enabled = false
        var minimumSize: String? = null
        var maximumSize: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    enabled = enabledAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // Explicit nulls are accepted for both size strings and still clear their
                    // bits.
                    minimumSize = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    maximumSize = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()

        // -8 means bits 0x1, 0x2 and 0x4 were all cleared. An object holding only enabled leaves
        // the mask at -2, so the defaults constructor gets -2 and uses null for both sizes.
        if (mask0 == -8) {
            return TypographyScalingAttributes(
                enabled = enabled,
                minimumSize = minimumSize,
                maximumSize = maximumSize
            )
        }
        // Some properties were absent, so the defaults constructor fills them in
        val localConstructor: Constructor<TypographyScalingAttributes> = constructorRef
            ?: TypographyScalingAttributes::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The final null fills the DefaultConstructorMarker slot of the Kotlin-generated
        // constructor.
        return localConstructor.newInstance(
            enabled,
            minimumSize,
            maximumSize,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: TypographyScalingAttributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both size strings are written even when null, and the writer's own null settings decide
        // how they are emitted.
        writer.beginObject()
        writer.name("enabled")
        enabledAdapter.toJson(writer, value.enabled)
        writer.name("minimumSize")
        stringAdapter.toJson(writer, value.minimumSize)
        writer.name("maximumSize")
        stringAdapter.toJson(writer, value.maximumSize)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter")
            append('(')
            append("TypographyScalingAttributes")
            append(')')
        }
    }
}
