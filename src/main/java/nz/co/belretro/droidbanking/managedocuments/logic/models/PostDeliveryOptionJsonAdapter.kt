/*
 * Converts between JSON objects and PostDeliveryOption for Moshi, with two required keys. The
 * String and List adapters come from Moshi once in the constructor. fromJson collects values into
 * nullable locals before building the object, so a missing or null key fails instead of producing
 * a partial value.
 */
package nz.co.belretro.droidbanking.managedocuments.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PostDeliveryOptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostDeliveryOption>() {
  /**
   * Indices 0 and 1 follow this order and match fromJson's branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("customerNumber",
      "documentDeliveryOptions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "customerNumber")

  /**
   * List elements are read and written through whichever adapter Moshi holds for
   * DocumentDeliveryOption.
   */
  private val documentDeliveryOptionsAdapter:
      JsonAdapter<List<DocumentDeliveryOption>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      DocumentDeliveryOption::class.java), emptySet(), "documentDeliveryOptions")

  /**
   * 40 = 21 prefix characters + 18 for the type name + 1.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PostDeliveryOption").append(')')
    }

  override fun fromJson(reader: JsonReader): PostDeliveryOption = reader.run {
    beginObject()
    var customerNumber: String? = null
    var documentDeliveryOptions: List<DocumentDeliveryOption>? = null
    // Keys may come in any order; a repeated key keeps the last value.
    while (hasNext()) {
      when (selectName(options)) {
        0 -> customerNumber = stringAdapter.fromJson(this) ?: throw unexpectedNull("customerNumber",
            "customerNumber", this)
        1 -> documentDeliveryOptions = documentDeliveryOptionsAdapter.fromJson(this) ?: throw
            unexpectedNull("documentDeliveryOptions", "documentDeliveryOptions", this)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          // Unknown keys are skipped whole, value included.
          skipValue()
        }
      }
    }
    endObject()
    // Both fields are checked in order, so an empty object {} reports customerNumber as missing.
    PostDeliveryOption(
        customerNumber = customerNumber ?: throw missingProperty("customerNumber", "customerNumber",
        this),
        documentDeliveryOptions = documentDeliveryOptions ?: throw missingProperty("documentDeliveryOptions", "documentDeliveryOptions", this)
    )
  }

  /**
   * Writes customerNumber then documentDeliveryOptions; a null value throws instead of emitting
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: PostDeliveryOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      writer.name("customerNumber")
      stringAdapter.toJson(writer, value_.customerNumber)
      writer.name("documentDeliveryOptions")
      documentDeliveryOptionsAdapter.toJson(writer, value_.documentDeliveryOptions)
      endObject()
    }
  }
}
