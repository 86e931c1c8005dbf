/*
 * Converts between JSON objects and RolloverOption values with Moshi, reading and writing fifteen
 * named properties. Each property goes through a sub-adapter taken once from the Moshi instance in
 * the constructor, and keys of the same type share one adapter. fromJson collects keys in any
 * order into local variables, skips unknown keys, and rejects required values that are JSON null
 * or absent. It then builds the object through the primary constructor, or through a reflectively
 * found defaults constructor cached in constructorRef when warnings was absent. toJson writes
 * every property back in a fixed order.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RolloverOptionJsonAdapter(moshi: Moshi) : JsonAdapter<RolloverOption>() {
  /**
   * Key names in the order selectName reports them, with optionId as 0 and interestOnly as 14; the
   * numbered branches in fromJson depend on this order, so inserting or reordering a name means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("optionId",
      "product",
      "interestRate",
      "fixedTerm",
      "rescheduleOption",
      "frequency",
      "firstRepayment",
      "interestOnlyPayments",
      "finalRepayment",
      "fees",
      "numberRepaymentsRemaining",
      "totalsToMaturity",
      "disclosureRequiresTotalsToMaturity",
      "warnings",
      "interestOnly")
  /**
   * Sub-adapters are looked up once per adapter instance; the third argument only names the field
   * in Moshi's own messages. stringAdapter serves optionId alone.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "optionId")
  private val rolloverProductAdapter: JsonAdapter<RolloverOption.RolloverProduct> =
      moshi.adapter<RolloverOption.RolloverProduct>(RolloverOption.RolloverProduct::class.java,
      emptySet(), "product")
  private val interestRateAdapter: JsonAdapter<RolloverOption.InterestRate> =
      moshi.adapter<RolloverOption.InterestRate>(RolloverOption.InterestRate::class.java,
      emptySet(), "interestRate")
  private val completeTermAdapter: JsonAdapter<RolloverOption.CompleteTerm> =
      moshi.adapter<RolloverOption.CompleteTerm>(RolloverOption.CompleteTerm::class.java,
      emptySet(), "fixedTerm")
  private val rescheduleOptionAdapter: JsonAdapter<RolloverOption.RescheduleOption> =
      moshi.adapter<RolloverOption.RescheduleOption>(RolloverOption.RescheduleOption::class.java,
      emptySet(), "rescheduleOption")
  private val frequencyAdapter: JsonAdapter<RolloverOption.Frequency> =
      moshi.adapter<RolloverOption.Frequency>(RolloverOption.Frequency::class.java, emptySet(),
      "frequency")
  /**
   * One NextPayment adapter serves both firstRepayment and finalRepayment, in fromJson and in
   * toJson.
   */
  private val nextPaymentAdapter: JsonAdapter<RolloverOption.NextPayment> =
      moshi.adapter<RolloverOption.NextPayment>(RolloverOption.NextPayment::class.java,
      emptySet(), "firstRepayment")
  /**
   * Declared with a nullable type because interestOnlyPayments is optional: fromJson stores
   * whatever this returns without a null check, and totalsToMaturityAdapter is used the same way.
   */
  private val interestOnlyPaymentsAdapter:
      JsonAdapter<RolloverOption.InterestOnlyPayments?> =
      moshi.adapter<RolloverOption.InterestOnlyPayments?>(
      RolloverOption.InterestOnlyPayments::class.java, emptySet(), "interestOnlyPayments")
  private val rolloverFeesAdapter: JsonAdapter<RolloverOption.RolloverFees> =
      moshi.adapter<RolloverOption.RolloverFees>(RolloverOption.RolloverFees::class.java,
      emptySet(), "fees")
  /**
   * intAdapter serves only numberRepaymentsRemaining, which is required.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "numberRepaymentsRemaining")
  private val totalsToMaturityAdapter:
      JsonAdapter<RolloverOption.TotalsToMaturity?> =
      moshi.adapter<RolloverOption.TotalsToMaturity?>(RolloverOption.TotalsToMaturity::class.java,
      emptySet(), "totalsToMaturity")
  /**
   * Shared by disclosureRequiresTotalsToMaturity and interestOnly, both required booleans.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(),
      "disclosureRequiresTotalsToMaturity")
  /**
   * Built from a parameterized List<String> type so Moshi knows the element type; a plain List
   * class would lose it.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "warnings")

  @Volatile
  private var constructorRef: Constructor<RolloverOption>? = null

  /**
   * Reads one JSON object; a repeated key overwrites the value read earlier, and an absent
   * optional key leaves its variable null.
   */
  override fun fromJson(reader: JsonReader): RolloverOption {
    // Bit mask of parameters that still need their default value; it starts at -1 with every bit
    // set, and only bit 13, the position of the warnings parameter, is ever cleared.
    var mask0 = -1
    // A null local means the key was not seen; for required keys this becomes a missingProperty
    // error after the loop.
    var optionId: String? = null
    var product: RolloverOption.RolloverProduct? = null
    var interestRate: RolloverOption.InterestRate? = null
    var fixedTerm: RolloverOption.CompleteTerm? = null
    var rescheduleOption: RolloverOption.RescheduleOption? = null
    var frequency: RolloverOption.Frequency? = null
    var firstRepayment: RolloverOption.NextPayment? = null
    var interestOnlyPayments: RolloverOption.InterestOnlyPayments? = null
    var finalRepayment: RolloverOption.NextPayment? = null
    var fees: RolloverOption.RolloverFees? = null
    var numberRepaymentsRemaining: Int? = null
    var totalsToMaturity: RolloverOption.TotalsToMaturity? = null
    var disclosureRequiresTotalsToMaturity: Boolean? = null
    var warnings: List<String>? = null
    var interestOnly: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not listed; a required key
      // whose value comes back null fails at once with unexpectedNull naming that key.
      when (reader.selectName(options)) {
        0 -> optionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionId",
            "optionId", reader)
        1 -> product = rolloverProductAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product",
            "product", reader)
        2 -> interestRate = interestRateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("interestRate", "interestRate", reader)
        3 -> fixedTerm = completeTermAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("fixedTerm", "fixedTerm", reader)
        4 -> rescheduleOption = rescheduleOptionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("rescheduleOption", "rescheduleOption", reader)
        5 -> frequency = frequencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frequency",
            "frequency", reader)
        6 -> firstRepayment = nextPaymentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("firstRepayment", "firstRepayment", reader)
        // Optional, with no null check, so a null result or an absent key both leave
        // interestOnlyPayments null.
        7 -> interestOnlyPayments = interestOnlyPaymentsAdapter.fromJson(reader)
        8 -> finalRepayment = nextPaymentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("finalRepayment", "finalRepayment", reader)
        9 -> fees = rolloverFeesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fees", "fees",
            reader)
        10 -> numberRepaymentsRemaining = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("numberRepaymentsRemaining", "numberRepaymentsRemaining",
                reader)
        // Also optional and handled like interestOnlyPayments.
        11 -> totalsToMaturity = totalsToMaturityAdapter.fromJson(reader)
        12 -> disclosureRequiresTotalsToMaturity = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("disclosureRequiresTotalsToMaturity",
                "disclosureRequiresTotalsToMaturity", reader)
        // Only warnings has a default, so this branch alone also changes mask0.
        13 -> {
          warnings = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("warnings",
              "warnings", reader)
          // "warnings" has a default value; clear its bit in the defaults mask
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> interestOnly = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("interestOnly", "interestOnly", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With warnings read, mask0 is -1 with bit 13 cleared, which equals (1 shl 13).inv(), that is
    // -8193; without warnings mask0 stays -1 and the else branch runs. The cast of warnings holds
    // here because bit 13 is cleared only after a non-null list was stored.
    if (mask0 == (1 shl 13).inv()) {
      // Every parameter with a default was read, so the constructor is called directly
      return RolloverOption(
          optionId = optionId ?: throw Util.missingProperty("optionId", "optionId", reader),
          product = product ?: throw Util.missingProperty("product", "product", reader),
          interestRate = interestRate ?: throw Util.missingProperty("interestRate", "interestRate",
              reader),
          fixedTerm = fixedTerm ?: throw Util.missingProperty("fixedTerm", "fixedTerm", reader),
          rescheduleOption = rescheduleOption ?: throw Util.missingProperty("rescheduleOption",
              "rescheduleOption", reader),
          frequency = frequency ?: throw Util.missingProperty("frequency", "frequency", reader),
          firstRepayment = firstRepayment ?: throw Util.missingProperty("firstRepayment",
              "firstRepayment", reader),
          interestOnlyPayments = interestOnlyPayments,
          finalRepayment = finalRepayment ?: throw Util.missingProperty("finalRepayment",
              "finalRepayment", reader),
          fees = fees ?: throw Util.missingProperty("fees", "fees", reader),
          numberRepaymentsRemaining = numberRepaymentsRemaining ?:
              throw Util.missingProperty("numberRepaymentsRemaining", "numberRepaymentsRemaining",
                  reader),
          totalsToMaturity = totalsToMaturity,
          disclosureRequiresTotalsToMaturity = disclosureRequiresTotalsToMaturity ?:
              throw Util.missingProperty("disclosureRequiresTotalsToMaturity",
                  "disclosureRequiresTotalsToMaturity", reader),
          warnings = warnings as List<String>,
          interestOnly = interestOnly ?: throw Util.missingProperty("interestOnly", "interestOnly",
              reader)
      )
    } else {
      // Missing defaults are filled in by the synthetic defaults constructor
      val localConstructor: Constructor<RolloverOption> = this.constructorRef ?:
          RolloverOption::class.java.getDeclaredConstructor(String::class.java,
          RolloverOption.RolloverProduct::class.java,
          RolloverOption.InterestRate::class.java,
          RolloverOption.CompleteTerm::class.java,
          RolloverOption.RescheduleOption::class.java,
          RolloverOption.Frequency::class.java,
          RolloverOption.NextPayment::class.java,
          RolloverOption.InterestOnlyPayments::class.java,
          RolloverOption.NextPayment::class.java,
          RolloverOption.RolloverFees::class.java,
          Int::class.javaPrimitiveType,
          RolloverOption.TotalsToMaturity::class.java,
          Boolean::class.javaPrimitiveType,
          List::class.java,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The lookup above must list the constructor's parameter types exactly, primitive int and
      // boolean included, followed by the int mask and the marker class; changing a property's
      // type or order in RolloverOption requires changing both that list and this argument order.
      // Here warnings is null and bit 13 of mask0 is set, so the constructor substitutes its
      // default.
      return localConstructor.newInstance(
          optionId ?: throw Util.missingProperty("optionId", "optionId", reader),
          product ?: throw Util.missingProperty("product", "product", reader),
          interestRate ?: throw Util.missingProperty("interestRate", "interestRate", reader),
          fixedTerm ?: throw Util.missingProperty("fixedTerm", "fixedTerm", reader),
          rescheduleOption ?: throw Util.missingProperty("rescheduleOption", "rescheduleOption",
              reader),
          frequency ?: throw Util.missingProperty("frequency", "frequency", reader),
          firstRepayment ?: throw Util.missingProperty("firstRepayment", "firstRepayment", reader),
          interestOnlyPayments,
          finalRepayment ?: throw Util.missingProperty("finalRepayment", "finalRepayment", reader),
          fees ?: throw Util.missingProperty("fees", "fees", reader),
          numberRepaymentsRemaining ?: throw Util.missingProperty("numberRepaymentsRemaining",
              "numberRepaymentsRemaining", reader),
          totalsToMaturity,
          disclosureRequiresTotalsToMaturity ?:
              throw Util.missingProperty("disclosureRequiresTotalsToMaturity",
                  "disclosureRequiresTotalsToMaturity", reader),
          warnings,
          interestOnly ?: throw Util.missingProperty("interestOnly", "interestOnly", reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes value as one JSON object; a null value throws instead of producing JSON null, so
   * callers that need nulls must use a nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value: RolloverOption?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, and each key uses the same sub-adapter that
    // fromJson uses for it.
    writer.beginObject()
    writer.name("optionId")
    stringAdapter.toJson(writer, value.optionId)
    writer.name("product")
    rolloverProductAdapter.toJson(writer, value.product)
    writer.name("interestRate")
    interestRateAdapter.toJson(writer, value.interestRate)
    writer.name("fixedTerm")
    completeTermAdapter.toJson(writer, value.fixedTerm)
    writer.name("rescheduleOption")
    rescheduleOptionAdapter.toJson(writer, value.rescheduleOption)
    writer.name("frequency")
    frequencyAdapter.toJson(writer, value.frequency)
    writer.name("firstRepayment")
    nextPaymentAdapter.toJson(writer, value.firstRepayment)
    writer.name("interestOnlyPayments")
    interestOnlyPaymentsAdapter.toJson(writer, value.interestOnlyPayments)
    writer.name("finalRepayment")
    nextPaymentAdapter.toJson(writer, value.finalRepayment)
    writer.name("fees")
    rolloverFeesAdapter.toJson(writer, value.fees)
    writer.name("numberRepaymentsRemaining")
    intAdapter.toJson(writer, value.numberRepaymentsRemaining)
    writer.name("totalsToMaturity")
    totalsToMaturityAdapter.toJson(writer, value.totalsToMaturity)
    writer.name("disclosureRequiresTotalsToMaturity")
    booleanAdapter.toJson(writer, value.disclosureRequiresTotalsToMaturity)
    writer.name("warnings")
    listOfStringAdapter.toJson(writer, value.warnings)
    writer.name("interestOnly")
    booleanAdapter.toJson(writer, value.interestOnly)
    writer.endObject()
  }

  /**
   * Labels this adapter when it is printed, for example in logs or error text.
   */
  override fun toString(): String = "GeneratedJsonAdapter(RolloverOption)"
}
