/*
 * Converts between JSON objects and Asset values using Moshi's streaming reader and writer. The
 * constructor asks Moshi once for a delegate adapter per property type. fromJson routes each key
 * through the options table to the matching delegate and keeps the values in locals, then builds
 * the Asset only after the closing brace. toJson writes the same keys back in declared order.
 * Required properties fail when absent or null, while vehicle properties accept both.
 */
package nz.co.belretro.droidbanking.domain.insurances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class AssetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Asset>() {
  /**
   * selectName returns a key's position in this list, so this order must match the branch numbers
   * in fromJson; reordering one without the other sends values into the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("assetType", "coverType",
      "sumInsured", "assetAddress", "vehicleMake", "vehicleModel", "vehicleYear",
      "vehicleRegistrationNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetType")

  private val insuranceAmountAdapter: JsonAdapter<InsuranceAmount> = moshi.adapter(InsuranceAmount::class.java,
      emptySet(), "sumInsured")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "vehicleMake")

  private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "vehicleYear")

  /**
   * Capacity 27 is the exact length of the label: 21 characters for the prefix, 5 for the class
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Asset").append(')') }

  public override fun fromJson(reader: JsonReader): Asset {
    var assetType: String? = null
    var coverType: String? = null
    var sumInsured: InsuranceAmount? = null
    var assetAddress: String? = null
    var vehicleMake: String? = null
    var vehicleModel: String? = null
    var vehicleYear: Int? = null
    var vehicleRegistrationNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Duplicate keys are not rejected, so a later occurrence overwrites the earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required property throws here, while a missing key is only
        // found after the loop.
        0 -> assetType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("assetType",
            "assetType", reader)
        1 -> coverType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("coverType",
            "coverType", reader)
        2 -> sumInsured = insuranceAmountAdapter.fromJson(reader) ?: throw unexpectedNull("sumInsured",
            "sumInsured", reader)
        3 -> assetAddress = stringAdapter.fromJson(reader) ?: throw unexpectedNull("assetAddress",
            "assetAddress", reader)
        4 -> vehicleMake = nullableStringAdapter.fromJson(reader)
        5 -> vehicleModel = nullableStringAdapter.fromJson(reader)
        6 -> vehicleYear = nullableIntegerAdapter.fromJson(reader)
        7 -> vehicleRegistrationNumber = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required properties still null here never appeared, so missingProperty reports them in
    // argument order; for example an object holding only assetType throws for coverType first.
    return Asset(
        assetType = assetType ?: throw missingProperty("assetType", "assetType", reader),
        coverType = coverType ?: throw missingProperty("coverType", "coverType", reader),
        sumInsured = sumInsured ?: throw missingProperty("sumInsured", "sumInsured", reader),
        assetAddress = assetAddress ?: throw missingProperty("assetAddress", "assetAddress", reader),
        vehicleMake = vehicleMake,
        vehicleModel = vehicleModel,
        vehicleYear = vehicleYear,
        vehicleRegistrationNumber = vehicleRegistrationNumber,
        )
  }

  public override fun toJson(writer: JsonWriter, value_: Asset?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("assetType")
    stringAdapter.toJson(writer, value_.assetType)
    writer.name("coverType")
    stringAdapter.toJson(writer, value_.coverType)
    writer.name("sumInsured")
    insuranceAmountAdapter.toJson(writer, value_.sumInsured)
    writer.name("assetAddress")
    stringAdapter.toJson(writer, value_.assetAddress)
    writer.name("vehicleMake")
    // Null vehicle values go through the nullable adapter, and whether their names appear in the
    // output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.vehicleMake)
    writer.name("vehicleModel")
    nullableStringAdapter.toJson(writer, value_.vehicleModel)
    writer.name("vehicleYear")
    nullableIntegerAdapter.toJson(writer, value_.vehicleYear)
    writer.name("vehicleRegistrationNumber")
    nullableStringAdapter.toJson(writer, value_.vehicleRegistrationNumber)
    writer.endObject()
  }
}
