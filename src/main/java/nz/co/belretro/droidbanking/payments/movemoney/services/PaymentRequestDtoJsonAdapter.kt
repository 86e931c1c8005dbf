package nz.co.belretro.droidbanking.payments.movemoney.services

import java.lang.reflect.Constructor
import jb.d0_2
import jb.h0_2
import jb.u_2
import jb.z_2
import com.squareup.moshi.internal.Util
class PaymentRequestDtoJsonAdapter(
    moshi: h0_2
) : u_2<PaymentRequestDto>() {

    /**
     * The when branches in b use each name's position in this list, so reordering names requires
     * renumbering the branches.
     */
    private val options: z_2.a_2 = z_2.a_2.a("amount",
        "date",
        "recurrence",
        "dragAndDrop",
        "fromStatementDetails",
        "toStatementDetails",
        "to")

    private val stringAdapter: u_2<String> = moshi.c(String::class.java,
        emptySet(), "amount")

    private val recurrenceAdapter: u_2<PaymentRequestDto.RecurrenceDto> =
        moshi.c(PaymentRequestDto.RecurrenceDto::class.java, emptySet(),
        "recurrence")

    private val booleanAdapter: u_2<Boolean> = moshi.c(Boolean::class.java,
        emptySet(), "dragAndDrop")

    private val statementDetailsAdapter: u_2<PaymentRequestDto.StatementDetailsDto> =
        moshi.c(PaymentRequestDto.StatementDetailsDto::class.java, emptySet(), "fromStatementDetails")

    private val toAdapter: u_2<PaymentRequestDto.ToDto> =
        moshi.c(PaymentRequestDto.ToDto::class.java, emptySet(), "to")

    /**
     * Caches the defaults-constructor lookup. Concurrent first calls may each look it up, and the
     * last one stored is kept.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentRequestDto>? = null

    override fun b(reader: z_2): PaymentRequestDto {
        var amount: String? = null
        var paymentDate: String? = null
        var recurrence: PaymentRequestDto.RecurrenceDto? = null
        // Starts as false, but when "dragAndDrop" is absent bit 3 stays set, so the constructor's
        // default is used, not this value.
        var dragAndDrop: Boolean? = false
        var fromStatementDetails: PaymentRequestDto.StatementDetailsDto? = null
        var toStatementDetails: PaymentRequestDto.StatementDetailsDto? = null
        var to: PaymentRequestDto.ToDto? = null
        // Every bit starts set; a cleared bit means that parameter was read. Only bit 3,
        // dragAndDrop's parameter position, is tracked, because only that parameter has a default.
        var mask0 = -1
        reader.b()
        while (reader.g()) {
            when (reader.I(options)) {
                -1 -> {
                    reader.M()
                    reader.O()
                }
                0 -> {
                    // An explicit JSON null throws here; an absent key is reported later, when the
                    // object is built.
                    amount = stringAdapter.b(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                }
                1 -> {
                    // The JSON name "date" maps to the property paymentDate.
                    paymentDate = stringAdapter.b(reader) ?: throw Util.unexpectedNull("paymentDate", "date", reader)
                }
                2 -> {
                    // recurrence is nullable, so an explicit null or an absent key leaves it null
                    // with no error.
                    recurrence = recurrenceAdapter.b(reader)
                }
                3 -> {
                    dragAndDrop = booleanAdapter.b(reader) ?: throw Util.unexpectedNull("dragAndDrop", "dragAndDrop", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    fromStatementDetails = statementDetailsAdapter.b(reader) ?: throw Util.unexpectedNull("fromStatementDetails", "fromStatementDetails", reader)
                }
                5 -> {
                    toStatementDetails = statementDetailsAdapter.b(reader) ?: throw Util.unexpectedNull("toStatementDetails", "toStatementDetails", reader)
                }
                6 -> {
                    to = toAdapter.b(reader) ?: throw Util.unexpectedNull("to", "to", reader)
                }
            }
        }
        reader.f()
        // 0xFFFFFFF7 is -1 with only bit 3 cleared, so dragAndDrop was read and no defaults are
        // needed.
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
                    Int::class.javaPrimitiveType, b_2.c)
                .also { constructorRef = it }
            // Kotlin's synthetic constructor takes the mask and a trailing null after the declared
            // parameters, and uses the default for each parameter whose bit is still set.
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

    override fun f(writer: d0_2, value_: PaymentRequestDto?) {
        // Null is rejected; a nullable value must go through a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        // Writes the JSON name "date" for paymentDate, matching the name read in b.
        writer.h("amount")
        stringAdapter.f(writer, value_.amount)
        writer.h("date")
        stringAdapter.f(writer, value_.paymentDate)
        writer.h("recurrence")
        recurrenceAdapter.f(writer, value_.recurrence)
        writer.h("dragAndDrop")
        booleanAdapter.f(writer, value_.dragAndDrop)
        writer.h("fromStatementDetails")
        statementDetailsAdapter.f(writer, value_.fromStatementDetails)
        writer.h("toStatementDetails")
        statementDetailsAdapter.f(writer, value_.toStatementDetails)
        writer.h("to")
        toAdapter.f(writer, value_.to)
        writer.g()
    }

    /**
     * 39 is the exact length: "GeneratedJsonAdapter(" 21 + "PaymentRequestDto" 17 + ")" 1.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("PaymentRequestDto").append(')')
        }
}
