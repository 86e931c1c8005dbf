/*
 * Converts between JSON objects and RolloverOption values with Moshi. Each nested property is
 * handed to an adapter that is resolved once from the supplied Moshi when this adapter is built.
 * fromJson walks the object's keys through the options table and keeps each decoded value in a
 * local. It then builds the model through the primary constructor, or through a default-argument
 * constructor found by reflection and kept in cachedConstructor when warnings or
 * interestCalculationMethod was absent. toJson writes all sixteen properties in a fixed order with
 * the same adapters. The position of each name in options must agree with the when branches in
 * fromJson and with the constructor parameter positions behind the mask bits.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile
import nz.co.belretro.droidbanking.accountshomeloans.old.logic.models.RolloverOption.CompleteTerm
import nz.co.belretro.droidbanking.accountshomeloans.old.logic.models.RolloverOption.Frequency
import nz.co.belretro.droidbanking.accountshomeloans.old.logic.models.RolloverOption.InterestCalculationMethod
import nz.co.belretro.droidbanking.accountshomeloans.old.logic.models.RolloverOption.InterestOnlyPayments
import nz.co.belretro.droidbanking.accountshomeloans.old.logic.models.RolloverOption.InterestRate
import nz.co.belretro.droidbanking.accountshomeloans.old.logic.models.RolloverOption.NextPayment
import nz.co.belretro.droidbanking.accountshomeloans.old.logic.models.RolloverOption.RescheduleOption
import nz.co.belretro.droidbanking.accountshomeloans.old.logic.models.RolloverOption.RolloverFees
import nz.co.belretro.droidbanking.accountshomeloans.old.logic.models.RolloverOption.RolloverProduct
import nz.co.belretro.droidbanking.accountshomeloans.old.logic.models.RolloverOption.TotalsToMaturity

/** ADAPTER FOR RolloverOption MODEL */
class RolloverOptionJsonAdapter(moshi: Moshi) : JsonAdapter<RolloverOption>() {

    /** Cached synthetic constructor used when optional properties fall back to their defaults. */
    @Volatile
    var cachedConstructor: Constructor<RolloverOption>? = null

    /**
     * selectName returns the index of a key in this list, so this order fixes the numbers 0 to 15
     * matched in fromJson. For example, "warnings" is index 13 and "interestCalculationMethod" is
     * index 15, the same positions as their constructor parameters, whose bits fromJson clears. A
     * key not listed here yields -1.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "optionId",
        "product",
        "interestRate",
        "fixedTerm",
        "rescheduleOption",
        "frequency",
        "firstRepayment",
        "interestOnlyPayments",
        "finalRepayment",
        "fees",
        "numberRepaymentsRemaining",
        "totalsToMaturity",
        "disclosureRequiresTotalsToMaturity",
        "warnings",
        "interestOnly",
        "interestCalculationMethod"
    )

    /**
     * Decodes optionId. fromJson turns a JSON null for this key into an error through
     * Util.unexpectedNull instead of storing it.
     */
    val optionIdAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet<Annotation>(),
        "optionId"
    )

    val productAdapter: JsonAdapter<RolloverProduct> = moshi.adapter<RolloverProduct>(
        RolloverProduct::class.java,
        emptySet<Annotation>(),
        "product"
    )

    val interestRateAdapter: JsonAdapter<InterestRate> = moshi.adapter<InterestRate>(
        InterestRate::class.java,
        emptySet<Annotation>(),
        "interestRate"
    )

    val fixedTermAdapter: JsonAdapter<CompleteTerm> = moshi.adapter<CompleteTerm>(
        CompleteTerm::class.java,
        emptySet<Annotation>(),
        "fixedTerm"
    )

    val rescheduleOptionAdapter: JsonAdapter<RescheduleOption> = moshi.adapter<RescheduleOption>(
        RescheduleOption::class.java,
        emptySet<Annotation>(),
        "rescheduleOption"
    )

    val frequencyAdapter: JsonAdapter<Frequency> = moshi.adapter<Frequency>(
        Frequency::class.java,
        emptySet<Annotation>(),
        "frequency"
    )

    /**
     * One adapter serves both firstRepayment and finalRepayment, since both properties are
     * NextPayment. It carries the "firstRepayment" label even though finalRepayment is read and
     * written through it too.
     */
    val nextPaymentAdapter: JsonAdapter<NextPayment> = moshi.adapter<NextPayment>(
        NextPayment::class.java,
        emptySet<Annotation>(),
        "firstRepayment"
    )

    /**
     * fromJson stores this adapter's result without a null check, so an explicit JSON null leaves
     * interestOnlyPayments null rather than failing.
     */
    val interestOnlyPaymentsAdapter: JsonAdapter<InterestOnlyPayments> =
        moshi.adapter<InterestOnlyPayments>(
            InterestOnlyPayments::class.java,
            emptySet<Annotation>(),
            "interestOnlyPayments"
        )

    val feesAdapter: JsonAdapter<RolloverFees> = moshi.adapter<RolloverFees>(
        RolloverFees::class.java,
        emptySet<Annotation>(),
        "fees"
    )

    /**
     * Resolved for the primitive int type (Integer.TYPE), which matches the Integer.TYPE parameter
     * in the constructor lookup further down.
     */
    val numberRepaymentsRemainingAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Integer.TYPE,
        emptySet<Annotation>(),
        "numberRepaymentsRemaining"
    )

    /**
     * Like interestOnlyPayments, the result is stored unchecked, so totalsToMaturity may be absent
     * or JSON null without an error.
     */
    val totalsToMaturityAdapter: JsonAdapter<TotalsToMaturity> = moshi.adapter<TotalsToMaturity>(
        TotalsToMaturity::class.java,
        emptySet<Annotation>(),
        "totalsToMaturity"
    )

    /**
     * Shared by disclosureRequiresTotalsToMaturity and interestOnly, although it is labelled with
     * the first name only. It is resolved for the primitive boolean type to match
     * java.lang.Boolean.TYPE in the constructor signature.
     */
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        java.lang.Boolean.TYPE,
        emptySet<Annotation>(),
        "disclosureRequiresTotalsToMaturity"
    )

    /**
     * Built from Types.newParameterizedType because a plain class token cannot carry the String
     * element type of the list.
     */
    val warningsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ),
        emptySet<Annotation>(), "warnings"
    )

    /**
     * Its result may be null. fromJson keeps whatever it returns and only records that the key was
     * seen.
     */
    val interestCalculationMethodAdapter: JsonAdapter<InterestCalculationMethod> =
        moshi.adapter(
            InterestCalculationMethod::class.java,
            emptySet<Annotation>(), "interestCalculationMethod"
        )

    /**
     * Reads one JSON object and requires every key except interestOnlyPayments, totalsToMaturity,
     * warnings and interestCalculationMethod. A missing required key throws from
     * Util.missingProperty after the object is read. A JSON null on a non-null key throws from
     * Util.unexpectedNull as soon as it is met. If a key repeats, the later value replaces the
     * earlier one.
     */
    override fun fromJson(reader: JsonReader): RolloverOption {
        reader.beginObject()

        // Every local starts as null, so after the loop null means the key was absent. For the
        // nullable properties, null can also mean an explicit JSON null.
        var optionId: String? = null
        var product: RolloverProduct? = null
        var interestRate: InterestRate? = null
        var fixedTerm: CompleteTerm? = null
        var rescheduleOption: RescheduleOption? = null
        var frequency: Frequency? = null
        var firstRepayment: NextPayment? = null
        var interestOnlyPayments: InterestOnlyPayments? = null
        var finalRepayment: NextPayment? = null
        var fees: RolloverFees? = null
        var numberRepaymentsRemaining: Int? = null
        var totalsToMaturity: TotalsToMaturity? = null
        var disclosureRequiresTotalsToMaturity: Boolean? = null
        var warnings: List<String>? = null
        var interestOnly: Boolean? = null
        var interestCalculationMethod: InterestCalculationMethod? = null

        // Bits are cleared for properties that were present and have defaults in the model.
        var mask = -1

        while (true) {
            if (!reader.hasNext()) break
            // For a key outside options, selectName returns -1 without consuming the name. That is
            // why the -1 branch calls skipName and then skipValue, so the reader is positioned at
            // the next key before hasNext runs again.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    optionId = optionIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "optionId",
                        "optionId", reader
                    )
                    continue
                }
                1 -> product = productAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "product",
                    "product", reader
                )
                2 -> interestRate = interestRateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "interestRate",
                    "interestRate", reader
                )
                3 -> fixedTerm = fixedTermAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fixedTerm",
                    "fixedTerm", reader
                )
                4 -> rescheduleOption = rescheduleOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rescheduleOption",
                    "rescheduleOption", reader
                )
                5 -> frequency = frequencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "frequency",
                    "frequency", reader
                )
                6 -> firstRepayment = nextPaymentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "firstRepayment",
                    "firstRepayment", reader
                )
                7 -> interestOnlyPayments = interestOnlyPaymentsAdapter.fromJson(reader)
                8 -> finalRepayment = nextPaymentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "finalRepayment",
                    "finalRepayment", reader
                )
                9 -> fees = feesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fees", "fees", reader)
                10 -> numberRepaymentsRemaining =
                    numberRepaymentsRemainingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "numberRepaymentsRemaining",
                        "numberRepaymentsRemaining", reader
                    )
                11 -> totalsToMaturity = totalsToMaturityAdapter.fromJson(reader)
                12 -> disclosureRequiresTotalsToMaturity =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "disclosureRequiresTotalsToMaturity",
                        "disclosureRequiresTotalsToMaturity", reader
                    )
                13 -> {
                    warnings = warningsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "warnings",
                        "warnings", reader
                    )
                    // Bit 13 (0x2000) is the position of warnings among the constructor
                    // parameters. Clearing it tells the default-argument constructor to use the
                    // decoded list rather than the default. The bit is cleared only after a
                    // non-null list has been stored.
                    mask = mask and 0x2000.inv()
                }
                14 -> interestOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "interestOnly",
                    "interestOnly", reader
                )
                15 -> {
                    interestCalculationMethod = interestCalculationMethodAdapter.fromJson(reader)
                    // Bit 15 (0x8000) is cleared whenever the key is present, even if its value is
                    // JSON null. An explicit null therefore reaches the model in place of its
                    // default.
                    mask = mask and 0x8000.inv()
                }
            }
        }
        reader.endObject()

        // -40961 is -1 with bits 13 and 15 cleared (-1 - 8192 - 32768). This means both warnings
        // and interestCalculationMethod were present, so the primary constructor can be called
        // directly. On this branch warnings is non-null, because bit 13 is cleared only after a
        // non-null assignment. Required values are checked in parameter order, so when several are
        // missing, the first in that order is the one reported.
        if (mask == -40961) {
            return RolloverOption(
                optionId ?: throw Util.missingProperty(
                    "optionId",
                    "optionId",
                    reader
                ),
                product ?: throw Util.missingProperty(
                    "product",
                    "product",
                    reader
                ),
                interestRate ?: throw Util.missingProperty(
                    "interestRate",
                    "interestRate",
                    reader
                ),
                fixedTerm
                    ?: throw Util.missingProperty("fixedTerm", "fixedTerm", reader),
                rescheduleOption
                    ?: throw Util.missingProperty(
                        "rescheduleOption",
                        "rescheduleOption",
                        reader
                    ),
                frequency ?: throw Util.missingProperty(
                    "frequency",
                    "frequency",
                    reader
                ),
                firstRepayment
                    ?: throw Util.missingProperty(
                        "firstRepayment",
                        "firstRepayment",
                        reader
                    ),
                interestOnlyPayments,
                finalRepayment
                    ?: throw Util.missingProperty(
                        "finalRepayment",
                        "finalRepayment",
                        reader
                    ),
                fees ?: throw Util.missingProperty("fees", "fees", reader),
                numberRepaymentsRemaining ?: throw Util.missingProperty(
                    "numberRepaymentsRemaining",
                    "numberRepaymentsRemaining", reader
                ),
                totalsToMaturity,
                disclosureRequiresTotalsToMaturity ?: throw Util.missingProperty(
                    "disclosureRequiresTotalsToMaturity",
                    "disclosureRequiresTotalsToMaturity", reader
                ), warnings!!, interestOnly ?: throw Util.missingProperty(
                    "interestOnly",
                    "interestOnly",
                    reader
                ),
                interestCalculationMethod
            )
        } else {
            // Reaching this branch means at least one defaulted property was absent. The
            // constructor is looked up with the sixteen parameter types plus an int mask and
            // Util.DEFAULT_CONSTRUCTOR_MARKER, and this list must match the model exactly or
            // getDeclaredConstructor fails. The lookup is cached after first use, and concurrent
            // first calls may each perform it. Each set bit at a parameter's position makes that
            // parameter take its default. Example: JSON with interestCalculationMethod but no
            // warnings gives mask -1 and ~0x8000 = -32769. Bit 13 is still set, so warnings gets
            // its default and the null passed for it is ignored.
            return (this.cachedConstructor ?: RolloverOption::class.java.getDeclaredConstructor(
                String::class.java, RolloverProduct::class.java, InterestRate::class.java,
                CompleteTerm::class.java, RescheduleOption::class.java,
                Frequency::class.java, NextPayment::class.java,
                InterestOnlyPayments::class.java, NextPayment::class.java,
                RolloverFees::class.java, Integer.TYPE, TotalsToMaturity::class.java,
                java.lang.Boolean.TYPE, MutableList::class.java,
                java.lang.Boolean.TYPE, InterestCalculationMethod::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it })
                .newInstance(
                    optionId
                        ?: throw Util.missingProperty(
                            "optionId",
                            "optionId",
                            reader
                        ),
                    product
                        ?: throw Util.missingProperty(
                            "product",
                            "product",
                            reader
                        ),
                    interestRate
                        ?: throw Util.missingProperty(
                            "interestRate",
                            "interestRate",
                            reader
                        ),
                    fixedTerm
                        ?: throw Util.missingProperty(
                            "fixedTerm",
                            "fixedTerm",
                            reader
                        ),
                    rescheduleOption
                        ?: throw Util.missingProperty(
                            "rescheduleOption",
                            "rescheduleOption",
                            reader
                        ), frequency
                        ?: throw Util.missingProperty(
                            "frequency",
                            "frequency",
                            reader
                        ), firstRepayment
                        ?: throw Util.missingProperty(
                            "firstRepayment",
                            "firstRepayment",
                            reader
                        ),
                    interestOnlyPayments,
                    finalRepayment
                        ?: throw Util.missingProperty(
                            "finalRepayment",
                            "finalRepayment",
                            reader
                        ), fees
                        ?: throw Util.missingProperty("fees", "fees", reader),
                    numberRepaymentsRemaining
                        ?: throw Util.missingProperty(
                            "numberRepaymentsRemaining",
                            "numberRepaymentsRemaining", reader
                        ),
                    totalsToMaturity,
                    disclosureRequiresTotalsToMaturity
                        ?: throw Util.missingProperty(
                            "disclosureRequiresTotalsToMaturity",
                            "disclosureRequiresTotalsToMaturity", reader
                        ), warnings, interestOnly
                        ?: throw Util.missingProperty(
                            "interestOnly",
                            "interestOnly",
                            reader
                        ),
                    interestCalculationMethod, mask, null
                )
        }
    }

    /**
     * Refuses null instead of writing JSON null; callers that need null output must wrap the
     * adapter with nullSafe(). Otherwise every property is written in the same order as options,
     * using the adapters fromJson reads with. The nullable interestOnlyPayments, totalsToMaturity
     * and interestCalculationMethod are passed to their adapters even when null.
     */
    override fun toJson(writer: JsonWriter, value_: RolloverOption?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("optionId")
            this.optionIdAdapter.toJson(writer, value_.optionId)
            writer.name("product")
            this.productAdapter.toJson(writer, value_.product)
            writer.name("interestRate")
            this.interestRateAdapter.toJson(writer, value_.interestRate)
            writer.name("fixedTerm")
            this.fixedTermAdapter.toJson(writer, value_.fixedTerm)
            writer.name("rescheduleOption")
            this.rescheduleOptionAdapter.toJson(
                writer, value_.rescheduleOption
            )
            writer.name("frequency")
            this.frequencyAdapter.toJson(writer, value_.frequency)
            writer.name("firstRepayment")
            this.nextPaymentAdapter.toJson(writer, value_.firstRepayment)
            writer.name("interestOnlyPayments")
            this.interestOnlyPaymentsAdapter.toJson(
                writer, value_.interestOnlyPayments
            )
            writer.name("finalRepayment")
            this.nextPaymentAdapter.toJson(writer, value_.finalRepayment)
            writer.name("fees")
            this.feesAdapter.toJson(writer, value_.fees)
            writer.name("numberRepaymentsRemaining")
            this.numberRepaymentsRemainingAdapter.toJson(
                writer,
                value_.numberRepaymentsRemaining
            )
            writer.name("totalsToMaturity")
            this.totalsToMaturityAdapter.toJson(
                writer, value_.totalsToMaturity
            )
            writer.name("disclosureRequiresTotalsToMaturity")
            this.booleanAdapter.toJson(
                writer,
                value_.disclosureRequiresTotalsToMaturity
            )
            writer.name("warnings")
            this.warningsAdapter.toJson(writer, value_.warnings)
            writer.name("interestOnly")
            this.booleanAdapter.toJson(writer, value_.interestOnly)
            writer.name("interestCalculationMethod")
            this.interestCalculationMethodAdapter.toJson(
                writer, value_.interestCalculationMethod
            )
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 36 is the exact length of the result: 20 for "GeneratedJsonAdapter", 2 for the
        // parentheses and 14 for "RolloverOption".
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter")
        sb.append('(')
        sb.append("RolloverOption")
        sb.append(')')
        return sb.toString()
    }
}
