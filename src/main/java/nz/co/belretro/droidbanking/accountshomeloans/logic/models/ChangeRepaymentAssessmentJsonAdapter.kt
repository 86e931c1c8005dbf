/*
 * Converts ChangeRepaymentAssessment to and from a JSON object; Moshi finds this class by name
 * because the model sets generateAdapter. Sub-adapters for the nested loan states, Money and
 * String are fetched once from the Moshi instance at construction and reused on every call.
 * Reading goes key by key through options and keeps each field in a nullable local. It builds the
 * model only after the object closes and all five fields are present. Writing emits the same five
 * keys, handing each value to its sub-adapter.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import nz.co.belretro.droidbanking.domain.money.Money

class ChangeRepaymentAssessmentJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeRepaymentAssessment>() {
    /**
     * Key order fixes the indices that selectName returns and that the when branches below expect;
     * inserting or reordering a name without renumbering the branches would send values to the
     * wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "currentLoanState", "futureLoanState",
        "earlyRepaymentCharge", "interestToMaturityDifference", "assessmentId"
    )

    private val currentLoanStateAdapter: JsonAdapter<ChangeRepaymentCurrentLoanState> =
        moshi.adapter<ChangeRepaymentCurrentLoanState>(ChangeRepaymentCurrentLoanState::class.java,
            emptySet(), "currentLoanState")

    private val futureLoanStateAdapter: JsonAdapter<ChangeRepaymentFutureLoanState> =
        moshi.adapter<ChangeRepaymentFutureLoanState>(ChangeRepaymentFutureLoanState::class.java,
            emptySet(), "futureLoanState")

    /**
     * One Money adapter serves both earlyRepaymentCharge and interestToMaturityDifference; the
     * name argument does not tie it to that key.
     */
    private val moneyAdapter: JsonAdapter<Money> =
        moshi.adapter<Money>(Money::class.java, emptySet(), "earlyRepaymentCharge")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "assessmentId")

    override fun fromJson(reader: JsonReader): ChangeRepaymentAssessment {
        // A null local means the key has not been read yet; the checks after endObject turn any
        // still-null local into a missing-property error.
        var currentLoanState: ChangeRepaymentCurrentLoanState? = null
        var futureLoanState: ChangeRepaymentFutureLoanState? = null
        var earlyRepaymentCharge: Money? = null
        var interestToMaturityDifference: Money? = null
        var assessmentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the index of a known key in options, or -1 for any other key; a
            // repeated key is read again and overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> {
                    currentLoanState = this.currentLoanStateAdapter.fromJson(reader)
                    // A key present with JSON null fails at once with unexpectedNull, so an
                    // explicit null is reported differently from an absent key.
                    if (currentLoanState == null) {
                        throw Util.unexpectedNull("currentLoanState",
                            "currentLoanState",
                            reader)
                    }
                }

                1 -> {
                    futureLoanState = this.futureLoanStateAdapter.fromJson(reader)
                    if (futureLoanState == null) {
                        throw Util.unexpectedNull("futureLoanState", "futureLoanState", reader)
                    }
                }

                2 -> {
                    earlyRepaymentCharge = this.moneyAdapter.fromJson(reader)
                    if (earlyRepaymentCharge == null) {
                        throw Util.unexpectedNull("earlyRepaymentCharge",
                            "earlyRepaymentCharge",
                            reader)
                    }
                }

                3 -> {
                    interestToMaturityDifference = this.moneyAdapter.fromJson(reader)
                    if (interestToMaturityDifference == null) {
                        throw Util.unexpectedNull("interestToMaturityDifference",
                            "interestToMaturityDifference",
                            reader)
                    }
                }

                4 -> {
                    assessmentId = this.stringAdapter.fromJson(reader)
                    if (assessmentId == null) {
                        throw Util.unexpectedNull("assessmentId", "assessmentId", reader)
                    }
                }

                -1 -> {
                    // On -1 the name is still unread, so it is skipped before its value; unknown
                    // keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in declaration order, so only the first absent field is named: for
        // {"assessmentId":"a1"} the error cites currentLoanState.
        if (currentLoanState == null) {
            throw Util.missingProperty("currentLoanState", "currentLoanState", reader)
        }
        if (futureLoanState == null) {
            throw Util.missingProperty("futureLoanState", "futureLoanState", reader)
        }
        if (earlyRepaymentCharge == null) {
            throw Util.missingProperty("earlyRepaymentCharge",
                "earlyRepaymentCharge",
                reader)
        }
        if (interestToMaturityDifference == null) {
            throw Util.missingProperty("interestToMaturityDifference",
                "interestToMaturityDifference",
                reader)
        }
        if (assessmentId == null) {
            throw Util.missingProperty("assessmentId", "assessmentId", reader)
        }
        return ChangeRepaymentAssessment(currentLoanState,
            futureLoanState,
            earlyRepaymentCharge,
            interestToMaturityDifference,
            assessmentId)
    }

    override fun toJson(writer: JsonWriter, value_: ChangeRepaymentAssessment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order whatever order they were read in, and all five are
        // always written since no property can be null.
        writer.beginObject()
        writer.name("currentLoanState")
        this.currentLoanStateAdapter.toJson(writer, value_.currentLoanState)
        writer.name("futureLoanState")
        this.futureLoanStateAdapter.toJson(writer, value_.futureLoanState)
        writer.name("earlyRepaymentCharge")
        this.moneyAdapter.toJson(writer, value_.earlyRepaymentCharge)
        writer.name("interestToMaturityDifference")
        this.moneyAdapter.toJson(writer, value_.interestToMaturityDifference)
        writer.name("assessmentId")
        this.stringAdapter.toJson(writer, value_.assessmentId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChangeRepaymentAssessment)"
}
