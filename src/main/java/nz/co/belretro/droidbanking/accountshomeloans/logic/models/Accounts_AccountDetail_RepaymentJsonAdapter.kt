/*
 * Decodes and encodes Accounts.AccountDetail.Repayment as a JSON object with three required
 * entries: "frequency", "source" and "next". Each entry has its own adapter for its model type,
 * fetched from Moshi at construction, so the inner shape of those values is handled there.
 * fromJson accepts the keys in any order and skips unknown ones. It builds the model only once
 * every key has produced a non-null value. toJson emits the keys in the same order as the options
 * table.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class `Accounts_AccountDetail_RepaymentJsonAdapter`(moshi: Moshi) :
    JsonAdapter<Accounts.AccountDetail.Repayment>() {

    public override fun fromJson(reader: JsonReader): Accounts.AccountDetail.Repayment {
        reader.beginObject()

        var frequency__: Accounts.AccountDetail.Frequency? = null

        var source__: Accounts.AccountDetail.Source? = null

        var next__: Accounts.AccountDetail.Payment? = null

        while (reader.hasNext()) {
            // Indices follow the options order: 0 is frequency, 1 is source, 2 is next, and -1 is
            // anything else.
            val index = reader.selectName(options)
            when (index) {
                0 -> {
                    frequency__ = frequencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "frequency",
                        "frequency",
                        reader
                    )
                }

                1 -> {
                    source__ = sourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
                }

                2 -> {
                    // next is decoded by the Payment adapter, which consumes the whole nested
                    // value. A JSON null here throws instead of leaving the field empty.
                    next__ = nextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("next", "next", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any key that never appeared fails here. The checks run in the order frequency, source,
        // next, so an empty object {} reports frequency first.
        return Accounts.AccountDetail.Repayment(
            frequency = frequency__ ?: throw Util.missingProperty("frequency", "frequency", reader),
            source = source__ ?: throw Util.missingProperty("source", "source", reader),
            next = next__ ?: throw Util.missingProperty("next", "next", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Accounts.AccountDetail.Repayment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("frequency")
        frequencyAdapter.toJson(writer, value_.frequency)
        writer.name("source")
        sourceAdapter.toJson(writer, value_.source)
        writer.name("next")
        nextAdapter.toJson(writer, value_.next)
        writer.endObject()
    }

    /**
     * Capacity 54 is 21 for the prefix, 32 for the type name and 1 for the closing parenthesis.
     */
    public override fun toString(): String =
        buildString(54) {
            append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.Repayment").append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of("frequency", "source", "next")

    private val frequencyAdapter: JsonAdapter<Accounts.AccountDetail.Frequency> =
        moshi.adapter<Accounts.AccountDetail.Frequency>(
            Accounts.AccountDetail.Frequency::class.java,
            emptySet(),
            "frequency",
        )

    private val sourceAdapter: JsonAdapter<Accounts.AccountDetail.Source> =
        moshi.adapter<Accounts.AccountDetail.Source>(
            Accounts.AccountDetail.Source::class.java,
            emptySet(), "source")

    private val nextAdapter: JsonAdapter<Accounts.AccountDetail.Payment> =
        moshi.adapter<Accounts.AccountDetail.Payment>(
            Accounts.AccountDetail.Payment::class.java,
            emptySet(), "next")
}
