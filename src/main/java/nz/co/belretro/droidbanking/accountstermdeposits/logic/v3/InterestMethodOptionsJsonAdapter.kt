package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class InterestMethodOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<InterestMethodOptions>() {

    private val defaultOptionAdapter: JsonAdapter<InterestInstructionsMethod> =
        moshi.adapter(
            InterestInstructionsMethod::class.java,
            emptySet(),
            "defaultOption"
        )

    private val optionsAdapter: JsonAdapter<List<InterestInstructionsMethod>> =
        moshi.adapter<List<InterestInstructionsMethod>>(
            Types.newParameterizedType(
                MutableList::class.java, InterestInstructionsMethod::class.java
            ), emptySet(), "options"
        )

    private val fieldNames: JsonReader.Options = JsonReader.Options.of(
        "defaultOption", "options"
    )

    override fun fromJson(reader: JsonReader): InterestMethodOptions {
        reader.beginObject()
        var defaultOption: InterestInstructionsMethod? = null
        var options: List<InterestInstructionsMethod>? = null

        while (reader.hasNext()) {
            val index = reader.selectName(fieldNames)
            when (index) {
                0 -> defaultOption = defaultOptionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("defaultOption", "defaultOption", reader)

                1 -> options = optionsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("options_", "options", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (defaultOption == null) {
            throw Util.missingProperty("defaultOption", "defaultOption", reader)
        }
        if (options == null) {
            throw Util.missingProperty("options_", "options", reader)
        }

        return InterestMethodOptions(
            defaultOption = defaultOption,
            options = options,
        )
    }

    override fun toJson(writer: JsonWriter, value: InterestMethodOptions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("defaultOption")
        defaultOptionAdapter.toJson(writer, value.defaultOption)
        writer.name("options")
        optionsAdapter.toJson(writer, value.options)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("InterestMethodOptions").append(')')
    }
}
