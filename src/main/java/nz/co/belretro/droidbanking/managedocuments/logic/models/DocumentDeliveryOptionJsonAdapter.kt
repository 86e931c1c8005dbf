/*
 * Converts between JSON objects and DocumentDeliveryOption for Moshi, with two required keys, each
 * read and written by an enum adapter obtained once in the constructor. The JSON key
 * deliveryOption feeds the Kotlin property deliveryOptionMethod, so error messages name both.
 */
package nz.co.belretro.droidbanking.managedocuments.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class DocumentDeliveryOptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DocumentDeliveryOption>() {
  /**
   * Position 0 is deliveryOption and 1 is documentType, matching the when branches; other keys
   * give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deliveryOption",
      "documentType")

  private val deliveryOptionMethodAdapter:
      JsonAdapter<DocumentDeliveryOption.DeliveryOptionMethod> =
      moshi.adapter(DocumentDeliveryOption.DeliveryOptionMethod::class.java, emptySet(),
      "deliveryOptionMethod")

  private val documentTypeAdapter: JsonAdapter<DocumentDeliveryOption.DocumentType> =
      moshi.adapter(DocumentDeliveryOption.DocumentType::class.java, emptySet(), "documentType")

  /**
   * 44 = 21 prefix characters + 22 for the type name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DocumentDeliveryOption").append(')')
    }

  override fun fromJson(reader: JsonReader): DocumentDeliveryOption = reader.run {
    beginObject()
    var deliveryOptionMethod: DocumentDeliveryOption.DeliveryOptionMethod? = null
    var documentType: DocumentDeliveryOption.DocumentType? = null
    while (hasNext()) {
      when (selectName(options)) {
        // Here the two names differ: the property deliveryOptionMethod comes from the key
        // deliveryOption, and both appear in the null error.
        0 -> deliveryOptionMethod = deliveryOptionMethodAdapter.fromJson(this) ?: throw
            unexpectedNull("deliveryOptionMethod", "deliveryOption",
            this)
        1 -> documentType = documentTypeAdapter.fromJson(this) ?: throw
            unexpectedNull("documentType", "documentType", this)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          // The whole unknown entry is skipped, value included, so parsing continues at the next
          // key.
          skipValue()
        }
      }
    }
    endObject()
    // A key never seen, as in an object with only documentType, throws missingProperty here, after
    // endObject.
    DocumentDeliveryOption(
        deliveryOptionMethod = deliveryOptionMethod ?: throw missingProperty("deliveryOptionMethod",
        "deliveryOption", this),
        documentType = documentType ?: throw missingProperty("documentType", "documentType", this)
    )
  }

  /**
   * Emits deliveryOption then documentType; a null value throws rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: DocumentDeliveryOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      writer.name("deliveryOption")
      deliveryOptionMethodAdapter.toJson(writer, value_.deliveryOptionMethod)
      writer.name("documentType")
      documentTypeAdapter.toJson(writer, value_.documentType)
      endObject()
    }
  }
}
