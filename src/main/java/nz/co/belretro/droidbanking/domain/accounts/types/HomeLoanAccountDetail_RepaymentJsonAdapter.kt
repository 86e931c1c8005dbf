/*
 * Turns a JSON object into a HomeLoanAccountDetail.Repayment and back. Each of its three parts has
 * its own Moshi adapter: frequency, source and the next payment. fromJson collects values by name
 * in any order and skips unknown names. It then requires all three to be present and non-null
 * before constructing the result. toJson needs a non-null value and emits frequency, source and
 * next in that fixed order.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomeLoanAccountDetail_RepaymentJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeLoanAccountDetail.Repayment>() {

  /**
   * Position in this list is the index returned by selectName: 0 is frequency, 1 is source and 2
   * is next.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("frequency", "source", "next")
  private val frequencyAdapter: JsonAdapter<HomeLoanAccountDetail.Frequency> =
      moshi.adapter(HomeLoanAccountDetail.Frequency::class.java, emptySet(), "frequency")
  private val sourceAdapter: JsonAdapter<HomeLoanAccountDetail.Source> = 
      moshi.adapter(HomeLoanAccountDetail.Source::class.java, emptySet(), "source")
  private val paymentAdapter: JsonAdapter<HomeLoanAccountDetail.Payment> = 
      moshi.adapter(HomeLoanAccountDetail.Payment::class.java, emptySet(), "next")



  override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.Repayment? {
    var frequency: HomeLoanAccountDetail.Frequency? = null
    var source: HomeLoanAccountDetail.Source? = null
    var next: HomeLoanAccountDetail.Payment? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes a matched name and returns -1 for an unmatched one without consuming
      // it. That is why the -1 branch calls skipName before skipValue.
      when (reader.selectName(options)) {
        0 -> frequency = frequencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frequency", "frequency",
            reader)
        1 -> source = sourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
        2 -> next = paymentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("next", "next", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With input {"frequency": ..., "source": ...}, the loop finishes and endObject succeeds. The
    // next argument then throws a missing-property error naming "next".
    return HomeLoanAccountDetail.Repayment(
        frequency = frequency ?: throw Util.missingProperty("frequency", "frequency", reader),
        source = source ?: throw Util.missingProperty("source", "source", reader),
        next = next ?: throw Util.missingProperty("next", "next", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: HomeLoanAccountDetail.Repayment?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("frequency")
    frequencyAdapter.toJson(writer, `value`.frequency)
    writer.name("source")
    sourceAdapter.toJson(writer, `value`.source)
    writer.name("next")
    paymentAdapter.toJson(writer, `value`.next)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("HomeLoanAccountDetail.Repayment")
      append(')')
    }
}
