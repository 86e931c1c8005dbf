/*
 * Reads and writes a payment response's status object with the string keys code, description and
 * level. All three properties are non-null and have defaults. fromJson therefore clears one bit of
 * mask0 for each key it reads and uses the plain constructor only when all three were present. In
 * every other case it calls a reflective defaults constructor, looked up once and cached in a
 * volatile field. toJson writes the three keys in the order of options.
 */
package nz.co.belretro.droidbanking.payments.movemoney.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import nz.co.belretro.droidbanking.payments.movemoney.services.PaymentResponseDto.StatusDto

public class PaymentResponseDto_StatusDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<StatusDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("code", "description", "level")

  /**
   * Shared by all three keys; the null checks in fromJson, not this adapter, keep nulls out.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "code")

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PaymentResponseDto.StatusDto").append(')') }

  @Volatile
  private var constructor: Constructor<StatusDto>? = null

  public override fun fromJson(reader: JsonReader): StatusDto {
    reader.beginObject()
    var code: String? = null
    var description: String? = null
    var level: String? = null
    // A cleared bit marks a defaulted parameter that was present in the JSON
    var mask0 = -1
    // Unknown keys are skipped with their values; a repeated key overwrites its value and clears
    // the same bit again.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null is an error for every key here, since none of the three properties is
          // nullable.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
          // Bits 0, 1 and 2 belong to code, description and level, in that order.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          level = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has the low three bits cleared, meaning every key was seen. Example: JSON with
    // only "code" leaves mask0 at 0xfffffffe, so the defaults constructor fills in description and
    // level.
    return if (mask0 == 0xfffffff8.toInt()) {
      StatusDto(
        code = code as String,
        description = description as String,
        level = level as String
      )
    } else {
      // The synthetic defaults constructor fills in the parameters missing from the JSON
      val localConstructor = this.constructor
      ?: StatusDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructor = it }
      // The int mask and the null marker slot follow the three values, matching the signature
      // looked up above.
      localConstructor.newInstance(
        code,
        description,
        level,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: StatusDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("level")
    stringAdapter.toJson(writer, value.level)
    writer.endObject()
  }
}
