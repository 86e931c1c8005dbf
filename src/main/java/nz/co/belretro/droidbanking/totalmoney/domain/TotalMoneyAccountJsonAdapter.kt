/*
 * Converts between JSON objects and TotalMoneyAccount values for Moshi. fromJson reads keys in any
 * order into local nullable slots, picking the branch by each key's index in options, and then
 * builds the object. toJson writes the nine fields back under their JSON names in a fixed order.
 * The field adapters are fetched once from Moshi at construction and used in both directions. The
 * only mutable state is a cached reflective constructor, which fromJson uses when isFeeAccount is
 * absent from the input.
 */
package nz.co.belretro.droidbanking.totalmoney.domain

import java.lang.reflect.Constructor

import nz.co.belretro.droidbanking.domain.money.Money

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TotalMoneyAccountJsonAdapter(moshi: Moshi) : JsonAdapter<TotalMoneyAccount>() {
    /**
     * Order matters here. selectName returns the position of the matched key in this list, so 4
     * means "relatedAccountId" and 8 means "isFeeAccount". Reordering these strings without
     * renumbering the when branches in fromJson would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bankCode", "branchCode",
            "accountNumber", "suffix", "relatedAccountId", "currentBalance", "nickname",
            "totalMoneyAccountType", "isFeeAccount")

    /**
     * One String adapter serves all six string fields in both directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bankCode")
    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(), "currentBalance")
    private val typeAdapter: JsonAdapter<TotalMoneyAccount.TotalMoneyAccountType> = moshi.adapter(
            TotalMoneyAccount.TotalMoneyAccountType::class.java, emptySet(), "totalMoneyAccountType")
    /**
     * Uses the boxed Boolean type so a JSON null can be read as a Kotlin null. Unlike every other
     * field, isFeeAccount gets no null check in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFeeAccount")

    @Volatile
    private var constructorRef: Constructor<TotalMoneyAccount>? = null

    /**
     * A required key that is present with JSON null fails at once through unexpectedNull, and one
     * absent at the end fails through missingProperty. Both pass the Kotlin property name first
     * and the JSON key second, so relatedAccountHash is reported with the key relatedAccountId.
     */
    override fun fromJson(reader: JsonReader): TotalMoneyAccount {
        var bankCode: String? = null
        var branchCode: String? = null
        var accountNumber: String? = null
        var suffix: String? = null
        var relatedAccountHash: String? = null
        var currentBalance: Money? = null
        var nickname: String? = null
        var totalMoneyAccountType: TotalMoneyAccount.TotalMoneyAccountType? = null
        var isFeeAccount: Boolean? = null
        // Bit mask of constructor parameters that still need their default value. It starts as -1,
        // with every bit set, and only bit 8 (value 256) is ever cleared, for isFeeAccount, the
        // ninth parameter.
        var mask0 = -1
        reader.beginObject()
        // A key that appears twice overwrites its earlier value in the local slot.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bankCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("bankCode", "bankCode", reader)
                }
                1 -> {
                    branchCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("branchCode", "branchCode", reader)
                }
                2 -> {
                    accountNumber = stringAdapter.fromJson(reader) ?: throw unexpectedNull("accountNumber", "accountNumber", reader)
                }
                3 -> {
                    suffix = stringAdapter.fromJson(reader) ?: throw unexpectedNull("suffix", "suffix", reader)
                }
                4 -> {
                    relatedAccountHash = stringAdapter.fromJson(reader) ?: throw unexpectedNull("relatedAccountHash", "relatedAccountId", reader)
                }
                5 -> {
                    currentBalance = moneyAdapter.fromJson(reader) ?: throw unexpectedNull("currentBalance", "currentBalance", reader)
                }
                6 -> {
                    nickname = stringAdapter.fromJson(reader) ?: throw unexpectedNull("nickname", "nickname", reader)
                }
                7 -> {
                    totalMoneyAccountType = typeAdapter.fromJson(reader) ?: throw unexpectedNull("totalMoneyAccountType", "totalMoneyAccountType", reader)
                }
                8 -> {
                    // An explicit JSON null is stored as null and still counts as supplied.
                    // Clearing bit 8 works like this: -1 and -257 gives -257, which marks
                    // isFeeAccount as given.
                    isFeeAccount = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and -257
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -257 means isFeeAccount was in the input, so the ordinary constructor gets all
        // nine values. Any other mask means the key was absent and the constructor's declared
        // default must apply.
        if (mask0 == -257) {
            return TotalMoneyAccount(
                    bankCode = bankCode ?: throw missingProperty("bankCode", "bankCode", reader),
                    branchCode = branchCode ?: throw missingProperty("branchCode", "branchCode", reader),
                    accountNumber = accountNumber ?: throw missingProperty("accountNumber", "accountNumber", reader),
                    suffix = suffix ?: throw missingProperty("suffix", "suffix", reader),
                    relatedAccountHash = relatedAccountHash ?: throw missingProperty("relatedAccountHash", "relatedAccountId", reader),
                    currentBalance = currentBalance ?: throw missingProperty("currentBalance", "currentBalance", reader),
                    nickname = nickname ?: throw missingProperty("nickname", "nickname", reader),
                    totalMoneyAccountType = totalMoneyAccountType ?: throw missingProperty("totalMoneyAccountType", "totalMoneyAccountType", reader),
                    isFeeAccount = isFeeAccount)
        } else {
            // Looks up the constructor that takes the nine field types plus an Int mask and the
            // marker type, the shape Kotlin emits for classes with default parameter values. The
            // result is stored so later calls skip the reflection.
            val localConstructor: Constructor<TotalMoneyAccount> = constructorRef
                    ?: TotalMoneyAccount::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, Money::class.java, String::class.java,
                            TotalMoneyAccount.TotalMoneyAccountType::class.java,
                            Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Passes mask0 with bit 8 still set, for example -1, so the constructor substitutes
            // its declared default for isFeeAccount. The null isFeeAccount argument is ignored for
            // that slot.
            val result = localConstructor.newInstance(
                    bankCode ?: throw missingProperty("bankCode", "bankCode", reader),
                    branchCode ?: throw missingProperty("branchCode", "branchCode", reader),
                    accountNumber ?: throw missingProperty("accountNumber", "accountNumber", reader),
                    suffix ?: throw missingProperty("suffix", "suffix", reader),
                    relatedAccountHash ?: throw missingProperty("relatedAccountHash", "relatedAccountId", reader),
                    currentBalance ?: throw missingProperty("currentBalance", "currentBalance", reader),
                    nickname ?: throw missingProperty("nickname", "nickname", reader),
                    totalMoneyAccountType ?: throw missingProperty("totalMoneyAccountType", "totalMoneyAccountType", reader),
                    isFeeAccount, mask0, null)
            return result
        }
    }

    /**
     * Accepts only a non-null value. A null throws, so a caller that must write null wraps this
     * adapter with nullSafe(). Keys are written in the same order as options, with
     * relatedAccountHash written under relatedAccountId so fromJson can read it back.
     */
    override fun toJson(writer: JsonWriter, value: TotalMoneyAccount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bankCode")
        stringAdapter.toJson(writer, value.bankCode)
        writer.name("branchCode")
        stringAdapter.toJson(writer, value.branchCode)
        writer.name("accountNumber")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("suffix")
        stringAdapter.toJson(writer, value.suffix)
        writer.name("relatedAccountId")
        stringAdapter.toJson(writer, value.relatedAccountHash)
        writer.name("currentBalance")
        moneyAdapter.toJson(writer, value.currentBalance)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("totalMoneyAccountType")
        typeAdapter.toJson(writer, value.totalMoneyAccountType)
        writer.name("isFeeAccount")
        booleanAdapter.toJson(writer, value.isFeeAccount)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TotalMoneyAccount)"
    }
}
