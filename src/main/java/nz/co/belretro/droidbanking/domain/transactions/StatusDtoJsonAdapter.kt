/*
 * Converts StatusDto to and from a JSON object with "code" and "timestamp" fields. Each value goes
 * through an adapter obtained from the Moshi instance passed to the constructor. fromJson matches
 * names against a fixed option table by index and skips unknown names. It requires code, while
 * timestamp may be absent or null. toJson writes both names in the same order every time.
 */
package nz.co.belretro.droidbanking.domain.transactions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class StatusDtoJsonAdapter constructor(moshi: Moshi) : JsonAdapter<StatusDto>() {
  /**
   * The order of the names matters, because selectName returns 0 for "code" and 1 for "timestamp",
   * and the when branches in fromJson depend on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code",
      "timestamp")

  private val codeAdapter: JsonAdapter<StatusCode> = moshi.adapter<StatusCode>(StatusCode::class.java, emptySet(), "code")

  private val timestampAdapter: JsonAdapter<DateTime?> = moshi.adapter<DateTime?>(DateTime::class.java, emptySet(), "timestamp")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("StatusDto").append(')') }

  override fun fromJson(reader: JsonReader): StatusDto {
    var code: StatusCode? = null
    var timestamp: DateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for code fails at once, while a missing code fails only after the
        // object ends, in the missing-property check below.
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> timestamp = timestampAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StatusDto(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        timestamp = timestamp)
  }

  override fun toJson(writer: JsonWriter, value: StatusDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value.code)
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }
}
