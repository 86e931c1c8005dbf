/*
 * Reads and writes RolloverInstructionResponse as a JSON object with one known key, "_links",
 * whose value goes to the Moshi adapter for Links. When reading, a missing or null "_links" leaves
 * links null, and every other key is skipped. When writing, a null response is rejected, and the
 * "_links" name is always written.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RolloverInstructionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RolloverInstructionResponse>() {
  /**
   * Index 0 here is the "_links" branch in fromJson; selectName returns -1 for any name not in
   * this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_links")

  private val linksAdapter: JsonAdapter<RolloverInstructionResponse.Links?> =
      moshi.adapter(RolloverInstructionResponse.Links::class.java, emptySet(), "links")

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("RolloverInstructionResponse").append(')') }

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): RolloverInstructionResponse {
    var links: RolloverInstructionResponse.Links? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "_links" appears twice, the later value overwrites the earlier one.
        0 -> links = linksAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value, including any nested object, must also be skipped so the next
          // hasNext/selectName starts at a key, e.g. {"_links":{...},"status":"ok"} simply drops
          // "status".
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RolloverInstructionResponse(
        links = links
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: RolloverInstructionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_links")
    // links may be null here and is handed to linksAdapter as is.
    linksAdapter.toJson(writer, value.links)
    writer.endObject()
  }
}
