/*
 * Reads and writes RolloverOption.InterestOnlyPayments as a JSON object with two optional
 * NextPayment values, next and subsequent, and a required integer numberRemaining. One nullable
 * NextPayment adapter serves both payment keys, so an absent payment key or a null result leaves
 * that payment null. numberRemaining must be present and non-null.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RolloverOption_InterestOnlyPaymentsJsonAdapter(moshi: Moshi) :
    JsonAdapter<RolloverOption.InterestOnlyPayments>() {
  private val options: JsonReader.Options = JsonReader.Options.of("next",
      "subsequent",
      "numberRemaining")
  /**
   * Typed as nullable because fromJson stores its result for next and subsequent without a null
   * check.
   */
  private val nextPaymentAdapter: JsonAdapter<RolloverOption.NextPayment?> =
      moshi.adapter<RolloverOption.NextPayment?>(RolloverOption.NextPayment::class.java,
      emptySet(), "next")
  private val numberRemainingAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "numberRemaining")

  override fun fromJson(reader: JsonReader): RolloverOption.InterestOnlyPayments {
    var next: RolloverOption.NextPayment? = null
    var subsequent: RolloverOption.NextPayment? = null
    var numberRemaining: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check for next or subsequent, unlike numberRemaining.
        0 -> next = nextPaymentAdapter.fromJson(reader)
        1 -> subsequent = nextPaymentAdapter.fromJson(reader)
        2 -> numberRemaining = numberRemainingAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("numberRemaining", "numberRemaining", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object holding only numberRemaining 3 yields next and subsequent null and
    // numberRemaining 3, while an empty object throws missingProperty for numberRemaining.
    return RolloverOption.InterestOnlyPayments(
        next = next,
        subsequent = subsequent,
        numberRemaining = numberRemaining ?:
            throw Util.missingProperty("numberRemaining", "numberRemaining", reader)
    )
  }

  /**
   * Writes all three keys in options order and passes a null next or subsequent to the nullable
   * adapter unchanged.
   */
  override fun toJson(writer: JsonWriter, value: RolloverOption.InterestOnlyPayments?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next")
    nextPaymentAdapter.toJson(writer, value.next)
    writer.name("subsequent")
    nextPaymentAdapter.toJson(writer, value.subsequent)
    writer.name("numberRemaining")
    numberRemainingAdapter.toJson(writer, value.numberRemaining)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RolloverOption.InterestOnlyPayments)"
}
