package nz.co.belretro.droidbanking.domain.payments;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import keys.AccountKey;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.money.Money;
import statements.StatementDetails;

/**
 * A payment or payment instruction (a regular automatic payment) from one of the customer's
 * accounts, as the payments API and the payment list hold it.
 */
public class BasePayment implements Serializable, Comparable<BasePayment> {

    private static final long serialVersionUID = 1L;

    public enum PaymentStatus {
        Pending("PENDING"),
        Processed("PROCESSED"),
        Retrying("RETRYING"),
        Failed("FAILED"),
        Declined("DECLINED"),
        InsufficientFunds("INSUFFICIENT_FUNDS"),
        Unknown("UNKNOWN");

        private final String code;

        PaymentStatus(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /** The status for an API code: null for no code, Unknown for one not listed here. */
        public static PaymentStatus fromCode(String code) {
            if (code == null) {
                return null;
            }
            for (PaymentStatus status : values()) {
                if (status.code.equalsIgnoreCase(code)) {
                    return status;
                }
            }
            return Unknown;
        }

        /** The status with this name (as written by name()), or null. */
        /** The status as the payment lists show it. */
        public String displayText() {
            return this == InsufficientFunds ? "Insufficient funds" : name();
        }

        public static PaymentStatus fromString(String name) {
            for (PaymentStatus status : values()) {
                if (status.name().equalsIgnoreCase(name)) {
                    return status;
                }
            }
            return null;
        }
    }

    public enum PaymentStatusLevel {
        Info("INFO"),
        Warning("WARNING"),
        Error("ERROR");

        private final String code;

        PaymentStatusLevel(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /** The level for an API code, or null when it is missing or not known. */
        public static PaymentStatusLevel fromCode(String code) {
            for (PaymentStatusLevel level : values()) {
                if (level.code.equalsIgnoreCase(code)) {
                    return level;
                }
            }
            return null;
        }
    }

    /** A finer kind within a payment type; MisaRex is a mobile top-up. */
    public enum PaymentSubType {
        None(""),
        MisaRex("MISAREX");

        private final String code;

        PaymentSubType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /** The sub type for an API code, or null when it is missing or not known. */
        public static PaymentSubType fromCode(String code) {
            if (code == null || code.isEmpty()) {
                return null;
            }
            for (PaymentSubType subType : values()) {
                if (subType.code.equalsIgnoreCase(code)) {
                    return subType;
                }
            }
            return null;
        }
    }

    /** Where a payee's identifier goes beside the payee's name in a list. */
    public enum PayeeIdentifierDisplayType {
        IdentifierOnLeftWithHypen,
        IdentifierOnRightWithHyphen,
        IdentifierOnRightWithBrackets
    }

    /** The payment's status and the text that explains it. */
    public static class StatusDetails implements Serializable {
        public PaymentStatus status;
        public String detailsText = "";
    }

    public static class TypeDetails implements Serializable {
        public PaymentSubType subType;
    }

    public String id;
    public Money amount;
    public boolean deleteAllowed;
    public boolean updateAllowed;
    public boolean retryable;
    public String accountId;
    /** Where the session's account list holds the from (account...) and to (toAccount...) accounts. */
    public int accountIndex, toAccountIndex;
    public String accountHash, toAccountHash;
    public String accountName;
    public String payeeName;
    public String payeeIdentifier;
    public String reference;
    public String otherPartyAccount;
    public String otherPartyAccountId;
    public String otherPartyAccountNumber;
    public Date paymentDate;
    public Date nextPaymentDate;
    public Date firstPaymentDate;
    public Date finalPaymentDate;
    public Date lastModifiedDate;
    public Date taxEndPeriodDate;
    public String irdNumber;
    public String taxTypeDescription;
    public String taxTypeName;
    public PaymentType paymentType;
    public PaymentSubType subType = PaymentSubType.None;
    public String subTypeCode = "";
    public final TypeDetails typeDetails = new TypeDetails();
    public PaymentStatus status = PaymentStatus.Pending;
    public final StatusDetails details = new StatusDetails();
    public String unknownStatusCode;
    public PaymentStatusLevel statusLevel = PaymentStatusLevel.Info;
    public StatementDetails statementDetails;
    public AccountKey frequency;
    public Set<String> retryingPaymentIds = new HashSet<>();
    public List<BasePayment> linkedPayments = new ArrayList<>();
    public PaymentInitiatorInfo initiatorInfo;
    /** Non-zero while the instruction's payments are suspended. */
    public int suspendStatus;
    public boolean isInstruction;
    public boolean isDetailed;
    public boolean detailsLoaded;
    public int remainingPayments = -1;
    public int totalPayments = -1;
    public int sectionIndex = -1;
    public int itemIndex = -1;
    public String note = "";
    /** Set when the list should show no status text for this payment. */
    public boolean hideStatus;
    public String fromAccount;
    public int cyclesToSuspend;
    public boolean isAuthorised;
    /** Set when an edit is stored on the payment and not yet saved. */
    public boolean isModified;

    /** The date the payment next falls due: an instruction's next payment date, else the payment's date. */
    public Date getDueDate() {
        return nextPaymentDate != null ? nextPaymentDate : paymentDate;
    }

    /** Payments order by due date, those without one last. */
    @Override
    public int compareTo(BasePayment other) {
        Date mine = getDueDate();
        Date theirs = other.getDueDate();
        if (mine == null || theirs == null) {
            return mine == null ? (theirs == null ? 0 : 1) : -1;
        }
        return mine.compareTo(theirs);
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public boolean isPaymentInstruction() {
        return isInstruction;
    }

    public void setPaymentInstruction(boolean paymentInstruction) {
        isInstruction = paymentInstruction;
    }

    /* The list and instruction APIs' names for id, accountId, otherPartyAccountNumber, payeeName and paymentDate. */
    public String getPaymentHashId() { return id; }
    public void setPaymentHashId(String paymentHashId) { id = paymentHashId; }
    public String getAccount() { return accountId; }
    public void setAccount(String account) { accountId = account; }
    public String getToAccount() { return otherPartyAccountNumber; }
    public void setToAccount(String toAccount) { otherPartyAccountNumber = toAccount; }
    public String getToName() { return payeeName; }
    public void setToName(String toName) { payeeName = toName; }
    public Date getStartDate() { return paymentDate; }
    public void setStartDate(Date startDate) { paymentDate = startDate; }

    public String getOtherPartyName() {
        return payeeName;
    }

    public void setOtherPartyName(String otherPartyName) {
        payeeName = otherPartyName;
    }

    public AccountKey getPaymentFrequency() {
        return frequency;
    }

    public void setPaymentFrequency(AccountKey paymentFrequency) {
        frequency = paymentFrequency;
    }

    /** A payment the bank could not make: failed, declined, or short of funds. */
    public boolean isFailed() {
        return status == PaymentStatus.Failed || status == PaymentStatus.Declined
                || status == PaymentStatus.InsufficientFunds;
    }

    public boolean isBulkPayment() {
        return paymentType != null && paymentType.code == PaymentType.PaymentTypeCode.BulkPayment;
    }

    /** The name shown for a payment type, such as "Transfer" or "Bill payment". */
    public static String getTypeName(Context context, PaymentType.PaymentTypeCode code) {
        if (code == null) {
            return context.getString(R.string.PaymentType_Payment);
        }
        switch (code) {
            case FundsTransfer:
                return context.getString(R.string.PaymentType_Transfer);
            case BillPayment:
                return context.getString(R.string.PaymentType_BillPayment);
            case AutomaticPayment:
                return context.getString(R.string.PaymentType_AutomaticPayment);
            case DirectCredit:
                return context.getString(R.string.PaymentType_DirectCredit);
            case DirectDebit:
                return context.getString(R.string.PaymentType_DirectDebit);
            case TaxPayment:
                return context.getString(R.string.PaymentType_TaxPayment);
            case BulkPayment:
                return context.getString(R.string.PaymentType_BulkPayment);
            case InternationalPayment:
                return context.getString(R.string.PaymentType_InternationalPayment);
            default:
                return context.getString(R.string.PaymentType_Payment);
        }
    }

    public static String getPaymentTypeName(Context context, PaymentType.PaymentTypeCode code) {
        return getTypeName(context, code);
    }
}
