/*
 * Converts between JSON objects and PaymentResponseDto.BalanceDto with Moshi. fromJson walks the
 * object key by key, matching names through options and passing each value to one of four delegate
 * adapters obtained once in the constructor. It then builds the DTO either directly or through a
 * reflectively looked-up defaults constructor. A bit mask records whether accountBalancesAvailable
 * was seen, and that choice picks the construction path. toJson writes the same seven names back
 * in a fixed order.
 */
package nz.co.belretro.droidbanking.payments.services.movemoney

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class PaymentResponseDto_BalanceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentResponseDto.BalanceDto>() {
    /**
     * Each name's position here is the case number selectName returns in fromJson, so the order
     * must match the when branches; "available" and "current" feed availableBalance and
     * currentBalance.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("accountBalancesAvailable", "available", "current", "accountId", "currency", "formattedCurrencyCurrentBalance", "formattedCurrencyAvailableBalance")

    @JvmField
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "accountBalancesAvailable")

    @JvmField
    val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(), "availableBalance")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountId")

    @JvmField
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "currency")

    @Volatile
    @JvmField
    var constructorRef: Constructor<PaymentResponseDto.BalanceDto>? = null

    override fun fromJson(reader: JsonReader): PaymentResponseDto.BalanceDto {
        // false is only a placeholder: when the key is absent, bit 0 of mask stays set and the
        // defaults constructor ignores this argument.
        var accountBalancesAvailable: Boolean? = false
        var availableBalance: BigDecimal? = null
        var currentBalance: BigDecimal? = null
        var accountId: String? = null
        var currency: String? = null
        var formattedCurrencyCurrentBalance: String? = null
        var formattedCurrencyAvailableBalance: String? = null
        reader.beginObject()
        // Tracks which properties with defaults were present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values, nested content included, are skipped so
                    // extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accountBalancesAvailable = booleanAdapter.fromJson(reader)
                    if (accountBalancesAvailable == null) {
                        throw unexpectedNull("accountBalancesAvailable", "accountBalancesAvailable", reader)
                    }
                    // Clears bit 0: -1 and -2 gives -2, the value tested after the loop; a
                    // repeated key just overwrites the earlier value.
                    mask = mask and -2
                }
                1 -> availableBalance = bigDecimalAdapter.fromJson(reader)

                2 -> currentBalance = bigDecimalAdapter.fromJson(reader)

                3 -> {
                    accountId = stringAdapter.fromJson(reader)
                    // A present but null accountId fails here; an absent one fails after the loop
                    // with missingProperty.
                    if (accountId == null) {
                        throw unexpectedNull("accountId", "accountId", reader)
                    }
                }
                4 -> currency = nullableStringAdapter.fromJson(reader)
                5 -> formattedCurrencyCurrentBalance = nullableStringAdapter.fromJson(reader)
                6 -> formattedCurrencyAvailableBalance = nullableStringAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()
        // Only -2 means the key was present; for example {"accountId":"a1"} leaves mask at -1 and
        // takes the reflective path.
        return if (mask == -2) {
            PaymentResponseDto.BalanceDto(
                accountBalancesAvailable = accountBalancesAvailable!!,
                availableBalance = availableBalance,
                currentBalance = currentBalance,
                accountId = accountId ?:
                    throw missingProperty("accountId", "accountId", reader),
                currency = currency,
                formattedCurrencyCurrentBalance = formattedCurrencyCurrentBalance,
                formattedCurrencyAvailableBalance = formattedCurrencyAvailableBalance
            )
        } else {
            // Parameter list is the seven properties, then the Int mask and the marker type,
            // matching the synthetic constructor Kotlin emits for default arguments.
            val localConstructor = constructorRef ?:
                PaymentResponseDto.BalanceDto::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, BigDecimal::class.java, BigDecimal::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            localConstructor.newInstance(
                accountBalancesAvailable, availableBalance, currentBalance,
                accountId ?: throw missingProperty("accountId", "accountId", reader),
                currency, formattedCurrencyCurrentBalance, formattedCurrencyAvailableBalance,
                mask, /* DefaultConstructorMarker = */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentResponseDto.BalanceDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All seven names are always written; whether null values appear in the output depends on
        // the writer's serializeNulls setting.
        writer.name("accountBalancesAvailable")
        booleanAdapter.toJson(writer, value_.accountBalancesAvailable)
        writer.name("available")
        bigDecimalAdapter.toJson(writer, value_.availableBalance)
        writer.name("current")
        bigDecimalAdapter.toJson(writer, value_.currentBalance)
        writer.name("accountId")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("formattedCurrencyCurrentBalance")
        nullableStringAdapter.toJson(writer, value_.formattedCurrencyCurrentBalance)
        writer.name("formattedCurrencyAvailableBalance")
        nullableStringAdapter.toJson(writer, value_.formattedCurrencyAvailableBalance)
        writer.endObject()
    }

    /**
     * Capacity 51 is the exact length: 21 for "GeneratedJsonAdapter(", 29 for the class name, 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("PaymentResponseDto.BalanceDto")
        append(')')
    }

}
