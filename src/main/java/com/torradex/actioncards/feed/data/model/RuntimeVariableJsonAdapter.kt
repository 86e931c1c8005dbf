/*
 * Converts a RuntimeVariable between its JSON object and the object itself. fromJson reads the
 * three values and keeps a bit mask of which defaulted ones were present. When both defaulted
 * values arrived, it builds the object with the plain constructor. Otherwise it uses the defaults
 * constructor, which it looks up once by reflection and then caches. toJson always writes all
 * three keys in a fixed order.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.torradex.actioncards.feed.lib.SingleToArray
import java.lang.reflect.Constructor

/**
 * name is required. defaultValue, read through the SingleToArray qualifier (a single string
 * becomes a list of one), and resolvedValue fall back to their declared defaults when absent.
 */
class RuntimeVariableJsonAdapter(moshi: Moshi) : JsonAdapter<RuntimeVariable>() {
    /**
     * selectName returns this list's index, 0 to 2, which the branches in fromJson match; any
     * other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "defaultValue", "resolvedValue")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Because of the SingleToArray qualifier, Moshi returns the adapter built by SingleToArray's
     * factory for List<String>, so a lone string is accepted.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        setOf(SingleToArray()),
        "defaultValue"
    )

    /**
     * Set after the first reflective lookup. Two threads may both perform the lookup, but each
     * stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RuntimeVariable>? = null

    override fun fromJson(reader: JsonReader): RuntimeVariable {
        var name: String? = null
        var defaultValue: List<String>? = null
        var resolvedValue: String? = null
        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null name throws at once. If the key repeats, the last value read
                // wins.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> {
                    defaultValue = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("defaultValue", "defaultValue", reader)
                    // 0x2.inv() clears bit 1, so starting from -1 the mask becomes -3.
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    resolvedValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("resolvedValue", "resolvedValue", reader)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // -7 is -1 with bits 1 and 2 cleared (-1, then -3, then -7). Both defaulted values were
        // read, and null was rejected above, so the casts hold.
        if (mask0 == -7) {
            return RuntimeVariable(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                defaultValue = defaultValue as List<String>,
                resolvedValue = resolvedValue as String
            )
        }
        // Some defaulted property was absent, so the defaults constructor fills it in
        val localConstructor: Constructor<RuntimeVariable> = constructorRef
            ?: RuntimeVariable::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Absent values are passed as null with their mask bits still set, which tells the
        // constructor to use their declared defaults. The final null fills the marker slot.
        // Example: if only resolvedValue is present, the mask is -5 and defaultValue takes its
        // default.
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            defaultValue,
            resolvedValue,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RuntimeVariable?) {
        // A null value throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("defaultValue")
        listOfStringAdapter.toJson(writer, value.defaultValue)
        writer.name("resolvedValue")
        stringAdapter.toJson(writer, value.resolvedValue)
        writer.endObject()
    }
}
