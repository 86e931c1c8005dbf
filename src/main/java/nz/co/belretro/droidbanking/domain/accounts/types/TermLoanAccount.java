package nz.co.belretro.droidbanking.domain.accounts.types;

import java.io.Serializable;
import java.math.BigDecimal;

import org.joda.time.DateTime;
import org.joda.time.Period;

import accounts4.NzdAccount;
import nz.co.belretro.droidbanking.domain.money.Money;

/**
 * A business term loan (account type "IL"). Its loan details are filled in once the lending API
 * has been read; until then detailsLoaded is false and the detail fields are null.
 */
public class TermLoanAccount extends NzdAccount {

    private static final long serialVersionUID = 1L;

    public enum RescheduleOption {
        ALTER_REPAYMENT_AMOUNT("alterRepaymentAmount"),
        ALTER_MATURITY_DATE("alterMaturityDate"),
        UNKNOWN("");

        public final String code;

        RescheduleOption(String code) {
            this.code = code;
        }

        public static RescheduleOption fromCode(String code) {
            for (RescheduleOption option : values()) {
                if (option != UNKNOWN && option.code.equalsIgnoreCase(code)) {
                    return option;
                }
            }
            return UNKNOWN;
        }
    }

    public enum PricingCategoryName {
        RESIDENTIAL_OWNER_OCCUPIED("residentialOwnerOccupied"),
        RESIDENTIAL_INVESTOR("residentialInvestor"),
        BUSINESS("business"),
        UNKNOWN("");

        public final String code;

        PricingCategoryName(String code) {
            this.code = code;
        }

        public static PricingCategoryName fromCode(String code) {
            for (PricingCategoryName name : values()) {
                if (name != UNKNOWN && name.code.equalsIgnoreCase(code)) {
                    return name;
                }
            }
            return UNKNOWN;
        }
    }

    public enum OwningCustomerType {
        INDIVIDUAL("individual"),
        JOINT("joint"),
        NON_PERSONAL("nonPersonal"),
        UNKNOWN("");

        public final String code;

        OwningCustomerType(String code) {
            this.code = code;
        }

        public static OwningCustomerType fromCode(String code) {
            for (OwningCustomerType type : values()) {
                if (type != UNKNOWN && type.code.equalsIgnoreCase(code)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    /** A repayment: how often, how much and when the next one falls due. */
    public static class FrequencyPayment implements Serializable {

        public enum FrequencyCode {
            Daily("daily"),
            Weekly("weekly"),
            Fortnightly("fortnightly"),
            FirstBusinessDay("firstBusinessDay"),
            LastBusinessDay("lastBusinessDay"),
            Monthly("monthly"),
            TwoMonthly("twoMonthly"),
            Quarterly("quarterly"),
            HalfYearly("halfYearly"),
            Annually("annually"),
            FourWeekly("fourWeekly"),
            EightWeekly("eightWeekly"),
            TwelveWeekly("twelveWeekly"),
            TwentySixWeekly("twentySixWeekly"),
            FiftyTwoWeekly("fiftyTwoWeekly"),
            AtMaturity("atMaturity"),
            Synchronized("synchronized"),
            Irregular("irregular"),
            Unknown("");

            public final String code;

            FrequencyCode(String code) {
                this.code = code;
            }

            /** The frequency for an API code; Unknown for a missing or unrecognised one. */
            public static FrequencyCode fromCode(String code) {
                for (FrequencyCode frequencyCode : values()) {
                    if (frequencyCode != Unknown && frequencyCode.code.equalsIgnoreCase(code)) {
                        return frequencyCode;
                    }
                }
                return Unknown;
            }
        }

        public FrequencyCode frequencyCode;
        public Money amount;
        public DateTime date;

        public DateTime getStartDate() {
            return date;
        }
    }

    public static class FixedStructureTerm implements Serializable {
        public DateTime startDate;
        public DateTime endDate;
        public Period termLength;

        /** What is left of the fixed term from today, in years, months and days; none without an end date. */
        public Period getRemainingTerm() {
            return endDate == null ? null : new Period(DateTime.now(), endDate, org.joda.time.PeriodType.yearMonthDay());
        }
    }

    public static class FixedInterestStructure implements Serializable {
        public BigDecimal rate;
        public FixedStructureTerm term;
    }

    public static class ArrearsAmount implements Serializable {
        public Money amount;
    }

    public static class FinalRepayment implements Serializable {
        public Money amount;
        public DateTime date;
    }

    public static class LinkState implements Serializable {
        public boolean hasPrimaryLink;
        public boolean hasSecondaryLink;
        public String primaryLink;
        public String secondaryLink;
    }

    public static class LinkSummary implements Serializable {
        public LinkState linkState;
    }

    public static class ChangeRepaymentLimits implements Serializable {
        public Money minimumAmount;
        public Money maximumAmount;
    }

    public Money loanAmount;
    public Money loanBalance;
    public BigDecimal interestRate;
    public FrequencyPayment repayment;
    public FixedInterestStructure fixedInterestStructure;
    public DateTime maturityDate;
    public DateTime expectedMaturityDate;
    /** The date the loan details were read at. */
    public DateTime currentDate;
    public String loanPurpose;
    public String loanNumber;
    public ArrearsAmount arrearsAmount;
    /** When the amount in arrears fell (or falls) due. */
    public DateTime dueDate;
    public FinalRepayment finalRepayment;
    public RescheduleOption rescheduleOption = RescheduleOption.UNKNOWN;
    public LinkSummary linkSummary;
    public ChangeRepaymentLimits changeRepaymentLimits;
    /** A repayment change the bank has taken but not yet applied to the loan (none: null). */
    public Money pendingRepayment;
    public boolean hasPendingRepayment;
    /** True while a balloon payment on this loan has not been processed. */
    public boolean balloonPayment;
    /** The lending API's names for this loan that a lump sum payment uses (AccountDetailMapper fills them). */
    public LoanDetails loanDetails = new LoanDetails();
    /** A lump sum on this loan is being paid; the transaction the bank has not yet posted (none: null). */
    public boolean paymentInProgress;
    public Money pendingTransaction;
    /** Analytics leave this loan out. */
    public boolean excludedFromAnalytics;

    public static class LoanDetails implements Serializable {
        /** The loan's id at the lending API. */
        public static class Reference implements Serializable {
            public String id;
        }

        /** The facility the loan draws on; payments go to its account number. */
        public static class Facility implements Serializable {
            public String accountNumber;
        }

        /** Where a lump sum is paid; none when the loan takes no lump sums. */
        public static class PaymentDetails implements Serializable {
            public String lumpsumReference;
        }

        public Reference reference = new Reference();
        public Facility facility = new Facility();
        public PaymentDetails paymentDetails = new PaymentDetails();
    }

    public boolean isExcludedFromAnalytics() {
        return excludedFromAnalytics;
    }

    public TermLoanAccount() {
        type = AccountType.TermLoan;
    }

    /** Lending details are only served for a loan that is still open. */
    public boolean isDetailAvailable() {
        return isOpen();
    }

    public FrequencyPayment getFrequencyPayment() {
        return repayment;
    }

    /**
     * What the business summary's More menu offers on this loan: a change of its regular repayment
     * where it has one, a lump sum where the bank gives a place to pay it.
     */
    public RepaymentSettings getRepaymentSettings() {
        RepaymentSettings settings = new RepaymentSettings();
        settings.options.changeRegularRepaymentAllowed = repayment != null;
        String lumpsumReference = loanDetails.paymentDetails.lumpsumReference;
        settings.options.lumpSumPaymentAllowed = lumpsumReference != null && !lumpsumReference.isEmpty();
        return settings;
    }

    public static class RepaymentSettings {
        public static class Options {
            public boolean changeRegularRepaymentAllowed;
            public boolean lumpSumPaymentAllowed;
        }

        public final Options options = new Options();
    }

    public boolean getHasRepayments() {
        return repayment != null;
    }

    public FixedStructureTerm getFixedTerm() {
        return fixedInterestStructure != null ? fixedInterestStructure.term : null;
    }

    /** A loan without a fixed interest structure has a variable (floating) rate. */
    public boolean isVariableRate() {
        return fixedInterestStructure == null;
    }

    public boolean isFloatingRate() {
        return isVariableRate();
    }

    /** The principal paid off, as the first business details screen reads it (its principal paid off row). */
    public Money getDueAmount() {
        return getPrincipalPaid();
    }

    /** The final repayment, as the first business details screen reads it (its final repayment row). */
    public FinalRepayment getFeeDetails() {
        return finalRepayment;
    }

    public boolean hasArrearsAmount() {
        return arrearsAmount != null && arrearsAmount.amount != null;
    }

    public boolean isInArrears() {
        return arrearsAmount != null && arrearsAmount.amount != null && arrearsAmount.amount.isPositive();
    }

    /** How much of the loan has been repaid: the amount lent less the balance still owing. */
    public Money getPrincipalPaid() {
        if (loanAmount == null || loanBalance == null || loanAmount.value == null || loanBalance.value == null) {
            return null;
        }
        return new Money(loanAmount.value.subtract(loanBalance.value.abs()), loanAmount.currency);
    }

    @Override
    public boolean hasLoanDetails() {
        return loanAmount != null || loanBalance != null || repayment != null;
    }

    public String getDefaultName() {
        return getDisplayName();
    }
}
