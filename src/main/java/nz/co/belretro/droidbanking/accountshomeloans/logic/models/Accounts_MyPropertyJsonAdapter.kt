/*
 * Maps a MyProperty value to and from a JSON object whose only key, exclusions, holds an array of
 * Exclusion objects. The list adapter is obtained from Moshi for List<Exclusion>, so each element
 * goes through whatever adapter Moshi resolves for Exclusion. fromJson requires the key and
 * rejects a JSON null, while an empty array gives an empty list. toJson writes the list back under
 * the same key.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Accounts_MyPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<Accounts.MyProperty>() {
  private val options: JsonReader.Options = JsonReader.Options.of("exclusions")

  /**
   * A parameterized type is needed here because List::class.java on its own loses the element type
   * to erasure.
   */
  private val exclusionsAdapter: JsonAdapter<List<Accounts.MyProperty.Exclusion>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Accounts.MyProperty.Exclusion::class.java), emptySet(), "exclusions")

  override fun fromJson(reader: JsonReader): Accounts.MyProperty? {
    var exclusions: List<Accounts.MyProperty.Exclusion>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> exclusions = exclusionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exclusions", "exclusions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without the exclusions key, such as {}, throws a JsonDataException here rather
    // than producing an empty list.
    return Accounts.MyProperty(
        exclusions = exclusions ?: throw Util.missingProperty("exclusions", "exclusions",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Accounts.MyProperty?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exclusions")
    exclusionsAdapter.toJson(writer, value_.exclusions)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Accounts.MyProperty)"
}
