/*
 * Converts [ResolvedVariables] to and from a JSON object with keys a, b and c, all handled by one
 * shared string adapter. fromJson reads the object once and records in a bit mask which keys
 * appeared. If every key appeared, it calls the plain constructor. If any key was missing, it uses
 * a reflective constructor that lets the omitted parameters take their declared defaults; that
 * constructor is kept in a volatile field shared by all calls.
 */
package com.torradex.actioncards.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

// JSON adapter for [ResolvedVariables]; reads and writes its fields under the JSON names a, b, c.
internal class ResolvedVariablesJsonAdapter(moshi: Moshi) : JsonAdapter<ResolvedVariables>() {

    /**
     * selectName returns indexes in this order, so branches 0, 1 and 2 in fromJson mean a, b and
     * c; reordering these names requires reordering those branches.
     */
    private val options = JsonReader.Options.of("a", "b", "c")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "a")

    @Volatile
    private var constructorRef:
        Constructor<ResolvedVariables>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ResolvedVariables)"

    override fun fromJson(reader: JsonReader): ResolvedVariables {
        var a: String? = null
        var b: String? = null
        var c: String? = null
        // All bits start set, and reading a key clears its bit (a is 1, b is 2, c is 4), so -1
        // with all three cleared ends at -8.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped along with their values, while a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    a = stringAdapter.fromJson(reader)
                    @Suppress("ConstantConditionIf")
                    mask = mask and 1.inv()
                }
                1 -> {
                    b = stringAdapter.fromJson(reader)
                    @Suppress("ConstantConditionIf")
                    mask = mask and 2.inv()
                }
                2 -> {
                    c = stringAdapter.fromJson(reader)
                    @Suppress("ConstantConditionIf")
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask == -8) {
            ResolvedVariables(a, b, c)
        } else {
            // Some fields were absent: use the synthetic defaults constructor, cached after first lookup.
            val localConstructor = this.constructorRef ?: ResolvedVariables::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
            // The mask tells the constructor which parameters to default: if only b is present the
            // mask is -3, so a and c take their defaults, and the trailing null fills the marker
            // slot.
            localConstructor.newInstance(a, b, c, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ResolvedVariables?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("a")
        stringAdapter.toJson(writer, value_.a)
        writer.name("b")
        stringAdapter.toJson(writer, value_.b)
        writer.name("c")
        stringAdapter.toJson(writer, value_.c)
        writer.endObject()
    }
}
