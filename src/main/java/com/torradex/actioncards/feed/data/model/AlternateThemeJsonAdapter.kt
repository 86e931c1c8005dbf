/*
 * Converts AlternateTheme to and from JSON with Moshi, reading only the "dark" key and skipping
 * any other. fromJson records which properties were present in a bitmask. If all of them were
 * read, it calls the ordinary constructor. Otherwise it calls Kotlin's synthetic defaults
 * constructor through reflection, so missing values take their declared defaults. That constructor
 * is looked up once and cached. toJson always writes the dark key and hands its value to the
 * Themes adapter.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlternateThemeJsonAdapter(moshi: Moshi) : JsonAdapter<AlternateTheme>() {
    /**
     * selectName returns the position of the matched name in this list, so 0 means "dark".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dark")
    private val themesAdapter: JsonAdapter<Themes> = moshi.adapter(
        Themes::class.java, emptySet(), "dark"
    )
    @Volatile
    private var constructorRef: Constructor<AlternateTheme>? = null

    override fun toString(): String {
        return buildString(36) { append("GeneratedJsonAdapter(").append("AlternateTheme").append(')') }
    }

    override fun fromJson(reader: JsonReader): AlternateTheme {
        var dark: Themes? = null
        // The mask starts with all bits set, and each property read clears its bit.
        var i = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dark = themesAdapter.fromJson(reader)
                    // clear the bit of each property read, the rest take their defaults
                    i = i and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 is all ones with bit 0 cleared, meaning dark was present. For example, "{}" leaves i
        // at -1 and takes the reflective path.
        return if (i == -2) {
            AlternateTheme(dark)
        } else {
            // The volatile field is copied to a local so it is read once. Two threads may both
            // look the constructor up, and either result works the same.
            val constructorRef = constructorRef
                ?: (AlternateTheme::class.java.getDeclaredConstructor(
                    Themes::class.java, Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )!!.also { this.constructorRef = it })
            // Passing i as the mask makes Kotlin use the declared default for every parameter
            // whose bit is still set.
            constructorRef.newInstance(dark, i, null)!!
        }
    }

    override fun toJson(writer: JsonWriter, value: AlternateTheme?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("dark")
            // value.dark may be null, and what is written for it then is up to themesAdapter.
            themesAdapter.toJson(writer, value.dark)
            writer.endObject()
        }
    }
}
