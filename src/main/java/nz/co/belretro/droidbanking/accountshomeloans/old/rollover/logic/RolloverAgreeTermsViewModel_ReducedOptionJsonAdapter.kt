package nz.co.belretro.droidbanking.accountshomeloans.old.rollover.logic

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class RolloverAgreeTermsViewModel_ReducedOptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<RolloverAgreeTermsViewModel.ReducedOption>() {
    val options: JsonReader.Options = JsonReader.Options.of("", "", "", "", "")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "")

    override fun toString(): String = "GeneratedJsonAdapter(RolloverAgreeTermsViewModel.ReducedOption)"

    override fun fromJson(reader: JsonReader): RolloverAgreeTermsViewModel.ReducedOption {
        var year: Int? = null
        var month: Int? = null
        var day: Int? = null
        var productCode: String? = null
        var optionCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> year = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("", "", reader)

                1 -> month = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("", "", reader)

                2 -> day = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("", "", reader)

                3 -> productCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("", "", reader)

                4 -> optionCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("", "", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (year == null) {
            throw Util.missingProperty("", "", reader)
        }
        if (month == null) {
            throw Util.missingProperty("", "", reader)
        }
        if (day == null) {
            throw Util.missingProperty("", "", reader)
        }
        if (productCode == null) {
            throw Util.missingProperty("", "", reader)
        }
        if (optionCode == null) {
            throw Util.missingProperty("", "", reader)
        }
        return RolloverAgreeTermsViewModel.ReducedOption(
            year,
            month,
            day,
            productCode,
            optionCode,
        )
    }

    override fun toJson(writer: JsonWriter, value: RolloverAgreeTermsViewModel.ReducedOption?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("")
        intAdapter.toJson(writer, value.year)
        writer.name("")
        intAdapter.toJson(writer, value.month)
        writer.name("")
        intAdapter.toJson(writer, value.day)
        writer.name("")
        stringAdapter.toJson(writer, value.productCode)
        writer.name("")
        stringAdapter.toJson(writer, value.optionCode)
        writer.endObject()
    }
}
