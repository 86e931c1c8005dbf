/*
 * Reads and writes OtherAccountHolderDto as a JSON object with name and identifier keys. fromJson
 * keeps the last value for each known key, skips unknown ones, and leaves absent keys as null, so
 * an empty object yields both fields null without error. toJson rejects a null holder but writes
 * null fields explicitly.
 */
package nz.co.belretro.droidbanking.domain.transactions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OtherAccountHolderDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OtherAccountHolderDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "identifier")

  /**
   * One nullable string adapter serves both fields, and an explicit JSON null is accepted.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): OtherAccountHolderDto {
    var name: String? = null
    var identifier: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> name = stringAdapter.fromJson(reader)
            1 -> identifier = stringAdapter.fromJson(reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
        }
    }
    reader.endObject()
    // Absent keys reach the constructor as null, because neither parameter has a default, so no
    // mask is tracked.
    return OtherAccountHolderDto(
        name = name,
        identifier = identifier
    )
  }

  override fun toJson(writer: JsonWriter, value: OtherAccountHolderDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("identifier")
    stringAdapter.toJson(writer, value.identifier)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(43) {
          append("GeneratedJsonAdapter(").append("OtherAccountHolderDto")
          append(')')
      }
}
