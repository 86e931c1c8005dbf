package nz.co.belretro.droidbanking.payments.common.taxtype.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Date

internal class TaxTypeDataResponseDtoJsonAdapter(`moshi`: Moshi) : JsonAdapter<TaxTypeDataResponseDto>() {
    public override fun fromJson(reader: JsonReader): TaxTypeDataResponseDto = reader.run {
        var commonTaxTypeCount: Int? = null
        var taxTypeList: List<TaxTypeDataResponseDto.TaxTypeDto>? = null
        var taxEndPeriodDates: Map<String, List<Date>>? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> commonTaxTypeCount = commonTaxTypeCountAdapter.fromJson(reader) ?: throw
                        unexpectedNull("commonTaxTypeCount", "taxTypeListCommonCount", reader)
                1 -> taxTypeList = taxTypeListAdapter.fromJson(reader) ?: throw unexpectedNull("taxTypeList",
                        "taxTypeList", reader)
                2 -> taxEndPeriodDates = taxEndPeriodDatesAdapter.fromJson(reader) ?: throw
                        unexpectedNull("taxEndPeriodDates", "taxEndPeriodDates", reader)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        TaxTypeDataResponseDto(
            commonTaxTypeCount = commonTaxTypeCount ?: throw missingProperty("commonTaxTypeCount",
                    "taxTypeListCommonCount", reader),
            taxTypeList = taxTypeList ?: throw missingProperty("taxTypeList", "taxTypeList", reader),
            taxEndPeriodDates = taxEndPeriodDates ?: throw missingProperty("taxEndPeriodDates",
                    "taxEndPeriodDates", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: TaxTypeDataResponseDto?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("taxTypeListCommonCount")
        commonTaxTypeCountAdapter.toJson(writer, value_.commonTaxTypeCount)
        name("taxTypeList")
        taxTypeListAdapter.toJson(writer, value_.taxTypeList)
        name("taxEndPeriodDates")
        taxEndPeriodDatesAdapter.toJson(writer, value_.taxEndPeriodDates)
        endObject()
    }

    private val options: JsonReader.Options = JsonReader.Options.of("taxTypeListCommonCount", "taxTypeList",
            "taxEndPeriodDates")

    private val commonTaxTypeCountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "commonTaxTypeCount")

    private val taxTypeListAdapter: JsonAdapter<List<TaxTypeDataResponseDto.TaxTypeDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            TaxTypeDataResponseDto.TaxTypeDto::class.java), emptySet(), "taxTypeList")

    private val taxEndPeriodDatesAdapter: JsonAdapter<Map<String, List<Date>>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, Date::class.java)), emptySet(), "taxEndPeriodDates")

    public override fun toString(): String = "GeneratedJsonAdapter(TaxTypeDataResponseDto)"
}
