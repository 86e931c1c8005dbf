/*
 * Reads and writes RolloverOptionAssessment as a JSON object whose single known key,
 * "rolloverOption", is required and is decoded by whatever adapter Moshi supplies for
 * RolloverOption. Reading skips unknown keys and keeps the last "rolloverOption" if it repeats.
 * Reading fails when that value is null or when the key never appears. Writing rejects a null
 * assessment and writes only that one key.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RolloverOptionAssessmentJsonAdapter(moshi: Moshi) :
    JsonAdapter<RolloverOptionAssessment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rolloverOption")

  /**
   * The nested adapter is looked up once, when this adapter is built, and reused for every read
   * and write.
   */
  private val rolloverOptionAdapter: JsonAdapter<RolloverOption> =
      moshi.adapter(RolloverOption::class.java, emptySet(), "rolloverOption")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("RolloverOptionAssessment").append(')') }

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): RolloverOptionAssessment {
    var rolloverOption: RolloverOption? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"rolloverOption":null} fails here, before endObject, so it never reaches the
        // missing-property check below.
        0 -> rolloverOption = rolloverOptionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("rolloverOption", "rolloverOption", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped along with the name, or the loop would read it as the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"other":1} ends the loop with rolloverOption still null, so
    // Util.missingProperty throws here.
    return RolloverOptionAssessment(
        rolloverOption = rolloverOption ?: throw Util.missingProperty("rolloverOption",
            "rolloverOption", reader)
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: RolloverOptionAssessment?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rolloverOption")
    // rolloverOption is non-null by type, so the nested adapter always receives a value here.
    rolloverOptionAdapter.toJson(writer, value.rolloverOption)
    writer.endObject()
  }
}
