/*
 * Moshi adapter for Theme, reading and writing the keys name, colors, typography and shape.
 * fromJson collects each recognised key, ignores unknown ones, and clears one mask bit per key
 * found. When all four are present it calls the Theme constructor directly. Otherwise it calls the
 * Kotlin defaults constructor through reflection, so missing keys take their declared empty
 * defaults, and the reflected constructor is kept in constructorRef.
 */
package com.torradex.actioncards.feed.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ThemeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Theme>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "colors",
        "typography", "shape")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * A two-level map type, so both the outer and inner JSON objects are keyed by string and the
     * leaves go through the Color adapter from moshi.
     */
    private val colorsAdapter: JsonAdapter<Map<String, Map<String, Color>>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(Map::class.java, String::class.java, Color::class.java)),
            emptySet(), "colors")

    private val typographyAdapter: JsonAdapter<Map<String, Typography>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Typography::class.java), emptySet(), "typography")

    private val shapeAdapter: JsonAdapter<Map<String, Map<String, String>>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)),
            emptySet(), "shape")

    /**
     * Volatile so a constructor stored by one thread is visible to others; concurrent first calls
     * may each look it up, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<Theme>? = null

    override fun fromJson(reader: JsonReader): Theme {
        var name: String? = null
        var colors: Map<String, Map<String, Color>>? = null
        var typography: Map<String, Typography>? = null
        var shape: Map<String, Map<String, String>>? = null
        // Starts with every bit set; bits 0 to 3 are cleared for name, colors, typography and
        // shape, so 0xfffffff0 means all four were read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key with a JSON null throws unexpectedNull instead of falling back
                    // to the default.
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    colors = colorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colors",
                        "colors", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    typography = typographyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typography",
                        "typography", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    shape = shapeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shape", "shape",
                        reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            Theme(
                name = name as String,
                colors = colors as Map<String, Map<String, Color>>,
                typography = typography as Map<String, Typography>,
                shape = shape as Map<String, Map<String, String>>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            Theme::class.java.getDeclaredConstructor(String::class.java, Map::class.java, Map::class.java, Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: JSON with only name and shape gives mask 0xfffffff6; bits 1 and 2 stay set,
            // so colors and typography become empty maps, and the final null fills the
            // constructor's marker parameter.
            localConstructor.newInstance(
                name,
                colors,
                typography,
                shape,
                mask0,
                null)
        }
    }

    /**
     * Writes every field whether or not it equals its default, so output always has all four keys;
     * a null Theme throws, so nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, `value`: Theme?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, `value`.name)
        writer.name("colors")
        colorsAdapter.toJson(writer, `value`.colors)
        writer.name("typography")
        typographyAdapter.toJson(writer, `value`.typography)
        writer.name("shape")
        shapeAdapter.toJson(writer, `value`.shape)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Theme)"
}
