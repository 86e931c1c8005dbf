/*
 * Reads and writes MyProperty as JSON with Moshi, handing the exclusions array to a list adapter
 * whose elements Moshi resolves as Exclusion. The exclusions key is required and must not be null.
 * A JSON null fails at once with an error that names the field, and an object without the key
 * fails after the closing brace.
 */
package nz.co.belretro.droidbanking.features.accounts.homeloan.logic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MyPropertyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyProperty>() {
    private val options: JsonReader.Options = JsonReader.Options.of("exclusions")

    private val listOfExclusionAdapter: JsonAdapter<List<Exclusion>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Exclusion::class.java), emptySet(), "exclusions")

    override fun fromJson(reader: JsonReader): MyProperty {
        var exclusions: List<Exclusion>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An empty array is accepted and gives an empty list, because only null is
                // rejected here.
                0 -> exclusions = this.listOfExclusionAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("exclusions", "exclusions", reader)

                -1 -> {
                    // Any other key is skipped together with its value, so {"exclusions":[],"x":1}
                    // still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MyProperty(
            exclusions = exclusions ?: throw Util.missingProperty("exclusions", "exclusions", reader)
        )
    }

    /**
     * Writes a single-key object, and the list adapter writes each Exclusion in the list's
     * iteration order.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: MyProperty?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exclusions")
        this.listOfExclusionAdapter.toJson(writer, value_.exclusions)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("MyProperty")
        append(')')
    }
}
