/*
 * Converts RolloverOption.InterestRate to and from a JSON object with the keys base, margin,
 * absolute, effective and marginTypes. fromJson reads each key into a local nullable holder and
 * builds the value only after the object closes, so the order of keys in the input does not
 * matter. toJson writes the five keys in a fixed order. The three adapters are built once from the
 * Moshi instance passed in and are reused for every call.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.logic.models

import java.math.BigDecimal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class RolloverOption_InterestRateJsonAdapter(moshi: Moshi) :
  JsonAdapter<RolloverOption.InterestRate>() {
  /**
   * The position of each name in this list is the index that selectName returns in fromJson, so
   * reordering the names means the when branches must be reordered too.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("base","margin","absolute","effective","marginTypes")

  /**
   * Also used for margin and absolute, since all three are BigDecimal. Their results are not
   * null-checked, so a JSON null or a missing key leaves them null.
   */
  private val baseAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(),
      "base")

  private val effectiveAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "effective")

  private val marginTypesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "marginTypes")

  override fun fromJson(reader: JsonReader): RolloverOption.InterestRate {
    var base: BigDecimal? = null
    var margin: BigDecimal? = null
    var absolute: BigDecimal? = null
    var effective: BigDecimal? = null
    var marginTypes: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> base = baseAdapter.fromJson(reader)
        1 -> margin = baseAdapter.fromJson(reader)
        2 -> absolute = baseAdapter.fromJson(reader)
        // A JSON null for effective or marginTypes throws here at once. A key that is missing is
        // caught only after the loop, by missingProperty.
        3 -> effective = effectiveAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effective",
            "effective", reader)
        4 -> marginTypes = marginTypesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginTypes",
            "marginTypes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RolloverOption.InterestRate(
        base = base,
        margin = margin,
        absolute = absolute,
        effective = effective ?: throw Util.missingProperty("effective", "effective", reader),
        marginTypes = marginTypes ?: throw Util.missingProperty("marginTypes", "marginTypes",
            reader)
    )
  }

  /**
   * Writes all five keys every time, passing null base, margin or absolute values to the adapter
   * unchanged.
   */
  override fun toJson(writer: JsonWriter, value_: RolloverOption.InterestRate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    baseAdapter.toJson(writer, value_.base)
    writer.name("margin")
    baseAdapter.toJson(writer, value_.margin)
    writer.name("absolute")
    baseAdapter.toJson(writer, value_.absolute)
    writer.name("effective")
    effectiveAdapter.toJson(writer, value_.effective)
    writer.name("marginTypes")
    marginTypesAdapter.toJson(writer, value_.marginTypes)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RolloverOption.InterestRate)"
}
