package nz.co.belretro.droidbanking.login.restrictaccess.logic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class BlockedModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BlockedModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "blocked"
    )

    private val blockedAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java, emptySet(), "blocked"
    )

    override fun fromJson(reader: JsonReader): BlockedModel {
        var blocked: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    blocked = blockedAdapter.fromJson(reader)
                    if (blocked == null) {
                        throw Util.unexpectedNull("blocked", "blocked", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BlockedModel(
            blocked = blocked ?: throw Util.missingProperty("blocked", "blocked", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BlockedModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("blocked")
        blockedAdapter.toJson(writer, value_.blocked)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("BlockedModel")
        append(')')
    }
}
