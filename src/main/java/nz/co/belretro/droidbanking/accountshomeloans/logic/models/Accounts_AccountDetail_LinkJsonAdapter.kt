/*
 * Converts between a JSON object with keys href, name and title and a Link, in both directions,
 * using String adapters looked up once from the Moshi instance when this adapter is built.
 * fromJson accepts the keys in any order, keeps the last value seen for each key and skips keys it
 * does not know; toJson always writes the three keys in a fixed order.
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
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Link

@StabilityInferred(parameters = 0)
public class Accounts_AccountDetail_LinkJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Link>() {
  /**
   * Index order drives the when branches in fromJson: href 0, name 1, title 2.
   */
  private val options: Options = Options.of("href", "name", "title")

  private val hrefAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "href")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): Link {
    var href: String? = null
    var name: String? = null
    var title: String? = null
    reader.beginObject()
    key@while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // href is the only required key: an explicit JSON null fails here, and an absent key fails
        // after endObject.
        0 -> href = hrefAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href", reader)

        // name and title share one adapter and stay null whether the key is absent or sent as JSON
        // null.
        1 -> name = stringAdapter.fromJson(reader)

        2 -> title = stringAdapter.fromJson(reader)

        else -> continue@key
      }
    }
    reader.endObject()
    if (href == null) {
      throw Util.missingProperty("href", "href", reader)
    }
    return Link(href, name, title)
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: Link?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    hrefAdapter.toJson(writer, value.href)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.Link").append(')') }
}
