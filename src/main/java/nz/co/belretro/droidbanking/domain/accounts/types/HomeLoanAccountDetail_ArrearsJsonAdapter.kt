/*
 * Converts the arrears part of a home loan between JSON and HomeLoanAccountDetail.Arrears. One
 * Money delegate reads and writes principal, interest and interestAccruedOnArrears, which are all
 * optional, and a second Money delegate handles total, the only required property. Reading maps
 * keys through their options indexes, skips unknown keys and rejects a null or absent total.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import nz.co.belretro.droidbanking.domain.money.Money

internal class HomeLoanAccountDetail_ArrearsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeLoanAccountDetail.Arrears>() {
    /**
     * The index order must match the when branches in fromJson: 0 is principal and 3 is total.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("principal", "interest", "interestAccruedOnArrears", "total")

    /**
     * Despite its name, this delegate also serves interest and interestAccruedOnArrears, both when
     * reading and when writing.
     */
    private val principalAdapter = moshi.adapter<Money>(
        Money::class.java,
        emptySet(),
        "principal",
    )

    private val totalAdapter = moshi.adapter<Money>(
        Money::class.java,
        emptySet(),
        "total",
    )

    override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.Arrears {
        var principal: Money? = null
        var interest: Money? = null
        var interestAccruedOnArrears: Money? = null
        var total: Money? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The first three properties are optional, so a JSON null or a missing key leaves
                // them null.
                0 -> principal = principalAdapter.fromJson(reader)
                1 -> interest = principalAdapter.fromJson(reader)
                2 -> interestAccruedOnArrears = principalAdapter.fromJson(reader)
                // total is the one required property: {"total":null} fails here with
                // unexpectedNull, and {} fails after endObject with missingProperty.
                3 -> total = totalAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "total",
                        "total",
                        reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return HomeLoanAccountDetail.Arrears(
            principal = principal,
            interest = interest,
            interestAccruedOnArrears = interestAccruedOnArrears,
            total = total ?: throw missingProperty("total", "total", reader),
        )
    }

    /**
     * Always writes all four keys, including the three optional ones when they are null, and
     * throws on a null value argument.
     */
    override fun toJson(writer: JsonWriter, value: HomeLoanAccountDetail.Arrears?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("principal")
        principalAdapter.toJson(writer, value.principal)
        writer.name("interest")
        principalAdapter.toJson(writer, value.interest)
        writer.name("interestAccruedOnArrears")
        principalAdapter.toJson(writer, value.interestAccruedOnArrears)
        writer.name("total")
        totalAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    /**
     * The capacity 51 is 21 for the prefix, 29 for "HomeLoanAccountDetail.Arrears" and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("HomeLoanAccountDetail.Arrears").append(')')
    }
}
