/*
 * Converts between JSON objects and DeliveryOption values for Moshi, mapping four required keys to
 * the four constructor parameters. The constructor asks Moshi once for an adapter per field type.
 * fromJson and toJson then hand every value to those adapters, so the strings, the relationship
 * type and the nested list of DocumentDeliveryOption are all read and written by them.
 */
package nz.co.belretro.droidbanking.managedocuments.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class DeliveryOptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeliveryOption>() {
  /**
   * Index order matters: selectName returns the position of the matched key here, so 0 is
   * customerNumber and 3 is documentDeliveryOptions, matching the when branches in fromJson; any
   * other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("customerNumber", "name",
      "relationshipType", "documentDeliveryOptions")

  /**
   * One String adapter serves both customerNumber and name; the last argument only labels the
   * field for Moshi.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "customerNumber")

  private val relationshipTypeAdapter: JsonAdapter<DeliveryOption.RelationshipType> =
      moshi.adapter(DeliveryOption.RelationshipType::class.java, emptySet(), "relationshipType")

  /**
   * Built from List<DocumentDeliveryOption> with Types so Moshi knows the element type and reads
   * each element with the DocumentDeliveryOption adapter.
   */
  private val documentDeliveryOptionsAdapter:
      JsonAdapter<List<DocumentDeliveryOption>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      DocumentDeliveryOption::class.java), emptySet(), "documentDeliveryOptions")

  /**
   * Capacity 36 is the exact length of the result: 21 characters of prefix, 14 of the type name
   * and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DeliveryOption").append(')')
    }

  /**
   * Every field starts null and is filled as its key is met, so keys may come in any order; a
   * repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): DeliveryOption = reader.run {
    beginObject()
    var customerNumber: String? = null
    var name: String? = null
    var relationshipType: DeliveryOption.RelationshipType? = null
    var documentDeliveryOptions: List<DocumentDeliveryOption>? = null
    while (hasNext()) {
      when (selectName(options)) {
        // An explicit JSON null throws at once through unexpectedNull, naming the property and its
        // JSON key, rather than being treated as absent.
        0 -> customerNumber = stringAdapter.fromJson(this) ?: throw
            unexpectedNull("customerNumber", "customerNumber", this)
        1 -> name = stringAdapter.fromJson(this) ?: throw unexpectedNull("name", "name", this)
        2 -> relationshipType = relationshipTypeAdapter.fromJson(this) ?: throw
            unexpectedNull("relationshipType", "relationshipType", this)
        3 -> documentDeliveryOptions = documentDeliveryOptionsAdapter.fromJson(this) ?: throw
            unexpectedNull("documentDeliveryOptions", "documentDeliveryOptions", this)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          // Skipping the value as well as the name leaves the reader at the next key, so extra
          // keys in the input are ignored.
          skipValue()
        }
      }
    }
    endObject()
    // Checked only after the whole object is consumed: a key that never appeared throws
    // missingProperty, and since the arguments are evaluated in order, an object such as
    // {"name":"A"} fails on customerNumber first.
    DeliveryOption(
        customerNumber = customerNumber ?: throw missingProperty("customerNumber", "customerNumber", this),
        name = name ?: throw missingProperty("name", "name", this),
        relationshipType = relationshipType ?: throw missingProperty("relationshipType", "relationshipType", this),
        documentDeliveryOptions = documentDeliveryOptions ?: throw missingProperty("documentDeliveryOptions", "documentDeliveryOptions", this)
    )
  }

  /**
   * Writes all four keys in a fixed order; a null value throws instead of writing JSON null,
   * leaving nullable handling to a nullSafe() wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: DeliveryOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      writer.name("customerNumber")
      stringAdapter.toJson(writer, value_.customerNumber)
      writer.name("name")
      stringAdapter.toJson(writer, value_.name)
      writer.name("relationshipType")
      relationshipTypeAdapter.toJson(writer, value_.relationshipType)
      writer.name("documentDeliveryOptions")
      documentDeliveryOptionsAdapter.toJson(writer, value_.documentDeliveryOptions)
      endObject()
    }
  }
}
