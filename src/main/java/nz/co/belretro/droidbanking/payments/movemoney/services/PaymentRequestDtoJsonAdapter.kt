/*
 * Converts PaymentRequestDto to and from a JSON object with seven keys, passing each nested value
 * to an adapter obtained from the shared Moshi instance. fromJson gathers fields into locals and
 * checks the required ones. It then picks between the plain constructor and a reflected defaults
 * constructor, depending on whether dragAndDrop appeared. toJson always writes every key in a
 * fixed order, and the JSON key "date" maps to the property paymentDate.
 */
package nz.co.belretro.droidbanking.payments.movemoney.services

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
class PaymentRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentRequestDto>() {

    /**
     * selectName returns the index of the matched name in this list, so this order must match the
     * branch numbers 0 to 6 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount",
        "date",
        "recurrence",
        "dragAndDrop",
        "fromStatementDetails",
        "toStatementDetails",
        "to")

    /**
     * Shared by amount and date; statementDetailsAdapter is likewise shared by
     * fromStatementDetails and toStatementDetails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "amount")

    private val recurrenceAdapter: JsonAdapter<PaymentRequestDto.RecurrenceDto> =
        moshi.adapter(PaymentRequestDto.RecurrenceDto::class.java, emptySet(),
        "recurrence")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "dragAndDrop")

    private val statementDetailsAdapter: JsonAdapter<PaymentRequestDto.StatementDetailsDto> =
        moshi.adapter(PaymentRequestDto.StatementDetailsDto::class.java, emptySet(), "fromStatementDetails")

    private val toAdapter: JsonAdapter<PaymentRequestDto.ToDto> =
        moshi.adapter(PaymentRequestDto.ToDto::class.java, emptySet(), "to")

    @Volatile
    private var constructorRef: Constructor<PaymentRequestDto>? = null

    override fun fromJson(reader: JsonReader): PaymentRequestDto {
        var amount: String? = null
        var paymentDate: String? = null
        var recurrence: PaymentRequestDto.RecurrenceDto? = null
        // Starts as false only to fill the argument slot; mask0 decides whether this value or the
        // class's own default is used.
        var dragAndDrop: Boolean? = false
        var fromStatementDetails: PaymentRequestDto.StatementDetailsDto? = null
        var toStatementDetails: PaymentRequestDto.StatementDetailsDto? = null
        var to: PaymentRequestDto.ToDto? = null
        // Bit value 8 stands for dragAndDrop, the fourth constructor parameter; -1 has every bit
        // set, meaning no value has been read yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails here with unexpectedNull,
                    // while an absent field fails after the loop with missingProperty.
                    amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                }
                1 -> {
                    paymentDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentDate", "date", reader)
                }
                2 -> {
                    // recurrence alone accepts null and may be absent, in which case it stays
                    // null.
                    recurrence = recurrenceAdapter.fromJson(reader)
                }
                3 -> {
                    dragAndDrop = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dragAndDrop", "dragAndDrop", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    fromStatementDetails = statementDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromStatementDetails", "fromStatementDetails", reader)
                }
                5 -> {
                    toStatementDetails = statementDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toStatementDetails", "toStatementDetails", reader)
                }
                6 -> {
                    to = toAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
                }
            }
        }
        reader.endObject()
        // Example: with dragAndDrop present, mask0 is -1 with bit 8 cleared, giving 0xFFFFFFF7, so
        // the plain constructor runs; without that key mask0 stays -1.
        return if (mask0 == 0xFFFFFFF7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PaymentRequestDto(
                    amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                    paymentDate = paymentDate ?: throw Util.missingProperty("paymentDate", "date", reader),
                    recurrence = recurrence,
                    dragAndDrop = dragAndDrop!!,
                    fromStatementDetails = fromStatementDetails ?: throw Util.missingProperty("fromStatementDetails", "fromStatementDetails", reader),
                    toStatementDetails = toStatementDetails ?: throw Util.missingProperty("toStatementDetails", "toStatementDetails", reader),
                    to = to ?: throw Util.missingProperty("to", "to", reader))
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                    PaymentRequestDto::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, PaymentRequestDto.RecurrenceDto::class.java, Boolean::class.javaPrimitiveType,
                    PaymentRequestDto.StatementDetailsDto::class.java,
                    PaymentRequestDto.StatementDetailsDto::class.java,
                    PaymentRequestDto.ToDto::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            // The mask tells the constructor to replace the passed false with the class's default
            // for dragAndDrop; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                    amount ?: throw Util.missingProperty("amount", "amount", reader),
                    paymentDate ?: throw Util.missingProperty("paymentDate", "date", reader),
                    recurrence,
                    dragAndDrop,
                    fromStatementDetails ?: throw Util.missingProperty("fromStatementDetails", "fromStatementDetails", reader),
                    toStatementDetails ?: throw Util.missingProperty("toStatementDetails", "toStatementDetails", reader),
                    to ?: throw Util.missingProperty("to", "to", reader),
                    mask0,
            null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; the message points callers to nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PaymentRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        stringAdapter.toJson(writer, value_.amount)
        writer.name("date")
        stringAdapter.toJson(writer, value_.paymentDate)
        writer.name("recurrence")
        // recurrence is handed over even when null, so how a null is written depends on
        // recurrenceAdapter.
        recurrenceAdapter.toJson(writer, value_.recurrence)
        writer.name("dragAndDrop")
        booleanAdapter.toJson(writer, value_.dragAndDrop)
        writer.name("fromStatementDetails")
        statementDetailsAdapter.toJson(writer, value_.fromStatementDetails)
        writer.name("toStatementDetails")
        statementDetailsAdapter.toJson(writer, value_.toStatementDetails)
        writer.name("to")
        toAdapter.toJson(writer, value_.to)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length of the built string: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("PaymentRequestDto").append(')')
        }
}
