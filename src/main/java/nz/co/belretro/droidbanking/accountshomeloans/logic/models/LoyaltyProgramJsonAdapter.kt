/*
 * Maps LoyaltyProgram to and from JSON. It uses a primitive int adapter for id, one String adapter
 * for both code and description, and a List<String> adapter for the list. fromJson dispatches on
 * the option index in a when block and collects values into nullable locals. After the object
 * closes, it requires id, code and description, while the list may stay null. toJson writes every
 * key in options order, _blackList included.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class LoyaltyProgramJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyProgram>() {
    /**
     * The JSON key is _blackList, with a leading underscore and a capital L, while the Kotlin
     * property is blackList; the indexes 0 to 3 follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "description", "_blackList")
    /**
     * Int::class.javaPrimitiveType gives int.class, and the !! holds because Int always has a
     * primitive type; a non-integer JSON number such as 1.5 makes the int adapter throw.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")
    private val blackListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "blackList")

    public override fun toString(): String {
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(")
        sb.append("LoyaltyProgram")
        sb.append(')')
        return sb.toString()
    }

    public override fun fromJson(reader: JsonReader): LoyaltyProgram? {
        var id: Int? = null
        var code: String? = null
        var description: String? = null
        var blacklist: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null id throws, whereas an explicit null _blackList is simply stored
                // as null.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> code =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                2 -> description =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> blacklist = blackListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The checks run in the order id, code, description, so when several keys are missing the
        // error names the first of them.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (code == null) {
            throw Util.missingProperty("code", "code", reader)
        }
        if (description == null) {
            throw Util.missingProperty("description", "description", reader)
        }
        // Smart casts after the null checks let the nullable locals pass as non-null arguments.
        return LoyaltyProgram(
            id,
            code,
            description,
            blacklist
        )
    }

    public override fun toJson(writer: JsonWriter, value_: LoyaltyProgram?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            intAdapter.toJson(writer, (value_.id))
            writer.name("code")
            stringAdapter.toJson(writer, (value_.code))
            writer.name("description")
            stringAdapter.toJson(writer, (value_.description))
            writer.name("_blackList")
            blackListAdapter.toJson(writer, (value_.blackList))
            writer.endObject()
        }
    }
}
