/*
 * Reads and writes PaymentRequestDto.StatementDetailsDto as a JSON object with three string keys:
 * particulars, code and reference. Each key read clears its own bit in a mask, so when the object
 * ends the mask shows which constructor parameters were absent. If all three were present the
 * normal constructor runs. Otherwise a defaults constructor, found by reflection once and cached
 * in a volatile field, fills the absent ones with their declared defaults. A JSON null for any key
 * is rejected rather than defaulted.
 */
package nz.co.belretro.droidbanking.payments.services.movemoney

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentRequestDto_StatementDetailsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentRequestDto.StatementDetailsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("particulars", "code", "reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "particulars")

  @Volatile
  private var constructorRef: Constructor<PaymentRequestDto.StatementDetailsDto>? = null

  override fun fromJson(reader: JsonReader): PaymentRequestDto.StatementDetailsDto {
    var particulars: String? = null
    var code: String? = null
    var reference: String? = null
    // Bits 0, 1 and 2 stand for particulars, code and reference in constructor order; a set bit
    // means use the default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          particulars = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("particulars",
              "particulars", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
          // Example: reading only code clears bit 1, leaving 0xfffffffd, so particulars and
          // reference fall back to their defaults.
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          reference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reference",
              "reference", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, which happens only when all three keys
    // were read, so the casts cannot meet null.
    return if (mask == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PaymentRequestDto.StatementDetailsDto(
          particulars = particulars as String,
          code = code as String,
          reference = reference as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: (
          PaymentRequestDto.StatementDetailsDto::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          )
      ).also { this.constructorRef = it }
      // Absent values are passed as null and ignored because their mask bits are still set; the
      // final null fills the marker parameter.
      localConstructor.newInstance(
          particulars,
          code,
          reference,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PaymentRequestDto.StatementDetailsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("particulars")
    stringAdapter.toJson(writer, value_.particulars)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("reference")
    stringAdapter.toJson(writer, value_.reference)
    writer.endObject()
  }

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("PaymentRequestDto.StatementDetailsDto").append(')') }
}
