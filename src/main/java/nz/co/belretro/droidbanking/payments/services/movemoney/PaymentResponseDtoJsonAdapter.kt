package nz.co.belretro.droidbanking.payments.services.movemoney

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PaymentResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentResponseDto>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "amount",
        "date",
        "balances",
        "referenceId",
        "status",
        "generalErrors",
        "fieldErrors"
    )

    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "amount")

    val balancesAdapter:
        JsonAdapter<List<PaymentResponseDto.BalanceDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PaymentResponseDto.BalanceDto::class.java),
            emptySet<Annotation>(),
            "balances"
        )

    val statusAdapter: JsonAdapter<PaymentResponseDto.StatusDto?> =
        moshi.adapter(
            PaymentResponseDto.StatusDto::class.java,
            emptySet(),
            "status"
        )

    val generalErrorsAdapter:
        JsonAdapter<List<PaymentResponseDto.GeneralErrorDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PaymentResponseDto.GeneralErrorDto::class.java
            ),
            emptySet<Annotation>(),
            "generalErrors"
        )

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(PaymentResponseDto)") }

    override fun fromJson(reader: JsonReader): PaymentResponseDto {
        reader.beginObject()
        var amount: String? = null
        var paymentDate: String? = null
        var balances: List<PaymentResponseDto.BalanceDto>? = null
        var referenceId: String? = null
        var status: PaymentResponseDto.StatusDto? = null
        var generalErrors: List<PaymentResponseDto.GeneralErrorDto>? = null
        var fieldErrors: List<PaymentResponseDto.GeneralErrorDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> amount = stringAdapter.fromJson(reader)
                1 -> paymentDate = stringAdapter.fromJson(reader)
                2 -> balances = balancesAdapter.fromJson(reader)
                3 -> referenceId = stringAdapter.fromJson(reader)
                4 -> status = statusAdapter.fromJson(reader)
                5 -> generalErrors = generalErrorsAdapter.fromJson(reader)
                6 -> fieldErrors = generalErrorsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PaymentResponseDto(
            amount, paymentDate, balances, referenceId, status, generalErrors,
            fieldErrors
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PaymentResponseDto?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("amount")
        stringAdapter.toJson(writer, value.amount)
        writer.name("date")
        stringAdapter.toJson(writer, value.paymentDate)
        writer.name("balances")
        balancesAdapter.toJson(writer, value.balances)
        writer.name("referenceId")
        stringAdapter.toJson(writer, value.referenceId)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("generalErrors")
        generalErrorsAdapter.toJson(writer, value.generalErrors)
        writer.name("fieldErrors")
        generalErrorsAdapter.toJson(writer, value.fieldErrors)
        writer.endObject()
    }
}
