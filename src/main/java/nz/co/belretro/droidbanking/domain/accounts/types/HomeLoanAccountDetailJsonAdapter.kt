/*
 * Converts a home loan account's JSON object to and from HomeLoanAccountDetail using Moshi's
 * streaming reader and writer. The constructor asks Moshi once for a delegate adapter per property
 * type, and several properties share one delegate. fromJson routes each key through the index that
 * options assigns it, and toJson writes the same properties in the same order, so its output reads
 * back through the same branches. Reading gathers values in nullable locals and checks required
 * properties only after the whole object is consumed, so an absent key and an explicit null fail
 * with different errors. Between calls the adapter keeps nothing except its options table and
 * delegates.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime

/**
 * The Moshi instance is used only while fields are initialised to look up delegates; it is a plain
 * constructor parameter, so nothing keeps a reference to it afterwards.
 */
internal class HomeLoanAccountDetailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeLoanAccountDetail>() {
    /**
     * The position of each name here is the number that a branch in fromJson matches on.
     * Inserting, removing or reordering a name shifts every later case; for example "maturityDate"
     * is index 13 and must stay paired with branch 13. The wire key "_links" at index 38 fills the
     * Kotlin property links.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "accountNumber",
        "accountNumberFormatted",
        "loanStatus",
        "startDate",
        "approvalAmount",
        "currentBalance",
        "principalPaid",
        "interestStructureType",
        "currentStructureTerm",
        "product",
        "interestRate",
        "totalMoney",
        "maturityDate",
        "originalMaturityDate",
        "loyalty",
        "rolloverInstructions",
        "defaultRolloverInstructions",
        "repayment",
        "interestPayment",
        "interestAccruedSinceLastInterestCharge",
        "finalRepayment",
        "arrears",
        "hardship",
        "mortgageInsurance",
        "pricingCategory",
        "rescheduleOption",
        "loanStructureType",
        "redraw",
        "undrawn",
        "documentedTerm",
        "amortisationTerm",
        "interestOnlyTerm",
        "owningCustomer",
        "noContact",
        "lowEquity",
        "lumpSumPayment",
        "repaymentHoliday",
        "_links",
    )

    /**
     * One String delegate serves id, accountNumber and accountNumberFormatted in both directions;
     * the name given last is just the first property that uses it, not the only one.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * loanStatus is required: fromJson rejects a JSON null for it at once and an absent key after
     * the object ends.
     */
    private val loanStatusAdapter: JsonAdapter<HomeLoanAccountDetail.LoanStatus> = moshi.adapter(
        HomeLoanAccountDetail.LoanStatus::class.java,
        emptySet(),
        "loanStatus",
    )

    /**
     * Shared by startDate, maturityDate and originalMaturityDate, all three of which are required
     * in fromJson.
     */
    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(
        DateTime::class.java,
        emptySet(),
        "startDate",
    )

    /**
     * Shared by approvalAmount, currentBalance, principalPaid and
     * interestAccruedSinceLastInterestCharge; each of those is required, so a null from this
     * delegate is always turned into an error on read.
     */
    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(
        Money::class.java,
        emptySet(),
        "approvalAmount",
    )

    /**
     * interestStructureType is optional: fromJson stores whatever this delegate returns, null
     * included, with no check.
     */
    private val interestStructureTypeAdapter: JsonAdapter<HomeLoanAccountDetail.InterestStructureType> =
        moshi.adapter(
            HomeLoanAccountDetail.InterestStructureType::class.java,
            emptySet(),
            "interestStructureType",
        )

    /**
     * Serves both currentStructureTerm and interestOnlyTerm; both are optional and accept either a
     * JSON null or a missing key.
     */
    private val termAdapter: JsonAdapter<HomeLoanAccountDetail.Term> = moshi.adapter(
        HomeLoanAccountDetail.Term::class.java,
        emptySet(),
        "currentStructureTerm",
    )

    /**
     * product is required, but the null check is done at the call sites in fromJson, not by this
     * delegate.
     */
    private val productAdapter: JsonAdapter<HomeLoanAccountDetail.Product> =
        moshi.adapter(HomeLoanAccountDetail.Product::class.java, emptySet(), "product")

    /**
     * interestRate and totalMoney are optional; whatever their delegates return, null included,
     * goes straight into the constructor.
     */
    private val interestRateAdapter: JsonAdapter<HomeLoanAccountDetail.InterestRate?> =
        moshi.adapter(HomeLoanAccountDetail.InterestRate::class.java, emptySet(), "interestRate")

    private val totalMoneyAdapter: JsonAdapter<HomeLoanAccountDetail.TotalMoney?> =
        moshi.adapter(HomeLoanAccountDetail.TotalMoney::class.java, emptySet(), "totalMoney")

    private val loyaltyAdapter: JsonAdapter<HomeLoanAccountDetail.Loyalty?> =
        moshi.adapter(
            HomeLoanAccountDetail.Loyalty::class.java,
            emptySet(),
            "loyalty",
        )

    private val rolloverInstructionsAdapter: JsonAdapter<HomeLoanAccountDetail.RolloverInstructions?> =
        moshi.adapter(HomeLoanAccountDetail.RolloverInstructions::class.java, emptySet(), "rolloverInstructions")

    private val defaultRolloverInstructionsAdapter: JsonAdapter<HomeLoanAccountDetail.DefaultRolloverInstructions?> =
        moshi.adapter(
            HomeLoanAccountDetail.DefaultRolloverInstructions::class.java,
            emptySet(),
            "defaultRolloverInstructions",
        )

    private val repaymentAdapter: JsonAdapter<HomeLoanAccountDetail.Repayment?> =
        moshi.adapter(HomeLoanAccountDetail.Repayment::class.java, emptySet(), "repayment")

    private val interestPaymentAdapter: JsonAdapter<HomeLoanAccountDetail.InterestPayment?> =
        moshi.adapter(HomeLoanAccountDetail.InterestPayment::class.java, emptySet(), "interestPayment")

    /**
     * The Payment delegate is used only for the finalRepayment property, which is optional.
     */
    private val paymentAdapter: JsonAdapter<HomeLoanAccountDetail.Payment?> =
        moshi.adapter(HomeLoanAccountDetail.Payment::class.java, emptySet(), "finalRepayment")

    private val arrearsAdapter: JsonAdapter<HomeLoanAccountDetail.Arrears?> =
        moshi.adapter(HomeLoanAccountDetail.Arrears::class.java, emptySet(), "arrears")

    private val hardshipAdapter: JsonAdapter<HomeLoanAccountDetail.Hardship?> =
        moshi.adapter(HomeLoanAccountDetail.Hardship::class.java, emptySet(), "hardship")

    private val mortgageInsuranceAdapter: JsonAdapter<HomeLoanAccountDetail.MortgageInsurance?> =
        moshi.adapter(
            HomeLoanAccountDetail.MortgageInsurance::class.java,
            emptySet(),
            "mortgageInsurance",
        )

    /**
     * pricingCategory is required; a null here is rejected in fromJson.
     */
    private val pricingCategoryAdapter: JsonAdapter<HomeLoanAccountDetail.PricingCategory> =
        moshi.adapter(HomeLoanAccountDetail.PricingCategory::class.java, emptySet(), "pricingCategory")

    private val rescheduleOptionAdapter: JsonAdapter<HomeLoanAccountDetail.RescheduleOption?> =
        moshi.adapter(HomeLoanAccountDetail.RescheduleOption::class.java, emptySet(), "rescheduleOption")

    /**
     * loanStructureType is required; a null here is rejected in fromJson.
     */
    private val loanStructureTypeAdapter: JsonAdapter<HomeLoanAccountDetail.LoanStructureType> =
        moshi.adapter(HomeLoanAccountDetail.LoanStructureType::class.java, emptySet(), "loanStructureType")

    /**
     * redraw and undrawn are optional and are stored as returned, null included.
     */
    private val redrawAdapter: JsonAdapter<HomeLoanAccountDetail.Redraw?> =
        moshi.adapter(HomeLoanAccountDetail.Redraw::class.java, emptySet(), "redraw")
    private val undrawnAdapter: JsonAdapter<HomeLoanAccountDetail.Undrawn?> =
        moshi.adapter(HomeLoanAccountDetail.Undrawn::class.java, emptySet(), "undrawn")

    /**
     * documentedTerm and amortisationTerm use separate delegates for the same TermUnits type;
     * documentedTerm is required while amortisationTerm may be null or missing.
     */
    private val documentedTermAdapter: JsonAdapter<HomeLoanAccountDetail.TermUnits> =
        moshi.adapter(HomeLoanAccountDetail.TermUnits::class.java, emptySet(), "documentedTerm")

    private val amortisationTermAdapter: JsonAdapter<HomeLoanAccountDetail.TermUnits> =
        moshi.adapter(HomeLoanAccountDetail.TermUnits::class.java, emptySet(), "amortisationTerm")

    /**
     * owningCustomer is required; both a JSON null and an absent key make fromJson throw.
     */
    private val owningCustomerAdapter: JsonAdapter<HomeLoanAccountDetail.OwningCustomer> =
        moshi.adapter(HomeLoanAccountDetail.OwningCustomer::class.java, emptySet(), "owningCustomer")

    private val noContactAdapter: JsonAdapter<HomeLoanAccountDetail.NoContact?> =
        moshi.adapter(HomeLoanAccountDetail.NoContact::class.java, emptySet(), "noContact")

    /**
     * Only lowEquity uses this delegate. It is required, and fromJson holds it as a nullable
     * Boolean so that a missing key can be told apart before the constructor call.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "lowEquity",
    )

    private val lumpSumPaymentAdapter: JsonAdapter<HomeLoanAccountDetail.LumpSumPayment?> =
        moshi.adapter(HomeLoanAccountDetail.LumpSumPayment::class.java, emptySet(), "lumpSumPayment")
    private val repaymentHolidayAdapter: JsonAdapter<HomeLoanAccountDetail.RepaymentHoliday?> =
        moshi.adapter(HomeLoanAccountDetail.RepaymentHoliday::class.java, emptySet(), "repaymentHoliday")

    /**
     * Reads and writes the JSON key "_links" (options index 38 and the name written in toJson),
     * even though the property is links.
     */
    private val linksAdapter: JsonAdapter<HomeLoanAccountDetail.LoanLinks?> =
        moshi.adapter(HomeLoanAccountDetail.LoanLinks::class.java, emptySet(), "links")

    /**
     * Expects the reader to be at a JSON object and consumes all of it. Each recognised key is
     * decoded into its local, and a key that appears twice keeps the last value. Required
     * properties are checked twice: an explicit null fails at once with unexpectedNull, and a key
     * that never appeared fails after endObject with missingProperty. Example: {"id":null} throws
     * unexpectedNull for id, while {} throws missingProperty for id.
     */
    override fun fromJson(reader: JsonReader): HomeLoanAccountDetail {
        // Every local starts as null, meaning "not seen yet"; for optional properties null also
        // stands for a JSON null, and the two cases are not told apart.
        var id: String? = null
        var accountNumber: String? = null
        var accountNumberFormatted: String? = null
        var loanStatus: HomeLoanAccountDetail.LoanStatus? = null
        var startDate: DateTime? = null
        var approvalAmount: Money? = null
        var currentBalance: Money? = null
        var principalPaid: Money? = null
        var interestStructureType: HomeLoanAccountDetail.InterestStructureType? = null
        var currentStructureTerm: HomeLoanAccountDetail.Term? = null
        var product: HomeLoanAccountDetail.Product? = null
        var interestRate: HomeLoanAccountDetail.InterestRate? = null
        var totalMoney: HomeLoanAccountDetail.TotalMoney? = null
        var maturityDate: DateTime? = null
        var originalMaturityDate: DateTime? = null
        var loyalty: HomeLoanAccountDetail.Loyalty? = null
        var rolloverInstructions: HomeLoanAccountDetail.RolloverInstructions? = null
        var defaultRolloverInstructions: HomeLoanAccountDetail.DefaultRolloverInstructions? = null
        var repayment: HomeLoanAccountDetail.Repayment? = null
        var interestPayment: HomeLoanAccountDetail.InterestPayment? = null
        var interestAccruedSinceLastInterestCharge: Money? = null
        var finalRepayment: HomeLoanAccountDetail.Payment? = null
        var arrears: HomeLoanAccountDetail.Arrears? = null
        var hardship: HomeLoanAccountDetail.Hardship? = null
        var mortgageInsurance: HomeLoanAccountDetail.MortgageInsurance? = null
        var pricingCategory: HomeLoanAccountDetail.PricingCategory? = null
        var rescheduleOption: HomeLoanAccountDetail.RescheduleOption? = null
        var loanStructureType: HomeLoanAccountDetail.LoanStructureType? = null
        var redraw: HomeLoanAccountDetail.Redraw? = null
        var undrawn: HomeLoanAccountDetail.Undrawn? = null
        var documentedTerm: HomeLoanAccountDetail.TermUnits? = null
        var amortisationTerm: HomeLoanAccountDetail.TermUnits? = null
        var interestOnlyTerm: HomeLoanAccountDetail.Term? = null
        var owningCustomer: HomeLoanAccountDetail.OwningCustomer? = null
        var noContact: HomeLoanAccountDetail.NoContact? = null
        var lowEquity: Boolean? = null
        var lumpSumPayment: HomeLoanAccountDetail.LumpSumPayment? = null
        var repaymentHoliday: HomeLoanAccountDetail.RepaymentHoliday? = null
        var links: HomeLoanAccountDetail.LoanLinks? = null

        // beginObject fails if the next token is not an object, so an array or a primitive is
        // rejected before any property is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not listed; the
            // branch numbers below must stay in step with that list.
            when (reader.selectName(options)) {
                // The ?: throw fires only when the key is present with a JSON null; an absent key
                // is caught later by missingProperty.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "id", reader)
                1 -> accountNumber = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("accountNumber", "accountNumber", reader)
                2 -> accountNumberFormatted = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("accountNumberFormatted", "accountNumberFormatted", reader)
                3 -> loanStatus = loanStatusAdapter.fromJson(reader)
                    ?: throw unexpectedNull("loanStatus", "loanStatus", reader)
                4 -> startDate = dateTimeAdapter.fromJson(reader)
                    ?: throw unexpectedNull("startDate", "startDate", reader)
                5 -> approvalAmount = moneyAdapter.fromJson(reader)
                    ?: throw unexpectedNull("approvalAmount", "approvalAmount", reader)
                6 -> currentBalance = moneyAdapter.fromJson(reader)
                    ?: throw unexpectedNull("currentBalance", "currentBalance", reader)
                7 -> principalPaid = moneyAdapter.fromJson(reader)
                    ?: throw unexpectedNull("principalPaid", "principalPaid", reader)
                // Optional properties are assigned with no null check, so a null value leaves the
                // local null, and a later duplicate key holding null resets an earlier value to
                // null.
                8 -> interestStructureType = interestStructureTypeAdapter.fromJson(reader)
                9 -> currentStructureTerm = termAdapter.fromJson(reader)
                10 -> product = productAdapter.fromJson(reader)
                    ?: throw unexpectedNull("product", "product", reader)
                11 -> interestRate = interestRateAdapter.fromJson(reader)
                12 -> totalMoney = totalMoneyAdapter.fromJson(reader)
                // maturityDate reuses the DateTime delegate; if the key appears twice, the second
                // value replaces the first before the required check.
                13 -> maturityDate = dateTimeAdapter.fromJson(reader)
                    ?: throw unexpectedNull("maturityDate", "maturityDate", reader)
                14 -> originalMaturityDate = dateTimeAdapter.fromJson(reader)
                    ?: throw unexpectedNull("originalMaturityDate", "originalMaturityDate", reader)
                15 -> loyalty = loyaltyAdapter.fromJson(reader)
                16 -> rolloverInstructions = rolloverInstructionsAdapter.fromJson(reader)
                17 -> defaultRolloverInstructions =
                    defaultRolloverInstructionsAdapter.fromJson(reader)
                18 -> repayment = repaymentAdapter.fromJson(reader)
                19 -> interestPayment = interestPaymentAdapter.fromJson(reader)
                // The Money delegate is reused here, and this property is required like the other
                // Money properties.
                20 -> interestAccruedSinceLastInterestCharge =
                    moneyAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "interestAccruedSinceLastInterestCharge",
                            "interestAccruedSinceLastInterestCharge",
                            reader,
                        )
                // finalRepayment goes through paymentAdapter, the Payment delegate, and may be
                // null.
                21 -> finalRepayment = paymentAdapter.fromJson(reader)
                22 -> arrears = arrearsAdapter.fromJson(reader)
                23 -> hardship = hardshipAdapter.fromJson(reader)
                24 -> mortgageInsurance = mortgageInsuranceAdapter.fromJson(reader)
                // pricingCategory rejects an explicit null here; if the key is absent, the local
                // stays null and the constructor call fails instead.
                25 -> pricingCategory = pricingCategoryAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "pricingCategory",
                        "pricingCategory",
                        reader,
                    )
                26 -> rescheduleOption = rescheduleOptionAdapter.fromJson(reader)
                27 -> loanStructureType = loanStructureTypeAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "loanStructureType",
                        "loanStructureType",
                        reader,
                    )
                28 -> redraw = redrawAdapter.fromJson(reader)
                29 -> undrawn = undrawnAdapter.fromJson(reader)
                // documentedTerm is required, while the next branch stores amortisationTerm
                // without a null check even though it uses the same TermUnits type.
                30 -> documentedTerm = documentedTermAdapter.fromJson(reader)
                    ?: throw unexpectedNull("documentedTerm", "documentedTerm", reader)
                31 -> amortisationTerm = amortisationTermAdapter.fromJson(reader)
                // interestOnlyTerm reuses termAdapter, the delegate declared for
                // currentStructureTerm.
                32 -> interestOnlyTerm = termAdapter.fromJson(reader)
                33 -> owningCustomer = owningCustomerAdapter.fromJson(reader)
                    ?: throw unexpectedNull("owningCustomer", "owningCustomer", reader)
                34 -> noContact = noContactAdapter.fromJson(reader)
                // A JSON null for lowEquity fails here; the local is nullable only to track
                // whether the key was seen.
                35 -> lowEquity = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("lowEquity", "lowEquity", reader)
                36 -> lumpSumPayment = lumpSumPaymentAdapter.fromJson(reader)
                37 -> repaymentHoliday = repaymentHolidayAdapter.fromJson(reader)
                // Index 38 is the "_links" key, stored in links.
                38 -> links = linksAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value of the unknown key, including nested
                    // objects and arrays, so extra fields in the payload do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        // Required-property checks run only after the closing brace is consumed, so the error for
        // an absent key names the first missing property in constructor-argument order, not in
        // JSON order.
        reader.endObject()

        // Named arguments are evaluated in the order written, so required properties are checked
        // from id down to lowEquity and the first absent one is reported; for example, an object
        // holding only id fails on accountNumber. The optional properties come last and are passed
        // through as they are.
        return HomeLoanAccountDetail(
            id = id ?: throw missingProperty("id", "id", reader),
            accountNumber = accountNumber
                ?: throw missingProperty("accountNumber", "accountNumber", reader),
            accountNumberFormatted = accountNumberFormatted
                ?: throw missingProperty("accountNumberFormatted", "accountNumberFormatted", reader),
            loanStatus = loanStatus
                ?: throw missingProperty("loanStatus", "loanStatus", reader),
            startDate = startDate
                ?: throw missingProperty("startDate", "startDate", reader),
            approvalAmount = approvalAmount
                ?: throw missingProperty("approvalAmount", "approvalAmount", reader),
            currentBalance = currentBalance
                ?: throw missingProperty("currentBalance", "currentBalance", reader),
            principalPaid = principalPaid
                ?: throw missingProperty("principalPaid", "principalPaid", reader),
            product = product
                ?: throw missingProperty("product", "product", reader),
            maturityDate = maturityDate
                ?: throw missingProperty("maturityDate", "maturityDate", reader),
            originalMaturityDate = originalMaturityDate
                ?: throw missingProperty("originalMaturityDate", "originalMaturityDate", reader),
            interestAccruedSinceLastInterestCharge = interestAccruedSinceLastInterestCharge
                ?: throw missingProperty(
                    "interestAccruedSinceLastInterestCharge",
                    "interestAccruedSinceLastInterestCharge",
                    reader,
                ),
            pricingCategory = pricingCategory
                ?: throw missingProperty("pricingCategory", "pricingCategory", reader),
            loanStructureType = loanStructureType
                ?: throw missingProperty("loanStructureType", "loanStructureType", reader),
            documentedTerm = documentedTerm
                ?: throw missingProperty("documentedTerm", "documentedTerm", reader),
            owningCustomer = owningCustomer
                ?: throw missingProperty("owningCustomer", "owningCustomer", reader),
            lowEquity = lowEquity
                ?: throw missingProperty("lowEquity", "lowEquity", reader),
            interestStructureType = interestStructureType,
            currentStructureTerm = currentStructureTerm,
            interestRate = interestRate,
            totalMoney = totalMoney,
            loyalty = loyalty,
            rolloverInstructions = rolloverInstructions,
            defaultRolloverInstructions = defaultRolloverInstructions,
            repayment = repayment,
            interestPayment = interestPayment,
            finalRepayment = finalRepayment,
            arrears = arrears,
            hardship = hardship,
            mortgageInsurance = mortgageInsurance,
            rescheduleOption = rescheduleOption,
            redraw = redraw,
            undrawn = undrawn,
            amortisationTerm = amortisationTerm,
            interestOnlyTerm = interestOnlyTerm,
            noContact = noContact,
            lumpSumPayment = lumpSumPayment,
            repaymentHoliday = repaymentHoliday,
            links = links,
        )
    }

    /**
     * Writes all 39 keys in the same order as options on every call; optional properties that are
     * null are still handed to their delegates, so their keys are always emitted. A null value
     * argument throws rather than producing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: HomeLoanAccountDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The write order matches options, so output read back by fromJson goes through the same
        // branches and restores the same properties.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("accountNumber")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("accountNumberFormatted")
        stringAdapter.toJson(writer, value.accountNumberFormatted)
        writer.name("loanStatus")
        loanStatusAdapter.toJson(writer, value.loanStatus)
        writer.name("startDate")
        dateTimeAdapter.toJson(writer, value.startDate)
        writer.name("approvalAmount")
        moneyAdapter.toJson(writer, value.approvalAmount)
        writer.name("currentBalance")
        moneyAdapter.toJson(writer, value.currentBalance)
        writer.name("principalPaid")
        moneyAdapter.toJson(writer, value.principalPaid)
        writer.name("interestStructureType")
        // interestStructureType may be null here; the key is written anyway, and how the null
        // appears is left to the delegate.
        interestStructureTypeAdapter.toJson(writer, value.interestStructureType)
        writer.name("currentStructureTerm")
        termAdapter.toJson(writer, value.currentStructureTerm)
        writer.name("product")
        productAdapter.toJson(writer, value.product)
        writer.name("interestRate")
        interestRateAdapter.toJson(writer, value.interestRate)
        writer.name("totalMoney")
        totalMoneyAdapter.toJson(writer, value.totalMoney)
        writer.name("maturityDate")
        dateTimeAdapter.toJson(writer, value.maturityDate)
        writer.name("originalMaturityDate")
        dateTimeAdapter.toJson(writer, value.originalMaturityDate)
        writer.name("loyalty")
        loyaltyAdapter.toJson(writer, value.loyalty)
        writer.name("rolloverInstructions")
        rolloverInstructionsAdapter.toJson(writer, value.rolloverInstructions)
        writer.name("defaultRolloverInstructions")
        defaultRolloverInstructionsAdapter.toJson(writer, value.defaultRolloverInstructions)
        writer.name("repayment")
        repaymentAdapter.toJson(writer, value.repayment)
        writer.name("interestPayment")
        interestPaymentAdapter.toJson(writer, value.interestPayment)
        writer.name("interestAccruedSinceLastInterestCharge")
        moneyAdapter.toJson(writer, value.interestAccruedSinceLastInterestCharge)
        writer.name("finalRepayment")
        paymentAdapter.toJson(writer, value.finalRepayment)
        writer.name("arrears")
        arrearsAdapter.toJson(writer, value.arrears)
        writer.name("hardship")
        hardshipAdapter.toJson(writer, value.hardship)
        writer.name("mortgageInsurance")
        mortgageInsuranceAdapter.toJson(writer, value.mortgageInsurance)
        writer.name("pricingCategory")
        pricingCategoryAdapter.toJson(writer, value.pricingCategory)
        writer.name("rescheduleOption")
        rescheduleOptionAdapter.toJson(writer, value.rescheduleOption)
        writer.name("loanStructureType")
        loanStructureTypeAdapter.toJson(writer, value.loanStructureType)
        writer.name("redraw")
        redrawAdapter.toJson(writer, value.redraw)
        writer.name("undrawn")
        undrawnAdapter.toJson(writer, value.undrawn)
        writer.name("documentedTerm")
        documentedTermAdapter.toJson(writer, value.documentedTerm)
        writer.name("amortisationTerm")
        amortisationTermAdapter.toJson(writer, value.amortisationTerm)
        writer.name("interestOnlyTerm")
        // interestOnlyTerm is written with termAdapter, the same delegate used for
        // currentStructureTerm.
        termAdapter.toJson(writer, value.interestOnlyTerm)
        writer.name("owningCustomer")
        owningCustomerAdapter.toJson(writer, value.owningCustomer)
        writer.name("noContact")
        noContactAdapter.toJson(writer, value.noContact)
        writer.name("lowEquity")
        // lowEquity is a non-null Boolean on the model, so this always writes a JSON boolean.
        booleanAdapter.toJson(writer, value.lowEquity)
        writer.name("lumpSumPayment")
        lumpSumPaymentAdapter.toJson(writer, value.lumpSumPayment)
        writer.name("repaymentHoliday")
        repaymentHolidayAdapter.toJson(writer, value.repaymentHoliday)
        // Written under "_links", matching options index 38, so a round trip through fromJson
        // fills links again.
        writer.name("_links")
        linksAdapter.toJson(writer, value.links)
        writer.endObject()
    }

    /**
     * The capacity 43 is exactly the length of the text built: 21 characters for
     * "GeneratedJsonAdapter(", 21 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("HomeLoanAccountDetail").append(')')
    }
}
