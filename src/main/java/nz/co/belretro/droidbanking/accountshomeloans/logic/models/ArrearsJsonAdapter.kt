/*
 * Reads and writes Arrears as a JSON object with principal, interest, interestAccruedOnArrears and
 * total. Two Money adapters are fetched from Moshi at construction: principalAdapter serves the
 * three optional fields and totalAdapter serves total. Only total is enforced. The other three are
 * stored as whatever the Money adapter returns, with no null check, which matches their nullable
 * model fields. fromJson gathers values into locals across the object and builds the model after
 * endObject; toJson writes all four keys in a fixed order.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import nz.co.belretro.droidbanking.domain.money.Money
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A JSON Adapter for [Arrears] objects.
 */
class ArrearsJsonAdapter(moshi: Moshi) : JsonAdapter<Arrears>() {
  /**
   * Positions 0 to 3 drive the branches in fromJson, so reordering these names means renumbering
   * those branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("principal",
      "interest",
      "interestAccruedOnArrears",
      "total")

  private val principalAdapter: JsonAdapter<Money> =
      moshi.adapter(Money::class.java, emptySet(), "principal")

  private val totalAdapter: JsonAdapter<Money> =
      moshi.adapter(Money::class.java, emptySet(), "total")

  override fun fromJson(reader: JsonReader): Arrears? {
    var principal: Money? = null
    var interest: Money? = null
    var interestAccruedOnArrears: Money? = null
    var total: Money? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An optional key that is absent leaves its local null, and that null passes into the
        // model. Only total, below, throws on a JSON null.
        0 -> principal = principalAdapter.fromJson(reader)
        1 -> interest = principalAdapter.fromJson(reader)
        2 -> interestAccruedOnArrears = principalAdapter.fromJson(reader)
        3 -> total = totalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
            "total",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object containing only total produces Arrears with three null parts. An
    // object that lacks total throws a JsonDataException naming total.
    return Arrears(
        principal = principal,
        interest = interest,
        interestAccruedOnArrears = interestAccruedOnArrears,
        total = total ?:
            throw Util.missingProperty("total", "total", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Arrears?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("principal")
    // Each optional key is written even when its value is null; how that null is emitted depends
    // on principalAdapter.
    principalAdapter.toJson(writer, value_.principal)
    writer.name("interest")
    principalAdapter.toJson(writer, value_.interest)
    writer.name("interestAccruedOnArrears")
    principalAdapter.toJson(writer, value_.interestAccruedOnArrears)
    writer.name("total")
    totalAdapter.toJson(writer, value_.total)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Arrears)"
}
