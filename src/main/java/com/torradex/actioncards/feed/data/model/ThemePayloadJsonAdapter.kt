/*
 * Converts ThemePayload to and from JSON with Moshi, mapping the JSON key "theme" to lightTheme.
 * fromJson reads keys through the options table, hands each value to a per-field adapter and
 * records in a bit mask which keys appeared. The mask then picks between the plain constructor and
 * a reflectively looked-up default-argument constructor that fills absent fields with their Kotlin
 * defaults. toJson writes all three keys in a fixed order through the same per-field adapters.
 */
package com.torradex.actioncards.feed.data.model

import com.torradex.actioncards.sdk.AACInterfaceStyle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ThemePayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ThemePayload>() {
    /**
     * The order of these names sets the indices selectName returns, which the branches in fromJson
     * match, so reordering them means changing those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("theme",
        "alternate", "interfaceStyle")

    private val lightThemeAdapter: JsonAdapter<Themes?> =
        moshi.adapter(Themes::class.java, emptySet(), "lightTheme")

    private val alternateThemeAdapter: JsonAdapter<AlternateTheme?> =
        moshi.adapter(AlternateTheme::class.java, emptySet(), "alternate")

    private val interfaceStyleAdapter: JsonAdapter<AACInterfaceStyle> =
        moshi.adapter(AACInterfaceStyle::class.java, emptySet(), "interfaceStyle")

    @Volatile
    private var cachedConstructor: Constructor<ThemePayload>? = null

    override fun fromJson(reader: JsonReader): ThemePayload {
        var lightTheme: Themes? = null
        var alternateTheme: AlternateTheme? = null
        var interfaceStyle: AACInterfaceStyle? = null

        // Starts with every bit set, and each key found clears its own bit (theme is bit 0,
        // alternate bit 1, interfaceStyle bit 2), so a bit still set marks a field that was
        // absent.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lightTheme = lightThemeAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    alternateTheme = alternateThemeAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    // A JSON null for interfaceStyle throws, while null theme or alternate is kept
                    // because those properties are nullable.
                    interfaceStyle = interfaceStyleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("interfaceStyle", "interfaceStyle", reader)
                    mask = mask and 0x4.inv()
                }

                -1 -> {
                    // Keys not in options are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With all three keys present the mask is 0xFFFFFFF8. With only "theme" present it is
        // 0xFFFFFFFE, so bits 1 and 2 stay set and the default constructor gives alternate null
        // and interfaceStyle LIGHT.
        return if (mask == 0xFFFFFFF8.toInt()) {
            ThemePayload(
                lightTheme = lightTheme,
                alternate = alternateTheme,
                interfaceStyle = interfaceStyle as AACInterfaceStyle
            )
        } else {
            val localConstructor: Constructor<ThemePayload> = this.cachedConstructor
                ?: ThemePayload::class.java.getDeclaredConstructor(
                    Themes::class.java,
                    AlternateTheme::class.java,
                    AACInterfaceStyle::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
            localConstructor.newInstance(
                lightTheme, alternateTheme, interfaceStyle,
                mask, null
            )
        }
    }

    /**
     * Writes nothing for a null payload and throws instead; callers needing null output use the
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: ThemePayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("theme")
        lightThemeAdapter.toJson(writer, value.lightTheme)

        writer.name("alternate")
        alternateThemeAdapter.toJson(writer, value.alternate)

        writer.name("interfaceStyle")
        interfaceStyleAdapter.toJson(writer, value.interfaceStyle)

        writer.endObject()
    }

    /**
     * Capacity 34 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 12 for
     * "ThemePayload" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 34) {
        append("GeneratedJsonAdapter(").append("ThemePayload").append(')') }
}
