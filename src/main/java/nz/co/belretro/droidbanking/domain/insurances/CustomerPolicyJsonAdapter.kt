/*
 * Reads and writes CustomerPolicy as a JSON object through Moshi's streaming API. The constructor
 * obtains delegate adapters for each property type once. fromJson matches each key against options
 * and stores the decoded value in a local, then builds the policy only after the closing brace, so
 * required fields are checked whatever order the keys arrived in. toJson emits the same nine keys
 * in declaration order. The asset list is decoded element by element through the adapter Moshi
 * resolves for Asset.
 */
package nz.co.belretro.droidbanking.domain.insurances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CustomerPolicyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CustomerPolicy>() {
  /**
   * These index positions drive the when branches in fromJson; effectiveDate at 5 and renewalDate
   * at 6 feed creationDate and expiryDate.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product", "policyNumber",
      "policyStatus", "totalPremiumAmount", "premiumFrequency", "effectiveDate", "renewalDate",
      "assetList", "webHandoverURL")

  private val productAdapter: JsonAdapter<Product> = moshi.adapter(Product::class.java, emptySet(),
      "product")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "policyNumber")

  /**
   * Although this adapter is typed non-null, fromJson stores its result in a nullable variable
   * without a null check, so policyStatus is optional on the wire.
   */
  private val policyStatusAdapter: JsonAdapter<PolicyStatus> = moshi.adapter(PolicyStatus::class.java,
      emptySet(), "policyStatus")

  private val insuranceAmountAdapter: JsonAdapter<InsuranceAmount> =
      moshi.adapter(InsuranceAmount::class.java, emptySet(), "totalPremiumAmount")

  private val insuranceFrequencyAdapter: JsonAdapter<InsuranceFrequency> =
      moshi.adapter(InsuranceFrequency::class.java, emptySet(), "premiumFrequency")

  /**
   * The three optional string properties share this one nullable string adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "creationDate")

  /**
   * Built from the parameterized type List<Asset>, so Moshi returns a collection adapter that
   * decodes each element as an Asset; a JSON null leaves assetList null.
   */
  private val assetListAdapter: JsonAdapter<List<Asset>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Asset::class.java), emptySet(), "assetList")

  /**
   * Capacity 36 matches the label length: 21 prefix characters, 14 for the class name and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CustomerPolicy").append(')') }

  public override fun fromJson(reader: JsonReader): CustomerPolicy {
    var product: Product? = null
    var policyNumber: String? = null
    var policyStatus: PolicyStatus? = null
    var totalPremiumAmount: InsuranceAmount? = null
    var premiumFrequency: InsuranceFrequency? = null
    var creationDate: String? = null
    var expiryDate: String? = null
    var assetList: List<Asset>? = null
    var webHandoverURL: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> product = productAdapter.fromJson(reader) ?: throw unexpectedNull("product", "product",
            reader)
        1 -> policyNumber = stringAdapter.fromJson(reader) ?: throw unexpectedNull("policyNumber",
            "policyNumber", reader)
        2 -> policyStatus = policyStatusAdapter.fromJson(reader)
        3 -> totalPremiumAmount = insuranceAmountAdapter.fromJson(reader) ?: throw unexpectedNull("totalPremiumAmount",
            "totalPremiumAmount", reader)
        4 -> premiumFrequency = insuranceFrequencyAdapter.fromJson(reader) ?: throw unexpectedNull("premiumFrequency",
            "premiumFrequency", reader)
        5 -> creationDate = nullableStringAdapter.fromJson(reader)
        6 -> expiryDate = nullableStringAdapter.fromJson(reader)
        7 -> assetList = assetListAdapter.fromJson(reader)
        8 -> webHandoverURL = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent required keys throw missingProperty in argument order: product, policyNumber,
    // totalPremiumAmount, then premiumFrequency. A JSON null for any of them has already thrown
    // inside the loop.
    return CustomerPolicy(
        product = product ?: throw missingProperty("product", "product", reader),
        policyNumber = policyNumber ?: throw missingProperty("policyNumber", "policyNumber",
            reader),
        policyStatus = policyStatus,
        totalPremiumAmount = totalPremiumAmount ?: throw missingProperty("totalPremiumAmount",
            "totalPremiumAmount", reader),
        premiumFrequency = premiumFrequency ?: throw missingProperty("premiumFrequency",
            "premiumFrequency", reader),
        creationDate = creationDate,
        expiryDate = expiryDate,
        assetList = assetList,
        webHandoverURL = webHandoverURL,
        )
  }

  public override fun toJson(writer: JsonWriter, value_: CustomerPolicy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product")
    productAdapter.toJson(writer, value_.product)
    writer.name("policyNumber")
    stringAdapter.toJson(writer, value_.policyNumber)
    writer.name("policyStatus")
    policyStatusAdapter.toJson(writer, value_.policyStatus)
    writer.name("totalPremiumAmount")
    insuranceAmountAdapter.toJson(writer, value_.totalPremiumAmount)
    writer.name("premiumFrequency")
    insuranceFrequencyAdapter.toJson(writer, value_.premiumFrequency)
    // Writes under the wire names rather than the property names, so creationDate and expiryDate
    // round-trip as effectiveDate and renewalDate.
    writer.name("effectiveDate")
    nullableStringAdapter.toJson(writer, value_.creationDate)
    writer.name("renewalDate")
    nullableStringAdapter.toJson(writer, value_.expiryDate)
    writer.name("assetList")
    assetListAdapter.toJson(writer, value_.assetList)
    writer.name("webHandoverURL")
    nullableStringAdapter.toJson(writer, value_.webHandoverURL)
    writer.endObject()
  }
}
