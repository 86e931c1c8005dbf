/*
 * Reads and writes HomeLoanAccountDetail.OwningCustomer, which has a number, a type, a formal name
 * and an optional _links object. Four adapters come from Moshi at construction, one per value
 * kind. fromJson collects each value into a nullable local before building the object. The first
 * three values are required and are checked twice: once for an explicit null while reading, and
 * once for absence afterwards. links is left null when missing.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class HomeLoanAccountDetail_OwningCustomerJsonAdapter(moshi: Moshi) : JsonAdapter<HomeLoanAccountDetail.OwningCustomer?>() {
  /**
   * The JSON key is _links while the property is links. toJson writes _links back, so output read
   * by this adapter lands in the same property again.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("number", "type", "formalName",
      "_links")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "number")

  private val typeAdapter: JsonAdapter<HomeLoanAccountDetail.OwningCustomerType?> = moshi.adapter<HomeLoanAccountDetail.OwningCustomerType?>(HomeLoanAccountDetail.OwningCustomerType::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "formalName")

  /**
   * The label "links" is the property name used in error messages, not the JSON key that is
   * matched.
   */
  private val linksAdapter: JsonAdapter<HomeLoanAccountDetail.SelfLinks?> = moshi.adapter<HomeLoanAccountDetail.SelfLinks?>(HomeLoanAccountDetail.SelfLinks::class.java, emptySet(), "links")

  public override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.OwningCustomer {
    var number: Long? = null
    var type: HomeLoanAccountDetail.OwningCustomerType? = null
    var formalName: String? = null
    var links: HomeLoanAccountDetail.SelfLinks? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The long adapter parses the number. The ?: guard turns a null result into unexpectedNull
        // naming number.
        0 -> number = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number",
            reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> formalName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formalName",
            "formalName", reader)
        // No null check here: an absent or null _links gives links = null, and the object is still
        // built.
        3 -> links = linksAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in property order, so an object lacking both type and formalName reports type
    // first.
    return HomeLoanAccountDetail.OwningCustomer(
        number = number ?: throw Util.missingProperty("number", "number", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        formalName = formalName ?: throw Util.missingProperty("formalName", "formalName", reader),
        links = links)
  }

  /**
   * Writes all four keys in table order. links is passed as-is, even when null, and the delegate
   * decides how to write it.
   */
  public override fun toJson(writer: JsonWriter, value_: HomeLoanAccountDetail.OwningCustomer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("number")
    longAdapter.toJson(writer, value_.number)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("formalName")
    stringAdapter.toJson(writer, value_.formalName)
    writer.name("_links")
    linksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }

  /**
   * 58 = 21 + 36 + 1, the exact result length.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("HomeLoanAccountDetail.OwningCustomer").append(')') }
}
