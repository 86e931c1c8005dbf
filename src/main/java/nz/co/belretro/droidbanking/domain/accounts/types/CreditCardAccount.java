package nz.co.belretro.droidbanking.domain.accounts.types;

import java.util.Date;

import accounts4.NzdAccount;
import nz.co.belretro.droidbanking.domain.accounts.CreditCardPaymentInformation;
import nz.co.belretro.droidbanking.domain.accounts.CreditCardRewardScheme;
import nz.co.belretro.droidbanking.domain.money.Money;

/**
 * A credit card account (account types "V", "M" and "E"). The card details come from the
 * account's detail response; until then detailsLoaded is false.
 */
public class CreditCardAccount extends NzdAccount {

    private static final long serialVersionUID = 1L;

    public enum HardshipStatus { HARDSHIP, HARDSHIP_MONITORING }

    /** Whose liability the card is: the holder's own, joint, or an additional card. */
    public enum LiabilityType { INDIVIDUAL, JOINT, ADDITIONAL }

    public CreditCardPaymentInformation paymentInformation;
    public CreditCardRewardScheme rewardScheme;
    public HardshipStatus hardshipStatus;
    public LiabilityType liabilityType;
    public boolean cancelled;
    public boolean locked;
    public boolean corporateCard;
    public int interestFreeDays;
    public Money closingBalance;
    public Money creditLimit;
    public Money ledgerBalance;
    public Money minimumPaymentDue;
    public Money proposedPayment;
    public Date nextPaymentDate;
    public Date lastStatementDate;
    /** A personal loan, which is paid like a card; the bank lists it among its loans (LoginHandler sets it from the group). */
    public boolean personalLoan;

    public CreditCardAccount() {
        type = AccountType.CreditCard;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isLocked() {
        return locked;
    }

    /** A card the customer has blocked (locked) for now. */
    public boolean isBlocked() {
        return locked;
    }

    @Override
    public boolean isSchemeControlled() {
        return rewardScheme != null;
    }

    /** A card that can't be used: cancelled or locked. */
    public boolean isRestricted() {
        return cancelled || locked;
    }

    public boolean isPersonalLoan() {
        return personalLoan;
    }

    /** The older pay form tells a personal loan from a card by this. */
    @Override
    public boolean isLoan() {
        return personalLoan;
    }

    /** Whether the card has had a statement yet. */
    public boolean hasStatement() {
        return lastStatementDate != null;
    }

    /** Whether the account carries its payment information (due date, amounts) yet. */
    public boolean hasPayments() {
        return paymentInformation != null;
    }

    public boolean isCorporateCard() {
        return corporateCard;
    }

    public int getCreditCardAccountInterestFreeDays() {
        return interestFreeDays;
    }

    /** The balance of the last statement. */
    public Money getStatementBalance() {
        return closingBalance;
    }

    /** What is owed on the card now. */
    public Money getOutstandingBalance() {
        return ledgerBalance != null ? ledgerBalance : currentBalance;
    }

    public Money getMinimumDue() {
        return minimumPaymentDue;
    }

    /** The amount due on the current statement. */
    public Money getDueAmount() {
        return paymentInformation != null && paymentInformation.getDueAmount() != null
                ? paymentInformation.getDueAmount() : minimumPaymentDue;
    }

    /** The card account's number as shown (accountNumber holds the log-in's enterprise id, as Account.accountNumber() says). */
    public String cardNumber() {
        return formattedCardNumber();
    }

    /** The card number as shown: its formatted number when the bank gives one. */
    public String formattedCardNumber() {
        return formattedAccountNumber != null ? formattedAccountNumber : accountNumber;
    }

    /** The line under the card's name in a picker: its card number. */
    public String cardSubtitle() {
        return formattedCardNumber();
    }
}
