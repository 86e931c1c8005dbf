/*
 * Converts between a JSON object and LinkDto with Moshi, reading and writing exactly one string
 * field, href. fromJson scans the object's names, keeps the last href value it finds, skips any
 * other name with its value, and fails if href is absent or null. toJson rejects a null LinkDto
 * and writes the single field.
 */
package nz.co.belretro.droidbanking.domain.transactions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LinkDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LinkDto>() {
  /**
   * selectName returns 0 for href and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("href")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "href")

  override fun fromJson(reader: JsonReader): LinkDto {
    var href: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            // An explicit JSON null for href fails here, and the error names the property and the
            // reader's path.
            0 -> href = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("href", "href", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
        }
    }
    reader.endObject()
    return LinkDto(
        href = href ?: throw Util.missingProperty("href", "href", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LinkDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    stringAdapter.toJson(writer, value.href)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(29) {
          append("GeneratedJsonAdapter(").append("LinkDto")
          append(')')
      }
}
