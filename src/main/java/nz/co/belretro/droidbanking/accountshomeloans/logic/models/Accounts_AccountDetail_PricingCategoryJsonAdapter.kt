/*
 * Converts a pricing category between Accounts.AccountDetail.PricingCategory and a JSON object
 * with "code" and "description" keys. Two adapters, looked up from Moshi when this adapter is
 * built, handle the values themselves. fromJson routes each matched name to its adapter and builds
 * the model only after the closing brace. toJson writes both keys in a fixed order. Both
 * directions share the Options table and the two adapters, which are not changed after
 * construction.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class `Accounts_AccountDetail_PricingCategoryJsonAdapter`(moshi: Moshi) :
    JsonAdapter<Accounts.AccountDetail.PricingCategory>() {

    public override fun fromJson(reader: JsonReader): Accounts.AccountDetail.PricingCategory {
        reader.beginObject()

        var code__: Accounts.AccountDetail.PricingCategoryCode? = null

        var description__: String? = null

        while (reader.hasNext()) {
            // selectName returns the position of the name in options: 0 for "code", 1 for
            // "description", or -1 for any other key. For {"code":…,"x":1,"description":…} the
            // loop sees 0, -1, 1.
            val index = reader.selectName(options)
            when (index) {
                0 -> {
                    // A JSON null for code throws at once rather than leaving code__ unset. A
                    // repeated key simply overwrites the earlier value.
                    code__ = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                }

                1 -> {
                    description__ = descriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description",
                        "description",
                        reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required keys are checked only here, after endObject. An object without description
        // throws a missing-property error for it, even if code was present.
        return Accounts.AccountDetail.PricingCategory(
            code = code__ ?: throw Util.missingProperty("code", "code", reader),
            description = description__ ?: throw Util.missingProperty("description", "description", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Accounts.AccountDetail.PricingCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value_.code)

        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)

        writer.endObject()
    }

    /**
     * Capacity 60 is the exact length of the result: 21 for the prefix, 38 for the type name and 1
     * for the closing parenthesis.
     */
    public override fun toString(): String =
        buildString(60) {
            append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.PricingCategory").append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of("code", "description")

    private val codeAdapter: JsonAdapter<Accounts.AccountDetail.PricingCategoryCode> =
        moshi.adapter<Accounts.AccountDetail.PricingCategoryCode>(
            Accounts.AccountDetail.PricingCategoryCode::class.java,
            emptySet(),
            "code",
        )

    private val descriptionAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "description",)
}
