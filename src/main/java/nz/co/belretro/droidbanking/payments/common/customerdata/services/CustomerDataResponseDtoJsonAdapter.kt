package nz.co.belretro.droidbanking.payments.common.customerdata.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import nz.co.belretro.droidbanking.payments.common.customerdata.services.CustomerDataResponseDto.CustomerDto

@Suppress("GeneratedCodeFormatting", "UNCHECKED_CAST", "REDUNDANT_CAST")
internal class CustomerDataResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerDataResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("customers")

  private val customersAdapter: JsonAdapter<List<CustomerDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CustomerDto::class.java), emptySet(), "customers")

  public override fun fromJson(reader: JsonReader): CustomerDataResponseDto {
    var customers: List<CustomerDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> customers = customersAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("customers", "customers", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CustomerDataResponseDto(
        customers = customers ?: throw Util.missingProperty("customers", "customers", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CustomerDataResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customers")
    customersAdapter.toJson(writer, value_.customers)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(CustomerDataResponseDto)"
}
