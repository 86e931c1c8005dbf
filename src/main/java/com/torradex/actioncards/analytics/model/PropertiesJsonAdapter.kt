/*
 * Reads and writes Properties as a JSON object with twelve optional keys. Reading stores each
 * value in a local and clears one mask bit per key seen. If every key appeared, the plain
 * constructor is used; otherwise the default-argument constructor fills in the rest. Since every
 * Properties default is null, both paths yield the same values. Unknown keys are skipped, and
 * writing always emits all twelve names in a fixed order.
 */
package com.torradex.actioncards.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<Properties>() {
    /**
     * A key's position in this list is the index selectName returns and also the mask bit its
     * branch clears: index n clears bit n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subviewId", "subviewTitle",
        "subviewLevel", "linkMethod", "url", "payload", "resolvedVariables", "reason", "message",
        "source", "path", "statusCode")

    /**
     * One nullable string adapter serves all eight string fields, so a JSON null is accepted for
     * any of them.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subviewId")

    /**
     * The boxed Int type lets subviewLevel and statusCode be null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "subviewLevel")

    /**
     * For Any values Moshi builds plain maps, lists, strings, doubles and booleans, so a JSON
     * number inside payload arrives as a Double.
     */
    private val payloadAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "payload")

    /**
     * Reads a string-to-string map whose declared value type allows null entries.
     */
    private val resolvedVariablesAdapter:
            JsonAdapter<Map<String, String?>?> = moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "resolvedVariables")

    /**
     * Looking up the 14-parameter synthetic constructor is costly, so the result is cached; a race
     * between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Properties>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"Properties"})"

    override fun fromJson(reader: JsonReader): Properties {
        reader.beginObject()
        var subviewId: String? = null
        var subviewTitle: String? = null
        var subviewLevel: Int? = null
        var linkMethod: String? = null
        var url: String? = null
        var payload: Map<String, Any>? = null
        var resolvedVariables: Map<String, String?>? = null
        var reason: String? = null
        var message: String? = null
        var source: String? = null
        var path: String? = null
        var statusCode: Int? = null
        // The twelve low bits, one per field, start set; a bit still set at construction marks a
        // parameter that takes its default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    subviewId = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    subviewTitle = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    subviewLevel = integerAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    linkMethod = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    url = stringAdapter.fromJson(reader)
                    // From index 4 onward the bits are written in hex: 0x10 is bit 4, up to 0x800
                    // for bit 11.
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    payload = payloadAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    resolvedVariables = resolvedVariablesAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    reason = stringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    message = stringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    source = stringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    path = stringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    statusCode = integerAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                -1 -> {
                    // Unknown keys are dropped along with their whole value, whether nested or
                    // not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4096 is ~0xFFF, with all twelve bits cleared. For example, with only url and statusCode
        // present the mask is ~0x810 = -2065, so the default constructor runs.
        return if (mask == -4096) {
            Properties(
                subviewId, subviewTitle, subviewLevel, linkMethod, url, payload, resolvedVariables,
                reason, message, source, path, statusCode)
        }
        else {
            // The parameter types mirror the Properties constructor in order, followed by the mask
            // Int and the DefaultConstructorMarker that Kotlin adds to default-argument
            // constructors.
            @Suppress("UNCHECKED_CAST")
            val constructor: Constructor<Properties> = this@PropertiesJsonAdapter.constructorRef ?:
                Properties::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    Map::class.java, Map::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this@PropertiesJsonAdapter.constructorRef = it
                }
            // The trailing null fills the marker slot, and fields whose bits are still set are
            // replaced by their null defaults.
            constructor.newInstance(subviewId, subviewTitle, subviewLevel, linkMethod, url, payload,
                resolvedVariables, reason, message, source, path, statusCode, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Properties?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields go to the nullable adapters, so whether they appear as JSON null depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("subviewId")
        stringAdapter.toJson(writer, value.subviewId)
        writer.name("subviewTitle")
        stringAdapter.toJson(writer, value.subviewTitle)
        writer.name("subviewLevel")
        integerAdapter.toJson(writer, value.subviewLevel)
        writer.name("linkMethod")
        stringAdapter.toJson(writer, value.linkMethod)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.name("resolvedVariables")
        resolvedVariablesAdapter.toJson(writer, value.resolvedVariables)
        writer.name("reason")
        stringAdapter.toJson(writer, value.reason)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("statusCode")
        integerAdapter.toJson(writer, value.statusCode)
        writer.endObject()
    }
}
