package nz.co.belretro.droidbanking.payments.common.customerdata.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import nz.co.belretro.droidbanking.payments.common.customerdata.services.CustomerDataResponseDto.CustomerDto.TaxDetailsDto
import java.lang.reflect.Constructor

@Suppress("GeneratedCodeFormatting", "DEPRECATION", "UNCHECKED_CAST")
internal class CustomerDataResponseDto_CustomerDto_TaxDetailsDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<TaxDetailsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("irdNumber")

  private val irdNumberAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "irdNumber")

  @Volatile
  private var constructorRef: Constructor<TaxDetailsDto>? = null

  public override fun fromJson(reader: JsonReader): TaxDetailsDto {
    var irdNumber: String? = null
    reader.beginObject()
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          irdNumber = irdNumberAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      TaxDetailsDto(
          irdNumber = irdNumber
      )
    } else {
      val localConstructor: Constructor<TaxDetailsDto> = this.constructorRef ?:
          TaxDetailsDto::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
      localConstructor.newInstance(
          irdNumber,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: TaxDetailsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("irdNumber")
    irdNumberAdapter.toJson(writer, value_.irdNumber)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(CustomerDataResponseDto.CustomerDto.TaxDetailsDto)"
}
