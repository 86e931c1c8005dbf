/*
 * Reads and writes a LoanLinks object whose six keys are all optional: loyaltyProgrammes holds a
 * single Link and the other five each hold a list of Link. Both shapes are delegated to adapters
 * obtained from the Moshi instance at construction, so the Link format comes from whatever adapter
 * that instance returns for Link. fromJson accepts keys in any order, ignores unknown keys, and
 * builds LoanLinks even from an empty object, with every field null.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Link
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.LoanLinks

@StabilityInferred(parameters = 0)
public class Accounts_AccountDetail_LoanLinksJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoanLinks>() {
  /**
   * Positions 0 to 5 match the when branches in fromJson, so this list and the branches must
   * change together.
   */
  private val options: Options = Options.of("loyaltyProgrammes", "rolloverOptions", "changeRepayment",
      "changeRepaymentAssessment", "lumpSumAssessment", "rolloverRequestCallback")

  private val linkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java, emptySet(),
      "loyaltyProgrammes")

  /**
   * One List<Link> adapter is shared by all five list fields; the label passed at lookup does not
   * limit which fields use it.
   */
  private val linkListAdapter: JsonAdapter<List<Link>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Link::class.java), emptySet(), "rolloverOptions")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): LoanLinks {
    var loyaltyProgrammes: Link? = null
    var rolloverOptions: List<Link>? = null
    var changeRepayment: List<Link>? = null
    var changeRepaymentAssessment: List<Link>? = null
    var lumpSumAssessment: List<Link>? = null
    var rolloverRequestCallback: List<Link>? = null
    reader.beginObject()
    key@while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys need both skips: selectName leaves an unmatched name unconsumed, so
          // skipping only the value would leave the reader on the name.
          reader.skipName()
          reader.skipValue()
        }

        // A repeated key overwrites the earlier value, and a JSON null clears it, since no field
        // here is required.
        0 -> loyaltyProgrammes = linkAdapter.fromJson(reader)
        1 -> rolloverOptions = linkListAdapter.fromJson(reader)
        2 -> changeRepayment = linkListAdapter.fromJson(reader)
        3 -> changeRepaymentAssessment = linkListAdapter.fromJson(reader)
        4 -> lumpSumAssessment = linkListAdapter.fromJson(reader)
        5 -> rolloverRequestCallback = linkListAdapter.fromJson(reader)
        else -> continue@key
      }
    }
    reader.endObject()
    return LoanLinks(
        loyaltyProgrammes = loyaltyProgrammes,
        rolloverOptions = rolloverOptions,
        changeRepayment = changeRepayment,
        changeRepaymentAssessment = changeRepaymentAssessment,
        lumpSumAssessment = lumpSumAssessment,
        rolloverRequestCallback = rolloverRequestCallback,
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: LoanLinks?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is named even when its value is null; with Moshi's default serializeNulls off, the
    // writer drops a name whose value is null.
    writer.beginObject()
    writer.name("loyaltyProgrammes")
    linkAdapter.toJson(writer, value.loyaltyProgrammes)
    writer.name("rolloverOptions")
    linkListAdapter.toJson(writer, value.rolloverOptions)
    writer.name("changeRepayment")
    linkListAdapter.toJson(writer, value.changeRepayment)
    writer.name("changeRepaymentAssessment")
    linkListAdapter.toJson(writer, value.changeRepaymentAssessment)
    writer.name("lumpSumAssessment")
    linkListAdapter.toJson(writer, value.lumpSumAssessment)
    writer.name("rolloverRequestCallback")
    linkListAdapter.toJson(writer, value.rolloverRequestCallback)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.LoanLinks").append(')') }
}
