package nz.co.belretro.droidbanking.domain.transactions;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.joda.time.LocalTime;

import nz.co.belretro.droidbanking.domain.money.Money;

/**
 * One entry on an account's statement, as the transaction readers and parsers fill it in.
 */
public class Transaction implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum Status { None, Pending, Processed }

    /** Who a pending transaction's message comes from: the merchant, or the bank itself. */
    public enum PendingMessageType { Merchant, BNZ }

    /** Type codes of cash (ATM) transactions, shown with the money illustration. */
    public static final Set<String> MONEY_TYPE_CODES =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("ATM")));

    public String id;
    public String transactionIdentifier;
    public String accountId;
    public Money amount;
    public Money runningBalance;
    public Date date;
    public LocalTime time;
    public String description;
    public String particulars;
    public String code;
    public String reference;
    public String otherParticulars;
    public String otherCode;
    public String otherReference;
    public String otherPartyName;
    public String otherAccountNumber;
    public String otherAccountHolderName;
    public String toAccount;
    public String linkedAccountNumber;
    public PendingMessageType pendingMessageType;
    /** International payment details, filled in when they have been loaded. */
    public String payeeName;
    public String feesText;
    public String exchangeRateText;
    public String reason;

    private Status status = Status.None;
    private String typeCode;
    private String typeDescription;

    public Transaction() {
    }

    /** The transaction's id under the name the paged lists use: the parsers keep it in id. */
    public String getTransactionId() {
        return id;
    }

    public void setTransactionId(String transactionId) {
        id = transactionId;
    }

    /** The time of day, which orders transactions made on the same date. */
    public LocalTime getPartialDate() {
        return time;
    }

    public Status getStatus() {
        return status;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status != null ? status : Status.None;
    }

    public boolean isPending() {
        return status == Status.Pending;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setType(String typeCode) {
        setTypeCode(typeCode);
    }

    public void setTransactionTypeCode(String typeCode) {
        setTypeCode(typeCode);
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String typeCode() {
        return typeCode != null ? typeCode : "";
    }

    public void setTypeDescription(String typeDescription) {
        this.typeDescription = typeDescription;
    }

    public void setTransactionTypeDescription(String typeDescription) {
        setTypeDescription(typeDescription);
    }

    public String getTypeDescription() {
        return typeDescription;
    }

    public String typeDescription() {
        return typeDescription != null ? typeDescription : "";
    }

    public String getDescription() {
        return description;
    }

    public String description() {
        return description != null ? description : "";
    }

    /** The line shown for the transaction in lists: its description, else its type's description. */
    public String getDescription(android.content.Context context) {
        return description != null && !description.trim().isEmpty() ? description : typeDescription();
    }

    public String getParticulars() {
        return particulars;
    }

    public String particulars() {
        return particulars != null ? particulars : "";
    }

    public String getCode() {
        return code;
    }

    public String code() {
        return code != null ? code : "";
    }

    public String getReference() {
        return reference;
    }

    public String reference() {
        return reference != null ? reference : "";
    }

    /** The other party's statement details, as this account's payee sees them. */
    public String payeeParticulars() {
        return otherParticulars != null ? otherParticulars : "";
    }

    public String payeeCode() {
        return otherCode != null ? otherCode : "";
    }

    public String payeeReference() {
        return otherReference != null ? otherReference : "";
    }

    /** The other party's name; the account holder's name when no name was given. */
    public String otherPartyName() {
        if (otherPartyName != null && !otherPartyName.isEmpty()) {
            return otherPartyName;
        }
        return otherAccountHolderName != null ? otherAccountHolderName : "";
    }

    public String recipientName() {
        return otherPartyName();
    }

    public String otherPartyAccountNumber() {
        if (otherAccountNumber != null && !otherAccountNumber.isEmpty()) {
            return otherAccountNumber;
        }
        return toAccount != null ? toAccount : "";
    }

    /** On a card statement the description names the merchant or payment. */
    public String cardDescription() {
        return description();
    }

    /** A transaction the bank itself made (fees, interest), not a merchant or payee. */
    public boolean isBankTransaction() {
        return pendingMessageType == PendingMessageType.BNZ;
    }

    /** Money in: an amount of zero or more. */
    public boolean isCredit() {
        return amount != null && amount.value != null && amount.value.signum() >= 0;
    }

    public boolean isDebit() {
        return amount != null && amount.isNegative();
    }
}
