/*
 * Holds a home loan as the lending API sends it, read by Moshi into one immutable tree. The top
 * class carries the fields every loan must have (ids, status, balances, dates, product, owner) and
 * optional sections that stay null when the response leaves them out. Each nested data class maps
 * one JSON object, and each enum maps one API code through its @Json name. A few getters give
 * other names to existing fields, and LoanLinks pairs its rollover links. Every nested type
 * implements Serializable, which Java serialization of the whole tree needs.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.math.BigDecimal
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime

/**
 * A home loan as the lending API describes it (read by HomeLoanAccountDetailJsonAdapter and the
 * nested classes' adapters next to it).
 */
@JsonClass(generateAdapter = true)
data class HomeLoanAccountDetail(
    @JvmField val id: String,
    @JvmField val accountNumber: String,
    @JvmField val accountNumberFormatted: String,
    @JvmField val loanStatus: LoanStatus,
    @JvmField val startDate: DateTime,
    @JvmField val approvalAmount: Money,
    @JvmField val currentBalance: Money,
    @JvmField val principalPaid: Money,
    @JvmField val product: Product,
    @JvmField val maturityDate: DateTime,
    @JvmField val originalMaturityDate: DateTime,
    @JvmField val interestAccruedSinceLastInterestCharge: Money,
    @JvmField val pricingCategory: PricingCategory,
    @JvmField val loanStructureType: LoanStructureType,
    @JvmField val documentedTerm: TermUnits,
    @JvmField val owningCustomer: OwningCustomer,
    @JvmField val lowEquity: Boolean,
    @JvmField val interestStructureType: InterestStructureType? = null,
    @JvmField val currentStructureTerm: Term? = null,
    @JvmField val interestRate: InterestRate? = null,
    @JvmField val totalMoney: TotalMoney? = null,
    @JvmField val loyalty: Loyalty? = null,
    @JvmField val rolloverInstructions: RolloverInstructions? = null,
    @JvmField val defaultRolloverInstructions: DefaultRolloverInstructions? = null,
    @JvmField val repayment: Repayment? = null,
    @JvmField val interestPayment: InterestPayment? = null,
    @JvmField val finalRepayment: Payment? = null,
    @JvmField val arrears: Arrears? = null,
    @JvmField val hardship: Hardship? = null,
    @JvmField val mortgageInsurance: MortgageInsurance? = null,
    @JvmField val rescheduleOption: RescheduleOption? = null,
    @JvmField val redraw: Redraw? = null,
    @JvmField val undrawn: Undrawn? = null,
    @JvmField val amortisationTerm: TermUnits? = null,
    @JvmField val interestOnlyTerm: Term? = null,
    @JvmField val noContact: NoContact? = null,
    @JvmField val lumpSumPayment: LumpSumPayment? = null,
    @JvmField val repaymentHoliday: RepaymentHoliday? = null,
    @JvmField @Json(name = "_links") val links: LoanLinks? = null,
    /** The rollover instructions once the bank has confirmed them; null while they are still open. */
    @JvmField val rolloverConfirmation: RolloverInstructions? = null,
) : Serializable {

    // The names the account list and the hub read these fields under: the loan's account id, its
    // links, the arrears that earn the list's warning badge, and the term of a fixed structure.
    val accountId: String get() = id
    val loanLinks: LoanLinks? get() = links
    // Non-null whenever the response has an arrears object, whatever its amounts, so an arrears
    // section with a zero total still gives a warning.
    val warning: Arrears? get() = arrears
    // Returns currentStructureTerm whatever interestStructureType says, so a variable structure
    // that carries a term still yields one here.
    val fixedTerm: Term? get() = currentStructureTerm

    // A loan is active or closed; no other status is declared.
    enum class LoanStatus {
        @Json(name = "active") ACTIVE,
        @Json(name = "closed") CLOSED,
    }

    // Used both for the loan's current structure and inside both kinds of rollover instructions.
    enum class InterestStructureType {
        @Json(name = "fixed") FIXED,
        @Json(name = "variable") VARIABLE,
    }

    // The loan's structure is a required field, so every parsed loan carries one of these four.
    enum class LoanStructureType {
        @Json(name = "tableLoan") TABLE_LOAN,
        @Json(name = "reducingLoan") REDUCING_LOAN,
        @Json(name = "interestOnly") INTEREST_ONLY,
        @Json(name = "revolvingCredit") REVOLVING_CREDIT,
    }

    // The kind of customer that owns the loan, read from owningCustomer.type.
    enum class OwningCustomerType {
        @Json(name = "individual") INDIVIDUAL,
        @Json(name = "joint") JOINT,
        @Json(name = "nonPersonal") NON_PERSONAL,
    }

    // Only the two residential categories are declared for a home loan.
    enum class PricingCategoryCode {
        @Json(name = "residentialOwnerOccupied") RESIDENTIAL_OWNER_OCCUPIED,
        @Json(name = "residentialInvestor") RESIDENTIAL_INVESTOR,
    }

    // value repeats the JSON code, so ALTER_MATURITY_DATE.value is "alterMaturityDate" and a
    // caller can use the raw code without Moshi.
    enum class RescheduleOptionCode(val value: String) {
        @Json(name = "alterRepaymentAmount") ALTER_REPAYMENT_AMOUNT("alterRepaymentAmount"),
        @Json(name = "alterMaturityDate") ALTER_MATURITY_DATE("alterMaturityDate"),
        @Json(name = "alterFinalRepaymentAmountOnly") ALTER_FINAL_REPAYMENT_AMOUNT_ONLY("alterFinalRepaymentAmountOnly"),
        @Json(name = "calculateMinimumRepaymentAmountOnMaximumDocTerm")
        CALCULATE_MINIMUM_REPAYMENT_AMOUNT_ON_MAXIMUM_DOC_TERM("calculateMinimumRepaymentAmountOnMaximumDocTerm"),
    }

    enum class NoContactCode {
        @Json(name = "noContact") NO_CONTACT,
        @Json(name = "noMail") NO_MAIL,
    }

    // A repayment or interest payment source is always an account; no other source type is
    // declared.
    enum class SourceType {
        @Json(name = "account") ACCOUNT,
    }

    /** How often a payment falls due; description reads "monthly", label "a month". */
    enum class FrequencyCode(val description: String, val label: String) {
        @Json(name = "daily") DAILY("daily", "a day"),
        @Json(name = "weekly") WEEKLY("weekly", "a week"),
        @Json(name = "fortnightly") FORTNIGHTLY("fortnightly", "a fortnight"),
        /**
         * First and last business day show the same "monthly" / "a month" text as MONTHLY, so the
         * text alone can't tell these three apart.
         */
        @Json(name = "firstBusinessDay") FIRST_BUSINESS_DAY("monthly", "a month"),
        @Json(name = "lastBusinessDay") LAST_BUSINESS_DAY("monthly", "a month"),
        /**
         * At maturity, synchronized and irregular carry empty text, so a caller building "$amount
         * ${label}" gets a bare amount for them.
         */
        @Json(name = "atMaturity") AT_MATURITY("", ""),
        @Json(name = "monthly") MONTHLY("monthly", "a month"),
        @Json(name = "twoMonthly") TWO_MONTHLY("two-monthly", "every 2 months"),
        @Json(name = "quarterly") QUARTERLY("quarterly", "every 3 months"),
        @Json(name = "halfYearly") HALF_YEARLY("half-yearly", "every 6 months"),
        /**
         * ANNUALLY's description reads "yearly", not "annually", the same as FIFTY_TWO_WEEKLY.
         */
        @Json(name = "annually") ANNUALLY("yearly", "a year"),
        @Json(name = "synchronized") SYNCHRONIZED("", ""),
        @Json(name = "fourWeekly") FOUR_WEEKLY("4 weekly", "every 4 weeks"),
        @Json(name = "eightWeekly") EIGHT_WEEKLY("8 weekly", "every 8 weeks"),
        @Json(name = "twelveWeekly") TWELVE_WEEKLY("12 weekly", "every 12 weeks"),
        /**
         * Twenty-six weekly shows as "half-yearly" / "every 6 months", the same text as
         * HALF_YEARLY.
         */
        @Json(name = "twentySixWeekly") TWENTY_SIX_WEEKLY("half-yearly", "every 6 months"),
        @Json(name = "fiftyTwoWeekly") FIFTY_TWO_WEEKLY("yearly", "a year"),
        @Json(name = "irregular") IRREGULAR("", ""),
    }

    // Only href is required; name and title are null when absent. @JvmField lets Java read each
    // property as a plain field, for example link.href.
    @JsonClass(generateAdapter = true)
    data class Link(@JvmField val href: String, @JvmField val name: String? = null, @JvmField val title: String? = null) : Serializable

    @JsonClass(generateAdapter = true)
    data class SelfLinks(@JvmField val self: Link) : Serializable

    // Each list is null when the API offers no link for that action, so a non-null list means the
    // action is on offer.
    @JsonClass(generateAdapter = true)
    data class LoanLinks(
        @JvmField val loyaltyProgrammes: Link? = null,
        @JvmField val rolloverOptions: List<Link>? = null,
        @JvmField val changeRepayment: List<Link>? = null,
        @JvmField val changeRepaymentAssessment: List<Link>? = null,
        @JvmField val lumpSumAssessment: List<Link>? = null,
        @JvmField val rolloverRequestCallback: List<Link>? = null,
        @JvmField val transferLinks: List<Link>? = null,
    ) : Serializable {
        /** The rollover reminder's links: choosing a new rollover, or asking to be called back about it. */
        val primaryLinks: List<Link>? get() = rolloverOptions
        /**
         * Null when the loan has no callback link, even when rolloverOptions is present.
         */
        val secondaryLinks: List<Link>? get() = rolloverRequestCallback
    }

    // The product's code and text are both required; its self link is optional.
    @JsonClass(generateAdapter = true)
    data class Product(@JvmField val code: String, @JvmField val description: String, @JvmField val links: SelfLinks? = null) : Serializable

    // Only the effective rate is required; base, margin and absolute are null when the API leaves
    // them out.
    @JsonClass(generateAdapter = true)
    data class InterestRate(
        @JvmField val base: BigDecimal? = null,
        @JvmField val margin: BigDecimal? = null,
        @JvmField val absolute: BigDecimal? = null,
        @JvmField val effective: BigDecimal,
    ) : Serializable

    // The rate after offsetting the balances of the group named by groupId.
    @JsonClass(generateAdapter = true)
    data class TotalMoney(@JvmField val groupId: Long, @JvmField val effectiveInterestRateAfterOffset: BigDecimal) : Serializable

    @JsonClass(generateAdapter = true)
    data class Loyalty(@JvmField val code: String, @JvmField val number: String) : Serializable

    // Carries the length as years, months and days alongside the start and end dates; all five are
    // required.
    @JsonClass(generateAdapter = true)
    data class Term(
        @JvmField val years: Int,
        @JvmField val months: Int,
        @JvmField val days: Int,
        @JvmField val startDate: DateTime,
        @JvmField val endDate: DateTime,
    ) : Serializable {
        /**
         * The end of the term under the name callers read as an expiry.
         */
        val expiryDate: DateTime get() = endDate
    }

    // Every unit is optional, so a term of 30 years may come with months and days null rather than
    // zero.
    @JsonClass(generateAdapter = true)
    data class TermUnits(@JvmField val years: Int? = null, @JvmField val months: Int? = null, @JvmField val days: Int? = null) : Serializable

    // Dates only, with no length; the default rollover's term uses this shape, while a confirmed
    // rollover uses Term.
    @JsonClass(generateAdapter = true)
    data class TermDates(@JvmField val startDate: DateTime, @JvmField val endDate: DateTime) : Serializable

    // The code picks the enum above; description is the API's own text, kept apart from the enum's
    // description.
    @JsonClass(generateAdapter = true)
    data class Frequency(@JvmField val code: FrequencyCode, @JvmField val description: String) : Serializable

    // The JSON "_links" key maps to links, which is required here.
    @JsonClass(generateAdapter = true)
    data class Source(@JvmField val type: SourceType, @JvmField val id: String, @JvmField @Json(name = "_links") val links: SelfLinks) : Serializable

    @JsonClass(generateAdapter = true)
    data class Payment(@JvmField val date: DateTime, @JvmField val amount: Money) : Serializable

    // All three parts are required, so a loan with a repayment always has a next date and amount.
    @JsonClass(generateAdapter = true)
    data class Repayment(@JvmField val frequency: Frequency, @JvmField val source: Source, @JvmField val next: Payment) : Serializable

    // paymentAmountRegular defaults to false when the response leaves it out.
    @JsonClass(generateAdapter = true)
    data class InterestPayment(
        @JvmField val frequency: Frequency,
        @JvmField val source: Source,
        @JvmField val next: Payment,
        @JvmField val paymentAmountRegular: Boolean = false,
    ) : Serializable

    // Serves both rolloverInstructions and rolloverConfirmation on the loan, so the two share one
    // shape.
    @JsonClass(generateAdapter = true)
    data class RolloverInstructions(
        @JvmField val interestStructureType: InterestStructureType,
        @JvmField val term: Term,
        @JvmField val product: Product,
        @JvmField val interestRate: InterestRate,
        @JvmField val repayment: Repayment,
        @JvmField val interestPayment: InterestPayment? = null,
        @JvmField val maturityDate: DateTime,
        @JvmField val loyalty: Loyalty? = null,
        @JvmField val rateLocked: Boolean,
        @JvmField val rateLockToLowerRateIfInterestRateDecreases: Boolean,
    ) : Serializable

    // The rollover applied when the customer gives no instructions, with a date-only term.
    @JsonClass(generateAdapter = true)
    data class DefaultRolloverInstructions(
        @JvmField val interestStructureType: InterestStructureType,
        @JvmField val term: TermDates,
        @JvmField val product: Product,
        @JvmField val interestRate: InterestRate,
    ) : Serializable

    // total is required; its principal, interest and accrued interest parts may each be absent.
    @JsonClass(generateAdapter = true)
    data class Arrears(
        @JvmField val principal: Money? = null,
        @JvmField val interest: Money? = null,
        @JvmField val interestAccruedOnArrears: Money? = null,
        @JvmField val total: Money,
    ) : Serializable

    // The dates of a hardship arrangement; both are required.
    @JsonClass(generateAdapter = true)
    data class Hardship(@JvmField val startDate: DateTime, @JvmField val endDate: DateTime) : Serializable

    @JsonClass(generateAdapter = true)
    data class MortgageInsurance(@JvmField val policyNumber: String) : Serializable

    @JsonClass(generateAdapter = true)
    data class PricingCategory(@JvmField val code: PricingCategoryCode, @JvmField val description: String) : Serializable

    @JsonClass(generateAdapter = true)
    data class RescheduleOption(@JvmField val code: RescheduleOptionCode, @JvmField val description: String) : Serializable

    // The amount the customer can draw back out of the loan.
    @JsonClass(generateAdapter = true)
    data class Redraw(@JvmField val amount: Money) : Serializable

    // The amount not yet drawn, when it expires and how much has already expired.
    @JsonClass(generateAdapter = true)
    data class Undrawn(@JvmField val amount: Money, @JvmField val expiryDate: DateTime, @JvmField val expiredAmount: Money) : Serializable

    // The owning customer's number is a Long; formalName is the name as the bank holds it.
    @JsonClass(generateAdapter = true)
    data class OwningCustomer(
        @JvmField val number: Long,
        @JvmField val type: OwningCustomerType,
        @JvmField val formalName: String,
        @JvmField @Json(name = "_links") val links: SelfLinks? = null,
    ) : Serializable

    // Whether the customer asked for no contact at all or only no mail.
    @JsonClass(generateAdapter = true)
    data class NoContact(@JvmField val code: NoContactCode) : Serializable

    // The smallest and largest lump sum the loan accepts, both required.
    @JsonClass(generateAdapter = true)
    data class LumpSumPayment(@JvmField val min: Money, @JvmField val max: Money) : Serializable

    // The dates of a repayment holiday; both are required.
    @JsonClass(generateAdapter = true)
    data class RepaymentHoliday(@JvmField val startDate: DateTime, @JvmField val endDate: DateTime) : Serializable
}
