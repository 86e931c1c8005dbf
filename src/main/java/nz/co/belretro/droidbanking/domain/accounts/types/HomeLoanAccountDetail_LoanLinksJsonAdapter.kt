/*
 * Converts the home-loan links object between JSON and HomeLoanAccountDetail.LoanLinks using
 * Moshi's streaming reader and writer. Two delegate adapters are fetched from the Moshi instance
 * when this adapter is built: one for a single Link and one for a list of Links. The options table
 * maps each JSON key to a branch of fromJson's when. No field is required, so an absent key simply
 * leaves its local null. toJson writes all seven keys in a fixed order.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class HomeLoanAccountDetail_LoanLinksJsonAdapter(moshi: Moshi) : JsonAdapter<HomeLoanAccountDetail.LoanLinks?>() {
  /**
   * Order matters here. selectName returns the index of the matching entry, so index 0 is
   * loyaltyProgrammes and index 6 is transferLinks. Inserting or reordering a key means
   * renumbering the when branches in fromJson to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("loyaltyProgrammes", "rolloverOptions", "changeRepayment", "changeRepaymentAssessment", "lumpSumAssessment", "rolloverRequestCallback", "transferLinks")

  /**
   * Only loyaltyProgrammes holds a single Link rather than a list, so this adapter is used for
   * that one key alone.
   */
  private val linkAdapter: JsonAdapter<HomeLoanAccountDetail.Link?> = moshi.adapter<HomeLoanAccountDetail.Link?>(HomeLoanAccountDetail.Link::class.java, emptySet(), "loyaltyProgrammes")

  /**
   * One list adapter serves all six list keys; the "rolloverOptions" label names the field in
   * error messages and is not read as a JSON key.
   */
  private val linkListAdapter: JsonAdapter<List<@JvmSuppressWildcards HomeLoanAccountDetail.Link>> = moshi.adapter<List<HomeLoanAccountDetail.Link>>(Types.newParameterizedType(List::class.java, HomeLoanAccountDetail.Link::class.java), emptySet(), "rolloverOptions")

  public override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.LoanLinks {
    var loyaltyProgrammes: HomeLoanAccountDetail.Link? = null
    var rolloverOptions: List<HomeLoanAccountDetail.Link>? = null
    var changeRepayment: List<HomeLoanAccountDetail.Link>? = null
    var changeRepaymentAssessment: List<HomeLoanAccountDetail.Link>? = null
    var lumpSumAssessment: List<HomeLoanAccountDetail.Link>? = null
    var rolloverRequestCallback: List<HomeLoanAccountDetail.Link>? = null
    var transferLinks: List<HomeLoanAccountDetail.Link>? = null
    // No field is checked after the loop. An empty object {} therefore yields a LoanLinks whose
    // seven properties are all null. If a key appears twice, the later value overwrites the
    // earlier one.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> loyaltyProgrammes = linkAdapter.fromJson(reader)
        1 -> rolloverOptions = linkListAdapter.fromJson(reader)
        2 -> changeRepayment = linkListAdapter.fromJson(reader)
        3 -> changeRepaymentAssessment = linkListAdapter.fromJson(reader)
        4 -> lumpSumAssessment = linkListAdapter.fromJson(reader)
        5 -> rolloverRequestCallback = linkListAdapter.fromJson(reader)
        6 -> transferLinks = linkListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName so that the unknown key's value, including any nested
          // object or array, is consumed before the next selectName call. Otherwise the reader
          // would start on the stray value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomeLoanAccountDetail.LoanLinks(
        loyaltyProgrammes = loyaltyProgrammes,
        rolloverOptions = rolloverOptions,
        changeRepayment = changeRepayment,
        changeRepaymentAssessment = changeRepaymentAssessment,
        lumpSumAssessment = lumpSumAssessment,
        rolloverRequestCallback = rolloverRequestCallback,
        transferLinks = transferLinks)
  }

  /**
   * A null top-level value is refused even though the adapter's type parameter is nullable. Null
   * field values, by contrast, are handed straight to the delegate adapters.
   */
  public override fun toJson(writer: JsonWriter, value_: HomeLoanAccountDetail.LoanLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, whatever order they were read in.
    writer.beginObject()
    writer.name("loyaltyProgrammes")
    linkAdapter.toJson(writer, value_.loyaltyProgrammes)
    writer.name("rolloverOptions")
    linkListAdapter.toJson(writer, value_.rolloverOptions)
    writer.name("changeRepayment")
    linkListAdapter.toJson(writer, value_.changeRepayment)
    writer.name("changeRepaymentAssessment")
    linkListAdapter.toJson(writer, value_.changeRepaymentAssessment)
    writer.name("lumpSumAssessment")
    linkListAdapter.toJson(writer, value_.lumpSumAssessment)
    writer.name("rolloverRequestCallback")
    linkListAdapter.toJson(writer, value_.rolloverRequestCallback)
    writer.name("transferLinks")
    linkListAdapter.toJson(writer, value_.transferLinks)
    writer.endObject()
  }

  /**
   * The capacity 53 is the exact length of the result: 21 characters for the prefix, 31 for the
   * type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("HomeLoanAccountDetail.LoanLinks").append(')') }
}
