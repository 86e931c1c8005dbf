/*
 * Converts between JSON objects and HomeLoanAccountDetail.Product values using Moshi. fromJson
 * matches each name against options and fills local variables through the shared string adapter or
 * the links adapter. It builds the Product only after the whole object has been read. toJson
 * writes the same three names back in a fixed order. "code" and "description" are required and
 * must be non-null, while "_links" may be absent or null.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomeLoanAccountDetail_ProductJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeLoanAccountDetail.Product>() {

  /**
   * Each name's position here is the branch number in fromJson's when, so any reordering or
   * insertion must be mirrored there. The JSON name "_links" feeds the links property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "description", "_links")
  /**
   * This one adapter serves both code and description.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
  private val selfLinksAdapter: JsonAdapter<HomeLoanAccountDetail.SelfLinks> = 
      moshi.adapter(HomeLoanAccountDetail.SelfLinks::class.java, emptySet(), "links")



  override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.Product? {
    var code: String? = null
    var description: String? = null
    var links: HomeLoanAccountDetail.SelfLinks? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with JSON null fails here at once, whereas a missing key fails only after
        // endObject. If a key is repeated, its last value wins.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        2 -> links = selfLinksAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomeLoanAccountDetail.Product(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        links = links
    )
  }

  override fun toJson(writer: JsonWriter, `value`: HomeLoanAccountDetail.Product?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, `value`.code)
    writer.name("description")
    stringAdapter.toJson(writer, `value`.description)
    writer.name("_links")
    selfLinksAdapter.toJson(writer, `value`.links)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("HomeLoanAccountDetail.Product")
      append(')')
    }
}
