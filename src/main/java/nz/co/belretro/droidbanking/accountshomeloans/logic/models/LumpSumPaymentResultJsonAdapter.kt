/*
 * Reads and writes LumpSumPaymentResult as a JSON object with five keys, using adapters fetched
 * from the supplied Moshi when this adapter is built. fromJson fills one local variable per key
 * while scanning the object in any order, then rejects the result if a required key never
 * appeared. Four properties are required, while interestToMaturityDifference may be null or
 * absent. toJson writes all five keys in declaration order. Both loan-state keys share one
 * LumpSumLoanState adapter, and the Money values use a required and a nullable adapter obtained
 * through the same lookup.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.domain.money.Money

class LumpSumPaymentResultJsonAdapter(moshi: Moshi) : JsonAdapter<LumpSumPaymentResult>() {

    /**
     * These positions are what selectName returns, from 0 for currentLoanState through 4 for
     * assessmentId. The when branches below depend on this exact order.
     */
    private val options =
            JsonReader.Options.of("currentLoanState",
                    "futureLoanState",
                    "earlyRepaymentCharge",
                    "interestToMaturityDifference",
                    "assessmentId"
            )

    /**
     * It is looked up under the name currentLoanState but also serves futureLoanState, since both
     * have the same type.
     */
    private val lumpSumLoanStateAdapter: JsonAdapter<LumpSumLoanState> =
            moshi.adapter(LumpSumLoanState::class.java, emptySet(), "currentLoanState")

    private val moneyAdapter: JsonAdapter<Money> =
            moshi.adapter(Money::class.java, emptySet(), "earlyRepaymentCharge")

    /**
     * This is the same Money lookup as moneyAdapter, and only the declared type differs. That lets
     * the Kotlin side accept a null result for the optional field.
     */
    private val nullableMoneyAdapter: JsonAdapter<Money?> =
            moshi.adapter(Money::class.java, emptySet(), "interestToMaturityDifference")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "assessmentId")

    override fun fromJson(reader: JsonReader): LumpSumPaymentResult {
        var currentLoanState: LumpSumLoanState? = null
        var futureLoanState: LumpSumLoanState? = null
        var earlyRepaymentCharge: Money? = null
        var interestToMaturityDifference: Money? = null
        var assessmentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options gives -1 and is skipped along with its value, so extra fields
            // in the input do not stop parsing. A repeated known key overwrites its earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    currentLoanState = lumpSumLoanStateAdapter.fromJson(reader)
                    if (currentLoanState == null) {
                        throw Util.unexpectedNull("currentLoanState", "currentLoanState", reader)
                    }
                }
                1 -> {
                    futureLoanState = lumpSumLoanStateAdapter.fromJson(reader)
                    if (futureLoanState == null) {
                        throw Util.unexpectedNull("futureLoanState", "futureLoanState", reader)
                    }
                }
                2 -> {
                    earlyRepaymentCharge = moneyAdapter.fromJson(reader)
                    if (earlyRepaymentCharge == null) {
                        throw Util.unexpectedNull("earlyRepaymentCharge", "earlyRepaymentCharge",
                                reader)
                    }
                }
                // There is no null check here, so an explicit null leaves the variable null, the
                // same as omitting the key.
                3 -> interestToMaturityDifference = nullableMoneyAdapter.fromJson(reader)
                4 -> {
                    assessmentId = stringAdapter.fromJson(reader)
                    if (assessmentId == null) {
                        throw Util.unexpectedNull("assessmentId", "assessmentId", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required keys are checked in order after endObject. For example, an object holding
        // only assessmentId fails on currentLoanState first. interestToMaturityDifference has no
        // such check.
        if (currentLoanState == null) {
            throw Util.missingProperty("currentLoanState", "currentLoanState", reader)
        }
        if (futureLoanState == null) {
            throw Util.missingProperty("futureLoanState", "futureLoanState", reader)
        }
        if (earlyRepaymentCharge == null) {
            throw Util.missingProperty("earlyRepaymentCharge", "earlyRepaymentCharge", reader)
        }
        if (assessmentId == null) {
            throw Util.missingProperty("assessmentId", "assessmentId", reader)
        }
        return LumpSumPaymentResult(currentLoanState,
                futureLoanState,
                earlyRepaymentCharge,
                interestToMaturityDifference,
                assessmentId)
    }

    override fun toJson(writer: JsonWriter, value: LumpSumPaymentResult?) {
        // Null is refused rather than written, and the message points to nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentLoanState")
        lumpSumLoanStateAdapter.toJson(writer, value.currentLoanState)
        writer.name("futureLoanState")
        lumpSumLoanStateAdapter.toJson(writer, value.futureLoanState)
        writer.name("earlyRepaymentCharge")
        moneyAdapter.toJson(writer, value.earlyRepaymentCharge)
        writer.name("interestToMaturityDifference")
        // A null value is handed to the nullable adapter, so what appears for this key depends on
        // that adapter.
        nullableMoneyAdapter.toJson(writer, value.interestToMaturityDifference)
        writer.name("assessmentId")
        stringAdapter.toJson(writer, value.assessmentId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LumpSumPaymentResult)"
    }
}
