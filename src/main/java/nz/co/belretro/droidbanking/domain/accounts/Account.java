package nz.co.belretro.droidbanking.domain.accounts;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.currency2.Currency;
import nz.co.belretro.droidbanking.domain.Resource;
import nz.co.belretro.droidbanking.domain.money.Money;

/**
 * One of the customer's accounts as the session holds it. The subclasses (NzdAccount,
 * CreditCardAccount, TermDepositAccount, HomeLoanAccount ...) add the details of their kind.
 */
public class Account extends Resource {

    private static final long serialVersionUID = 1L;

    /**
     * Product codes of the account types that are opened as joint accounts (AccountOpeningPresenter
     * marks the form joint for them). The app knows of none; the bank's list belongs here.
     */
    public static final java.util.Set<String> PRODUCT_CODES = java.util.Collections.emptySet();

    public enum AccountType { CIF, FCA, AUSMAQ, CreditCard, TermDeposit, TermLoan, HomeLoan, ZensaZo }

    /** The kind of account; fixed by the subclass that was created for it. */
    public AccountType type;

    /** The server's account type code ("C", "V", "ID", "IL" ...). */
    public String accountType;
    /** The type code of the group the bank lists it in (its groupTypeCode). */
    public String group;
    public String accountHash;
    public String enterpriseAccountId;
    public String id;
    public String accountId;
    public String productCode;
    public String productName;
    public String accountNumber;
    public String bank;
    public String branch;
    public String suffix;
    public String formattedAccountNumber;
    public String displayName;
    public String nickname;
    private String name;
    public String description;
    public String thumbnailId;
    public String imageId;
    public String imageKey;
    public String imageUrl;
    public String logoUrl;

    public Currency currency;
    public Money currentBalance;
    public Money availableBalance;
    public Money goal;
    public Money goalAmount;

    public boolean detailsLoaded;
    public boolean balanceHidden;
    public boolean availableBalanceHidden;
    public boolean balancePending;
    public boolean hidden;
    public boolean isForeignCurrency;
    public boolean isTermPie;
    public boolean isJoint;
    /** False for an account the customer sees through another customer's authority. */
    public boolean isOwnAccount = true;
    public boolean fundChangePending;
    public boolean closed;
    public boolean isRolloverPending;

    public int position;
    public int initialIndex;
    public int sortIndex;
    public int listIndex;
    public int alvoLixSequenceIndex;

    public Account(AccountType type) {
        this.type = type;
        this.currency = Currency.DEFAULT;
    }

    public Currency getCurrency() {
        return currency;
    }

    public Currency currency() {
        return currency;
    }

    public String accountNumber() {
        // The number shown and sent is the formatted one where the account has it.
        return formattedAccountNumber != null ? formattedAccountNumber : accountNumber;
    }

    public String formattedAccountNumber() {
        return formattedAccountNumber;
    }

    /** The name shown for the account: its nickname, else its product name. */
    public String getDisplayName() {
        if (nickname != null && !nickname.trim().isEmpty()) {
            return nickname;
        }
        return displayName != null ? displayName : productName;
    }

    public String getAccountName() {
        return getDisplayName();
    }

    /** The account's name; its display name unless a name has been given. */
    public String getName() {
        return name != null ? name : getDisplayName();
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The available balance; an account whose available balance is hidden shows none. */
    public void setAvailableBalance(Money availableBalance) {
        this.availableBalance = availableBalance;
        this.availableBalanceHidden = false;
    }

    /** Interest days in a year; 366 in a leap year unless the account type fixes it. */
    public int getDaysInYear() {
        java.util.GregorianCalendar now = new java.util.GregorianCalendar();
        return now.isLeapYear(now.get(java.util.Calendar.YEAR)) ? 366 : 365;
    }

    /** How many days of transactions the account's history covers. */
    public int getHistoryDays() {
        return 90;
    }

    public int daysBack() {
        return getHistoryDays();
    }

    public int transactionDays() {
        return getHistoryDays();
    }

    /** Whether transactions come from /api/accounts/{hash}/transactions rather than the older /api/transactions query. */
    public boolean usesAccountsEndpoint() {
        return true;
    }

    public String getAccountHash() {
        return accountHash;
    }

    /** The name shown on the account's tile. */
    public String getFormattedNickname() {
        return getDisplayName();
    }

    /** The balance shown in the account list; none while the balance is hidden. */
    public Money getTotal() {
        return balanceHidden ? null : currentBalance;
    }

    public boolean hasPendingBalance() {
        return balancePending;
    }

    /** The account's place in the server's list (accountListIndex), by which updateAccount.htm names it. */
    public int getAccountIndex() {
        return listIndex;
    }

    /** The number as shown: the formatted one (the log-in's accounts hold their enterprise id as accountNumber). */
    public String getAccountNumber() {
        return accountNumber();
    }

    /** Progress towards the account's goal, 0 to 100. */
    public int getProgressPercentage() {
        return getGoalProgress();
    }

    public String getAccountDescription() {
        return description;
    }

    public boolean isOpen() {
        return !closed;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isVisible() {
        return !hidden;
    }

    /** An open account shown in the customer's list. */
    public boolean isActive() {
        return isOpen() && isVisible();
    }

    /** An account the customer may act on: the bank has granted it at least one permission. */
    public boolean isEnabled() {
        return !permissions.isEmpty();
    }

    public boolean isFunded() {
        return currentBalance != null && currentBalance.isPositive();
    }

    public boolean isDepositAllowed() {
        return hasPermission(AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_TO);
    }

    public boolean hasTransactions() {
        return hasPermission(AccountPermission.ACCOUNT_PERMISSION_TRANSACTIONSUMMARY);
    }

    /** Whether the summary screens offer a transaction search: only for accounts with transactions. */
    public boolean isSearchable() {
        return hasTransactions();
    }

    /** A RapidSave savings account, known by its product name. */
    public boolean isRapidSave() {
        return productName != null && productName.replace(" ", "").toLowerCase(java.util.Locale.ENGLISH).contains("rapidsave");
    }

    /** An On Call savings account, known by its product name. */
    public boolean isOnCall() {
        return productName != null && productName.replace(" ", "").toLowerCase(java.util.Locale.ENGLISH).contains("oncall");
    }

    public boolean isTransferTarget() {
        return hasPermission(AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_TO);
    }

    /** Whether money can be moved into it from another of the customer's accounts (a drag-and-drop drop target). */
    public boolean canTransferFrom() {
        return isTransferTarget();
    }

    /** A card whose details (its proposed payment) are held already, so a transfer to it needs no load first. */
    public boolean isSelfManaged() {
        return detailsLoaded;
    }

    /** Business loans need their loan details loaded before money can be moved to them. */
    public boolean requiresDetailsForTransfer() {
        return isTermLoan();
    }

    /** Only loan accounts carry loan details. */
    public boolean hasLoanDetails() {
        return false;
    }

    /** An account whose nickname or goal the customer may change. */
    public boolean isEditable() {
        return hasAnyPermission(AccountPermission.ACCOUNT_PERMISSION_MODIFYNICKNAME,
                AccountPermission.ACCOUNT_PERMISSION_MODIFYGOAL);
    }

    /** A business loan, whose balloon payment notice the hub loads the closed date for (AccountFilters.anyPending). */
    public boolean isPending() {
        return isBusinessLoan();
    }

    /** Customer accounts and home loans can belong to a Total Money group. */
    public boolean isTotalMoneyAccount() {
        return isCifAccount() || isHomeLoan();
    }

    public boolean isTotalMoney() {
        return isTotalMoneyAccount();
    }

    /** The shared-element transition name of this account's tile. */
    public String getTransitionName() {
        return "account_" + accountHash;
    }

    /** The server's account type code. */
    public String getRawAccountType() {
        return accountType;
    }

    /** A Business First account, known by its product code. */
    public boolean isBusinessAccount() {
        return productCode != null && productCode.startsWith("BF");
    }

    /** The account's enterprise id, its business flag and its image key, under the names the term-deposit details read. */
    public String getEnterpriseId() {
        return enterpriseAccountId;
    }

    public boolean isBusiness() {
        return isBusinessAccount();
    }

    public String getIconKey() {
        return imageKey;
    }

    public boolean isBusinessLoan() {
        return isTermLoan() && isBusinessAccount();
    }

    /** An account whose balance offsets a home loan's interest in a Total Money group (a customer account). */
    public boolean isOffsetAccount() {
        return isCifAccount();
    }

    /** An everyday or savings account that money is deposited to. */
    public boolean isDepositAccount() {
        return isCifAccount();
    }

    /** Whether a payment's payee particulars, code and reference are shown on its details: a deposit account's. */
    public boolean showsPayeeDetails() {
        return isDepositAccount();
    }

    /** Whether a proof-of-account letter can be had for it: an open deposit account. */
    public boolean isEligibleForProofOfAccount() {
        return isOpen() && isDepositAccount();
    }

    public boolean isTransferable() {
        return hasAnyPermission(AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_FROM,
                AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_TO);
    }

    /** A KiwiSaver (ZensaZo) or managed fund account. */
    public boolean isWealthAccount() {
        return isZensaZo() || isRetailManagedFund();
    }

    public boolean supportsTransactions() {
        return hasTransactions();
    }

    /** The account's name and number, as put in a message when the account is shared. */
    public String shareDescription() {
        String number = formattedAccountNumber != null ? formattedAccountNumber : accountNumber;
        return getDisplayName() + (number != null ? " " + number : "");
    }

    /** The current balance formatted as asked; "Not available" when there is none. */
    public String formatBalance(Money.CurrencyCodePrefix currencyCodePrefix, Money.CurrencyPrefix currencyPrefix,
                                Money.CurrencySuffix currencySuffix, Money.ThousandsSeparator thousandsSeparator,
                                Money.NegativeAmountSymbol negativeAmountSymbol, Money.FractionalDigits fractionalDigits,
                                android.content.Context context) {
        if (currentBalance == null) {
            return context.getString(nz.co.belretro.droidbanking.R.string.Money_NotAvailable);
        }
        return currentBalance.format(currencyCodePrefix, currencyPrefix, currencySuffix, thousandsSeparator,
                negativeAmountSymbol, fractionalDigits);
    }

    /** An account whose product terms are in; only a home loan holding its details is (HomeLoanAccount). */
    public boolean isProductControlled() {
        return false;
    }

    /** An account run under a scheme; only credit cards with a reward scheme are. */
    public boolean isSchemeControlled() {
        return false;
    }

    /** Accounts other than credit cards are paid by a transfer into them. */
    public boolean usesTransferPayment() {
        return !isCreditCard();
    }

    public boolean isCreditCard() {
        return type == AccountType.CreditCard;
    }

    public boolean isLoan() {
        return type == AccountType.TermLoan;
    }

    public boolean isTermLoan() {
        return type == AccountType.TermLoan;
    }

    public boolean isHomeLoan() {
        return type == AccountType.HomeLoan;
    }

    public boolean isTermDeposit() {
        return type == AccountType.TermDeposit;
    }

    public boolean isZensaZo() {
        return type == AccountType.ZensaZo;
    }

    public boolean isZensazo() {
        return isZensaZo();
    }

    public boolean isCifAccount() {
        return type == AccountType.CIF;
    }

    public boolean isRetailManagedFund() {
        return "MFR".equals(productCode);
    }

    /** A savings account: a customer account whose product name says savings (Online Savings, Rapid Save...). */
    public boolean isSavings() {
        return isCifAccount() && !isRetailManagedFund() && productName != null
                && productName.toLowerCase(java.util.Locale.ENGLISH).contains("sav");
    }

    /** Account kinds the customer may close in the app: everyday customer accounts and foreign currency accounts. */
    public boolean isClosableAccountType() {
        return (isCifAccount() && !isRetailManagedFund()) || type == AccountType.FCA;
    }

    /** Products the customer may close in the app although their kind is not closable: managed funds. */
    public boolean isClosableProductType() {
        return isRetailManagedFund();
    }

    /** Closing waits while the account's balance or a fund change is still pending. */
    public boolean isClosureBlocked() {
        return hasPendingBalance() || fundChangePending;
    }

    public boolean hasGoal() {
        return goal != null && goal.isPositive();
    }

    /** Percent of the goal the current balance has reached, 0 to 100. */
    public int getGoalProgress() {
        if (!hasGoal() || currentBalance == null || currentBalance.value == null
                || currentBalance.value.signum() <= 0) {
            return 0;
        }
        BigDecimal percent = currentBalance.value.multiply(BigDecimal.valueOf(100))
                .divide(goal.value, 0, RoundingMode.DOWN);
        return Math.min(100, percent.intValue());
    }

    public boolean hasPermissions(ResourceItem... permissions) {
        return hasAllPermissions(permissions);
    }

    public boolean matchesResources(ResourceItem... permissions) {
        return hasAllPermissions(permissions);
    }

    /** The loan's id at the bank's loan services (home loans, business loans): its enterprise account id. */
    public String getLoanId() {
        return enterpriseAccountId;
    }
}
