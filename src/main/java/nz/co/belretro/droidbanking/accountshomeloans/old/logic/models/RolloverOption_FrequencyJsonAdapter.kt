/*
 * Converts between JSON objects holding "code" and "description" and RolloverOption.Frequency
 * values. The code is decoded as the HomeLoanAccountDetail.FrequencyCode type from the domain
 * layer. Both fields are required and non-null. fromJson rejects an absent key or a JSON null, and
 * toJson writes the two keys back in the same order.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail.FrequencyCode

/** ADAPTER FOR Frequency MODEL */
class RolloverOption_FrequencyJsonAdapter(moshi: Moshi) :
    JsonAdapter<RolloverOption.Frequency>() {

    val options: JsonReader.Options = JsonReader.Options.of(
        "code", "description"
    )

    /**
     * How a code string becomes a FrequencyCode, and what happens to an unknown code, is decided
     * by whatever adapter the supplied Moshi resolves for that type.
     */
    val codeAdapter: JsonAdapter<FrequencyCode> = moshi.adapter<FrequencyCode>(
        FrequencyCode::class.java, emptySet<Annotation>(), "code"
    )

    val descriptionAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet<Annotation>(), "description"
    )

    /**
     * Unknown keys are skipped. If both keys are missing, code is the one reported, because the
     * constructor arguments are checked in order.
     */
    override fun fromJson(reader: JsonReader): RolloverOption.Frequency {
        reader.beginObject()

        var code: FrequencyCode? = null
        var description: String? = null

        while (true) {
            if (!reader.hasNext()) break
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code",
                    "code", reader
                )
                1 -> description = descriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description",
                    "description", reader
                )
            }
        }
        reader.endObject()

        val result =
            RolloverOption.Frequency(
                code
                    ?: throw Util.missingProperty("code", "code", reader),
                description ?: throw Util.missingProperty(
                    "description",
                    "description",
                    reader
                )
            )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: RolloverOption.Frequency?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("code")
            codeAdapter.toJson(writer, value_.code)
            writer.name("description")
            descriptionAdapter.toJson(writer, value_.description)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 46 is the exact result length: 20 for "GeneratedJsonAdapter", 2 for the parentheses and
        // 24 for "RolloverOption.Frequency".
        val sb = StringBuilder(46)
        sb.append("GeneratedJsonAdapter")
        sb.append('(')
        sb.append("RolloverOption.Frequency")
        sb.append(')')
        return sb.toString()
    }
}
