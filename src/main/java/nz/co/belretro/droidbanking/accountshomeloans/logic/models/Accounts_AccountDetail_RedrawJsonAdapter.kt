/*
 * Maps Accounts.AccountDetail.Redraw to and from a JSON object with one required "amount" key. The
 * Money encoding is left to whatever adapter Moshi returns for Money.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.domain.money.Money

@StabilityInferred(parameters = 0)
class `Accounts_AccountDetail_RedrawJsonAdapter`(moshi: Moshi) : JsonAdapter<Accounts.AccountDetail.Redraw>() {

    public override fun fromJson(reader: JsonReader): Accounts.AccountDetail.Redraw? {
        var amount__: Money? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // amount is the only recognised key, so selectName yields 0 or -1. A null amount
                // throws here; an absent one throws after endObject.
                0 -> amount__ = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "amount", "amount", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Accounts.AccountDetail.Redraw(
            amount = amount__ ?: throw Util.missingProperty("amount", "amount", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Accounts.AccountDetail.Redraw?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }

    /**
     * Capacity 51 matches the text exactly: 21 + 29 + 1.
     */
    public override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.Redraw").append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of("amount")

    /**
     * The Money adapter is looked up once, when this adapter is created. If Moshi has none for
     * Money, construction fails rather than the first read.
     */
    private val amountAdapter: JsonAdapter<Money> = moshi.adapter<Money>(Money::class.java, emptySet(),
        "amount",)
}
