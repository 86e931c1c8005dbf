/*
 * Converts Themes to and from JSON with Moshi, reading "feed", "workflow" and "fontFamilies" in
 * any order and skipping other keys. A single Theme adapter serves both feed and workflow.
 * fromJson tracks present keys in a bit mask, and when any key is missing it calls the
 * default-argument constructor, so an absent theme becomes Theme() and absent fontFamilies an
 * empty list. toJson writes the three keys in a fixed order.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ThemesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Themes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("feed", "workflow",
        "fontFamilies")

    private val themeAdapter: JsonAdapter<Theme> =
        moshi.adapter(Theme::class.java, emptySet(), "feed")

    /**
     * Built from a parameterized List<FontFamily> type, so each element is read and written
     * through Moshi's FontFamily adapter.
     */
    private val fontFamiliesAdapter: JsonAdapter<List<FontFamily>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FontFamily::class.java),
            emptySet(), "fontFamilies")

    @Volatile
    private var cachedConstructor: Constructor<Themes>? = null

    override fun fromJson(reader: JsonReader): Themes {
        var feed: Theme? = null
        var workflow: Theme? = null
        var fontFamilies: List<FontFamily>? = null

        // Bit 0 tracks feed, bit 1 workflow and bit 2 fontFamilies; a bit is cleared once its key
        // is read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A missing key falls back to its default, but an explicit JSON null for any
                    // of the three fields throws, because no Themes property is nullable.
                    feed = themeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("feed", "feed", reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    workflow = themeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("workflow", "workflow", reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    fontFamilies = fontFamiliesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fontFamilies", "fontFamilies", reader)
                    mask = mask and 0x4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The casts run only when all three bits were cleared, which means every variable holds a
        // non-null value. If workflow is missing, the mask is -1 with bits 0 and 2 cleared,
        // 0xFFFFFFFA, so bit 1 makes workflow Theme().
        return if (mask == 0xFFFFFFF8.toInt()) {
            Themes(
                feed = feed as Theme,
                workflow = workflow as Theme,
                fontFamilies = fontFamilies as List<FontFamily>
            )
        } else {
            // Looks up the constructor that takes the three fields plus an int mask and a marker
            // (passed as null). It is cached after the first lookup.
            val localConstructor: Constructor<Themes> = this.cachedConstructor
                ?: Themes::class.java.getDeclaredConstructor(
                    Theme::class.java,
                    Theme::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
            localConstructor.newInstance(
                feed, workflow, fontFamilies,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Themes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feed")
        themeAdapter.toJson(writer, value.feed)

        writer.name("workflow")
        themeAdapter.toJson(writer, value.workflow)

        writer.name("fontFamilies")
        fontFamiliesAdapter.toJson(writer, value.fontFamilies)

        writer.endObject()
    }

    /**
     * Capacity 28 matches the result: 21 characters for "GeneratedJsonAdapter(", 6 for "Themes"
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 28) {
        append("GeneratedJsonAdapter(").append("Themes").append(')') }
}
