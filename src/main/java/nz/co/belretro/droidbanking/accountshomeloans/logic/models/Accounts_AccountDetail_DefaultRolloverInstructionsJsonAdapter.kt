/*
 * Converts default rollover instructions to and from a JSON object with four fields:
 * interestStructureType, term, product and interestRate. Each field is handed to the Moshi adapter
 * for its own type. All four are required and non-null, and the two ways to fail differ. A JSON
 * null is rejected as soon as it is read, but a missing field is reported only after the whole
 * object has been read. Unknown fields are skipped, and when a field repeats, the last value wins.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.DefaultRolloverInstructions
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.InterestRate
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.InterestStructureType
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Product
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.TermDates

@StabilityInferred(parameters = 0)
public class Accounts_AccountDetail_DefaultRolloverInstructionsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DefaultRolloverInstructions>() {
  /**
   * selectName returns a name's position in this list, 0 for interestStructureType through 3 for
   * interestRate, or -1 for any other name. The when branches below must keep the same numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("interestStructureType", "term",
      "product", "interestRate")

  /**
   * Each lookup passes an empty annotation set, so the plain adapter for each type is used. The
   * last argument names the field in Moshi's error if no adapter can be found.
   */
  private val interestStructureTypeAdapter: JsonAdapter<InterestStructureType> =
      moshi.adapter(InterestStructureType::class.java, emptySet(), "interestStructureType")

  private val termDatesAdapter: JsonAdapter<TermDates> = moshi.adapter(TermDates::class.java,
      emptySet(), "term")

  private val productAdapter: JsonAdapter<Product> = moshi.adapter(Product::class.java, emptySet(),
      "product")

  private val interestRateAdapter: JsonAdapter<InterestRate> =
      moshi.adapter(InterestRate::class.java, emptySet(), "interestRate")

  public override fun fromJson(reader: JsonReader): DefaultRolloverInstructions {
    var interestStructureType: InterestStructureType? = null
    var term: TermDates? = null
    var product: Product? = null
    var interestRate: InterestRate? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the delegate returns null, this throws unexpectedNull with the reader's current path.
        // A field that is present but null never reaches the constructor.
        0 -> interestStructureType =
            interestStructureTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("interestStructureType", "interestStructureType", reader)
        1 -> term = termDatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("term", "term",
            reader)
        2 -> product = productAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product",
            "product", reader)
        3 -> interestRate = interestRateAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("interestRate", "interestRate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader on the next name. Skipping only
          // the name would make the value be read as a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after endObject. If several fields are missing, the first one in this
    // argument order is the one reported, because Kotlin evaluates the arguments in order.
    return DefaultRolloverInstructions(
        interestStructureType = interestStructureType ?: throw
            Util.missingProperty("interestStructureType", "interestStructureType", reader),
        term = term ?: throw Util.missingProperty("term", "term", reader),
        product = product ?: throw Util.missingProperty("product", "product", reader),
        interestRate = interestRate ?: throw Util.missingProperty("interestRate", "interestRate",
            reader)
    )
  }

  /**
   * Writes the fields in this fixed order, whatever order they were read in. A round trip can
   * therefore reorder the keys, and unknown keys read earlier are not written back.
   */
  public override fun toJson(writer: JsonWriter, value_: DefaultRolloverInstructions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("interestStructureType")
    interestStructureTypeAdapter.toJson(writer, value_.interestStructureType)
    writer.name("term")
    termDatesAdapter.toJson(writer, value_.term)
    writer.name("product")
    productAdapter.toJson(writer, value_.product)
    writer.name("interestRate")
    interestRateAdapter.toJson(writer, value_.interestRate)
    writer.endObject()
  }

  /**
   * The capacity of 72 is the exact length: 21 for the prefix, 50 for the type name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(72) {
      append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.DefaultRolloverInstructions").append(')') }
}
