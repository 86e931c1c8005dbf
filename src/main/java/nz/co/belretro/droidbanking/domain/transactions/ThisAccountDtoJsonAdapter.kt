/*
 * Converts ThisAccountDto to and from JSON, using a String adapter for accountId and a
 * PCRDetailsDto adapter for details. Both fields may be null, and unknown names are skipped.
 * fromJson records in a bit mask whether details appeared. When it did, the primary constructor is
 * called directly. Otherwise a reflected constructor takes the mask, so the declared default for
 * details applies.
 */
package nz.co.belretro.droidbanking.domain.transactions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ThisAccountDtoJsonAdapter constructor(moshi: Moshi) : JsonAdapter<ThisAccountDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accountId",
      "details")

  private val accountIdAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "accountId")

  private val detailsAdapter: JsonAdapter<PCRDetailsDto?> = moshi.adapter<PCRDetailsDto?>(PCRDetailsDto::class.java, emptySet(), "details")

  @Volatile
  private var constructorRef: Constructor<ThisAccountDto>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ThisAccountDto").append(')') }

  override fun fromJson(reader: JsonReader): ThisAccountDto {
    var accountId: String? = null
    var details: PCRDetailsDto? = null
    // All bits start set, and reading details clears bit 1 (mask 0xfffffffd), so i stays -1 when
    // details is absent and becomes -3 when it is present.
    var i = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountId = accountIdAdapter.fromJson(reader)
        1 -> {
          details = detailsAdapter.fromJson(reader)

          i = i and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"accountId":"a"} leaves i at -1, so the else branch passes -1 to the reflected
    // constructor, which then uses the default for details.
    if (i == -3) {
      return ThisAccountDto(
          accountId = accountId,
          details = details)
    }
    else {
      // Defaults still to apply: go through the synthetic constructor, cached after first lookup
      val localConstructorRef: Constructor<ThisAccountDto> = this.constructorRef
          ?: ThisAccountDto::class.java.getDeclaredConstructor(String::class.java,
          PCRDetailsDto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructorRef.newInstance(
          accountId,
          details,
          i,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ThisAccountDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    accountIdAdapter.toJson(writer, value.accountId)
    writer.name("details")
    detailsAdapter.toJson(writer, value.details)
    writer.endObject()
  }
}
