/*
 * Converts InterestRate to and from JSON, where base, margin and absolute are optional decimals
 * and effective is required. An absent or null optional field becomes null. An absent or null
 * effective throws an exception naming it. Unknown keys are skipped, and toJson writes all four
 * names in a fixed order.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class HomeLoanAccountDetail_InterestRateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeLoanAccountDetail.InterestRate>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "base",
        "margin",
        "absolute",
        "effective")

    /**
     * Declared with a nullable type and used without a null check, so base, margin and absolute
     * all accept JSON null; the three fields share this instance.
     */
    val decimalAdapter: JsonAdapter<java.math.BigDecimal?> = moshi.adapter(
        BigDecimal::class.java, emptySet(), "base")

    /**
     * Same BigDecimal type as decimalAdapter, but held as non-nullable because effective must
     * always have a value.
     */
    val effectiveAdapter: JsonAdapter<java.math.BigDecimal> = moshi.adapter(
        BigDecimal::class.java, emptySet(), "effective")

    override fun toString(): String = "GeneratedJsonAdapter(${"HomeLoanAccountDetail.InterestRate"})"

    override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.InterestRate {
        var base: java.math.BigDecimal? = null
        var margin: java.math.BigDecimal? = null
        var absolute: java.math.BigDecimal? = null
        var effective: java.math.BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing optional key and an explicit null both leave the local null, so the
                // result cannot tell them apart.
                0 -> base = decimalAdapter.fromJson(reader)
                1 -> margin = decimalAdapter.fromJson(reader)
                2 -> absolute = decimalAdapter.fromJson(reader)
                3 -> {
                    effective = effectiveAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "effective", "effective", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For the input {"effective": 5.1}, the result has base, margin and absolute null and
        // effective 5.1; without effective, missingProperty throws.
        return HomeLoanAccountDetail.InterestRate(
            base = base, margin = margin, absolute = absolute,
            effective = effective ?: throw Util.missingProperty("effective", "effective", reader)
        )
    }

    /**
     * Passes nulls for unset optional fields to decimalAdapter, so how a null decimal appears in
     * the output depends on that adapter and the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value_: HomeLoanAccountDetail.InterestRate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("base")
        decimalAdapter.toJson(writer, value_.base)
        writer.name("margin")
        decimalAdapter.toJson(writer, value_.margin)
        writer.name("absolute")
        decimalAdapter.toJson(writer, value_.absolute)
        writer.name("effective")
        effectiveAdapter.toJson(writer, value_.effective)
        writer.endObject()
    }
}
