/*
 * Reads and writes RolloverOption.RolloverFees, an object whose only known key is
 * rateLockBreakFee. That key holds a Money value, converted by the adapter the injected Moshi
 * returns. When reading, the key is mandatory and must not be null. Any other keys are skipped, so
 * {"rateLockBreakFee": {...}, "other": 1} still parses.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.domain.money.Money

@StabilityInferred(parameters = 0)
class RolloverOption_RolloverFeesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RolloverOption.RolloverFees>() {
  /**
   * A single name, so selectName returns only 0 or -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rateLockBreakFee")

  private val rateLockBreakFeeAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java,
      emptySet(), "rateLockBreakFee")

  override fun fromJson(reader: JsonReader): RolloverOption.RolloverFees {
    var rateLockBreakFee: Money? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The two errors tell a null fee apart from an absent one: {"rateLockBreakFee": null}
        // fails here, while {} fails in the constructor call below.
        0 -> rateLockBreakFee = rateLockBreakFeeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("rateLockBreakFee", "rateLockBreakFee", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RolloverOption.RolloverFees(
        rateLockBreakFee = rateLockBreakFee ?: throw Util.missingProperty("rateLockBreakFee",
            "rateLockBreakFee", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RolloverOption.RolloverFees?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rateLockBreakFee")
    // The output object has exactly one key, whatever else the JSON that was read contained.
    rateLockBreakFeeAdapter.toJson(writer, value_.rateLockBreakFee)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"RolloverOption.RolloverFees"})"
}
