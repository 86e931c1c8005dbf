/*
 * Reads and writes `HomeLoanAccountDetail.Undrawn` as a JSON object with two `Money` keys
 * (`amount`, `expiredAmount`) and one `DateTime` key (`expiryDate`). Both amounts go through a
 * single shared `Money` adapter, and the date through a `DateTime` adapter, both fetched from
 * Moshi in the constructor. `fromJson` stores each key in a nullable local, skipping unknown keys
 * and failing on explicit nulls. After closing the object it requires all three. `toJson` writes
 * them back in the order `amount`, `expiryDate`, `expiredAmount`.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import androidx.compose.ui.tooling.buildStringOfCapacity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime

class HomeLoanAccountDetail_UndrawnJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeLoanAccountDetail.Undrawn>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount",
        "expiryDate",
        "expiredAmount"
    )

    /**
     * This one `Money` adapter decodes both `amount` and `expiredAmount`. The branch index decides
     * which local receives the result.
     */
    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(
        Money::class.java,
        emptySet(), "amount"
    )

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(
        DateTime::class.java,
        emptySet(), "expiryDate"
    )

    override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.Undrawn {
        var amount: Money? = null
        var expiryDate: DateTime? = null
        var expiredAmount: Money? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0, 1 and 2 follow the key order in `options`. With -1 the unmatched name and
            // value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    amount =
                        this.moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "amount",
                            "amount", reader
                        )
                }
                1 -> {
                    expiryDate =
                        this.dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "expiryDate",
                            "expiryDate", reader
                        )
                }
                2 -> {
                    // Index 2 reuses `moneyAdapter`, so `expiredAmount` has exactly the same JSON
                    // shape as `amount`.
                    expiredAmount =
                        this.moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "expiredAmount",
                            "expiredAmount",
                            reader
                        )
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so input lacking both `expiryDate` and
        // `expiredAmount` reports `expiryDate`.
        return HomeLoanAccountDetail.Undrawn(
            amount ?: throw Util.missingProperty("amount", "amount", reader),
            expiryDate ?: throw Util.missingProperty("expiryDate", "expiryDate", reader),
            expiredAmount ?: throw Util.missingProperty("expiredAmount", "expiredAmount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HomeLoanAccountDetail.Undrawn?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written, with nested `Money` and `DateTime` output produced by
        // the delegate adapters.
        writer.beginObject()
        writer.name("amount")
        this.moneyAdapter.toJson(writer, value.amount)
        writer.name("expiryDate")
        this.dateTimeAdapter.toJson(writer, value.expiryDate)
        writer.name("expiredAmount")
        this.moneyAdapter.toJson(writer, value.expiredAmount)
        writer.endObject()
    }

    override fun toString(): String {
        return buildStringOfCapacity(51, "GeneratedJsonAdapter(HomeLoanAccountDetail.Undrawn)", "toString(...)")
    }

}
