/*
 * Converts TransactionItemDto to and from JSON with Moshi. fromJson matches each name by its index
 * in options and stores the value in a local. It also tracks which optional properties appeared in
 * an int bit mask. After the object closes, it checks the required properties and builds the DTO.
 * If every optional property was present it calls the primary constructor; otherwise it calls
 * Kotlin's synthetic defaults constructor by reflection and caches that constructor in
 * constructorRef. toJson writes all thirteen properties in a fixed order through the same delegate
 * adapters.
 */
package nz.co.belretro.droidbanking.domain.transactions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import org.joda.time.DateTime
import java.lang.reflect.Constructor

class TransactionItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransactionItemDto>() {
    /**
     * Each name's index is the branch number that selectName returns in fromJson, so this list and
     * the when branches must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "thisAccount", "otherAccount", "timestamp", "status", "value", "originalValue",
        "runningBalance", "type", "channel", "batchNumber", "transactionCode", "originatingBankBranch",
    )
    /**
     * Delegate adapters come from the Moshi instance, and the trailing name is used in error
     * messages. Adapters are shared by type: originalValueAdapter also serves runningBalance, and
     * channelAdapter also serves batchNumber, transactionCode and originatingBankBranch.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    private val thisAccountAdapter: JsonAdapter<ThisAccountDto> = moshi.adapter(ThisAccountDto::class.java, emptySet(), "thisAccount")
    private val otherAccountAdapter: JsonAdapter<OtherAccountDto> = moshi.adapter(OtherAccountDto::class.java, emptySet(), "otherAccount")
    private val timestampAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "timestamp")
    private val statusAdapter: JsonAdapter<StatusDto> = moshi.adapter(StatusDto::class.java, emptySet(), "status")
    private val valueAdapter: JsonAdapter<ValueDto> = moshi.adapter(ValueDto::class.java, emptySet(), "value")
    private val originalValueAdapter: JsonAdapter<ValueDto?> = moshi.adapter(ValueDto::class.java, emptySet(), "originalValue")
    private val typeAdapter: JsonAdapter<TypeDto> = moshi.adapter(TypeDto::class.java, emptySet(), "type")
    private val channelAdapter: JsonAdapter<String?> = moshi.adapter(String :: class.java, emptySet(), "channel")
    @Volatile
    private var constructorRef: Constructor<TransactionItemDto>? = null

    override fun toString(): String {
        return buildString(40) { append("GeneratedJsonAdapter(TransactionItemDto)") }
    }

    /**
     * A key that is absent leaves its local null, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): TransactionItemDto {
        var id: String? = null
        var thisAccount: ThisAccountDto? = null
        var otherAccount: OtherAccountDto? = null
        var timestamp: DateTime? = null
        var status: StatusDto? = null

        var value: ValueDto? = null
        var originalValue: ValueDto? = null
        var runningBalance: ValueDto? = null
        var type: TypeDto? = null
        var channel: String? = null
        var batchNumber: String? = null
        var transactionCode: String? = null
        var originatingBankBranch: String? = null
        // Starts with all 32 bits set. Each optional property that appears clears the bit at its
        // constructor parameter position: originalValue 6, runningBalance 7, channel 9,
        // batchNumber 10, transactionCode 11, originatingBankBranch 12. A bit still set tells the
        // defaults constructor to use that parameter's default.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A required property rejects an explicit JSON null at once, while a missing key
                // is only reported after endObject.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader,
                )
                1 -> thisAccount = thisAccountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thisAccount", "thisAccount", reader)
                2 -> otherAccount = otherAccountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otherAccount", "otherAccount", reader)
                3 -> timestamp = timestampAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                4 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                5 -> value = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                // An explicit JSON null here still clears the bit, so the null is passed as given
                // instead of the constructor default.
                6 -> {
                    originalValue = originalValueAdapter.fromJson(reader)
                    // 0xffffffbf clears only bit 6 (0x40), the originalValue parameter position.
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    runningBalance = originalValueAdapter.fromJson(reader)
                    // 0xffffff7f clears bit 7 (0x80). Bit 8 is never touched because type is
                    // required.
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                9 -> {
                    channel = channelAdapter.fromJson(reader)
                    // The masks for the four string properties clear bits 9 to 12 (0x200, 0x400,
                    // 0x800, 0x1000), one bit each.
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    batchNumber = channelAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    transactionCode = channelAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    originatingBankBranch = channelAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
            }
        }

        reader.endObject()

        // Every optional property was present, so the primary constructor can be used directly.
        if (mask == -7873) {
            return TransactionItemDto(
                id ?: throw Util.missingProperty("id", "id", reader),
                thisAccount ?: throw Util.missingProperty("thisAccount", "thisAccount", reader),
                otherAccount ?: throw Util.missingProperty("otherAccount", "otherAccount", reader),
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                value ?: throw Util.missingProperty("value__", "value", reader),
                originalValue,
                runningBalance,
                type ?: throw Util.missingProperty("type", "type", reader),
                channel,
                batchNumber,
                transactionCode,
                originatingBankBranch
            )
        } else {
            // Some optional properties were absent; the synthetic constructor applies their defaults.
            val localConstructor = constructorRef ?: TransactionItemDto::class.java.getDeclaredConstructor(
                String::class.java,
                ThisAccountDto::class.java,
                OtherAccountDto::class.java,
                DateTime::class.java,
                StatusDto::class.java,
                ValueDto::class.java,
                ValueDto::class.java,
                ValueDto::class.java,
                TypeDto::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it }

            // The fifteen slots hold the thirteen properties in declaration order, then the mask
            // as a boxed Int, then null for the DefaultConstructorMarker parameter.
            val arrayOfNulls = arrayOfNulls<Any>(15)
            // Required properties are still checked here, because a missing required key leaves
            // its local null on this path too.
            arrayOfNulls.set(
                0,
                id ?: throw Util.missingProperty("id", "id", reader),
            )

            arrayOfNulls.set(1, thisAccount ?: throw Util.missingProperty("thisAccount", "thisAccount", reader))
            arrayOfNulls.set(2, otherAccount ?: throw Util.missingProperty("otherAccount", "otherAccount", reader))
            arrayOfNulls.set(3, timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader))
            arrayOfNulls.set(4, status ?: throw Util.missingProperty("status", "status", reader))
            arrayOfNulls.set(5, value ?: throw Util.missingProperty("value__", "value", reader))
            arrayOfNulls.set(6, originalValue)
            arrayOfNulls.set(7, runningBalance)
            arrayOfNulls.set(8, type ?: throw Util.missingProperty("type", "type", reader))
            arrayOfNulls.set(9, channel)
            arrayOfNulls.set(10, batchNumber)
            arrayOfNulls.set(11, transactionCode)
            arrayOfNulls.set(12, originatingBankBranch)
            // The mask must be passed as is, since the synthetic constructor reads it to decide
            // which parameters take their defaults.
            arrayOfNulls.set(13, Integer.valueOf(mask))
            arrayOfNulls.set(14, null)
            // newInstance spreads the array into the constructor arguments in slot order, so the
            // slots must follow the parameter list declared above.
            return localConstructor.newInstance(*arrayOfNulls)
        }
    }

    /**
     * Writes every property in the same order as the options list, and null optional properties
     * are handed to their nullable adapters as null. A null DTO is rejected with a
     * NullPointerException rather than written.
     */
    override fun toJson(writer: JsonWriter, value: TransactionItemDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            idAdapter.toJson(writer, value.id)
            writer.name("thisAccount")
            thisAccountAdapter.toJson(writer, value.thisAccount)
            writer.name("otherAccount")
            otherAccountAdapter.toJson(writer, value.otherAccount)
            writer.name("timestamp")
            timestampAdapter.toJson(writer, value.timestamp)
            writer.name("status")
            statusAdapter.toJson(writer, value.status)
            writer.name("value")
            valueAdapter.toJson(writer, value.value)
            writer.name("originalValue")
            originalValueAdapter.toJson(writer, value.originalValue)
            writer.name("runningBalance")
            originalValueAdapter.toJson(writer, value.runningBalance)
            writer.name("type")
            typeAdapter.toJson(writer, value.type)
            writer.name("channel")
            channelAdapter.toJson(writer, value.channel)
            writer.name("batchNumber")
            channelAdapter.toJson(writer, value.batchNumber)
            writer.name("transactionCode")
            channelAdapter.toJson(writer, value.transactionCode)
            writer.name("originatingBankBranch")
            channelAdapter.toJson(writer, value.originatingBankBranch)
            writer.endObject()
        }
    }
}
