/*
 * Reads and writes the SelfLinks wrapper, a JSON object whose only required member is "self", a
 * Link handled by the Moshi Link adapter. Unknown members are skipped. Any link names other than
 * "self" are therefore dropped when read and do not appear when written back.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomeLoanAccountDetail_SelfLinksJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeLoanAccountDetail.SelfLinks>() {

  private val options: JsonReader.Options = JsonReader.Options.of("self")
  private val linkAdapter: JsonAdapter<HomeLoanAccountDetail.Link> = 
      moshi.adapter(HomeLoanAccountDetail.Link::class.java, emptySet(), "self")



  override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.SelfLinks? {
    var self: HomeLoanAccountDetail.Link? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null "self" throws here and an absent one throws after the loop, so a constructed
        // SelfLinks always carries a Link.
        0 -> self = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self", "self", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomeLoanAccountDetail.SelfLinks(
        self = self ?: throw Util.missingProperty("self", "self", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: HomeLoanAccountDetail.SelfLinks?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    linkAdapter.toJson(writer, `value`.self)
    writer.endObject()
  }

  /**
   * Capacity 53 matches the result: 21 for the prefix, 31 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("HomeLoanAccountDetail.SelfLinks")
      append(')')
    }
}
