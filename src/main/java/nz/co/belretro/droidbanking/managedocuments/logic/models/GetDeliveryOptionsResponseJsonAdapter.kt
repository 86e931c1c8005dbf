/*
 * Reads and writes the single-key JSON object that wraps a list of DeliveryOption. Each element
 * goes through the adapter Moshi supplies for the parameterized List type.
 */
package nz.co.belretro.droidbanking.managedocuments.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class GetDeliveryOptionsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetDeliveryOptionsResponse>() {
  /**
   * With one key, selectName gives 0 for deliveryOptions and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deliveryOptions")

  private val deliveryOptionsAdapter: JsonAdapter<List<DeliveryOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DeliveryOption::class.java),
      emptySet(), "deliveryOptions")

  /**
   * 48 = 21 prefix characters + 26 for the type name + 1.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GetDeliveryOptionsResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): GetDeliveryOptionsResponse = reader.run {
    beginObject()
    var deliveryOptions: List<DeliveryOption>? = null
    while (hasNext()) {
      when (selectName(options)) {
        // A null list throws, but an empty array [] is accepted and gives an empty list.
        0 -> deliveryOptions = deliveryOptionsAdapter.fromJson(this) ?: throw
            unexpectedNull("deliveryOptions", "deliveryOptions", this)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // An object without deliveryOptions, e.g. {}, throws missingProperty.
    GetDeliveryOptionsResponse(
        deliveryOptions = deliveryOptions ?: throw missingProperty("deliveryOptions",
        "deliveryOptions", this)
    )
  }

  /**
   * A null response throws; otherwise the list is always written, even when empty.
   */
  override fun toJson(writer: JsonWriter, value_: GetDeliveryOptionsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      writer.name("deliveryOptions")
      deliveryOptionsAdapter.toJson(writer, value_.deliveryOptions)
      endObject()
    }
  }
}
