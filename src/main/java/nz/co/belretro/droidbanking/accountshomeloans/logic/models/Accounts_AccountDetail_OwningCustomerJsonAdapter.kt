/*
 * Reads and writes an OwningCustomer from a JSON object with keys number, type, formalName and
 * _links, the last of which fills the property links. number, type and formalName are required and
 * non-null, while _links is optional and decoded by the SelfLinks adapter. fromJson gathers values
 * into local nullable variables while walking the keys in any order, then checks for missing
 * required values only when building the result.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.OwningCustomer
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.OwningCustomerType
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.SelfLinks

@StabilityInferred(parameters = 0)
public class Accounts_AccountDetail_OwningCustomerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OwningCustomer>() {
  /**
   * The JSON key is _links, with the underscore, whereas the local variable and property are
   * links; index 3 here pairs them.
   */
  private val options: Options = Options.of("number", "type", "formalName", "_links")

  /**
   * Looked up for the primitive long type, so number is a JSON number held as Long.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "number")

  private val owningCustomerTypeAdapter: JsonAdapter<OwningCustomerType?> =
      moshi.adapter(OwningCustomerType::class.java, emptySet(), "type")

  private val formalNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "formalName")

  private val selfLinksAdapter: JsonAdapter<SelfLinks?> = moshi.adapter(SelfLinks::class.java, emptySet(),
      "links")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): OwningCustomer {
    // Boxed Long? so that null can mean the key never appeared.
    var number: Long? = null
    var type: OwningCustomerType? = null
    var formalName: String? = null
    var links: SelfLinks? = null
    reader.beginObject()
    key@while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> number = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
        1 -> type = owningCustomerTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)

        2 -> formalName = formalNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formalName",
            "formalName", reader)

        3 -> links = selfLinksAdapter.fromJson(reader)
        else -> continue@key
      }
    }
    reader.endObject()
    // Named arguments are evaluated in the order written, so if several required keys are missing
    // the error names number first, then type, then formalName.
    return OwningCustomer(
        number = number ?: throw Util.missingProperty("number", "number", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        formalName = formalName ?: throw Util.missingProperty("formalName", "formalName", reader),
        links = links,
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: OwningCustomer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("number")
    longAdapter.toJson(writer, value.number)
    writer.name("type")
    owningCustomerTypeAdapter.toJson(writer, value.type)
    writer.name("formalName")
    formalNameAdapter.toJson(writer, value.formalName)
    // Writes the underscore key so the output can be read back by fromJson.
    writer.name("_links")
    selfLinksAdapter.toJson(writer, value.links)
    writer.endObject()
  }

  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.OwningCustomer").append(')') }
}
