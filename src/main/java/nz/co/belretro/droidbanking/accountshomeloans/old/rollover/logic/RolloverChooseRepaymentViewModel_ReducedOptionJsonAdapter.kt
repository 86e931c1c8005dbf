/*
 * Converts a RolloverChooseRepaymentViewModel.ReducedOption to and from a JSON object with five
 * keys, using Moshi. Reading walks the object key by key and matches each name against a prebuilt
 * options list. It keeps each parsed value in a local and builds the object only after the object
 * closes. Writing emits the same five keys in a fixed order. String and Int values are handled by
 * two adapters taken from the Moshi instance passed in.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.rollover.logic

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import java.io.IOException

@StabilityInferred(parameters = 0)
class RolloverChooseRepaymentViewModel_ReducedOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RolloverChooseRepaymentViewModel.ReducedOption>() {

    /**
     * The position of each key sets the index selectName returns in fromJson: 0 optionId, 1 years,
     * 2 months, 3 days, 4 productCode. Reordering this list without changing the when branches
     * would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "optionId", 
        "years", 
        "months", 
        "days", 
        "productCode"
    )

    /**
     * One String adapter serves both optionId and productCode.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, 
        emptySet(),
        "optionId"
    )

    /**
     * One Int adapter serves years, months and days.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, 
        emptySet(),
        "years"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RolloverChooseRepaymentViewModel.ReducedOption {
        reader.beginObject()
        // These locals start as null, so after the loop a null means the key never appeared. An
        // explicit JSON null is rejected earlier, inside the loop, by unexpectedNull. For example,
        // "years":null fails at that key, while leaving out "years" fails at the end with
        // missingProperty.
        var optionId: String? = null
        var years: Int? = null
        var months: Int? = null
        var days: Int? = null
        var productCode: String? = null

        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> optionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "optionId", 
                        "optionId", 
                        reader
                    )
                1 -> years = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "years", 
                        "years", 
                        reader
                    )
                2 -> months = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "months", 
                        "months", 
                        reader
                    )
                3 -> days = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "days", 
                        "days", 
                        reader
                    )
                4 -> productCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "productCode", 
                        "productCode", 
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five properties are required. The first absent one, checked in argument order,
        // throws here before any object is built.
        return RolloverChooseRepaymentViewModel.ReducedOption(
            optionId = optionId ?: throw Util.missingProperty(
                "optionId", 
                "optionId", 
                reader
            ),
            years = years ?: throw Util.missingProperty(
                "years", 
                "years", 
                reader
            ),
            months = months ?: throw Util.missingProperty(
                "months", 
                "months", 
                reader
            ),
            days = days ?: throw Util.missingProperty(
                "days", 
                "days", 
                reader
            ),
            productCode = productCode ?: throw Util.missingProperty(
                "productCode", 
                "productCode", 
                reader
            )
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: RolloverChooseRepaymentViewModel.ReducedOption?) {
        // A null value throws instead of writing a JSON null, so callers that need null output
        // must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("optionId")
        stringAdapter.toJson(writer, value_.optionId)
        writer.name("years")
        intAdapter.toJson(writer, value_.years)
        writer.name("months")
        intAdapter.toJson(writer, value_.months)
        writer.name("days")
        intAdapter.toJson(writer, value_.days)
        writer.name("productCode")
        stringAdapter.toJson(writer, value_.productCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RolloverChooseRepaymentViewModel.ReducedOption)"
    }
}
