/*
 * Converts one loan account between a JSON object with 39 keys and an AccountDetail, using one
 * nested Moshi adapter per distinct property type, each looked up once in the constructor and
 * reused on every call. fromJson scans the object once, matches each name against options by index
 * and stores the decoded value in a local; only after the object closes does it build
 * AccountDetail. There are 17 required properties, which fail both on an explicit JSON null and on
 * absence, and 22 optional ones, which accept either. toJson writes all 39 keys in the same order
 * as options, through the same shared adapters that fromJson uses.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Arrears
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.DefaultRolloverInstructions
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Hardship
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.InterestPayment
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.InterestRate
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.InterestStructureType
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.LoanLinks
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.LoanStatus
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.LoanStructureType
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Loyalty
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.LumpSumPayment
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.MortgageInsurance
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.NoContact
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.OwningCustomer
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Payment
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.PricingCategory
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Product
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Redraw
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Repayment
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.RepaymentHoliday
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.RescheduleOption
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.RolloverInstructions
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Term
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.TermUnits
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.TotalMoney
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Undrawn
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
public class Accounts_AccountDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountDetail>() {
    /**
     * A name's position in this list is the index that selectName returns, and the when branches
     * in fromJson are keyed to it: "id" is 0, "product" is 10 and "_links" is 38. Inserting or
     * reordering a name shifts every later index, so the branch numbers must be moved with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id","accountNumber",
            "accountNumberFormatted","loanStatus","startDate","approvalAmount","currentBalance",
            "principalPaid","interestStructureType","currentStructureTerm","product",
            "interestRate","totalMoney","maturityDate","originalMaturityDate","loyalty",
            "rolloverInstructions","defaultRolloverInstructions","repayment","interestPayment",
            "interestAccruedSinceLastInterestCharge","finalRepayment","arrears","hardship",
            "mortgageInsurance","pricingCategory","rescheduleOption","loanStructureType","redraw",
            "undrawn","documentedTerm","amortisationTerm","interestOnlyTerm","owningCustomer",
            "noContact","lowEquity","lumpSumPayment","repaymentHoliday","_links")

    /**
     * Shared by id, accountNumber and accountNumberFormatted, all three plain strings; the "id"
     * passed here is only a label for the lookup, so reusing this adapter does not change which
     * key is read or written.
     */
    private val idAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "id")

    private val loanStatusAdapter: JsonAdapter<LoanStatus> =
        moshi.adapter(LoanStatus::class.java, kotlin.collections.emptySet(), "loanStatus")

    /**
     * Reused for startDate, maturityDate and originalMaturityDate, so all three dates share one
     * JSON format and any change to how DateTime is adapted affects all of them at once.
     */
    private val startDateAdapter: JsonAdapter<DateTime> =
        moshi.adapter(DateTime::class.java, kotlin.collections.emptySet(), "startDate")

    /**
     * Serves all four Money properties: approvalAmount, currentBalance, principalPaid and
     * interestAccruedSinceLastInterestCharge.
     */
    private val approvalAmountAdapter: JsonAdapter<Money> =
        moshi.adapter(Money::class.java, kotlin.collections.emptySet(), "approvalAmount")

    /**
     * The declared type is nullable because interestStructureType is optional; fromJson stores
     * whatever this returns, null included, with no check.
     */
    private val interestStructureTypeAdapter: JsonAdapter<InterestStructureType?> =
        moshi.adapter(InterestStructureType::class.java, kotlin.collections.emptySet(),
            "interestStructureType")

    /**
     * Also reads and writes interestOnlyTerm, which has the same Term type and is likewise
     * optional.
     */
    private val currentStructureTermAdapter: JsonAdapter<Term?> =
        moshi.adapter(Term::class.java, kotlin.collections.emptySet(), "currentStructureTerm")

    private val productAdapter: JsonAdapter<Product> =
        moshi.adapter(Product::class.java, kotlin.collections.emptySet(), "product")

    private val interestRateAdapter: JsonAdapter<InterestRate?> =
        moshi.adapter(InterestRate::class.java, kotlin.collections.emptySet(), "interestRate")

    private val totalMoneyAdapter: JsonAdapter<TotalMoney?> =
        moshi.adapter(TotalMoney::class.java, kotlin.collections.emptySet(), "totalMoney")

    private val loyaltyAdapter: JsonAdapter<Loyalty?> =
        moshi.adapter(Loyalty::class.java, kotlin.collections.emptySet(), "loyalty")

    private val rolloverInstructionsAdapter: JsonAdapter<RolloverInstructions?> =
        moshi.adapter(RolloverInstructions::class.java, kotlin.collections.emptySet(),
            "rolloverInstructions")

    private val defaultRolloverInstructionsAdapter: JsonAdapter<DefaultRolloverInstructions?> =
        moshi.adapter(DefaultRolloverInstructions::class.java, kotlin.collections.emptySet(),
            "defaultRolloverInstructions")

    private val repaymentAdapter: JsonAdapter<Repayment?> =
        moshi.adapter(Repayment::class.java, kotlin.collections.emptySet(), "repayment")

    private val interestPaymentAdapter: JsonAdapter<InterestPayment?> =
        moshi.adapter(InterestPayment::class.java, kotlin.collections.emptySet(), "interestPayment")

    /**
     * finalRepayment holds a Payment rather than a Repayment, so it needs its own adapter instead
     * of sharing repaymentAdapter.
     */
    private val finalRepaymentAdapter: JsonAdapter<Payment?> =
        moshi.adapter(Payment::class.java, kotlin.collections.emptySet(), "finalRepayment")

    private val arrearsAdapter: JsonAdapter<Arrears?> =
        moshi.adapter(Arrears::class.java, kotlin.collections.emptySet(), "arrears")

    private val hardshipAdapter: JsonAdapter<Hardship?> =
        moshi.adapter(Hardship::class.java, kotlin.collections.emptySet(), "hardship")

    private val mortgageInsuranceAdapter: JsonAdapter<MortgageInsurance?> =
        moshi.adapter(MortgageInsurance::class.java, kotlin.collections.emptySet(),
            "mortgageInsurance")

    private val pricingCategoryAdapter: JsonAdapter<PricingCategory> =
        moshi.adapter(PricingCategory::class.java, kotlin.collections.emptySet(), "pricingCategory")

    private val rescheduleOptionAdapter: JsonAdapter<RescheduleOption?> =
        moshi.adapter(RescheduleOption::class.java, kotlin.collections.emptySet(), "rescheduleOption")

    private val loanStructureTypeAdapter: JsonAdapter<LoanStructureType> =
        moshi.adapter(LoanStructureType::class.java, kotlin.collections.emptySet(), "loanStructureType")

    private val redrawAdapter: JsonAdapter<Redraw?> =
        moshi.adapter(Redraw::class.java, kotlin.collections.emptySet(), "redraw")

    private val undrawnAdapter: JsonAdapter<Undrawn?> =
        moshi.adapter(Undrawn::class.java, kotlin.collections.emptySet(), "undrawn")

    /**
     * documentedTerm and amortisationTerm both hold TermUnits, but their declared types differ in
     * nullability: documentedTerm is required and is checked for null in fromJson, while
     * amortisationTerm is optional.
     */
    private val documentedTermAdapter: JsonAdapter<TermUnits> =
        moshi.adapter(TermUnits::class.java, kotlin.collections.emptySet(), "documentedTerm")

    private val amortisationTermAdapter: JsonAdapter<TermUnits?> =
        moshi.adapter(TermUnits::class.java, kotlin.collections.emptySet(), "amortisationTerm")

    private val owningCustomerAdapter: JsonAdapter<OwningCustomer> =
        moshi.adapter(OwningCustomer::class.java, kotlin.collections.emptySet(), "owningCustomer")

    private val noContactAdapter: JsonAdapter<NoContact?> =
        moshi.adapter(NoContact::class.java, kotlin.collections.emptySet(), "noContact")

    /**
     * lowEquity is required, so both a JSON null and a missing key throw, and a false value has to
     * be sent explicitly.
     */
    private val lowEquityAdapter: JsonAdapter<kotlin.Boolean> =
        moshi.adapter(kotlin.Boolean::class.java, kotlin.collections.emptySet(), "lowEquity")

    private val lumpSumPaymentAdapter: JsonAdapter<LumpSumPayment?> =
        moshi.adapter(LumpSumPayment::class.java, kotlin.collections.emptySet(), "lumpSumPayment")

    private val repaymentHolidayAdapter: JsonAdapter<RepaymentHoliday?> =
        moshi.adapter(RepaymentHoliday::class.java, kotlin.collections.emptySet(), "repaymentHoliday")

    /**
     * Carries the JSON key "_links", which is option index 38, into the links property; "links"
     * here is the property label, not the key.
     */
    private val linksAdapter: JsonAdapter<LoanLinks?> =
        moshi.adapter(LoanLinks::class.java, kotlin.collections.emptySet(), "links")

    /**
     * Returns a fully built AccountDetail or throws; it never hands back a partly filled object.
     */
    override fun fromJson(reader: JsonReader): AccountDetail {
        // Each local starts null, meaning its key has not been seen. After the loop, a null in a
        // required slot can only mean the key was absent, because an explicit JSON null for a
        // required key has already thrown inside the loop.
        var id: kotlin.String? = null
        var accountNumber: kotlin.String? = null
        var accountNumberFormatted: kotlin.String? = null
        var loanStatus: LoanStatus? = null
        var startDate: DateTime? = null
        var approvalAmount: Money? = null
        var currentBalance: Money? = null
        var principalPaid: Money? = null
        var interestStructureType: InterestStructureType? = null
        var currentStructureTerm: Term? = null
        var product: Product? = null
        var interestRate: InterestRate? = null
        var totalMoney: TotalMoney? = null
        var maturityDate: DateTime? = null
        var originalMaturityDate: DateTime? = null
        var loyalty: Loyalty? = null
        var rolloverInstructions: RolloverInstructions? = null
        var defaultRolloverInstructions: DefaultRolloverInstructions? = null
        var repayment: Repayment? = null
        var interestPayment: InterestPayment? = null
        var interestAccruedSinceLastInterestCharge: Money? = null
        var finalRepayment: Payment? = null
        var arrears: Arrears? = null
        var hardship: Hardship? = null
        var mortgageInsurance: MortgageInsurance? = null
        var pricingCategory: PricingCategory? = null
        var rescheduleOption: RescheduleOption? = null
        var loanStructureType: LoanStructureType? = null
        var redraw: Redraw? = null
        var undrawn: Undrawn? = null
        var documentedTerm: TermUnits? = null
        var amortisationTerm: TermUnits? = null
        var interestOnlyTerm: Term? = null
        var owningCustomer: OwningCustomer? = null
        var noContact: NoContact? = null
        var lowEquity: kotlin.Boolean? = null
        var lumpSumPayment: LumpSumPayment? = null
        var repaymentHoliday: RepaymentHoliday? = null
        var links: LoanLinks? = null
        // Throws if the next token is not an object, for example when an array or null stands
        // where an account should be.
        reader.beginObject()
        // A repeated key runs its branch again and overwrites the local, so the last occurrence
        // wins.
        while (reader.hasNext()) {
            // When the name matches an option, selectName consumes it and returns its index; on -1
            // the name is left unread, which is why the fallback branch skips the name before the
            // value.
            when (reader.selectName(options)) {
                // Required field: {"id":null} throws unexpectedNull here at once, naming id and
                // the reader's current path, before any later key is read.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // Read with the same String adapter as id; only the labels in the error differ.
                1 -> accountNumber = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber",
                        "accountNumber", reader)

                2 -> accountNumberFormatted =
                        idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumberFormatted",
                        "accountNumberFormatted", reader)

                // Required field, checked the same way as id: a JSON null throws at once, and a
                // missing key is caught when the object is built.
                3 -> loanStatus =
                        loanStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loanStatus",
                        "loanStatus", reader)

                4 -> startDate =
                        startDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
                        "startDate", reader)

                // The first of four required Money fields read through approvalAmountAdapter; each
                // one's null error names its own key.
                5 -> approvalAmount =
                        approvalAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("approvalAmount",
                        "approvalAmount", reader)

                6 -> currentBalance =
                        approvalAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentBalance",
                        "currentBalance", reader)

                7 -> principalPaid =
                        approvalAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("principalPaid",
                        "principalPaid", reader)

                // Optional field: the adapter's result, null included, is stored as it is, so
                // {"interestStructureType":null} and a missing key give the same result.
                8 -> interestStructureType = interestStructureTypeAdapter.fromJson(reader)
                9 -> currentStructureTerm = currentStructureTermAdapter.fromJson(reader)
                // Required even though the product type itself is nested; a null product throws
                // here instead of yielding an account without one.
                10 -> product =
                        productAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product", "product",
                        reader)

                11 -> interestRate = interestRateAdapter.fromJson(reader)
                12 -> totalMoney = totalMoneyAdapter.fromJson(reader)
                // maturityDate and originalMaturityDate are both required and both decoded as
                // DateTime, like startDate.
                13 -> maturityDate =
                        startDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maturityDate",
                        "maturityDate", reader)

                14 -> originalMaturityDate =
                        startDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalMaturityDate",
                        "originalMaturityDate", reader)

                // Keys 15 to 19 are all optional and are stored without a null check.
                15 -> loyalty = loyaltyAdapter.fromJson(reader)
                16 -> rolloverInstructions = rolloverInstructionsAdapter.fromJson(reader)
                17 -> defaultRolloverInstructions =
                        defaultRolloverInstructionsAdapter.fromJson(reader)
                18 -> repayment = repaymentAdapter.fromJson(reader)
                19 -> interestPayment = interestPaymentAdapter.fromJson(reader)
                // Required Money field; unlike the optional nested fields around it, a null here
                // throws.
                20 -> interestAccruedSinceLastInterestCharge =
                        approvalAmountAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("interestAccruedSinceLastInterestCharge",
                        "interestAccruedSinceLastInterestCharge", reader)
                // Keys 21 to 24 are optional, and finalRepayment is decoded as a Payment.
                21 -> finalRepayment = finalRepaymentAdapter.fromJson(reader)
                22 -> arrears = arrearsAdapter.fromJson(reader)
                23 -> hardship = hardshipAdapter.fromJson(reader)
                24 -> mortgageInsurance = mortgageInsuranceAdapter.fromJson(reader)
                // Required: a JSON null for pricingCategory throws at once.
                25 -> pricingCategory =
                        pricingCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pricingCategory",
                        "pricingCategory", reader)

                // Optional: a missing or null rescheduleOption is kept as null.
                26 -> rescheduleOption = rescheduleOptionAdapter.fromJson(reader)
                // Required, checked the same way as pricingCategory.
                27 -> loanStructureType =
                        loanStructureTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loanStructureType",
                        "loanStructureType", reader)

                // redraw and undrawn are optional and may stay null.
                28 -> redraw = redrawAdapter.fromJson(reader)
                29 -> undrawn = undrawnAdapter.fromJson(reader)
                // Required: documentedTerm must be present and non-null, while the next key,
                // amortisationTerm, may be null.
                30 -> documentedTerm =
                        documentedTermAdapter.fromJson(reader) ?: throw Util.unexpectedNull("documentedTerm",
                        "documentedTerm", reader)

                31 -> amortisationTerm = amortisationTermAdapter.fromJson(reader)
                // Index 32 reads interestOnlyTerm with the Term adapter it shares with
                // currentStructureTerm; the two values stay independent.
                32 -> interestOnlyTerm = currentStructureTermAdapter.fromJson(reader)
                // Required: owningCustomer must be present and non-null.
                33 -> owningCustomer =
                        owningCustomerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("owningCustomer",
                        "owningCustomer", reader)

                34 -> noContact = noContactAdapter.fromJson(reader)
                // A JSON null for lowEquity throws here, so a Boolean is always present once the
                // loop ends.
                35 -> lowEquity = lowEquityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lowEquity",
                        "lowEquity", reader)

                // The last three keys, lumpSumPayment, repaymentHoliday and _links, are all
                // optional.
                36 -> lumpSumPayment = lumpSumPaymentAdapter.fromJson(reader)
                37 -> repaymentHoliday = repaymentHolidayAdapter.fromJson(reader)
                38 -> links = linksAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closes the object before any required-property check, so every key has been seen by the
        // time absence is decided.
        reader.endObject()
        return kotlin.run {
            // Named arguments are evaluated top to bottom, so when several required keys are
            // missing, the first one listed is reported: for {"accountNumber":"1"}, id is checked
            // first and missingProperty names id.
            AccountDetail(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
                        "accountNumber", reader),
                accountNumberFormatted = accountNumberFormatted ?: throw
                        Util.missingProperty("accountNumberFormatted", "accountNumberFormatted", reader),
                loanStatus = loanStatus ?: throw Util.missingProperty("loanStatus", "loanStatus",
                        reader),
                startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
                approvalAmount = approvalAmount ?: throw Util.missingProperty("approvalAmount",
                        "approvalAmount", reader),
                currentBalance = currentBalance ?: throw Util.missingProperty("currentBalance",
                        "currentBalance", reader),
                principalPaid = principalPaid ?: throw Util.missingProperty("principalPaid",
                        "principalPaid", reader),
                interestStructureType = interestStructureType,
                currentStructureTerm = currentStructureTerm,
                product = product ?: throw Util.missingProperty("product", "product", reader),
                interestRate = interestRate,
                totalMoney = totalMoney,
                maturityDate = maturityDate ?: throw Util.missingProperty("maturityDate",
                        "maturityDate", reader),
                originalMaturityDate = originalMaturityDate ?: throw
                        Util.missingProperty("originalMaturityDate", "originalMaturityDate", reader),
                loyalty = loyalty,
                rolloverInstructions = rolloverInstructions,
                defaultRolloverInstructions = defaultRolloverInstructions,
                repayment = repayment,
                interestPayment = interestPayment,
                interestAccruedSinceLastInterestCharge = interestAccruedSinceLastInterestCharge ?:
                        throw Util.missingProperty("interestAccruedSinceLastInterestCharge",
                        "interestAccruedSinceLastInterestCharge", reader),
                finalRepayment = finalRepayment,
                arrears = arrears,
                hardship = hardship,
                mortgageInsurance = mortgageInsurance,
                pricingCategory = pricingCategory ?: throw Util.missingProperty("pricingCategory",
                        "pricingCategory", reader),
                rescheduleOption = rescheduleOption,
                loanStructureType = loanStructureType ?: throw Util.missingProperty("loanStructureType",
                        "loanStructureType", reader),
                redraw = redraw,
                undrawn = undrawn,
                documentedTerm = documentedTerm ?: throw Util.missingProperty("documentedTerm",
                        "documentedTerm", reader),
                amortisationTerm = amortisationTerm,
                interestOnlyTerm = interestOnlyTerm,
                owningCustomer = owningCustomer ?: throw Util.missingProperty("owningCustomer",
                        "owningCustomer", reader),
                noContact = noContact,
                lowEquity = lowEquity ?: throw Util.missingProperty("lowEquity", "lowEquity", reader),
                lumpSumPayment = lumpSumPayment,
                repaymentHoliday = repaymentHoliday,
                links = links,
            )
        }
    }

    /**
     * Writes all 39 keys in the same order as options, required and optional alike, each through
     * the adapter fromJson uses for that key, so the output keys line up with what fromJson
     * expects.
     */
    override fun toJson(writer: JsonWriter, value_: AccountDetail?) {
        // A null account is rejected; wrapping the adapter with nullSafe() lets a null be written
        // as JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // The three string properties go through the one shared String adapter.
        idAdapter.toJson(writer, value_.id)
        writer.name("accountNumber")
        idAdapter.toJson(writer, value_.accountNumber)
        writer.name("accountNumberFormatted")
        idAdapter.toJson(writer, value_.accountNumberFormatted)
        writer.name("loanStatus")
        // Required properties are non-null on AccountDetail, so their adapters never receive null
        // here.
        loanStatusAdapter.toJson(writer, value_.loanStatus)
        writer.name("startDate")
        startDateAdapter.toJson(writer, value_.startDate)
        writer.name("approvalAmount")
        approvalAmountAdapter.toJson(writer, value_.approvalAmount)
        writer.name("currentBalance")
        approvalAmountAdapter.toJson(writer, value_.currentBalance)
        writer.name("principalPaid")
        approvalAmountAdapter.toJson(writer, value_.principalPaid)
        writer.name("interestStructureType")
        // Optional values are handed to their adapters even when null; whether such a key then
        // appears in the output depends on the writer's serializeNulls setting.
        interestStructureTypeAdapter.toJson(writer, value_.interestStructureType)
        writer.name("currentStructureTerm")
        currentStructureTermAdapter.toJson(writer, value_.currentStructureTerm)
        writer.name("product")
        productAdapter.toJson(writer, value_.product)
        writer.name("interestRate")
        interestRateAdapter.toJson(writer, value_.interestRate)
        writer.name("totalMoney")
        totalMoneyAdapter.toJson(writer, value_.totalMoney)
        writer.name("maturityDate")
        // Both maturity dates use the same DateTime adapter as startDate, matching how fromJson
        // reads them.
        startDateAdapter.toJson(writer, value_.maturityDate)
        writer.name("originalMaturityDate")
        startDateAdapter.toJson(writer, value_.originalMaturityDate)
        writer.name("loyalty")
        loyaltyAdapter.toJson(writer, value_.loyalty)
        writer.name("rolloverInstructions")
        rolloverInstructionsAdapter.toJson(writer, value_.rolloverInstructions)
        writer.name("defaultRolloverInstructions")
        defaultRolloverInstructionsAdapter.toJson(writer, value_.defaultRolloverInstructions)
        writer.name("repayment")
        repaymentAdapter.toJson(writer, value_.repayment)
        writer.name("interestPayment")
        interestPaymentAdapter.toJson(writer, value_.interestPayment)
        writer.name("interestAccruedSinceLastInterestCharge")
        // Written through the shared Money adapter, like approvalAmount, currentBalance and
        // principalPaid.
        approvalAmountAdapter.toJson(writer, value_.interestAccruedSinceLastInterestCharge)
        writer.name("finalRepayment")
        finalRepaymentAdapter.toJson(writer, value_.finalRepayment)
        writer.name("arrears")
        arrearsAdapter.toJson(writer, value_.arrears)
        writer.name("hardship")
        hardshipAdapter.toJson(writer, value_.hardship)
        writer.name("mortgageInsurance")
        mortgageInsuranceAdapter.toJson(writer, value_.mortgageInsurance)
        writer.name("pricingCategory")
        pricingCategoryAdapter.toJson(writer, value_.pricingCategory)
        writer.name("rescheduleOption")
        rescheduleOptionAdapter.toJson(writer, value_.rescheduleOption)
        writer.name("loanStructureType")
        loanStructureTypeAdapter.toJson(writer, value_.loanStructureType)
        writer.name("redraw")
        redrawAdapter.toJson(writer, value_.redraw)
        writer.name("undrawn")
        undrawnAdapter.toJson(writer, value_.undrawn)
        writer.name("documentedTerm")
        documentedTermAdapter.toJson(writer, value_.documentedTerm)
        writer.name("amortisationTerm")
        amortisationTermAdapter.toJson(writer, value_.amortisationTerm)
        writer.name("interestOnlyTerm")
        // interestOnlyTerm is written with the Term adapter it shares with currentStructureTerm.
        currentStructureTermAdapter.toJson(writer, value_.interestOnlyTerm)
        writer.name("owningCustomer")
        owningCustomerAdapter.toJson(writer, value_.owningCustomer)
        writer.name("noContact")
        noContactAdapter.toJson(writer, value_.noContact)
        writer.name("lowEquity")
        // lowEquity is a non-null Boolean, so false is written explicitly rather than left out.
        lowEquityAdapter.toJson(writer, value_.lowEquity)
        writer.name("lumpSumPayment")
        lumpSumPaymentAdapter.toJson(writer, value_.lumpSumPayment)
        writer.name("repaymentHoliday")
        repaymentHolidayAdapter.toJson(writer, value_.repaymentHoliday)
        // The key written here is "_links", not the property name, so fromJson matches it back to
        // index 38.
        writer.name("_links")
        linksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }

    /**
     * 44 is the exact length of the result: 21 characters for the prefix, 22 for the type name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("Accounts.AccountDetail").append(')') }
}
