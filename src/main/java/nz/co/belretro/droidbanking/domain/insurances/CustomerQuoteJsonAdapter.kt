/*
 * Converts CustomerQuote to and from JSON objects with Moshi. At construction it builds an options
 * table of the nine JSON names and resolves one delegate adapter per field type from the given
 * Moshi instance. fromJson matches each incoming name against that table by index, collects the
 * values in locals and builds the quote once the object ends; toJson writes the fields back in a
 * fixed order. The product, quoteNumber, status, totalPremiumAmount and premiumFrequency fields
 * are required, and the other four may be absent or null.
 */
package nz.co.belretro.droidbanking.domain.insurances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CustomerQuoteJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CustomerQuote>() {
  /**
   * Index order here is the contract with the when branches in fromJson: position 0 is "product"
   * through position 8 "webHandoverURL", so reordering one without the other assigns values to the
   * wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
        "product",
        "quoteNumber",
        "status",
        "totalPremiumAmount",
        "premiumFrequency",
        "creationDate",
        "expiryDate",
        "assetList",
        "webHandoverURL",
      )
  private val productAdapter: JsonAdapter<Product> =
      moshi.adapter<Product>(
        Product::class.java,
        emptySet(),
        "product",
      )
  private val quoteNumberAdapter: JsonAdapter<String> =
      moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "quoteNumber",
      )
  private val statusAdapter: JsonAdapter<QuoteStatus> =
      moshi.adapter<QuoteStatus>(
        QuoteStatus::class.java,
        emptySet(),
        "status",
      )
  private val totalPremiumAmountAdapter: JsonAdapter<InsuranceAmount> =
      moshi.adapter<InsuranceAmount>(
        InsuranceAmount::class.java,
        emptySet(),
        "totalPremiumAmount",
      )
  private val premiumFrequencyAdapter: JsonAdapter<InsuranceFrequency> =
      moshi.adapter<InsuranceFrequency>(
        InsuranceFrequency::class.java,
        emptySet(),
        "premiumFrequency",
      )
  /**
   * This one nullable String adapter serves creationDate, expiryDate and webHandoverURL alike.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "creationDate",
      )
  /**
   * Built from a parameterized List<Asset> type so Moshi returns a list adapter that hands each
   * element to the Asset adapter.
   */
  private val nullableListOfAssetAdapter: JsonAdapter<List<Asset>?> =
      moshi.adapter<List<Asset>?>(
        Types.newParameterizedType(
          List::class.java,
          Asset::class.java,
        ),
        emptySet(),
        "assetList",
      )

  /**
   * Reads one JSON object in any key order. If a key repeats, the last value wins because each
   * branch simply reassigns its local.
   */
  override fun fromJson(reader: JsonReader): CustomerQuote? {
    reader.beginObject()
    var product: Product? = null
    var quoteNumber: String? = null
    var status: QuoteStatus? = null
    var totalPremiumAmount: InsuranceAmount? = null
    var premiumFrequency: InsuranceFrequency? = null
    var creationDate: String? = null
    var expiryDate: String? = null
    var assetList: List<Asset>? = null
    var webHandoverURL: String? = null
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        -1 -> {
          // selectName gives -1 for a key not in options; both its name and its value are skipped,
          // so extra fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          product = productAdapter.fromJson(reader)
          // A required field sent as an explicit JSON null fails here with unexpectedNull. A field
          // that is absent altogether is reported after the loop instead.
          if (product == null) throw Util.unexpectedNull("product", "product", reader)
        }
        1 -> {
          quoteNumber = quoteNumberAdapter.fromJson(reader)
          if (quoteNumber == null) throw Util.unexpectedNull("quoteNumber", "quoteNumber", reader)
        }
        2 -> {
          status = statusAdapter.fromJson(reader)
          if (status == null) throw Util.unexpectedNull("status", "status", reader)
        }
        3 -> {
          totalPremiumAmount = totalPremiumAmountAdapter.fromJson(reader)
          if (totalPremiumAmount == null) throw Util.unexpectedNull("totalPremiumAmount",
              "totalPremiumAmount", reader)
        }
        4 -> {
          premiumFrequency = premiumFrequencyAdapter.fromJson(reader)
          if (premiumFrequency == null) throw Util.unexpectedNull("premiumFrequency",
              "premiumFrequency", reader)
        }
        5 -> {
          // Nullable fields keep whatever the adapter returns, so a JSON null and a missing key
          // both leave null.
          creationDate = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          expiryDate = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          assetList = nullableListOfAssetAdapter.fromJson(reader)
        }
        8 -> {
          webHandoverURL = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // A required local is still null here only if its key never appeared, so missingProperty names
    // that field. For example, an object with every key except "status" fails at status.
    return CustomerQuote(
        product = product ?: throw Util.missingProperty("product", "product", reader),
        quoteNumber = quoteNumber ?: throw Util.missingProperty("quoteNumber", "quoteNumber",
            reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        totalPremiumAmount = totalPremiumAmount ?: throw Util.missingProperty("totalPremiumAmount",
            "totalPremiumAmount", reader),
        premiumFrequency = premiumFrequency ?: throw
        Util.missingProperty("premiumFrequency", "premiumFrequency", reader),
        creationDate = creationDate,
        expiryDate = expiryDate,
        assetList = assetList,
        webHandoverURL = webHandoverURL,
    )
  }

  /**
   * Writes all nine names in the same order on every call. A null quote is rejected rather than
   * written as JSON null unless the adapter is wrapped with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: CustomerQuote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product")
    productAdapter.toJson(writer, value_.product)
    writer.name("quoteNumber")
    quoteNumberAdapter.toJson(writer, value_.quoteNumber)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("totalPremiumAmount")
    totalPremiumAmountAdapter.toJson(writer, value_.totalPremiumAmount)
    writer.name("premiumFrequency")
    premiumFrequencyAdapter.toJson(writer, value_.premiumFrequency)
    writer.name("creationDate")
    nullableStringAdapter.toJson(writer, value_.creationDate)
    writer.name("expiryDate")
    nullableStringAdapter.toJson(writer, value_.expiryDate)
    writer.name("assetList")
    nullableListOfAssetAdapter.toJson(writer, value_.assetList)
    writer.name("webHandoverURL")
    nullableStringAdapter.toJson(writer, value_.webHandoverURL)
    writer.endObject()
  }

  /**
   * The capacity 35 equals the label's length: 21 characters for "GeneratedJsonAdapter(", 13 for
   * "CustomerQuote" and 1 for ")".
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(CustomerQuote)")
  }
}
