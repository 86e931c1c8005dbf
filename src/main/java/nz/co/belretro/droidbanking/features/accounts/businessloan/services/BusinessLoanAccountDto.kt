/*
 * Describes the JSON shape of one business loan account, so a Gson response body can be parsed
 * into a single BusinessLoanAccountDto tree and passed around as one Serializable object. Every
 * property carries a @SerializedName whose key comes from a private const in the companion of the
 * class that declares it. Nested data classes model sub-objects such as terms, repayments,
 * rollover instructions and links, and the enums map fixed wire strings to constants. Several
 * sub-types are reused: Repayment appears at the root and inside rollover and interest-structure
 * objects, and Term, Product and InterestRate appear both at the root and in rollover
 * instructions. Term.termLength is the only value computed here; everything else is stored as
 * parsed.
 */
package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import java.math.BigDecimal
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime
import org.joda.time.Period
import com.google.gson.annotations.SerializedName

/**
 * Root of the tree. Because every nested type also implements Serializable, the whole account can
 * go through Java serialization as one object. The last five properties default to null so Kotlin
 * callers can omit them when building an instance. Private properties such as loanStructureType,
 * redraw and undrawn cannot be read outside the class, but as primary-constructor properties they
 * still take part in the generated equals, hashCode, toString and copy, so two accounts that
 * differ only in redraw compare unequal.
 */
data class BusinessLoanAccountDto(
    @SerializedName(ID) val id: String,
    @SerializedName(ACCOUNT_NUMBER) val accountNumber: String,
    @SerializedName(ACCOUNT_NUMBER_FORMATTED) val accountNumberFormatted: String,
    @SerializedName(LOAN_STATUS) val loanStatus: LoanStatus,
    @SerializedName(START_DATE) val startDate: DateTime,
    @SerializedName(APPROVAL_AMOUNT) val approvalAmount: Money,
    @SerializedName(CURRENT_BALANCE) val currentBalance: Money,
    @SerializedName(PRINCIPAL_PAID) val principalPaid: Money,
    @SerializedName(INTEREST_STRUCTURE_TYPE) val interestStructureType: InterestStructureType?,
    @SerializedName(CURRENT_STRUCTURE_TERM) val currentStructureTerm: Term?,
    @SerializedName(PRODUCT) val product: Product,
    @SerializedName(INTEREST_RATE) val interestRate: InterestRate?,
    @SerializedName(MATURITY_DATE) val maturityDate: DateTime,
    @SerializedName(ORIGINAL_MATURITY_DATE) val originalMaturityDate: DateTime,
    @SerializedName(ROLLOVER_INSTRUCTIONS) val rolloverInstructions: RolloverInstructions?,
    @SerializedName(DEFAULT_ROLLOVER_INSTRUCTIONS) val defaultRolloverInstructions: DefaultRolloverInstructions?,
    @SerializedName(REPAYMENT) val repayment: Repayment?,
    @SerializedName(INTEREST_PAYMENT) val interestPayment: Repayment?,
    @SerializedName(INTEREST_ACCRUED_SINCE_LAST_INTEREST_CHARGE) val interestAccruedSinceLastInterestCharge: Money,
    @SerializedName(FINAL_REPAYMENT) val finalRepayment: Payment?,
    @SerializedName(ARREARS) val arrears: Arrears?,
    @SerializedName(HARDSHIP) val hardship: Hardship?,
    @SerializedName(PRICING_CATEGORY) val pricingCategory: PricingCategory,
    @SerializedName(RESCHEDULE_OPTION) val rescheduleOption: RescheduleOption?,
    @SerializedName(LOAN_STRUCTURE_TYPE) private val loanStructureType: String,
    @SerializedName(REDRAW) private val redraw: Redraw?,
    @SerializedName(UNDRAWN) private val undrawn: Undrawn?,
    @SerializedName(DOCUMENTED_TERM) val documentedTerm: TermUnits,
    @SerializedName(AMORTISATION_TERM) val amortisationTerm: TermUnits?,
    @SerializedName(INTEREST_ONLY_TERM) val interestOnlyTerm: Term?,
    @SerializedName(OWNING_CUSTOMER) val owningCustomer: OwningCustomer,
    @SerializedName(NO_CONTACT) val noContact: NoContact?,
    @SerializedName(LOW_EQUITY) val lowEquity: Boolean,
    @SerializedName(LUMP_SUM_PAYMENT) val lumpSumPayment: LumpSumPayment?,
    @SerializedName(REPAYMENT_HOLIDAY) val repaymentHoliday: RepaymentHoliday?,
    @SerializedName(BALLOON_PAYMENT) val balloonPayment: Boolean,
    @SerializedName(LINKS) val links: LoanLinks?,
    @SerializedName(AVAILABLE_BALANCE) val availableBalance: Money? = null,
    @SerializedName(LOAN_PURPOSE) val loanPurpose: String? = null,
    @SerializedName(FEES) val fees: Map<String, Any>? = null,
    @SerializedName(INTEREST_STRUCTURE) val interestStructure: InterestStructure? = null,
    @SerializedName(FACILITY) val facility: Facility? = null,
) : Serializable {
    // Keys are const vals because annotation arguments must be compile-time constants. Each nested
    // class has its own companion, and an unqualified name inside a nested class resolves to its
    // own constant first and otherwise to this outer one. Deleting Term's START_DATE, for example,
    // would not fail to compile; Term.startDate would silently bind to this START_DATE instead,
    // which only works while both values match.
    companion object {
        private const val ID = "id"
        private const val ACCOUNT_NUMBER = "accountNumber"
        private const val ACCOUNT_NUMBER_FORMATTED = "accountNumberFormatted"
        private const val LOAN_STATUS = "loanStatus"
        private const val START_DATE = "startDate"
        private const val APPROVAL_AMOUNT = "approvalAmount"
        private const val CURRENT_BALANCE = "currentBalance"
        private const val PRINCIPAL_PAID = "principalPaid"
        private const val INTEREST_STRUCTURE_TYPE = "interestStructureType"
        private const val CURRENT_STRUCTURE_TERM = "currentStructureTerm"
        private const val PRODUCT = "product"
        private const val INTEREST_RATE = "interestRate"
        private const val MATURITY_DATE = "maturityDate"
        private const val ORIGINAL_MATURITY_DATE = "originalMaturityDate"
        private const val ROLLOVER_INSTRUCTIONS = "rolloverInstructions"
        private const val DEFAULT_ROLLOVER_INSTRUCTIONS = "defaultRolloverInstructions"
        private const val REPAYMENT = "repayment"
        private const val INTEREST_PAYMENT = "interestPayment"
        /**
         * The longest key. The property name, the constant name and the wire string must stay
         * identical in spelling for the field to be found.
         */
        private const val INTEREST_ACCRUED_SINCE_LAST_INTEREST_CHARGE = "interestAccruedSinceLastInterestCharge"
        private const val FINAL_REPAYMENT = "finalRepayment"
        private const val ARREARS = "arrears"
        private const val HARDSHIP = "hardship"
        private const val PRICING_CATEGORY = "pricingCategory"
        private const val RESCHEDULE_OPTION = "rescheduleOption"
        /**
         * Paired with a private String property rather than an enum, so any value sent under this
         * key is kept as plain text and never rejected as an unknown constant.
         */
        private const val LOAN_STRUCTURE_TYPE = "loanStructureType"
        private const val REDRAW = "redraw"
        private const val UNDRAWN = "undrawn"
        private const val DOCUMENTED_TERM = "documentedTerm"
        private const val AMORTISATION_TERM = "amortisationTerm"
        private const val INTEREST_ONLY_TERM = "interestOnlyTerm"
        private const val OWNING_CUSTOMER = "owningCustomer"
        private const val NO_CONTACT = "noContact"
        private const val LOW_EQUITY = "lowEquity"
        private const val LUMP_SUM_PAYMENT = "lumpSumPayment"
        private const val REPAYMENT_HOLIDAY = "repaymentHoliday"
        private const val BALLOON_PAYMENT = "balloonPayment"
        /**
         * The wire key has a leading underscore that the property name links lacks. Product,
         * Source and OwningCustomer declare their own LINKS with the same value.
         */
        private const val LINKS = "_links"
        private const val AVAILABLE_BALANCE = "availableBalance"
        private const val LOAN_PURPOSE = "loanPurpose"
        /**
         * Paired with Map<String, Any>, so fee values stay untyped. Reading one means casting
         * whatever the parser produced for that entry.
         */
        private const val FEES = "fees"
        private const val INTEREST_STRUCTURE = "interestStructure"
        private const val FACILITY = "facility"
    }

    // For each constant, Gson matches the @SerializedName value on the wire. The constructor
    // argument repeats the same string but is not what Gson reads, so a change to one must be
    // copied to the other by hand. The same pattern holds for every enum below.
    enum class LoanStatus(private val status: String) {
        @SerializedName("active")
        ACTIVE("active"),

        @SerializedName("deleted")
        DELETED("deleted"),

        @SerializedName("matured")
        MATURED("matured"),

        @SerializedName("default")
        DEFAULT("default"),
    }

    // Used by the root interestStructureType, by RolloverInstructions and by
    // InterestStructure.type. DefaultRolloverInstructions keeps the same key as a raw String
    // instead.
    enum class InterestStructureType(private val structureType: String) {
        @SerializedName("fixed")
        FIXED("fixed"),

        @SerializedName("variable")
        VARIABLE("variable"),

        @SerializedName("capped")
        CAPPED("capped"),
    }

    // Has a single constant. Source.type is non-null, so "account" is the only value it can hold.
    enum class SourceType(private val sourceType: String) {
        @SerializedName("account")
        ACCOUNT("account"),
    }

    // Unlike LoanStatus, InterestStructureType and SourceType, the wire string here is a public
    // val, so callers can read pricingCategoryCode from a constant.
    enum class PricingCategoryCode(val pricingCategoryCode: String) {
        @SerializedName("residentialOwnerOccupied")
        RESIDENTIAL_OWNER_OCCUPIED("residentialOwnerOccupied"),

        @SerializedName("residentialInvestor")
        RESIDENTIAL_INVESTOR("residentialInvestor"),

        @SerializedName("toBeConfirmed")
        TO_BE_CONFIRMED("toBeConfirmed"),

        @SerializedName("standard")
        STANDARD("standard"),
    }

    enum class OwningCustomerType(val owningCustomerType: String) {
        @SerializedName("individual")
        INDIVIDUAL("individual"),

        @SerializedName("joint")
        JOINT("joint"),

        @SerializedName("nonPersonal")
        NON_PERSONAL("nonPersonal"),
    }

    // Read through Frequency.code, which both the principal and the interest Repayment objects
    // carry.
    enum class FrequencyCode(val frequencyCode: String) {
        @SerializedName("daily")
        DAILY("daily"),

        @SerializedName("weekly")
        WEEKLY("weekly"),

        @SerializedName("fortnightly")
        FORTNIGHTLY("fortnightly"),

        @SerializedName("firstBusinessDay")
        FIRST_BUSINESS_DAY("firstBusinessDay"),

        @SerializedName("lastBusinessDay")
        LAST_BUSINESS_DAY("lastBusinessDay"),

        @SerializedName("atMaturity")
        AT_MATURITY("atMaturity"),

        @SerializedName("monthly")
        MONTHLY("monthly"),

        @SerializedName("twoMonthly")
        TWO_MONTHLY("twoMonthly"),

        /**
         * The constant name differs from the wire value: QUARTERLY is read from "threeMonthly".
         * Search by the string in the annotation, not by the name.
         */
        @SerializedName("threeMonthly")
        QUARTERLY("threeMonthly"),

        /**
         * Same mismatch as QUARTERLY: HALF_YEARLY is read from "sixMonthly".
         */
        @SerializedName("sixMonthly")
        HALF_YEARLY("sixMonthly"),

        @SerializedName("annually")
        ANNUALLY("annually"),

        @SerializedName("synchronized")
        SYNCHRONIZED("synchronized"),

        @SerializedName("fourWeekly")
        FOUR_WEEKLY("fourWeekly"),

        @SerializedName("eightWeekly")
        EIGHT_WEEKLY("eightWeekly"),

        @SerializedName("twelveWeekly")
        TWELVE_WEEKLY("twelveWeekly"),

        @SerializedName("twentySixWeekly")
        TWENTY_SIX_WEEKLY("twentySixWeekly"),

        @SerializedName("fiftyTwoWeekly")
        FIFTY_TWO_WEEKLY("fiftyTwoWeekly"),

        @SerializedName("irregular")
        IRREGULAR("irregular"),
    }

    // Shared by the root account, RolloverInstructions and DefaultRolloverInstructions. Only code
    // is public; description and links are kept but hidden.
    data class Product(
        @SerializedName(CODE) val code: String,
        @SerializedName(DESCRIPTION) private val description: String,
        @SerializedName(LINKS) private val links: SelfLinks?,
    ) : Serializable {
        companion object {
            private const val CODE = "code"
            private const val DESCRIPTION = "description"
            private const val LINKS = "_links"
        }
    }

    // Only effective is non-null and public. base, margin and absolute are optional, private, and
    // never combined or checked against effective here.
    data class InterestRate(
        @SerializedName(BASE) private val base: BigDecimal?,
        @SerializedName(MARGIN) private val margin: BigDecimal?,
        @SerializedName(ABSOLUTE) private val absolute: BigDecimal?,
        @SerializedName(EFFECTIVE) val effective: BigDecimal,
    ) : Serializable {
        companion object {
            private const val BASE = "base"
            private const val MARGIN = "margin"
            private const val ABSOLUTE = "absolute"
            private const val EFFECTIVE = "effective"
        }
    }

    // The units and the dates are stored independently, and termLength reads only the units, so
    // nothing ties startDate and endDate to the length. For years=2, months=3, days=10, termLength
    // is a Period of 2 years, 3 months, 0 weeks and 10 days with zero time fields. The Joda Period
    // constructor does not normalise, so months=15 stays 15 months rather than 1 year 3 months.
    // Term is used for currentStructureTerm, interestOnlyTerm, RolloverInstructions.term and
    // InterestStructure.structureTerm.
    data class Term(
        @SerializedName(YEARS) val years: Int,
        @SerializedName(MONTHS) val months: Int,
        @SerializedName(DAYS) val days: Int,
        @SerializedName(START_DATE) val startDate: DateTime,
        @SerializedName(END_DATE) val endDate: DateTime,
        @SerializedName(RATE) val rate: BigDecimal? = null,
    ) : Serializable {
        /** The term's length as a period of its years, months and days. */
        val termLength: Period get() = Period(years, months, 0, days, 0, 0, 0, 0)

        companion object {
            private const val RATE = "rate"
            private const val YEARS = "years"
            private const val MONTHS = "months"
            private const val DAYS = "days"
            private const val START_DATE = "startDate"
            private const val END_DATE = "endDate"
        }
    }

    // Only the dates of a term, with no units. It appears only as
    // DefaultRolloverInstructions.term, and both fields are private, so neither can be read
    // outside this class.
    data class TermDates(
        @SerializedName(START_DATE) private val startDate: DateTime,
        @SerializedName(END_DATE) private val endDate: DateTime,
    ) : Serializable {
        companion object {
            private const val START_DATE = "startDate"
            private const val END_DATE = "endDate"
        }
    }

    // All three parts are non-null. Once a repayment is present, its frequency, its source account
    // and its next scheduled Payment must all be present too.
    data class Repayment(
        @SerializedName(FREQUENCY) val frequency: Frequency,
        @SerializedName(SOURCE) val source: Source,
        @SerializedName(NEXT) val next: Payment,
    ) : Serializable {
        companion object {
            private const val FREQUENCY = "frequency"
            private const val SOURCE = "source"
            private const val NEXT = "next"
        }
    }

    // Only the enum code is readable; the description text is kept privately.
    data class Frequency(
        @SerializedName(CODE) val code: FrequencyCode,
        @SerializedName(DESCRIPTION) private val description: String,
    ) : Serializable {
        companion object {
            private const val CODE = "code"
            private const val DESCRIPTION = "description"
        }
    }

    // Here links is non-null SelfLinks, whereas Product and OwningCustomer allow null links.
    data class Source(
        @SerializedName(TYPE) val type: SourceType,
        @SerializedName(ID) val id: String,
        @SerializedName(LINKS) private val links: SelfLinks,
    ) : Serializable {
        companion object {
            private const val TYPE = "type"
            private const val ID = "id"
            private const val LINKS = "_links"
        }
    }

    // A date paired with an amount. It serves as Repayment.next and as the root finalRepayment.
    data class Payment(
        @SerializedName(DATE) val date: DateTime,
        @SerializedName(AMOUNT) val amount: Money,
    ) : Serializable {
        companion object {
            private const val DATE = "date"
            private const val AMOUNT = "amount"
        }
    }

    // Only total is non-null and public. The principal, interest and accrued-interest parts are
    // optional, and nothing here checks that they add up to total.
    data class Arrears(
        @SerializedName(PRINCIPAL) private val principal: Money?,
        @SerializedName(INTEREST) private val interest: Money?,
        @SerializedName(INTEREST_ACCRUED_ON_ARREARS) private val interestAccruedOnArrears: Money?,
        @SerializedName(TOTAL) val total: Money,
    ) : Serializable {
        companion object {
            private const val PRINCIPAL = "principal"
            private const val INTEREST = "interest"
            private const val INTEREST_ACCRUED_ON_ARREARS = "interestAccruedOnArrears"
            private const val TOTAL = "total"
        }
    }

    // Both dates are required and public. No order between startDate and endDate is checked.
    data class Hardship(
        @SerializedName(START_DATE) val startDate: DateTime,
        @SerializedName(END_DATE) val endDate: DateTime,
    ) : Serializable {
        companion object {
            private const val START_DATE = "startDate"
            private const val END_DATE = "endDate"
        }
    }

    // Wraps a PricingCategoryCode. Only the code can be read from outside.
    data class PricingCategory(
        @SerializedName(CODE) val code: PricingCategoryCode,
        @SerializedName(DESCRIPTION) private val description: String,
    ) : Serializable {
        companion object {
            private const val CODE = "code"
            private const val DESCRIPTION = "description"
        }
    }

    // Unlike PricingCategory, the code here is a plain String, so any value is accepted.
    data class RescheduleOption(
        @SerializedName(CODE) val code: String,
        @SerializedName(DESCRIPTION) private val description: String,
    ) : Serializable {
        companion object {
            private const val CODE = "code"
            private const val DESCRIPTION = "description"
        }
    }

    // A single private amount, so nothing outside this class can read it.
    data class Redraw(
        @SerializedName(AMOUNT) private val amount: Money,
    ) : Serializable {
        companion object {
            private const val AMOUNT = "amount"
        }
    }

    // Amount, expiry date and expired amount are all required when undrawn is present, and all are
    // private.
    data class Undrawn(
        @SerializedName(AMOUNT) private val amount: Money,
        @SerializedName(EXPIRY_DATE) private val expiryDate: DateTime,
        @SerializedName(EXPIRED_AMOUNT) private val expiredAmount: Money,
    ) : Serializable {
        companion object {
            private const val AMOUNT = "amount"
            private const val EXPIRY_DATE = "expiryDate"
            private const val EXPIRED_AMOUNT = "expiredAmount"
        }
    }

    // Term's three units without dates, rate or termLength. All fields are private, so
    // documentedTerm and amortisationTerm expose no length to callers.
    data class TermUnits(
        @SerializedName(YEARS) private val years: Int,
        @SerializedName(MONTHS) private val months: Int,
        @SerializedName(DAYS) private val days: Int,
    ) : Serializable {
        companion object {
            private const val YEARS = "years"
            private const val MONTHS = "months"
            private const val DAYS = "days"
        }
    }

    // Only type is public. The number is a Long, and formalName and links are kept privately.
    data class OwningCustomer(
        @SerializedName(NUMBER) private val number: Long,
        @SerializedName(TYPE) val type: OwningCustomerType,
        @SerializedName(FORMAL_NAME) private val formalName: String,
        @SerializedName(LINKS) private val links: SelfLinks?,
    ) : Serializable {
        companion object {
            private const val NUMBER = "number"
            private const val TYPE = "type"
            private const val FORMAL_NAME = "formalName"
            private const val LINKS = "_links"
        }
    }

    // Holds a single private code String and nothing else.
    data class NoContact(
        @SerializedName(CODE) private val code: String,
    ) : Serializable {
        companion object {
            private const val CODE = "code"
        }
    }

    // min and max are kept as given; nothing here compares them.
    data class LumpSumPayment(
        @SerializedName(MIN) private val min: Money,
        @SerializedName(MAX) private val max: Money,
    ) : Serializable {
        companion object {
            private const val MIN = "min"
            private const val MAX = "max"
        }
    }

    data class RepaymentHoliday(
        @SerializedName(START_DATE) private val startDate: DateTime,
        @SerializedName(END_DATE) private val endDate: DateTime,
    ) : Serializable {
        companion object {
            private const val START_DATE = "startDate"
            private const val END_DATE = "endDate"
        }
    }

    // interestStructureType, term, product and interestRate are required, while the repayment
    // objects are optional. Only the first five properties are public.
    data class RolloverInstructions(
        @SerializedName(INTEREST_STRUCTURE_TYPE) val interestStructureType: InterestStructureType,
        @SerializedName(TERM) val term: Term,
        @SerializedName(PRODUCT) val product: Product,
        @SerializedName(INTEREST_RATE) val interestRate: InterestRate,
        @SerializedName(REPAYMENT) val repayment: Repayment?,
        @SerializedName(INTEREST_PAYMENT) private val interestPayment: Repayment?,
        @SerializedName(MATURITY_DATE) private val maturityDate: DateTime,
        @SerializedName(RATE_LOCKED) private val rateLocked: Boolean,
        @SerializedName(RATE_LOCK_TO_LOWER_RATE) private val rateLockToLowerRateIfInterestRateDecreases: Boolean,
    ) : Serializable {
        companion object {
            private const val INTEREST_STRUCTURE_TYPE = "interestStructureType"
            private const val TERM = "term"
            private const val PRODUCT = "product"
            private const val INTEREST_RATE = "interestRate"
            private const val REPAYMENT = "repayment"
            private const val INTEREST_PAYMENT = "interestPayment"
            private const val MATURITY_DATE = "maturityDate"
            private const val RATE_LOCKED = "rateLocked"
            /**
             * The constant name is shorter than the key it holds. The property name matches the
             * full key.
             */
            private const val RATE_LOCK_TO_LOWER_RATE = "rateLockToLowerRateIfInterestRateDecreases"
        }
    }

    // Differs from RolloverInstructions: interestStructureType stays a String rather than the
    // enum, and term is TermDates with no units. There are no repayment, maturity or rate-lock
    // fields.
    data class DefaultRolloverInstructions(
        @SerializedName(INTEREST_STRUCTURE_TYPE) private val interestStructureType: String,
        @SerializedName(TERM) val term: TermDates,
        @SerializedName(PRODUCT) val product: Product,
        @SerializedName(INTEREST_RATE) val interestRate: InterestRate,
    ) : Serializable {
        companion object {
            private const val INTEREST_STRUCTURE_TYPE = "interestStructureType"
            private const val TERM = "term"
            private const val PRODUCT = "product"
            private const val INTEREST_RATE = "interestRate"
        }
    }

    // loyaltyProgrammes is a single Link, while every other entry is a list. Only changeRepayment
    // and lumpSumPayment are public.
    data class LoanLinks(
        @SerializedName(LOYALTY_PROGRAMMES) private val loyaltyProgrammes: Link?,
        @SerializedName(ROLLOVER_OPTIONS) private val rolloverOptions: List<Link>?,
        @SerializedName(CHANGE_REPAYMENT) val changeRepayment: List<Link>?,
        @SerializedName(LUMP_SUM_PAYMENT) val lumpSumPayment: List<Link>?,
        @SerializedName(ROLLOVER_REQUEST_CALLBACK) private val rolloverRequestCallback: List<Link>?,
    ) : Serializable {
        companion object {
            private const val LOYALTY_PROGRAMMES = "loyaltyProgrammes"
            private const val ROLLOVER_OPTIONS = "rolloverOptions"
            private const val CHANGE_REPAYMENT = "changeRepayment"
            private const val LUMP_SUM_PAYMENT = "lumpSumPayment"
            private const val ROLLOVER_REQUEST_CALLBACK = "rolloverRequestCallback"
        }
    }

    // Only href is required and readable. name and title may be null.
    data class Link(
        @SerializedName(HREF) val href: String,
        @SerializedName(NAME) private val name: String?,
        @SerializedName(TITLE) private val title: String?,
    ) : Serializable {
        companion object {
            private const val HREF = "href"
            private const val NAME = "name"
            private const val TITLE = "title"
        }
    }

    // Wraps exactly one required Link under the key "self".
    data class SelfLinks(
        @SerializedName(SELF) private val self: Link,
    ) : Serializable {
        companion object {
            private const val SELF = "self"
        }
    }

    // The loan's current interest structure. When present, repricing, repricingDue and
    // structureTerm are required.
    data class InterestStructure(
        @SerializedName(TYPE) val type: InterestStructureType?,
        @SerializedName(REPRICING) val repricing: String,
        @SerializedName(REPRICING_DUE) val repricingDue: DateTime,
        @SerializedName(STRUCTURE_TERM) val structureTerm: Term,
        @SerializedName(REPAYMENT) val repayment: Repayment?,
    ) : Serializable {
        /**
         * These keys differ from the root ones for similar ideas: type here versus
         * interestStructureType at the root, and structureTerm versus currentStructureTerm.
         */
        companion object {
            private const val TYPE = "type"
            private const val REPRICING = "repricing"
            private const val REPRICING_DUE = "repricingDue"
            private const val STRUCTURE_TERM = "structureTerm"
            private const val REPAYMENT = "repayment"
        }
    }

    // The lending facility the loan is drawn under. When present, all three fields are required.
    data class Facility(
        @SerializedName(LIMIT_EXPIRY) val limitExpiry: DateTime,
        @SerializedName(BREAK_FEE_TIER) val breakFeeTier: String,
        @SerializedName(SCHEME) val scheme: String,
    ) : Serializable {
        /**
         * Only limitExpiry is parsed into a DateTime; breakFeeTier and scheme stay free text.
         */
        companion object {
            private const val LIMIT_EXPIRY = "limitExpiry"
            private const val BREAK_FEE_TIER = "breakFeeTier"
            private const val SCHEME = "scheme"
        }
    }
}
