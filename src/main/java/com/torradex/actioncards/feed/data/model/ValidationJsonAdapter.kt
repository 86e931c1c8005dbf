/*
 * Converts Validation to and from a JSON object whose only known property, attributes, is decoded
 * as a map from string keys to arbitrary values. Other names are skipped. A missing attributes
 * property is left to the constructor's default through the cached reflective defaults
 * constructor.
 */
package com.torradex.actioncards.feed.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ValidationJsonAdapter(moshi: Moshi) : JsonAdapter<Validation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("attributes")

    /**
     * Requested as a parameterized Map<String, Any>, so Moshi supplies a map adapter whose values
     * are decoded untyped.
     */
    private val attributesAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        emptySet(),
        "attributes"
    )

    @Volatile
    private var constructorRef: Constructor<Validation>? = null

    override fun fromJson(reader: JsonReader): Validation {
        var attributes: Map<String, Any>? = null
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
                    // A JSON null for attributes throws, while an empty object gives an empty map
                    // and still counts as present.
                    attributes = attributesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0x1 was cleared. An object without attributes keeps the mask at -1, so the
        // defaults constructor receives -1 and substitutes the empty HashMap.
        if (mask0 == -2) {
            return Validation(
                attributes = attributes as Map<String, Any>
            )
        }
        // The attributes were absent, so the defaults constructor fills them in
        val localConstructor: Constructor<Validation> = constructorRef
            ?: Validation::class.java.getDeclaredConstructor(
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            attributes,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Validation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter")
            append('(')
            append("Validation")
            append(')')
        }
    }
}
