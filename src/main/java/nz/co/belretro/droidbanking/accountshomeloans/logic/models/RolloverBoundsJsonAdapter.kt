/*
 * Converts RolloverBounds to and from a JSON object with min and max keys, both handled by one
 * Money adapter fetched once from the supplied Moshi. fromJson accepts the keys in either order
 * and skips unknown ones. It throws if either bound is null or missing, and toJson writes min then
 * max.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.domain.money.Money

class RolloverBoundsJsonAdapter(moshi: Moshi) : JsonAdapter<RolloverBounds>() {

    private val options : JsonReader.Options = JsonReader.Options.of("min", "max")

    /**
     * It is fetched under the name min but reused for max, since both bounds are Money.
     */
    private val moneyAdapter : JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(), "min")

    override fun fromJson(reader: JsonReader): RolloverBounds {
        var min: Money? = null
        var max: Money? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is min and 1 is max, following the Options order. A repeated key keeps its
            // last value.
            when (reader.selectName(options)) {
                0 ->
                    {
                        min = moneyAdapter.fromJson(reader)
                        if (min == null) {
                            throw Util.unexpectedNull("min", "min",
                                    reader)
                        }
                    }
                1 ->
                    {max = moneyAdapter.fromJson(reader)
                    if (max == null) {
                        throw Util.unexpectedNull("max", "max",
                                reader)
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
        // min is checked first, so an object with neither key reports min as the missing property.
        if (min == null) {
            throw Util.missingProperty("min", "min", reader)
        }
        if (max == null) {
            throw Util.missingProperty("max", "max", reader)
        }
        return RolloverBounds(min, max)
    }

    override fun toJson(writer: JsonWriter, value: RolloverBounds?) {
        // A null RolloverBounds throws here, so nullable values must go through nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        moneyAdapter.toJson(writer, value.min)
        writer.name("max")
        moneyAdapter.toJson(writer, value.max)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RolloverBounds)"
    }

}
