/*
 * Converts a RolloverInstructions object to and from a JSON object with ten keys, handing each
 * nested value to an adapter taken from the Moshi instance given to the constructor. fromJson
 * reads the keys in any order and matches each one against options by index. It stores each value
 * in a local nullable variable and checks that every required value arrived only after the whole
 * object has been read. interestPayment and loyalty are the only optional fields, and the other
 * eight raise an error when they are null or absent. toJson writes all ten keys in the fixed order
 * listed in options.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.InterestPayment
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.InterestRate
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.InterestStructureType
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Loyalty
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Product
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Repayment
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.RolloverInstructions
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Term
import org.joda.time.DateTime

class Accounts_AccountDetail_RolloverInstructionsJsonAdapter(moshi: Moshi) : JsonAdapter<RolloverInstructions>() {
    /**
     * Each name's position here is the index that selectName returns, so the branch numbers in
     * fromJson depend on this exact order, and inserting a name would shift every later branch.
     */
    val options: JsonReader.Options = JsonReader.Options.of("interestStructureType", "term", "product", "interestRate", "repayment", "interestPayment", "maturityDate", "loyalty", "rateLocked", "rateLockToLowerRateIfInterestRateDecreases")
    val interestStructureTypeAdapter: JsonAdapter<InterestStructureType> = moshi.adapter(InterestStructureType::class.java, emptySet(), "interestStructureType")
    val termAdapter: JsonAdapter<Term> = moshi.adapter(Term::class.java, emptySet(), "term")
    val productAdapter: JsonAdapter<Product> = moshi.adapter(Product::class.java, emptySet(), "product")
    val interestRateAdapter: JsonAdapter<InterestRate> = moshi.adapter(InterestRate::class.java, emptySet(), "interestRate")
    val repaymentAdapter: JsonAdapter<Repayment> = moshi.adapter(Repayment::class.java, emptySet(), "repayment")
    val interestPaymentAdapter: JsonAdapter<InterestPayment> = moshi.adapter(InterestPayment::class.java, emptySet(), "interestPayment")
    val maturityDateAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "maturityDate")
    val loyaltyAdapter: JsonAdapter<Loyalty> = moshi.adapter(Loyalty::class.java, emptySet(), "loyalty")
    /**
     * This one Boolean adapter serves both rateLocked and
     * rateLockToLowerRateIfInterestRateDecreases; the field name passed is only the first of the
     * two.
     */
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "rateLocked")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RolloverInstructions {
        // Every local starts as null, so after the loop a null means the key never arrived; for
        // interestPayment and loyalty, null is also an acceptable final value.
        var interestStructureType: InterestStructureType? = null
        var term: Term? = null
        var product: Product? = null
        var interestRate: InterestRate? = null
        var repayment: Repayment? = null
        var interestPayment: InterestPayment? = null
        var maturityDate: DateTime? = null
        var loyalty: Loyalty? = null
        var rateLocked: Boolean? = null
        var rateLockToLowerRateIfInterestRateDecreases: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, it is simply read again and the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once through unexpectedNull,
                // which names both the property and the JSON key, rather than waiting for the
                // missing-property check after the loop.
                0 -> interestStructureType = interestStructureTypeAdapter.fromJson(reader) ?: throw unexpectedNull("interestStructureType", "interestStructureType", reader)
                1 -> term = termAdapter.fromJson(reader) ?: throw unexpectedNull("term", "term", reader)
                2 -> product = productAdapter.fromJson(reader) ?: throw unexpectedNull("product", "product", reader)
                3 -> interestRate = interestRateAdapter.fromJson(reader) ?: throw unexpectedNull("interestRate", "interestRate", reader)
                4 -> repayment = repaymentAdapter.fromJson(reader) ?: throw unexpectedNull("repayment", "repayment", reader)
                // There is no null check, so an explicit null and an absent interestPayment key
                // both leave the field null.
                5 -> interestPayment = interestPaymentAdapter.fromJson(reader)
                6 -> maturityDate = maturityDateAdapter.fromJson(reader) ?: throw unexpectedNull("maturityDate", "maturityDate", reader)
                // loyalty is optional in the same way as interestPayment: a null or absent value
                // passes straight through.
                7 -> loyalty = loyaltyAdapter.fromJson(reader)
                8 -> rateLocked = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("rateLocked", "rateLocked", reader)
                9 -> rateLockToLowerRateIfInterestRateDecreases = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("rateLockToLowerRateIfInterestRateDecreases", "rateLockToLowerRateIfInterestRateDecreases", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value is skipped, including any nested object or array, so the
                    // reader is left positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace before the required-field checks run, so all keys
        // have been read before absence is judged.
        reader.endObject()
        // The named arguments are evaluated from top to bottom, so when several required keys are
        // absent the error names the first one in this list; for example, an object containing
        // only term fails on interestStructureType.
        return RolloverInstructions(
                interestStructureType = interestStructureType ?: throw missingProperty("interestStructureType", "interestStructureType", reader),
                term = term ?: throw missingProperty("term", "term", reader),
                product = product ?: throw missingProperty("product", "product", reader),
                interestRate = interestRate ?: throw missingProperty("interestRate", "interestRate", reader),
                repayment = repayment ?: throw missingProperty("repayment", "repayment", reader),
                interestPayment = interestPayment,
                maturityDate = maturityDate ?: throw missingProperty("maturityDate", "maturityDate", reader),
                loyalty = loyalty,
                rateLocked = rateLocked ?: throw missingProperty("rateLocked", "rateLocked", reader),
                rateLockToLowerRateIfInterestRateDecreases = rateLockToLowerRateIfInterestRateDecreases
                        ?: throw missingProperty("rateLockToLowerRateIfInterestRateDecreases", "rateLockToLowerRateIfInterestRateDecreases", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: RolloverInstructions?) {
        // Only a null RolloverInstructions itself is rejected here; a null interestPayment or
        // loyalty inside a valid object is passed on to its own adapter below.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the order of options, whatever order they were read in, and every
        // field is written, including the two optional ones.
        writer.beginObject()
        writer.name("interestStructureType")
        interestStructureTypeAdapter.toJson(writer, value_.interestStructureType)
        writer.name("term")
        termAdapter.toJson(writer, value_.term)
        writer.name("product")
        productAdapter.toJson(writer, value_.product)
        writer.name("interestRate")
        interestRateAdapter.toJson(writer, value_.interestRate)
        writer.name("repayment")
        repaymentAdapter.toJson(writer, value_.repayment)
        writer.name("interestPayment")
        interestPaymentAdapter.toJson(writer, value_.interestPayment)
        writer.name("maturityDate")
        maturityDateAdapter.toJson(writer, value_.maturityDate)
        writer.name("loyalty")
        loyaltyAdapter.toJson(writer, value_.loyalty)
        writer.name("rateLocked")
        booleanAdapter.toJson(writer, value_.rateLocked)
        writer.name("rateLockToLowerRateIfInterestRateDecreases")
        booleanAdapter.toJson(writer, value_.rateLockToLowerRateIfInterestRateDecreases)
        writer.endObject()
    }

    /**
     * The builder's capacity of 65 is the exact length of the label: 21 characters for the prefix,
     * 43 for the model name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(65) {
            append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.RolloverInstructions").append(')')
        }
    }
}
