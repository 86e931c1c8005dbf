/*
 * Reads and writes OtherAccountDto as a JSON object with the keys accountNumber, holder and
 * details, and hands the two nested objects to the Moshi adapters for their own types. fromJson
 * collects whichever keys appear and records them in a bitmask. It then builds the object through
 * the normal constructor if all three keys were seen, or through the Kotlin defaults constructor
 * otherwise, so missing keys take their declared defaults. That constructor is looked up once by
 * reflection and cached in constructorRef. toJson always writes all three keys, including null
 * values.
 */
package nz.co.belretro.droidbanking.domain.transactions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OtherAccountDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OtherAccountDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accountNumber", "holder",
      "details")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "accountNumberFormatted")

  private val holderAdapter: JsonAdapter<OtherAccountHolderDto?> =
      moshi.adapter(OtherAccountHolderDto::class.java, emptySet(), "holder")

  private val detailsAdapter: JsonAdapter<PCRDetailsDto?> = moshi.adapter(PCRDetailsDto::class.java,
      emptySet(), "details")

  @Volatile
  private var constructorRef: Constructor<OtherAccountDto>? = null

  override fun fromJson(reader: JsonReader): OtherAccountDto {
    var accountNumber: String? = null
    var holder: OtherAccountHolderDto? = null
    var details: PCRDetailsDto? = null
    // Every bit starts set, and each key that is read clears its own bit (accountNumber bit 0,
    // holder bit 1, details bit 2), so a bit still set marks a property to default. For example,
    // if only holder is present, the mask ends as 0xfffffffd.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> {
                accountNumber = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
                holder = holderAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffd.toInt()
            }
            2 -> {
                details = detailsAdapter.fromJson(reader)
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
    // All three low bits are cleared, so no defaults are needed.
    if (mask0 == 0xfffffff8.toInt()) {

        @Suppress("UNCHECKED_CAST")
        return OtherAccountDto(
            accountNumberFormatted = accountNumber,
            holder = holder,
            details = details
        )
    } else {
        @Suppress("UNCHECKED_CAST")
        var localConstructor = constructorRef
        // The constructor is looked up on first use. Concurrent first calls may each look it up,
        // and either result gives the same constructor. Its parameters are the three fields, the
        // mask and the marker.
        if (localConstructor == null) {
            localConstructor = OtherAccountDto::class.java.getDeclaredConstructor(String::class.java,
                OtherAccountHolderDto::class.java, PCRDetailsDto::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        }
        val localInstance = localConstructor.newInstance(
            accountNumber,
            holder,
            details,
            mask0,
            null)
        return localInstance
    }
  }

  override fun toJson(writer: JsonWriter, value: OtherAccountDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountNumber")
    stringAdapter.toJson(writer, value.accountNumberFormatted)
    writer.name("holder")
    holderAdapter.toJson(writer, value.holder)
    writer.name("details")
    detailsAdapter.toJson(writer, value.details)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(37) {
          append("GeneratedJsonAdapter(").append("OtherAccountDto")
          append(')')
      }
}
