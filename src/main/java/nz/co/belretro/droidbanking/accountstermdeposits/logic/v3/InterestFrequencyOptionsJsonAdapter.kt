package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [InterestFrequencyOptions].
 *
 * @see InterestFrequencyOptions
 */
class InterestFrequencyOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<InterestFrequencyOptions>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "defaultOption", "options"
    )

    private val nullableInterestInstructionsFrequencyAdapter:
        JsonAdapter<InterestInstructionsFrequency?> = moshi.adapter(
            InterestInstructionsFrequency::class.java, emptySet(), "defaultOption"
    )

    private val listOfInterestInstructionsFrequencyAdapter:
        JsonAdapter<List<InterestInstructionsFrequency>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            InterestInstructionsFrequency::class.java), emptySet(), "options")

    @Volatile private var constructorRef: Constructor<InterestFrequencyOptions>? = null

    override fun fromJson(reader: JsonReader): InterestFrequencyOptions {
        var defaultOption: InterestInstructionsFrequency? = null
        var options: List<InterestInstructionsFrequency>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> defaultOption = nullableInterestInstructionsFrequencyAdapter.fromJson(reader)
                1 -> {
                    options = listOfInterestInstructionsFrequencyAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("options_", "options", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xFFFFFFFD.toInt()) {
            // options was read, so no default has to be applied
            return InterestFrequencyOptions(
                defaultOption = defaultOption,
                options = options as List<InterestInstructionsFrequency>
            )
        } else {
            val constructor = constructorRef ?:
                InterestFrequencyOptions::class.java.getDeclaredConstructor(
                    InterestInstructionsFrequency::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            return constructor.newInstance(defaultOption, options, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: InterestFrequencyOptions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("defaultOption")
        nullableInterestInstructionsFrequencyAdapter.toJson(writer, value_.defaultOption)
        writer.name("options")
        listOfInterestInstructionsFrequencyAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InterestFrequencyOptions)"
}
