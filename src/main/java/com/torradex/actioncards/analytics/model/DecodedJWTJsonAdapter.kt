/*
 * Converts a JSON object with keys exp, iat, atomic_sub and sub to and from DecodedJWT. Reading
 * walks the keys once and holds each value in a local. A bit mask records which of the two
 * optional strings appeared, and it decides between the plain constructor and the default-argument
 * constructor, which is looked up by reflection once and then cached. Writing always emits all
 * four keys in a fixed order.
 */
package com.torradex.actioncards.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DecodedJWTJsonAdapter(moshi: Moshi) : JsonAdapter<DecodedJWT>() {
    /**
     * The indices 0 to 3 that selectName returns follow this order, so the when branches in
     * fromJson must stay aligned with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("exp", "iat", "atomic_sub", "sub")

    private val expAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "exp")

    /**
     * Shared by atomic_sub and sub; its nullable type lets a JSON null through without an error.
     */
    private val atomicSubAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "atomicSub")

    /**
     * Cached across calls; if two threads race, both find the same constructor and the later write
     * replaces it.
     */
    @Volatile
    private var constructorRef: Constructor<DecodedJWT>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"DecodedJWT"})"

    override fun fromJson(reader: JsonReader): DecodedJWT {
        reader.beginObject()
        var exp: Long? = null
        var iat: Long? = null
        var atomicSub: String? = null
        var sub: String? = null
        // All bits start set; atomic_sub clears bit 2 (4) and sub clears bit 3 (8), while exp and
        // iat are required and never touch the mask.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> exp = expAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("exp", "exp", reader)
                1 -> iat = expAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("iat", "iat", reader)
                2 -> {
                    atomicSub = atomicSubAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    sub = atomicSubAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -13 is -1 with 4 and 8 cleared, meaning both strings were present. If only sub came, the
        // mask is -9, so the other branch runs and atomicSub takes its declared default.
        return if (mask == -13) {
            DecodedJWT(
                exp ?: throw Util.missingProperty("exp", "exp", reader),
                iat ?: throw Util.missingProperty("iat", "iat", reader),
                atomicSub, sub)
        }
        else {
            @Suppress("UNCHECKED_CAST")
            val constructor: Constructor<DecodedJWT> = this@DecodedJWTJsonAdapter.constructorRef ?:
                DecodedJWT::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this@DecodedJWTJsonAdapter.constructorRef = it
                }
            constructor.newInstance(
                exp ?: throw Util.missingProperty("exp", "exp", reader),
                iat ?: throw Util.missingProperty("iat", "iat", reader),
                atomicSub, sub, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DecodedJWT?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exp")
        expAdapter.toJson(writer, value.exp)
        writer.name("iat")
        expAdapter.toJson(writer, value.iat)
        writer.name("atomic_sub")
        atomicSubAdapter.toJson(writer, value.atomicSub)
        writer.name("sub")
        atomicSubAdapter.toJson(writer, value.sub)
        writer.endObject()
    }
}
