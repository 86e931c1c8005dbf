/*
 * Converts BlockedModel to and from a JSON object with one boolean "blocked" key. Reading matches
 * names against a prebuilt option list, hands values to Moshi's boolean adapter, skips unknown
 * keys, and requires the key to be present and non-null. Writing emits exactly that one key.
 */
package nz.co.belretro.droidbanking.login.managedevices.logic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BlockedModelJsonAdapter(moshi: Moshi) : JsonAdapter<BlockedModel>() {
  /**
   * selectName returns index 0 for "blocked" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("blocked")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "blocked")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter").append('(').append("BlockedModel").append(')') }

  override fun fromJson(reader: JsonReader): BlockedModel {
    // Null marks "not seen yet"; a repeated key overwrites it, so the last value wins.
    var blocked: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws instead of being accepted.
        0 -> blocked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blocked",
            "blocked", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"x":1} throws a missing-property error, while {"blocked":true,"x":2} yields
    // BlockedModel(true).
    return BlockedModel(
        blocked = blocked ?: throw Util.missingProperty("blocked", "blocked", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BlockedModel?) {
    // Null values are rejected here, so nullable writes need the nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("blocked")
    booleanAdapter.toJson(writer, value_.blocked)
    writer.endObject()
  }
}
