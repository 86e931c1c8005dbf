/*
 * Reads and writes Frequency as a JSON object holding a code, converted by a nested FrequencyCode
 * adapter, and a description string. Both fields are required. An absent key fails in
 * missingProperty after the object ends, while an explicit null fails at once in unexpectedNull.
 * Other keys are skipped along with their values.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class HomeLoanAccountDetail_FrequencyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeLoanAccountDetail.Frequency>() {
    /**
     * Index 0 maps to code and index 1 to description in fromJson's when, so reordering these
     * names would swap the fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "description")

    val frequencyCodeAdapter: JsonAdapter<HomeLoanAccountDetail.FrequencyCode> = moshi.adapter(
        HomeLoanAccountDetail.FrequencyCode::class.java, emptySet(), "code")

    val descriptionAdapter: JsonAdapter<kotlin.String> = moshi.adapter(String::class.java,
        emptySet(), "description")

    override fun toString(): String = "GeneratedJsonAdapter(${"HomeLoanAccountDetail.Frequency"})"

    override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.Frequency {
        var code: HomeLoanAccountDetail.FrequencyCode? = null
        var description: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If code appears more than once, the last value read is kept.
                    code = frequencyCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code", "code", reader)
                }

                1 -> {
                    description = descriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description", "description", reader)
                }

                -1 -> {
                    // Skipping both name and value leaves the reader at the next key, so an extra
                    // key whose value is an array or object is passed over whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeLoanAccountDetail.Frequency(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            description = description ?: throw Util.missingProperty("description",
                "description", reader)
        )
    }

    /**
     * Always writes code before description, whatever order they were read in; a null value is
     * refused because this adapter never writes a JSON null itself.
     */
    override fun toJson(writer: JsonWriter, value_: HomeLoanAccountDetail.Frequency?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        frequencyCodeAdapter.toJson(writer, value_.code)
        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
