/*
 * Converts OpenBodyDto to and from a JSON object with Moshi. Each of its nine constructor
 * parameters goes through a per-type adapter, fetched from the Moshi instance when this adapter is
 * built. fromJson reads keys in any order into local nullable variables and skips unknown ones.
 * Only after the closing brace does it check the required fields and build the object. nickname is
 * the only field tracked in a bit mask. Whether nickname was read decides between the plain
 * constructor and Kotlin's default-arguments constructor, which is found by reflection and cached
 * in constructorRef. toJson writes all nine fields back under the same JSON keys.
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

public class OpenBodyDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OpenBodyDto>() {
    /**
     * selectName returns the index of the matched key in this list, and the when branches in
     * fromJson rely on those indexes, so the order here must stay in step with them. An unlisted
     * key gives -1. The JSON key "funding" feeds the fundingAccount property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customerNumber",
            "product", "term", "nickname", "principal", "interestRate", "interestInstructions",
            "maturityInstructions", "funding")

    private val customerNumberAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "customerNumber")

    private val productAdapter: JsonAdapter<OpenProductDto> =
            moshi.adapter(OpenProductDto::class.java, emptySet(), "product")

    private val termAdapter: JsonAdapter<OpenTermByUnit> =
            moshi.adapter(OpenTermByUnit::class.java, emptySet(), "term")

    private val nicknameAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "nickname")

    private val principalAdapter: JsonAdapter<AmountAndCurrencyCodeDto> =
            moshi.adapter(AmountAndCurrencyCodeDto::class.java, emptySet(), "principal")

    private val interestRateAdapter: JsonAdapter<OpenInterestRate> =
            moshi.adapter(OpenInterestRate::class.java, emptySet(), "interestRate")

    private val interestInstructionsAdapter: JsonAdapter<OpenInterestInstructionsDto> =
            moshi.adapter(OpenInterestInstructionsDto::class.java, emptySet(),
            "interestInstructions")

    private val maturityInstructionsAdapter: JsonAdapter<OpenMaturityInstructionsDto> =
            moshi.adapter(OpenMaturityInstructionsDto::class.java, emptySet(),
            "maturityInstructions")

    private val fundingAccountAdapter: JsonAdapter<OpenFundingAccount> =
            moshi.adapter(OpenFundingAccount::class.java, emptySet(), "fundingAccount")

    @Volatile
    private var constructorRef: Constructor<OpenBodyDto>? = null

    public override fun fromJson(reader: JsonReader): OpenBodyDto {
        reader.beginObject()
        // All bits start set, and bit 3 stands for nickname, the fourth constructor parameter. In
        // the default-arguments constructor a set bit means "use the declared default", so the
        // bits for parameters without defaults have no effect.
        var mask0 = -1
        var customerNumber: Int? = null
        var product: OpenProductDto? = null
        var term: OpenTermByUnit? = null
        var nickname: String? = null
        var principal: AmountAndCurrencyCodeDto? = null
        var interestRate: OpenInterestRate? = null
        var interestInstructions: OpenInterestInstructionsDto? = null
        var maturityInstructions: OpenMaturityInstructionsDto? = null
        var fundingAccount: OpenFundingAccount? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null throws at once. A key that never appears is
                // reported after endObject by missingProperty. A repeated key overwrites the
                // earlier value.
                0 -> customerNumber = customerNumberAdapter.fromJson(reader) ?:
                        throw unexpectedNull("customerNumber", "customerNumber", reader)
                1 -> product = productAdapter.fromJson(reader) ?: throw unexpectedNull("product",
                        "product", reader)
                2 -> term = termAdapter.fromJson(reader) ?: throw unexpectedNull("term", "term",
                        reader)
                3 -> {
                    nickname = nicknameAdapter.fromJson(reader)
                    // 0xfffffff7 clears only bit 3 (value 8). This marks nickname as supplied even
                    // when its value is null, so an explicit null is kept rather than replaced by
                    // the default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> principal = principalAdapter.fromJson(reader) ?: throw unexpectedNull("principal",
                        "principal", reader)
                5 -> interestRate = interestRateAdapter.fromJson(reader) ?:
                        throw unexpectedNull("interestRate", "interestRate", reader)
                6 -> interestInstructions = interestInstructionsAdapter.fromJson(reader) ?:
                        throw unexpectedNull("interestInstructions", "interestInstructions", reader)
                7 -> maturityInstructions = maturityInstructionsAdapter.fromJson(reader) ?:
                        throw unexpectedNull("maturityInstructions", "maturityInstructions", reader)
                // The JSON key is "funding" while the property is fundingAccount, and both names
                // are passed so error messages can show each.
                8 -> fundingAccount = fundingAccountAdapter.fromJson(reader) ?:
                        throw unexpectedNull("fundingAccount", "funding", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"nickname":null,...} leaves mask0 at 0xfffffff7 and takes the direct call with
        // nickname = null. With no nickname key, mask0 stays -1, so the else branch lets
        // OpenBodyDto apply its own default.
        if (mask0 == 0xfffffff7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return OpenBodyDto(
                customerNumber = customerNumber ?: throw missingProperty("customerNumber", "customerNumber", reader),
                product = product ?: throw missingProperty("product", "product", reader),
                term = term ?: throw missingProperty("term", "term", reader),
                principal = principal ?: throw missingProperty("principal", "principal", reader),
                interestRate = interestRate ?: throw missingProperty("interestRate", "interestRate", reader),
                interestInstructions = interestInstructions ?: throw missingProperty("interestInstructions", "interestInstructions", reader),
                maturityInstructions = maturityInstructions ?: throw missingProperty("maturityInstructions", "maturityInstructions", reader),
                fundingAccount = fundingAccount ?: throw missingProperty("fundingAccount", "funding", reader),
                nickname = nickname
            )
        } else {
            // Some parameters with defaults are absent, so the synthetic defaults constructor
            // is used with the mask of the parameters that were read
            @Suppress("UNCHECKED_CAST", "USELESS_CAST")
            val localConstructor = this.constructorRef ?:
                    OpenBodyDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    OpenProductDto::class.java, OpenTermByUnit::class.java, String::class.java,
                    AmountAndCurrencyCodeDto::class.java, OpenInterestRate::class.java,
                    OpenInterestInstructionsDto::class.java, OpenMaturityInstructionsDto::class.java, OpenFundingAccount::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // The types listed above must match OpenBodyDto's constructor parameters
                        // in declaration order, with int for customerNumber, followed by the int
                        // mask and the marker type. Otherwise getDeclaredConstructor throws
                        // NoSuchMethodException.
                        this.constructorRef = it
                    }
            // Arguments follow constructor order, so nickname is fourth here, unlike in the named
            // call above. A missing required field throws before newInstance runs, and the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(
                customerNumber ?: throw missingProperty("customerNumber", "customerNumber", reader),
                product ?: throw missingProperty("product", "product", reader),
                term ?: throw missingProperty("term", "term", reader),
                nickname,
                principal ?: throw missingProperty("principal", "principal", reader),
                interestRate ?: throw missingProperty("interestRate", "interestRate", reader),
                interestInstructions ?: throw missingProperty("interestInstructions", "interestInstructions", reader),
                maturityInstructions ?: throw missingProperty("maturityInstructions", "maturityInstructions", reader),
                fundingAccount ?: throw missingProperty("fundingAccount", "funding", reader),
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws NullPointerException, so wrap the adapter with nullSafe() to accept it.
     * Keys are always written in this fixed order, whatever order they were read in.
     */
    public override fun toJson(writer: JsonWriter, value: OpenBodyDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customerNumber")
        customerNumberAdapter.toJson(writer, value.customerNumber)
        writer.name("product")
        productAdapter.toJson(writer, value.product)
        writer.name("term")
        termAdapter.toJson(writer, value.term)
        writer.name("nickname")
        nicknameAdapter.toJson(writer, value.nickname)
        writer.name("principal")
        principalAdapter.toJson(writer, value.principal)
        writer.name("interestRate")
        interestRateAdapter.toJson(writer, value.interestRate)
        writer.name("interestInstructions")
        interestInstructionsAdapter.toJson(writer, value.interestInstructions)
        writer.name("maturityInstructions")
        maturityInstructionsAdapter.toJson(writer, value.maturityInstructions)
        // Written as "funding" so the output matches the key fromJson reads.
        writer.name("funding")
        fundingAccountAdapter.toJson(writer, value.fundingAccount)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact text length: 21 characters before the name, 11 for OpenBodyDto and
     * 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("OpenBodyDto").append(')') }
}
