/*
 * Maps PutLoyaltyAccountStatusDTO to and from a JSON object with a single status field, using a
 * delegate adapter obtained from the Moshi instance. fromJson skips every other name and requires
 * status to be present and non-null, throwing otherwise. toJson rejects a null DTO and writes just
 * that one field.
 */
package nz.co.belretro.droidbanking.rewards.providers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PutLoyaltyAccountStatusDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutLoyaltyAccountStatusDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val statusAdapter: JsonAdapter<PutLoyaltyAccountStatusDTO.EnrolmentStatus> =
        moshi.adapter(PutLoyaltyAccountStatusDTO.EnrolmentStatus::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): PutLoyaltyAccountStatusDTO {
        var status: PutLoyaltyAccountStatusDTO.EnrolmentStatus? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for status throws at once, without waiting for the missing-property
                // check after the loop.
                0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                    "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // status can still be null here only when the name never appeared, for example in an empty
        // object {}.
        return PutLoyaltyAccountStatusDTO(
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PutLoyaltyAccountStatusDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PutLoyaltyAccountStatusDTO)"
    }
}
