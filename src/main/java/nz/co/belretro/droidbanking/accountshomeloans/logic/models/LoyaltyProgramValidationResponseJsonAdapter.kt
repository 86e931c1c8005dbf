/*
 * Reads and writes LoyaltyProgramValidationResponse as a JSON object with one boolean key,
 * isValid. fromJson loops over every key, sends isValid through the Boolean adapter and skips the
 * rest. It builds the response only after endObject, so a missing key is reported once the whole
 * object has been read.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * {'isValid':true}
 */
class LoyaltyProgramValidationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyProgramValidationResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("isValid")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isValid")


    override fun fromJson(reader: JsonReader): LoyaltyProgramValidationResponse {
        var isValid: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is isValid, the only name in options. -1 marks an unknown key, whose name
            // and value are both skipped so the reader stays aligned. If isValid is repeated, the
            // last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    isValid = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isValid",
                                    "isValid", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For {} isValid stays null and missingProperty throws, so false is never assumed as a
        // default.
        return LoyaltyProgramValidationResponse(
                isValid = isValid
                        ?: throw Util.missingProperty("isValid", "isValid",
                                reader)
        )
    }

    override fun toJson(writer: JsonWriter,
                        value: LoyaltyProgramValidationResponse?) {

        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to " +
                    "write nullable values.")
        }

        writer.beginObject()
        writer.name("isValid")
        booleanAdapter.toJson(writer, value.isValid)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LoyaltyProgramValidationResponse)"
    }
}
