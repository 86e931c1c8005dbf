/*
 * Converts RolloverOptions to and from a JSON object whose one recognised key holds a list of
 * RolloverOption, and hands the list itself to a Moshi adapter resolved once at construction. When
 * reading, it matches names against a prebuilt options table, skips unknown keys, and rejects a
 * list that is null or absent. When writing, it requires a non-null value.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [RolloverOptions] with Moshi.
 */
public class RolloverOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<RolloverOptions>() {
  /**
   * selectName returns 0 for "rolloverOptions" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rolloverOptions")

  private val rolloverOptionsAdapter: JsonAdapter<List<RolloverOption>> = moshi.adapter(Types.newParameterizedType(List::class.java, RolloverOption::class.java), emptySet(), "rolloverOptions")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RolloverOptions").append(')') }

  public override fun fromJson(reader: JsonReader): RolloverOptions {
    var rolloverOptions: List<RolloverOption>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once, and a repeated key overwrites the earlier list.
        0 -> rolloverOptions = rolloverOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rolloverOptions", "rolloverOptions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested objects, so the next hasNext
          // starts at the following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The list is still null only when the key never appeared, and in that case missingProperty
    // throws.
    return RolloverOptions(
        rolloverOptions = rolloverOptions ?: throw Util.missingProperty("rolloverOptions", "rolloverOptions", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RolloverOptions?) {
    if (value == null) {
      // Null is refused here, so callers that need to write null must wrap this adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rolloverOptions")
    rolloverOptionsAdapter.toJson(writer, value.rolloverOptions)
    writer.endObject()
  }
}
