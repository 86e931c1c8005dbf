/*
 * Converts Typography to and from JSON objects with Moshi. fromJson reads seven named properties
 * in any order through per-type delegate adapters, skips unknown names and clears one mask bit for
 * each property it sees. When every bit is cleared it calls the primary constructor. Otherwise it
 * passes the values and the mask to the Kotlin defaults constructor, which is looked up once by
 * reflection and then cached. toJson writes all seven properties for a non-null value.
 */
package com.torradex.actioncards.feed.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TypographyJsonAdapter(moshi: Moshi) : JsonAdapter<Typography>() {
    /**
     * Order matters: the index that selectName returns for a name picks the branch in fromJson and
     * the mask bit, so weight is bit 0x1 and fontFamily is bit 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "weight",
        "style",
        "size",
        "transform",
        "lineHeight",
        "scaling",
        "fontFamily"
    )

    /**
     * Reused for weight, style, size and transform, which are all strings read and written the
     * same way.
     */
    private val weightAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "weight")
    private val lineHeightAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "lineHeight")
    private val scalingAdapter: JsonAdapter<TypographyScalingAttributes> = moshi.adapter(TypographyScalingAttributes::class.java, emptySet(), "scaling")
    private val fontFamilyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fontFamily")

    @Volatile
    private var constructorRef: Constructor<Typography>? = null

    override fun fromJson(reader: JsonReader): Typography {
        var weight: String? = null
        var style: String? = null
        var size: String? = null
        var transform: String? = null
        // This is only a placeholder for the primitive; if lineHeight is absent, its bit stays set
        // and the mask handed to the defaults constructor decides the value.
        var lineHeight = 0f
        var scaling: TypographyScalingAttributes? = null
        var fontFamily: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for any of the first six properties throws, and a repeated name
                    // overwrites the earlier value.
                    weight = weightAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("weight", "weight", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    style = weightAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("style", "style", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    size = weightAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("size", "size", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    transform = weightAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("transform", "transform", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    lineHeight = lineHeightAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lineHeight", "lineHeight", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    scaling = scalingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("scaling", "scaling", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    // fontFamily is nullable, so an explicit JSON null is accepted and still
                    // clears the bit.
                    fontFamily = fontFamilyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits cleared. If only fontFamily is missing, bit 0x40
        // stays set, the mask is -64 and the reflective path below runs.
        if (mask0 == -128) {
            return Typography(
                weight = weight as String,
                style = style as String,
                size = size as String,
                transform = transform as String,
                lineHeight = lineHeight,
                scaling = scaling as TypographyScalingAttributes,
                fontFamily = fontFamily
            )
        }
        // Some properties were absent, so the defaults constructor fills them in
        val localConstructor: Constructor<Typography> = constructorRef
            ?: Typography::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Float::class.javaPrimitiveType,
                TypographyScalingAttributes::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker slot, and the set bits in mask0
        // mark which arguments the constructor replaces with defaults.
        return localConstructor.newInstance(
            weight,
            style,
            size,
            transform,
            lineHeight,
            scaling,
            fontFamily,
            mask0,
            null
        )
    }


    override fun toJson(writer: JsonWriter, value: Typography?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written on each call in the options order, fontFamily included even
        // when it is null.
        writer.beginObject()
        writer.name("weight")
        weightAdapter.toJson(writer, value.weight)
        writer.name("style")
        weightAdapter.toJson(writer, value.style)
        writer.name("size")
        weightAdapter.toJson(writer, value.size)
        writer.name("transform")
        weightAdapter.toJson(writer, value.transform)
        writer.name("lineHeight")
        lineHeightAdapter.toJson(writer, value.lineHeight)
        writer.name("scaling")
        scalingAdapter.toJson(writer, value.scaling)
        writer.name("fontFamily")
        fontFamilyAdapter.toJson(writer, value.fontFamily)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter")
            append('(')
            append("Typography")
            append(')')
        }
    }
}
