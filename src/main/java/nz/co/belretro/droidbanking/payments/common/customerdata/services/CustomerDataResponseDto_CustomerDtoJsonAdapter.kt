package nz.co.belretro.droidbanking.payments.common.customerdata.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import nz.co.belretro.droidbanking.payments.common.customerdata.services.CustomerDataResponseDto.CustomerDto
import nz.co.belretro.droidbanking.payments.common.customerdata.services.CustomerDataResponseDto.CustomerDto.TaxDetailsDto
import java.lang.reflect.Constructor

@Suppress("GeneratedCodeFormatting", "DEPRECATION", "UNCHECKED_CAST", "REDUNDANT_CAST")
internal class CustomerDataResponseDto_CustomerDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomerDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("customerNumber", "type",
      "taxDetails")

  private val customerNumberAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "customerNumber")

  private val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val taxDetailsAdapter: JsonAdapter<TaxDetailsDto> =
      moshi.adapter(TaxDetailsDto::class.java, emptySet(), "taxDetails")

  @Volatile
  private var constructorRef: Constructor<CustomerDto>? = null

  public override fun fromJson(reader: JsonReader): CustomerDto {
    var customerNumber: String? = null
    var type: String? = null
    var taxDetails: TaxDetailsDto? = null
    reader.beginObject()
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> customerNumber = customerNumberAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("customerNumber", "customerNumber", reader)
        1 -> {
          type = typeAdapter.fromJson(reader)
        }
        2 -> {
          taxDetails = taxDetailsAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffb.toInt()) {
      CustomerDto(
          customerNumber = customerNumber ?: throw
              Util.missingProperty("customerNumber", "customerNumber", reader),
          type = type,
          taxDetails = taxDetails
      )
    } else {
      val localConstructor: Constructor<CustomerDto> = this.constructorRef ?:
          CustomerDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          TaxDetailsDto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
      localConstructor.newInstance(
          customerNumber ?: throw Util.missingProperty("customerNumber", "customerNumber",
              reader),
          type,
          taxDetails,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CustomerDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customerNumber")
    customerNumberAdapter.toJson(writer, value_.customerNumber)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("taxDetails")
    taxDetailsAdapter.toJson(writer, value_.taxDetails)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(CustomerDataResponseDto.CustomerDto)"
}
