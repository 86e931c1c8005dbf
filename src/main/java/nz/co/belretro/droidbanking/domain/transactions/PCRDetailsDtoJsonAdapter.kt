/*
 * Reads and writes PCRDetailsDto as a JSON object with particulars, code and reference keys, all
 * through one nullable string adapter. fromJson records each key it sees by clearing a bit in a
 * mask. If every key appeared, it calls the normal constructor. Otherwise it calls the Kotlin
 * defaults constructor, found once by reflection and cached, so missing keys take their declared
 * defaults. toJson writes all three keys every time.
 */
package nz.co.belretro.droidbanking.domain.transactions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PCRDetailsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PCRDetailsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("particulars", "code",
      "reference")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "particulars")

  @Volatile
  private var constructorRef: Constructor<PCRDetailsDto>? = null

  override fun fromJson(reader: JsonReader): PCRDetailsDto {
    var particulars: String? = null
    var code: String? = null
    var reference: String? = null
    // Bit 0 is particulars, bit 1 is code and bit 2 is reference, and a bit still set after the
    // loop means that property uses its default. For example, {"code":"X"} leaves 0xfffffffd, so
    // particulars and reference are defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> {
                particulars = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
                code = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffd.toInt()
            }
            2 -> {
                reference = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffb.toInt()
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
        }
    }
    reader.endObject()
    // The mask equals this value only when all three low bits were cleared.
    if (mask0 == 0xfffffff8.toInt()) {

        @Suppress("UNCHECKED_CAST")
        return PCRDetailsDto(
            particulars = particulars,
            code = code,
            reference = reference
        )
    } else {
        @Suppress("UNCHECKED_CAST")
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = PCRDetailsDto::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        }
        // The arguments follow the constructor's order: the three fields, then the mask, then null
        // for the marker parameter.
        val localInstance = localConstructor.newInstance(
            particulars,
            code,
            reference,
            mask0,
            null)
        return localInstance
    }
  }

  override fun toJson(writer: JsonWriter, value: PCRDetailsDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("particulars")
    stringAdapter.toJson(writer, value.particulars)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("reference")
    stringAdapter.toJson(writer, value.reference)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(35) {
          append("GeneratedJsonAdapter(").append("PCRDetailsDto")
          append(')')
      }
}
