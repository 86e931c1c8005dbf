package nz.co.belretro.droidbanking.payments.common.taxtype.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class TaxTypeDataResponseDto_TaxTypeDtoJsonAdapter(`moshi`: Moshi) : JsonAdapter<TaxTypeDataResponseDto.TaxTypeDto>() {
    public override fun fromJson(reader: JsonReader): TaxTypeDataResponseDto.TaxTypeDto = reader.run {
        var taxTypeCode: String? = null
        var taxTypeDescription: String? = null
        var taxTypePeriod: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> taxTypeCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("taxTypeCode",
                        "taxTypeCode", reader)
                1 -> taxTypeDescription = stringAdapter.fromJson(reader) ?: throw unexpectedNull("taxTypeDescription", "taxTypeDescription", reader)
                2 -> taxTypePeriod = stringAdapter.fromJson(reader) ?: throw unexpectedNull("taxTypePeriod",
                        "taxTypePeriod", reader)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        TaxTypeDataResponseDto.TaxTypeDto(
            taxTypeCode = taxTypeCode ?: throw missingProperty("taxTypeCode", "taxTypeCode", reader),
            taxTypeDescription = taxTypeDescription ?: throw missingProperty("taxTypeDescription",
                    "taxTypeDescription", reader),
            taxTypePeriod = taxTypePeriod ?: throw missingProperty("taxTypePeriod", "taxTypePeriod", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: TaxTypeDataResponseDto.TaxTypeDto?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("taxTypeCode")
        stringAdapter.toJson(writer, value_.taxTypeCode)
        name("taxTypeDescription")
        stringAdapter.toJson(writer, value_.taxTypeDescription)
        name("taxTypePeriod")
        stringAdapter.toJson(writer, value_.taxTypePeriod)
        endObject()
    }

    private val options: JsonReader.Options = JsonReader.Options.of("taxTypeCode", "taxTypeDescription",
            "taxTypePeriod")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "taxTypeCode")

    public override fun toString(): String = "GeneratedJsonAdapter(TaxTypeDataResponseDto.TaxTypeDto)"
}
