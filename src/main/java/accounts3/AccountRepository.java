/*
 * Declares a store of account, payment, transaction, document, customer and session data that
 * features read and write through getters, setters, clears and status flags. Most members are
 * abstract, so their behaviour and state belong to the implementing class. The default methods
 * hold no state of their own. Many forward under a second name to the members in the lower block,
 * such as getTaxSettings to getDataSource and getAccessToken to getProviderState, so implementers
 * supply only the lower names. The rest compute over getAccounts or getCategorisedTransactions.
 * The CRS defaults key stored actions by getUserName, so setUserName should come first.
 */
package accounts3;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import nz.co.belretro.droidbanking.domain.Resource;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.domain.accounts.CustomerRelationship;
import accounts4.NzdAccount;
import nz.co.belretro.droidbanking.domain.payments.BasePayment;
import nz.co.belretro.droidbanking.domain.totalmoney.TotalMoneyGroup;
import nz.co.belretro.droidbanking.domain.transactions.Transaction;
import nz.co.belretro.droidbanking.domain.transactions.TransactionHistoryDto;
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardGetActionsResponse;
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO;
import nz.co.belretro.droidbanking.features.activity.models.FeedAccountDTO;
import nz.co.belretro.droidbanking.features.activity.models.PersonalFinancialManagementStatusDTO;
import nz.co.belretro.droidbanking.features.activity.models.TargetsDTO;
import nz.co.belretro.droidbanking.features.activity.models.TipDetailsDTO;
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerAddressesDTO;
import nz.co.belretro.droidbanking.features.documents.common.logic.models.LoansAnnualSummaries;
import nz.co.belretro.droidbanking.features.documents.kiwisaverstatements.logic.models.ZensaZoAnnualStatements;
import nz.co.belretro.droidbanking.features.documents.statements.logic.models.StatementRelationshipGroupDTO;
import nz.co.belretro.droidbanking.features.documents.taxcertificates.logic.models.TaxCertificateSummariesListDTO;
import nz.co.belretro.droidbanking.features.managedocuments.logic.providers.BannerLocation;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.AccessToken;
import nz.co.belretro.droidbanking.queries.server.AbstractBNZQuery;
import nz.co.belretro.droidbanking.receipt.BalanceDto;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

import app.model4.AccountIdentifier;
import app.model4.DetailsRecord;

import app.account.AccountEntryList;
import app.account.AccountList;

import app.serialization.KeyValuePair;

import app.model2.TaxSettings;

import termdeposit.models.TermDepositCertificateAccounts;

public interface AccountRepository {
    void setZensaZoAnnualStatements(ZensaZoAnnualStatements statements);

    void addQuery(AbstractBNZQuery<?> query);

    DateTime getLastSyncDate();

    List<Account> getAccounts();

    /**
     * A raw ArrayList, so the element type is not checked at compile time; setPaymentFrequencies,
     * setTransactions and setFilters are raw in the same way.
     */
    void setAccountList(ArrayList accounts);

    boolean isRefreshing();

    void clearAll();

    DateTime getLastLoadDate();

    Account getAccountAt(int index);

    boolean isLoading();

    boolean hasError();


    void setTargets(TargetsDTO targets);

    CustomerAddressesDTO getCustomerAddresses();


    /**
     * Writes through setLoanSummaries, the same member that getLoansAnnualSummaries reads through
     * getLoanSummaries, so the two long names form a pair over one slot.
     */
    default void setLoansAnnualSummaries(LoansAnnualSummaries summaries) { setLoanSummaries(summaries); }

    TargetsDTO getTargets();

    boolean isEditPayeeEnabled();

    boolean isDeviceClockOutOfSync();

    AccountIdentifier getChatIdentity();

    /**
     * Reads getZensaZoStatements. Whether this returns what setZensaZoAnnualStatements stored
     * depends on the implementation, because that setter is abstract and separate.
     */
    default ZensaZoAnnualStatements getZensaZoAnnualStatements() { return getZensaZoStatements(); }


    void setCellModels(List<? extends SGCellModel> cellModels);

    DateTime getLastUpdateDateTime();

    boolean isPendingPaymentsLoaded();

    void setTaxCertificates(TaxCertificateSummariesListDTO taxCertificates);

    boolean isTotalMoneyLoaded();

    boolean isAddPayeeEnabled();

    AccountList getCurrentAccountList();

    boolean isPaymentsLoaded();

    boolean isCellsVisible();

    void setBannerLocation(BannerLocation location);

    Account getAccountById(String accountId);

    void setSelectedAccountId(String accountId);

    void setBalances(List<? extends BalanceDto> balances);

    boolean isUserLoggedIn();

    void setLoggedIn(boolean loggedIn);

    /** Whether the customer turned down the CRS self-certification prompt in this session. */
    boolean isCrsDeclined();

    void setCrsDeclined(boolean declined);

    /** The CRS actions held for the signed-in customer. */
    default CommonReportingStandardGetActionsResponse currentCrsState() { return getActionsResponse(getUserName()); }

    /**
     * Stores under the same getUserName key that currentCrsState reads, so a store followed by a
     * read for the same user returns this state.
     */
    default void storeCrsState(CommonReportingStandardGetActionsResponse state) { setActionsResponse(getUserName(), state); }

    Date getLastViewedDate();

    Date getStartDate();

    /** The server's date at log-in (what getStartDate returns); throws IllegalStateException without a valid session. */
    default Date getServerDate() { return getStartDate(); }

    LocalDateTime getLocalUpdateTime();

    List<BasePayment> getPayments();

    AccountList getResourceState(Resource.ResourceItem... resources);

    boolean isOffline();


    void clearTransactions();

    void updatePayment(BasePayment payment);

    boolean hasValidSession();

    boolean isStoreReady();

    void clearTotalMoney();

    void setPfmStatus(PersonalFinancialManagementStatusDTO status);


    void setFeedAccounts(List<FeedAccountDTO> feedAccounts);

    void setCurrentAccount(Account account);

    void setAccountIndex(Account account, int index);

    String getSelectedAccountId();

    /** The signed-in customer's number, which the session keeps as its selected id. */
    default String getCustomerNumber() { return getSelectedAccountId(); }

    void activateSession();

    BasePayment getPaymentById(String paymentId);

    TaxCertificateSummariesListDTO getTaxCertificates();

    boolean isTransactionsLoaded();

    KeyValuePair getDefaultPaymentFrequency();

    CommonReportingStandardGetActionsResponse getActionsResponse(String accountId);

    default LoansAnnualSummaries getLoansAnnualSummaries() { return getLoanSummaries(); }

    /** The log-in answer's FX rates expiry is set: the session holds no FX rates, so nothing to refresh. */
    void refreshFxRates();

    boolean isStatementsLoaded();

    DetailsRecord getBannerResult();

    void clearLoans();

    DateTime getCreatedDateTime();

    /**
     * Shares the provider-state slot with setAccessToken, so an access token set there comes back
     * here.
     */
    default AccessToken getAccessToken() { return getProviderState(); }


    boolean isTaxCertificatesLoaded();


    void setPaymentFrequencies(ArrayList items);

    boolean hasPendingItems();

    /**
     * Only forwards to updateAccount. Any transactions the account carries are handled however
     * updateAccount handles the rest of the account.
     */
    default void setAccountWithTransactions(Account account) { updateAccount(account); }

    PersonalFinancialManagementStatusDTO getPfmStatus();

    boolean isLogoutStarted();


    void clearTotals();

    /**
     * Writes through setStateListener, while getBannerResult is a separate abstract getter. The
     * round trip therefore holds only if the implementation links those two members.
     */
    default void setBannerResult(DetailsRecord result) { setStateListener(result); }

    /**
     * Forwards to setLocalDateTime. getLocalUpdateTime is abstract, so reading the value back
     * depends on the implementation.
     */
    default void setLocalUpdateTime(LocalDateTime dateTime) { setLocalDateTime(dateTime); }




    /** The log-in answer's fxCustomer flag was read; the session keeps no FX state. */
    void onFxCustomerLoaded();

    List<Transaction> getTransactionsFor(String accountId);

    boolean isEmpty();

    boolean hasTransactionsAt(int index);


    List<Transaction> getTransactionsAt(int index);

    boolean isLoaded();

    void setTags(List<String> tags);

    List<TotalMoneyGroup> getTotalMoneyGroups();

    List<KeyValuePair> getPaymentFrequencies();

    void setActionsResponse(String accountId, CommonReportingStandardGetActionsResponse response);

    void setLastLoadDate(Date dateTime);

    /** The server's date and time at log-in, with its offset. */
    void setServerDateTime(DateTime serverDateTime);


    void setCustomerAddresses(CustomerAddressesDTO addresses);

    String getEmail();
    void setEmail(String email);

    List<Date> getDatesFor(String accountId);

    List<CategorisedTransactionDTO> getCategorisedTransactions();

    /**
     * Tax settings live in the data-source slot; setTaxSettings writes the same slot through
     * setDataSource.
     */
    default TaxSettings getTaxSettings() { return getDataSource(); }

    List<SGCellModel> getCellModels();

    Account getAccountForPayment(BasePayment payment);

    default void setAccessToken(AccessToken token) { setProviderState(token); }

    void removeQuery(AbstractBNZQuery<?> query);

    void startNewSession();

    void clearPayments();

    boolean hasTransactionHistory(String accountId);


    TransactionHistoryDto getTransactionHistory(String accountId);

    void setTransactionsAt(int index, List<? extends Transaction> transactions);

    void markLogoutStarted();


    default void setTaxSettings(TaxSettings settings) { setDataSource(settings); }

    void setChatIdentity(AccountIdentifier identifier);


    TotalMoneyGroup getTotalMoneyGroup(String groupId);

    void clearCache();

    String getCurrentUserId();

    void setCurrentRequestId(String requestId);

    String getCurrentRequestId();

    List<FeedAccountDTO> getFeedAccounts();

    void reloadAll();

    boolean isSessionValid();

    boolean hasLoans();


    /**
     * Term deposit certificate accounts are kept in the preferences slot, paired with the setter
     * below.
     */
    default TermDepositCertificateAccounts getTermDepositCertificateAccounts() { return getPreferences(); }

    default void setTermDepositCertificateAccounts(TermDepositCertificateAccounts accounts) { setPreferences(accounts); }

    void setFilters(HashMap<String, Integer> filters);

    /**
     * Reads the value written through setStatementRelationshipGroup, since both go through the
     * statementRelationships pair.
     */
    default StatementRelationshipGroupDTO getStatementRelationshipGroup() { return getStatementRelationships(); }

    boolean hasSession();

    /**
     * Same answer as isEnabledForFeed; the two names are interchangeable for callers.
     */
    default boolean isFeedEnabled() { return isEnabledForFeed(); }

    void resetPaging();


    BannerLocation getBannerLocation();

    default void setStatementRelationshipGroup(StatementRelationshipGroupDTO group) { setStatementRelationships(group); }



    void setTransactionsFor(String accountId, List<? extends Transaction> transactions);

    void setPayments(List<? extends BasePayment> payments);

    void setTotalMoneyGroups(List<? extends TotalMoneyGroup> groups);

    Resource getResource();

    boolean hasTransactionsFor(String accountId);

    /**
     * Reads the session token, which setCurrentToken also writes, so current token and session
     * token are one value.
     */
    default String getCurrentToken() { return getSessionToken(); }

    /** The session has passed the second-factor check (SecondFactorAuthenticationProvider sets it on success). */
    boolean isSecondFactorPassed();

    void setRefreshing(boolean refreshing);

    default void setCurrentToken(String token) { setSessionToken(token); }


    void addCategorisedTransaction(CategorisedTransactionDTO transaction);




    List<CustomerRelationship> getCustomerRelationships();


    Account getAccountByName(String name);

    /** The account whose hash (Account.getAccountHash) is the given one, or null. */
    default Account getAccountByHash(String hash) {
        for (Account account : getAccounts()) {
            if (hash != null && hash.equals(account.getAccountHash())) return account;
        }
        return null;
    }

    /** The everyday (transaction) accounts: deposit accounts that are not savings. */
    default List<Account> getEverydayAccounts() {
        List<Account> everyday = new ArrayList<>();
        for (Account account : getAccounts()) {
            if (account.isDepositAccount() && !account.isSavings()) everyday.add(account);
        }
        return everyday;
    }

    void setTransactionHistory(String accountId, TransactionHistoryDto history);

    void setTipDetails(TipDetailsDTO tipDetails);



    /**
     * Passes the raw list to setCategorisedTransactions, so the elements are not checked as
     * CategorisedTransactionDTO at compile time.
     */
    default void setTransactions(ArrayList transactions) { setCategorisedTransactions(transactions); }

    /**
     * Same answer as isAccountListLoaded.
     */
    default boolean isAccountsLoaded() { return isAccountListLoaded(); }


    long getCacheTimestamp();

    /**
     * Entry lists are stored through setDataFilter, the only member here that takes an
     * AccountEntryList.
     */
    default void setAccountEntryList(AccountEntryList entries) { setDataFilter(entries); }

    // Members SessionManager carries for its callers.
    DateTime getLastRefreshDateTime();
    void setStartDate(DateTime startDate);
    void setPageIndex(int index);
    boolean isDirty();
    void refreshSession();
    void updateAccount(Account updatedAccount);
    void setCustomerShortName(String customerShortName);
    void clearSession();
    void setCustomerRelationships(ArrayList<CustomerRelationship> list);
    void setProviderState(AccessToken c);
    AccessToken getProviderState();
    void setSessionToken(String sessionToken);
    String getSessionToken();
    void setCachedText(String text);
    String getCachedText();
    void removeActionsResponse(String customerNumber);
    void setLocalDateTime(LocalDateTime fromDate);
    TermDepositCertificateAccounts getPreferences();
    void setPreferences(TermDepositCertificateAccounts termDepositAccounts);
    TaxSettings getDataSource();
    void setDataSource(TaxSettings a);
    void clearPfm();
    Account getAccountFor(BasePayment payment);
    List<BasePayment> getPaymentsList();
    void setPaymentsList(List<BasePayment> payments);
    boolean hasPayments();
    void clearPaymentsCache();
    void setDataFilter(AccountEntryList d);
    boolean hasEligibleTermPieAccount();
    ArrayList<NzdAccount> getAccountList2();
    boolean isAccountListLoaded();
    void setToDate(DateTime k);
    int getDaysUntilToDate();
    void setFrom(DateTime time);
    void setUserName(String name);
    String getUserName();

    void removeAccount(String username);
    ZensaZoAnnualStatements getZensaZoStatements();
    void resetZensaZo();
    void setLoanSummaries(LoansAnnualSummaries annualSummaries);
    LoansAnnualSummaries getLoanSummaries();
    void setCategorisedTransactions(ArrayList<CategorisedTransactionDTO> dto);

    /** Puts a changed transaction (a new category) in place of the one with its id. */
    default void updateTransaction(CategorisedTransactionDTO transaction) {
        ArrayList<CategorisedTransactionDTO> updated = new ArrayList<>();
        for (CategorisedTransactionDTO t : getCategorisedTransactions()) {
            updated.add(t.getId().equals(transaction.getId()) ? transaction : t);
        }
        // Stores a new list instead of editing the one getCategorisedTransactions returned, so the
        // store receives the change only through its setter.
        setCategorisedTransactions(updated);
    }
    boolean isEnabledForFeed();
    boolean isTransferEnabled();
    /** Closing an account moves its remaining funds to another one, so it needs the transfer permission. */
    default boolean isCloseAccountEnabled() { return isTransferEnabled(); }
    void setCellsVisible(boolean visible);
    /**
     * True while there is no valid session (SessionManager: none, or not active, or timed out); a screen loads when
     * false.
     */
    boolean hasNoValidSession();
    void setStatementRelationships(StatementRelationshipGroupDTO statementRelationships);
    StatementRelationshipGroupDTO getStatementRelationships();
    boolean hasTargets();
    void endSession();
    void setStateListener(DetailsRecord detailsRecord);
}
