/*
 * Maps OpenInterestInstructionsDto to and from a JSON object with the keys method, frequency and
 * payoutAccount, each handled by an adapter obtained from Moshi. method and frequency are required
 * and must not be null, while payoutAccount may be null or absent. fromJson collects the values
 * first. It then uses the plain constructor when payoutAccount was read, or Kotlin's
 * default-arguments constructor when it was not; that constructor is looked up once and cached in
 * constructorRef.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class OpenInterestInstructionsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OpenInterestInstructionsDto>() {
    /**
     * The when branches in fromJson match on the index of each name in this list, so the order
     * must stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("method", "frequency",
            "payoutAccount")

    private val methodAdapter: JsonAdapter<OpenInterestMethod> =
            moshi.adapter(OpenInterestMethod::class.java, emptySet(), "method")

    private val frequencyAdapter: JsonAdapter<InterestInstructionsFrequency> =
            moshi.adapter(InterestInstructionsFrequency::class.java, emptySet(), "frequency")

    private val payoutAccountAdapter: JsonAdapter<AccountDto?> =
            moshi.adapter(AccountDto::class.java, emptySet(), "payoutAccount")

    @Volatile
    private var constructorRef: Constructor<OpenInterestInstructionsDto>? = null

    public override fun fromJson(reader: JsonReader): OpenInterestInstructionsDto {
        reader.beginObject()
        // Bit 2 stands for payoutAccount, the third constructor parameter. All bits start set, and
        // a set bit tells the default-arguments constructor to use the declared default.
        var mask0 = -1
        var method: OpenInterestMethod? = null
        var frequency: InterestInstructionsFrequency? = null
        var payoutAccount: AccountDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> method = methodAdapter.fromJson(reader) ?: throw unexpectedNull("method",
                        "method", reader)
                1 -> frequency = frequencyAdapter.fromJson(reader) ?: throw unexpectedNull("frequency",
                        "frequency", reader)
                2 -> {
                    payoutAccount = payoutAccountAdapter.fromJson(reader)
                    // 0xfffffffb clears bit 2 (value 4), even when the JSON value is null.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with no payoutAccount key, mask0 stays -1, so the else branch runs and
        // payoutAccount takes its default of null. With "payoutAccount":null the direct call gives
        // the same null by a different path.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return OpenInterestInstructionsDto(
                method = method ?: throw missingProperty("method", "method", reader),
                frequency = frequency ?: throw missingProperty("frequency", "frequency", reader),
                payoutAccount = payoutAccount
            )
        } else {
            // Some parameters with defaults are absent, so the synthetic defaults constructor
            // is used with the mask of the parameters that were read
            @Suppress("UNCHECKED_CAST", "USELESS_CAST")
            val localConstructor = this.constructorRef ?:
                    OpenInterestInstructionsDto::class.java.getDeclaredConstructor(
                    OpenInterestMethod::class.java, InterestInstructionsFrequency::class.java,
                    AccountDto::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Argument order must match the types given to getDeclaredConstructor: the three
            // properties, then the mask, then null in the marker slot. A missing method or
            // frequency throws before newInstance runs.
            return localConstructor.newInstance(
                method ?: throw missingProperty("method", "method", reader),
                frequency ?: throw missingProperty("frequency", "frequency", reader),
                payoutAccount,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws NullPointerException, so wrap the adapter with nullSafe() to allow it.
     * payoutAccount is always handed to its adapter, even when null.
     */
    public override fun toJson(writer: JsonWriter, value: OpenInterestInstructionsDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("method")
        methodAdapter.toJson(writer, value.method)
        writer.name("frequency")
        frequencyAdapter.toJson(writer, value.frequency)
        writer.name("payoutAccount")
        payoutAccountAdapter.toJson(writer, value.payoutAccount)
        writer.endObject()
    }

    /**
     * 49 = 21 + 27 characters of OpenInterestInstructionsDto + 1.
     */
    public override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("OpenInterestInstructionsDto").append(')') }
}
