/*
 * Maps Accounts.AccountDetail.RescheduleOption to and from a JSON object with required "code" and
 * "description" keys. The code goes through the adapter Moshi supplies for RescheduleOptionCode,
 * and the description through a String adapter; both are set up when this adapter is constructed.
 * Reads accept extra keys and any key order, while writes produce the two keys in a fixed order.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class `Accounts_AccountDetail_RescheduleOptionJsonAdapter`(moshi: Moshi) :
    JsonAdapter<Accounts.AccountDetail.RescheduleOption>() {

    public override fun fromJson(reader: JsonReader): Accounts.AccountDetail.RescheduleOption? {
        var code__: Accounts.AccountDetail.RescheduleOptionCode? = null
        var description__: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null code throws at once. If the key repeats, the later value replaces the
                // earlier one.
                0 -> code__ = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code", "code", reader
                )

                1 -> description__ = descriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description", "description", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject, so {"code":…} with no description throws a
        // missing-property error for description.
        return Accounts.AccountDetail.RescheduleOption(
            code = code__ ?: throw Util.missingProperty("code", "code", reader),
            description = description__ ?: throw Util.missingProperty("description", "description", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: Accounts.AccountDetail.RescheduleOption?) {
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
     * Capacity 61 is 21 for the prefix, 39 for the type name and 1 for the closing parenthesis.
     */
    public override fun toString(): String =
        buildString(61) {
            append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.RescheduleOption")
                .append(')')
        }

    /**
     * The order here sets the indices tested in fromJson: 0 for code, 1 for description.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "description")

    private val codeAdapter: JsonAdapter<Accounts.AccountDetail.RescheduleOptionCode> =
        moshi.adapter<Accounts.AccountDetail.RescheduleOptionCode>(
            Accounts.AccountDetail.RescheduleOptionCode::class.java,
            emptySet(), "code")

    private val descriptionAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "description",)
}
