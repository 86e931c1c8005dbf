/*
 * Reads and writes RolloverAgreeTermsViewModel.ReducedOption as a five-key JSON object through
 * Moshi. It has three integer keys, "y", "m" and "d", and two string keys, "prdctCode" and
 * "optnCode". fromJson matches each key by its index in the options table and hands the value to
 * one of two delegate adapters fetched once from the Moshi instance. It builds the object only
 * after all five keys have been seen, and none of them may be null. toJson writes the same five
 * keys back in a fixed order.
 */
package nz.co.belretro.droidbanking.accountshomeloans.rollover.logic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RolloverAgreeTermsViewModel_ReducedOptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<RolloverAgreeTermsViewModel.ReducedOption>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so reordering
   * or inserting a name means renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("y", "m", "d", "prdctCode",
      "optnCode")

  /**
   * One int adapter serves all three integer keys, even though it is requested with "y".
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "y")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "prdctCode")

  override fun fromJson(reader: JsonReader): RolloverAgreeTermsViewModel.ReducedOption {
    var year: Int? = null
    var month: Int? = null
    var day: Int? = null
    var productCode: String? = null
    var optionCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key yields -1 and is skipped, name and value together. A key that appears twice
      // is read twice, and the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
          continue
        }
        0 -> {
          year = intAdapter.fromJson(reader)
          // An explicit JSON null is rejected here, separately from the absent-key checks after
          // the loop.
          if (year == null) {
            throw Util.unexpectedNull("y", "y", reader)
          }
        }
        1 -> {
          month = intAdapter.fromJson(reader)
          if (month == null) {
            throw Util.unexpectedNull("m", "m", reader)
          }
        }
        2 -> {
          day = intAdapter.fromJson(reader)
          if (day == null) {
            throw Util.unexpectedNull("d", "d", reader)
          }
        }
        3 -> {
          productCode = stringAdapter.fromJson(reader)
          if (productCode == null) {
            throw Util.unexpectedNull("prdctCode", "prdctCode", reader)
          }
        }
        4 -> {
          optionCode = stringAdapter.fromJson(reader)
          if (optionCode == null) {
            throw Util.unexpectedNull("optnCode", "optnCode", reader)
          }
        }
      }
    }
    reader.endObject()
    // A key that was never seen leaves its local null, so each required key gets its own
    // missing-property error. The checks run in key order, so with both "y" and "d" absent the
    // error names "y".
    if (year == null) {
      throw Util.missingProperty("y", "y", reader)
    }
    if (month == null) {
      throw Util.missingProperty("m", "m", reader)
    }
    if (day == null) {
      throw Util.missingProperty("d", "d", reader)
    }
    if (productCode == null) {
      throw Util.missingProperty("prdctCode", "prdctCode", reader)
    }
    if (optionCode == null) {
      throw Util.missingProperty("optnCode", "optnCode", reader)
    }
    return RolloverAgreeTermsViewModel.ReducedOption(
        y = year,
        m = month,
        d = day,
        prdctCode = productCode,
        optnCode = optionCode
    )
  }

  override fun toJson(writer: JsonWriter, reducedOption: RolloverAgreeTermsViewModel.ReducedOption?) {
    if (reducedOption == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("y")
    intAdapter.toJson(writer, reducedOption.y)
    writer.name("m")
    intAdapter.toJson(writer, reducedOption.m)
    writer.name("d")
    intAdapter.toJson(writer, reducedOption.d)
    writer.name("prdctCode")
    stringAdapter.toJson(writer, reducedOption.prdctCode)
    writer.name("optnCode")
    stringAdapter.toJson(writer, reducedOption.optnCode)
    writer.endObject()
  }

  /**
   * 63 is the exact output length: 21 characters of prefix, 41 of type name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("RolloverAgreeTermsViewModel.ReducedOption").append(')')
  }
}
