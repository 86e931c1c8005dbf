/*
 * Converts DigitalQuote to and from a JSON object with three keys through Moshi, passing each
 * value to an adapter taken from the Moshi instance at construction. fromJson accepts the keys in
 * any order, skips unknown ones and requires all three to be present and non-null. toJson writes
 * the three keys in a fixed order.
 */
package nz.co.belretro.droidbanking.apply.applynow.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
@StabilityInferred(parameters = 0)
class DigitalQuoteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DigitalQuote>() {
  /**
   * selectName returns a position in this list, so the order must match the when branches: 0 is
   * customerNumber, 1 is customerRelationshipType and 2 is product.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("customerNumber",
      "customerRelationshipType", "product")

  private val customerNumberAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "customerNumber")

  private val customerRelationshipTypeAdapter: JsonAdapter<DigitalQuote.CustomerRelationshipType> =
      moshi.adapter(DigitalQuote.CustomerRelationshipType::class.java, emptySet(), "customerRelationshipType")

  private val productAdapter: JsonAdapter<DigitalQuote.Product> =
      moshi.adapter(DigitalQuote.Product::class.java, emptySet(), "product")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DigitalQuote").append(')') }

  override fun fromJson(reader: JsonReader): DigitalQuote {
    // The locals start as null, so a value that is still null after the loop means its key never
    // appeared.
    var customerNumber: Int? = null
    var customerRelationshipType: DigitalQuote.CustomerRelationshipType? = null
    var product: DigitalQuote.Product? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> customerNumber = customerNumberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerNumber",
            "customerNumber", reader)
        1 -> customerRelationshipType =
            customerRelationshipTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerRelationshipType",
                "customerRelationshipType", reader)
        // A key whose value is JSON null throws unexpectedNull here. This error differs from the
        // missingProperty error raised after the loop when a key is absent.
        2 -> product = productAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product", "product", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with only customerNumber and product fails here with missingProperty for
    // customerRelationshipType. If a key appears twice, the last value read is kept.
    return DigitalQuote(
        customerNumber = customerNumber ?: throw Util.missingProperty("customerNumber", "customerNumber", reader),
        customerRelationshipType = customerRelationshipType ?: throw Util.missingProperty("customerRelationshipType", "customerRelationshipType", reader),
        product = product ?: throw Util.missingProperty("product", "product", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DigitalQuote?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customerNumber")
    customerNumberAdapter.toJson(writer, value.customerNumber)
    writer.name("customerRelationshipType")
    customerRelationshipTypeAdapter.toJson(writer, value.customerRelationshipType)
    writer.name("product")
    productAdapter.toJson(writer, value.product)
    writer.endObject()
  }
}
