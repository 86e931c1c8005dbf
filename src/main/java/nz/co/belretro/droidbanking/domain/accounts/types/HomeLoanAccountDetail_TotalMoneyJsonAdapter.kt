/*
 * Converts `HomeLoanAccountDetail.TotalMoney` to and from a JSON object with a `groupId` number
 * and an `effectiveInterestRateAfterOffset` decimal. The `Long` and `BigDecimal` adapters come
 * from Moshi at construction. `fromJson` reads in one pass, ignores unrecognised keys, rejects
 * nulls and then insists both keys appeared. `toJson` writes both keys back in the same order, so
 * round trips keep the key set.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import androidx.compose.ui.tooling.buildStringOfCapacity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class HomeLoanAccountDetail_TotalMoneyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeLoanAccountDetail.TotalMoney>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "groupId",
        "effectiveInterestRateAfterOffset"
    )

    /**
     * The primitive `long` adapter makes `groupId` a required non-null number.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(), "groupId"
    )

    /**
     * `BigDecimal` carries the rate without binary floating-point rounding. The Moshi passed in
     * has to supply this adapter, since the lookup happens in the constructor and fails there if
     * none is found.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(), "effectiveInterestRateAfterOffset"
    )

    override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.TotalMoney {
        var groupId: Long? = null
        var effectiveInterestRateAfterOffset: BigDecimal? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is `groupId` and index 1 is the rate, as in `options`. With -1 the unknown
            // name and value are consumed and dropped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    groupId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "groupId",
                        "groupId", reader
                    )
                }
                1 -> {
                    effectiveInterestRateAfterOffset = this.bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "effectiveInterestRateAfterOffset",
                        "effectiveInterestRateAfterOffset", reader
                    )
                }
            }
        }
        reader.endObject()
        // If only `groupId` is present, parsing reaches this point and throws `missingProperty`
        // naming `effectiveInterestRateAfterOffset`.
        return HomeLoanAccountDetail.TotalMoney(
            groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
            effectiveInterestRateAfterOffset ?: throw Util.missingProperty(
                "effectiveInterestRateAfterOffset",
                "effectiveInterestRateAfterOffset", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: HomeLoanAccountDetail.TotalMoney?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // `groupId` is written first and the rate second, whatever the input order.
        writer.beginObject()
        writer.name("groupId")
        this.longAdapter.toJson(writer, value.groupId)
        writer.name("effectiveInterestRateAfterOffset")
        this.bigDecimalAdapter.toJson(writer, value.effectiveInterestRateAfterOffset)
        writer.endObject()
    }

    override fun toString(): String {
        return buildStringOfCapacity(54, "GeneratedJsonAdapter(HomeLoanAccountDetail.TotalMoney)", "toString(...)")
    }

}
