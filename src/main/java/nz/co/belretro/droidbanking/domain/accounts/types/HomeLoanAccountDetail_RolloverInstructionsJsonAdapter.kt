/*
 * Converts RolloverInstructions to and from JSON, composing adapters for nested Term, Product,
 * InterestRate, Repayment, InterestPayment and Loyalty values with DateTime and Boolean adapters.
 * fromJson keeps one nullable local per property and fills them in a single pass over the object's
 * names. After endObject it checks that the eight required properties were present, while
 * interestPayment and loyalty may be absent or null. toJson writes all ten names, including the
 * two optional ones, in the order listed in options. Nested objects such as product and repayment
 * are parsed by their own adapters, which apply their own required-field rules.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class HomeLoanAccountDetail_RolloverInstructionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeLoanAccountDetail.RolloverInstructions>() {

  /**
   * The when-branches in fromJson rely on these positions, from 0 for interestStructureType to 9
   * for rateLockToLowerRateIfInterestRateDecreases. Adding a name in the middle shifts every later
   * index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("interestStructureType", "term",
      "product", "interestRate", "repayment", "interestPayment", "maturityDate", "loyalty",
      "rateLocked", "rateLockToLowerRateIfInterestRateDecreases")
  private val interestStructureTypeAdapter: JsonAdapter<HomeLoanAccountDetail.InterestStructureType>
      = moshi.adapter(HomeLoanAccountDetail.InterestStructureType::class.java, emptySet(),
      "interestStructureType")
  private val termAdapter: JsonAdapter<HomeLoanAccountDetail.Term> = 
      moshi.adapter(HomeLoanAccountDetail.Term::class.java, emptySet(), "term")
  private val productAdapter: JsonAdapter<HomeLoanAccountDetail.Product> = 
      moshi.adapter(HomeLoanAccountDetail.Product::class.java, emptySet(), "product")
  private val interestRateAdapter: JsonAdapter<HomeLoanAccountDetail.InterestRate> = 
      moshi.adapter(HomeLoanAccountDetail.InterestRate::class.java, emptySet(), "interestRate")
  private val repaymentAdapter: JsonAdapter<HomeLoanAccountDetail.Repayment> = 
      moshi.adapter(HomeLoanAccountDetail.Repayment::class.java, emptySet(), "repayment")
  private val interestPaymentAdapter: JsonAdapter<HomeLoanAccountDetail.InterestPayment> =
      moshi.adapter(HomeLoanAccountDetail.InterestPayment::class.java, emptySet(), "interestPayment")
  private val maturityDateAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      emptySet(), "maturityDate")
  private val loyaltyAdapter: JsonAdapter<HomeLoanAccountDetail.Loyalty> =
      moshi.adapter(HomeLoanAccountDetail.Loyalty::class.java, emptySet(), "loyalty")
  /**
   * Shared by rateLocked and rateLockToLowerRateIfInterestRateDecreases.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "rateLocked")


  /**
   * Nested values are read recursively. When "product" or "repayment" is reached, the reader is
   * handed to that adapter, which consumes the entire nested object before this loop continues.
   */
  override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.RolloverInstructions? {
    var interestStructureType: HomeLoanAccountDetail.InterestStructureType? = null
    var term: HomeLoanAccountDetail.Term? = null
    var product: HomeLoanAccountDetail.Product? = null
    var interestRate: HomeLoanAccountDetail.InterestRate? = null
    var repayment: HomeLoanAccountDetail.Repayment? = null
    var interestPayment: HomeLoanAccountDetail.InterestPayment? = null
    var maturityDate: DateTime? = null
    var loyalty: HomeLoanAccountDetail.Loyalty? = null
    var rateLocked: Boolean? = null
    var rateLockToLowerRateIfInterestRateDecreases: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> interestStructureType = interestStructureTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("interestStructureType", "interestStructureType", reader)
        1 -> term = termAdapter.fromJson(reader) ?: throw Util.unexpectedNull("term", "term", reader)
        2 -> product = productAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product", "product", reader)
        3 -> interestRate = interestRateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interestRate",
            "interestRate", reader)
        4 -> repayment = repaymentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repayment", "repayment",
            reader)
        // There is no null check here, so an explicit null leaves interestPayment null, the same
        // as omitting the key.
        5 -> interestPayment = interestPaymentAdapter.fromJson(reader)
        6 -> maturityDate = maturityDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maturityDate",
            "maturityDate", reader)
        // Like interestPayment, loyalty is optional. A later duplicate key can overwrite an
        // earlier non-null value with null.
        7 -> loyalty = loyaltyAdapter.fromJson(reader)
        8 -> rateLocked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rateLocked",
            "rateLocked", reader)
        // Both booleans must be present and there is no default, so a payload that omits either
        // one fails even if the other is given.
        9 -> rateLockToLowerRateIfInterestRateDecreases = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("rateLockToLowerRateIfInterestRateDecreases",
            "rateLockToLowerRateIfInterestRateDecreases", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in constructor order, so when several required names are missing the
    // error names the first one in this list. For example, a payload lacking both term and
    // maturityDate reports term.
    return HomeLoanAccountDetail.RolloverInstructions(
        interestStructureType = interestStructureType ?: throw Util.missingProperty("interestStructureType",
            "interestStructureType", reader),
        term = term ?: throw Util.missingProperty("term", "term", reader),
        product = product ?: throw Util.missingProperty("product", "product", reader),
        interestRate = interestRate ?: throw Util.missingProperty("interestRate", "interestRate", reader),
        repayment = repayment ?: throw Util.missingProperty("repayment", "repayment", reader),
        interestPayment = interestPayment,
        maturityDate = maturityDate ?: throw Util.missingProperty("maturityDate", "maturityDate", reader),
        loyalty = loyalty,
        rateLocked = rateLocked ?: throw Util.missingProperty("rateLocked", "rateLocked", reader),
        rateLockToLowerRateIfInterestRateDecreases = rateLockToLowerRateIfInterestRateDecreases ?:
            throw Util.missingProperty("rateLockToLowerRateIfInterestRateDecreases",
            "rateLockToLowerRateIfInterestRateDecreases", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter, `value`: HomeLoanAccountDetail.RolloverInstructions?) {
    // This throws before anything is written, so a null value leaves the writer untouched.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("interestStructureType")
    interestStructureTypeAdapter.toJson(writer, `value`.interestStructureType)
    writer.name("term")
    termAdapter.toJson(writer, `value`.term)
    writer.name("product")
    productAdapter.toJson(writer, `value`.product)
    writer.name("interestRate")
    interestRateAdapter.toJson(writer, `value`.interestRate)
    writer.name("repayment")
    repaymentAdapter.toJson(writer, `value`.repayment)
    writer.name("interestPayment")
    // The name is written even when interestPayment is null, so what follows it depends on how
    // interestPaymentAdapter handles null.
    interestPaymentAdapter.toJson(writer, `value`.interestPayment)
    writer.name("maturityDate")
    maturityDateAdapter.toJson(writer, `value`.maturityDate)
    writer.name("loyalty")
    loyaltyAdapter.toJson(writer, `value`.loyalty)
    writer.name("rateLocked")
    booleanAdapter.toJson(writer, `value`.rateLocked)
    writer.name("rateLockToLowerRateIfInterestRateDecreases")
    booleanAdapter.toJson(writer, `value`.rateLockToLowerRateIfInterestRateDecreases)
    writer.endObject()
  }

  /**
   * 64 is 21 for the prefix, plus 42 for the type name, plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("HomeLoanAccountDetail.RolloverInstructions")
      append(')')
    }
}
