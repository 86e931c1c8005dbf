/*
 * Converts DefaultRolloverInstructions to and from a JSON object with four fields, each read and
 * written through its own nested adapter taken from Moshi. fromJson walks the object once and
 * matches each key against options. It holds each value in a local and builds the instance only
 * after endObject, so the order of keys in the input does not matter. Any field that is absent or
 * explicitly null makes parsing throw an exception naming the field and the reader's path, and
 * unknown keys are skipped. toJson writes the four fields in a fixed order.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Looks up its nested adapters once, in field initializers, so every fromJson and toJson call
 * reuses them instead of asking Moshi again.
 */
@StabilityInferred(parameters = 0)
class HomeLoanAccountDetail_DefaultRolloverInstructionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeLoanAccountDetail.DefaultRolloverInstructions>() {
    /**
     * selectName returns a key's position in this list (0 to 3), or -1 for any other key, so this
     * order must match the when branches in fromJson; for example "product" yields 2 and "extra"
     * yields -1.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "interestStructureType",
        "term",
        "product",
        "interestRate")

    val interestStructureTypeAdapter: JsonAdapter<HomeLoanAccountDetail.InterestStructureType>
        = moshi.adapter(HomeLoanAccountDetail.InterestStructureType::class.java, emptySet(),
        "interestStructureType")

    val termDatesAdapter: JsonAdapter<HomeLoanAccountDetail.TermDates> =
        moshi.adapter(HomeLoanAccountDetail.TermDates::class.java, emptySet(), "term")

    val productAdapter: JsonAdapter<HomeLoanAccountDetail.Product> =
        moshi.adapter(HomeLoanAccountDetail.Product::class.java, emptySet(), "product")

    val interestRateAdapter: JsonAdapter<HomeLoanAccountDetail.InterestRate> =
        moshi.adapter(HomeLoanAccountDetail.InterestRate::class.java, emptySet(), "interestRate"
    )

    override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.DefaultRolloverInstructions {
        // Locals start null, so a null left after the loop means the key never appeared, which is
        // reported as a missing property rather than an unexpected null.
        var interestStructureType: HomeLoanAccountDetail.InterestStructureType? = null
        var term: HomeLoanAccountDetail.TermDates? = null
        var product: HomeLoanAccountDetail.Product? = null
        var interestRate: HomeLoanAccountDetail.InterestRate? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that appears twice overwrites the earlier value, so the last
                    // occurrence wins.
                    interestStructureType = interestStructureTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "interestStructureType",
                            "interestStructureType",
                            reader
                        )
                }

                1 -> {
                    term = termDatesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("term", "term", reader)
                }

                2 -> {
                    product = productAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("product", "product", reader)
                }

                3 -> {
                    interestRate = interestRateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("interestRate", "interestRate", reader)
                }

                -1 -> {
                    // Both the unknown name and its whole value, including any nested object or
                    // array, must be consumed, or the next selectName would read from inside the
                    // skipped value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the required-field checks, so a missing property is only reported
        // once the whole object has been consumed.
        reader.endObject()
        return HomeLoanAccountDetail.DefaultRolloverInstructions(
            interestStructureType = interestStructureType ?: throw Util.missingProperty(
                "interestStructureType",
                "interestStructureType",
                reader
            ),
            term = term ?: throw Util.missingProperty("term", "term", reader),
            product = product ?: throw Util.missingProperty("product", "product", reader),
            interestRate = interestRate ?: throw Util.missingProperty(
                "interestRate",
                "interestRate",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomeLoanAccountDetail.DefaultRolloverInstructions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("interestStructureType")
        interestStructureTypeAdapter.toJson(writer, value_.interestStructureType)
        writer.name("term")
        termDatesAdapter.toJson(writer, value_.term)
        writer.name("product")
        productAdapter.toJson(writer, value_.product)
        writer.name("interestRate")
        interestRateAdapter.toJson(writer, value_.interestRate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"HomeLoanAccountDetail.DefaultRolloverInstructions"})"
}
