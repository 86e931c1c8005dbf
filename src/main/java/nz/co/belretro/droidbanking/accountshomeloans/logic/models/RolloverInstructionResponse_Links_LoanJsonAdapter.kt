/*
 * Maps the Loan link object, where "href" is required and non-null while "name" and "title" may be
 * absent or null. Two String adapters are held, one typed non-null and one nullable. fromJson
 * treats a null from the first as an error and stores nulls from the second as is. Keys may arrive
 * in any order, but toJson always writes href, name, title in that fixed order.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class
    RolloverInstructionResponse_Links_LoanJsonAdapter(moshi: Moshi) :
    JsonAdapter<RolloverInstructionResponse.Links.Loan>() {
  // The option indexes match the when branches: 0 is href, 1 is name, 2 is title.
  private val options: JsonReader.Options = JsonReader.Options.of("href", "name", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "href")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("RolloverInstructionResponse.Links.Loan").append(')') }

  @Throws(IOException::class)
  public override
      fun fromJson(reader: JsonReader): RolloverInstructionResponse.Links.Loan {
    var href: String? = null
    var name: String? = null
    var title: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // "href": null stops the read here, before the rest of the object is consumed.
        0 -> href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href",
            reader)

        // An absent name and a null name both leave this variable null, so the two cases look the
        // same once read.
        1 -> name = nullableStringAdapter.fromJson(reader)

        2 -> title = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"x"} has no href and fails through Util.missingProperty, while
    // {"href":"a"} yields a Loan with name and title both null.
    return RolloverInstructionResponse.Links.Loan(
        href = href ?: throw Util.missingProperty("href", "href", reader),
        name = name,
        title = title
    )
  }

  @Throws(IOException::class)
  public override
      fun toJson(writer: JsonWriter, value: RolloverInstructionResponse.Links.Loan?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three names are written even when name or title is null; the writer decides how a null
    // value comes out.
    writer.beginObject()
    writer.name("href")
    stringAdapter.toJson(writer, value.href)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
