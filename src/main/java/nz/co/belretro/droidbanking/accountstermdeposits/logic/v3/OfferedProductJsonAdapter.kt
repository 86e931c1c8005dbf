/*
 * Converts OfferedProduct values to and from JSON objects for Moshi. fromJson walks the object key
 * by key against one Options table and keeps each value in a local. It skips unknown keys, and
 * only after the closing brace does it check that every required value arrived. toJson writes all
 * seven keys in a fixed order through the same delegate adapters. Only the payment frequency may
 * be null or absent.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Delegate adapters are fetched once from Moshi at construction and then reused for every read and
 * write.
 */
@StabilityInferred(parameters = 0)
internal class OfferedProductJsonAdapter(moshi: Moshi) : JsonAdapter<OfferedProduct>() {

    /**
     * Key order sets the indexes that the when branches in fromJson match: productCode is 0 and
     * isFeatured is 6, so adding or reordering keys means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "productCode",
        "name",
        "description",
        "effectiveDate",
        "interestPaymentFrequency",
        "interestPaymentMethod",
        "isFeatured"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "productCode"
    )

    private val interestFrequencyAdapter: JsonAdapter<InterestFrequencyOptions> = moshi.adapter(
        InterestFrequencyOptions::class.java,
        emptySet(),
        "interestInstructionsFrequency"
    )

    private val interestMethodAdapter: JsonAdapter<InterestMethodOptions> = moshi.adapter(
        InterestMethodOptions::class.java,
        emptySet(),
        "interestInstructionsMethod"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isFeatured"
    )

    override fun fromJson(reader: JsonReader): OfferedProduct {
        var productCode: String? = null
        var name: String? = null
        var description: String? = null
        var effectiveDate: String? = null
        var interestPaymentFrequency: InterestFrequencyOptions? = null
        var interestPaymentMethod: InterestMethodOptions? = null
        var isFeatured: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 without consuming the key, which
            // is why skipName must run before skipValue; an extra key and its whole value, even a
            // nested object, are dropped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key overwrites the earlier value. An explicit JSON null for a
                    // required field throws here, before the end-of-object checks run.
                    productCode = stringAdapter.fromJson(reader)
                    productCode ?: throw Util.unexpectedNull("productCode", "productCode", reader)
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    name ?: throw Util.unexpectedNull("name", "name", reader)
                }

                2 -> {
                    description = stringAdapter.fromJson(reader)
                    description ?: throw Util.unexpectedNull("description", "description", reader)
                }

                3 -> {
                    effectiveDate = stringAdapter.fromJson(reader)
                    effectiveDate ?: throw Util.unexpectedNull("effectiveDate", "effectiveDate", reader)
                }

                // There is no null check here, so a null or absent frequency reaches the
                // constructor as null.
                4 -> interestPaymentFrequency = interestFrequencyAdapter.fromJson(reader)
                5 -> {
                    interestPaymentMethod = interestMethodAdapter.fromJson(reader)
                    // The error names the property interestInstructionsMethod and the JSON key
                    // interestPaymentMethod.
                    interestPaymentMethod ?: throw Util.unexpectedNull("interestInstructionsMethod", "interestPaymentMethod", reader)
                }

                6 -> {
                    isFeatured = booleanAdapter.fromJson(reader)
                    isFeatured ?: throw Util.unexpectedNull("isFeatured", "isFeatured", reader)
                }
            }
        }

        reader.endObject()

        // These checks run after endObject, so a key that never appeared is reported as missing
        // rather than as null; each check also smart-casts its local to non-null for the
        // constructor call.
        productCode ?: throw Util.missingProperty("productCode", "productCode", reader)
        name ?: throw Util.missingProperty("name", "name", reader)
        description ?: throw Util.missingProperty("description", "description", reader)
        effectiveDate ?: throw Util.missingProperty("effectiveDate", "effectiveDate", reader)
        interestPaymentMethod ?: throw Util.missingProperty(
            "interestInstructionsMethod",
            "interestPaymentMethod",
            reader
        )
        isFeatured ?: throw Util.missingProperty("isFeatured", "isFeatured", reader)

        return OfferedProduct(
            productCode,
            name,
            description,
            effectiveDate,
            interestPaymentFrequency,
            interestPaymentMethod,
            isFeatured
        )
    }

    override fun toJson(writer: JsonWriter, value_: OfferedProduct?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("productCode")
        stringAdapter.toJson(writer, value_.productCode)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("effectiveDate")
        stringAdapter.toJson(writer, value_.effectiveDate)
        // The key written is interestPaymentFrequency while the value comes from
        // interestInstructionsFrequency, which matches the key fromJson reads back.
        writer.name("interestPaymentFrequency")
        interestFrequencyAdapter.toJson(writer, value_.interestInstructionsFrequency)
        writer.name("interestPaymentMethod")
        interestMethodAdapter.toJson(writer, value_.interestInstructionsMethod)
        writer.name("isFeatured")
        booleanAdapter.toJson(writer, value_.isFeatured)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 36 is the exact length of the text: 21 for "GeneratedJsonAdapter(", 14 for
        // OfferedProduct and 1 for ")".
        return buildString(36) {
            append("GeneratedJsonAdapter(OfferedProduct)")
        }
    }
}
