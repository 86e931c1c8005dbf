/*
 * Turns a BasicPaymentSource into a JSON object with type and id, and back again; both keys are
 * required and non-null. A single String adapter from Moshi handles both values. fromJson collects
 * the values in any key order and validates them after endObject. toJson writes type, then id.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A JSON Adapter for [BasicPaymentSource] objects.
 */
class BasicPaymentSourceJsonAdapter(moshi: Moshi) : JsonAdapter<BasicPaymentSource>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id")

  /**
   * Although it is named for type, this adapter is also reused for id.
   */
  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun fromJson(reader: JsonReader): BasicPaymentSource? {
    var type: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName maps type to 0 and id to 1. A repeated key keeps its last value, and a JSON
      // null throws a JsonDataException.
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)
        1 -> id = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"type":"x"} the loop ends with id still null, so construction fails with an exception
    // naming id.
    return BasicPaymentSource(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BasicPaymentSource?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    typeAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BasicPaymentSource)"
}
