/*
 * Converts a TotalMoney value to and from a JSON object with the keys groupId and
 * effectiveInterestRateAfterOffset. A Long adapter and a BigDecimal adapter are looked up from the
 * Moshi instance once, when this adapter is built. fromJson reads the object's keys in any order
 * into nullable locals, and builds the model only after the whole object has been consumed. toJson
 * always writes groupId first and effectiveInterestRateAfterOffset second.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import java.math.BigDecimal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Accounts_AccountDetail_TotalMoneyJsonAdapter(moshi: Moshi) : JsonAdapter<Accounts.AccountDetail.TotalMoney>() {
  /**
   * Index order matters here: selectName returns 0 for groupId and 1 for
   * effectiveInterestRateAfterOffset, and those numbers must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groupId", "effectiveInterestRateAfterOffset")

  private val groupIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "groupId")

  private val effectiveInterestRateAfterOffsetAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "effectiveInterestRateAfterOffset")

  override fun fromJson(reader: JsonReader): Accounts.AccountDetail.TotalMoney? {
    var groupId: Long? = null
    var effectiveInterestRateAfterOffset: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one. A JSON null for either
      // key throws a JsonDataException straight away, without waiting for the end of the object.
      when (reader.selectName(options)) {
        0 -> groupId = groupIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
            "groupId", reader)
        1 -> effectiveInterestRateAfterOffset = effectiveInterestRateAfterOffsetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectiveInterestRateAfterOffset", "effectiveInterestRateAfterOffset", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared leaves its local null, and that throws a JsonDataException
    // naming the property. For example, {"groupId":5} fails on effectiveInterestRateAfterOffset.
    return Accounts.AccountDetail.TotalMoney(
        groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
        effectiveInterestRateAfterOffset = effectiveInterestRateAfterOffset ?:
            throw Util.missingProperty("effectiveInterestRateAfterOffset",
            "effectiveInterestRateAfterOffset", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Accounts.AccountDetail.TotalMoney?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupId")
    groupIdAdapter.toJson(writer, value_.groupId)
    writer.name("effectiveInterestRateAfterOffset")
    effectiveInterestRateAfterOffsetAdapter.toJson(writer,
        value_.effectiveInterestRateAfterOffset)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Accounts.AccountDetail.TotalMoney)"
}
