/*
 * Reads and writes a payment response's general error object, which has two optional string keys.
 * fromJson fills locals for "errorCode" and "errorDescription", skips any other key and calls
 * GeneralErrorDto directly, because neither parameter needs a default. toJson writes both keys
 * back in the same order.
 */
package nz.co.belretro.droidbanking.payments.movemoney.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import nz.co.belretro.droidbanking.payments.movemoney.services.PaymentResponseDto.GeneralErrorDto

public class PaymentResponseDto_GeneralErrorDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<GeneralErrorDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "errorDescription")

  /**
   * One String adapter serves both keys, and no null check follows it, so a JSON null gives a null
   * field.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "errorCode")

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("PaymentResponseDto.GeneralErrorDto").append(')') }

  public override fun fromJson(reader: JsonReader): GeneralErrorDto {
    reader.beginObject()
    var errorCode: String? = null
    var errorDescription: String? = null
    // A missing key leaves its value null, and a repeated key keeps the last value read.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> errorCode = stringAdapter.fromJson(reader)
        1 -> errorDescription = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return GeneralErrorDto(
        errorCode = errorCode,
        errorDescription = errorDescription
    )
  }

  public override fun toJson(writer: JsonWriter, value: GeneralErrorDto?) {
    // Null values throw, so callers that need JSON null output must wrap the adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    stringAdapter.toJson(writer, value.errorCode)
    writer.name("errorDescription")
    stringAdapter.toJson(writer, value.errorDescription)
    writer.endObject()
  }
}
