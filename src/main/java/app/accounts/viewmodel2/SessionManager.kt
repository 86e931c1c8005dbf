/*
 * Caches one signed-in user's data (accounts, payments, transactions, documents, permissions and
 * flags) in a SessionState that startNewSession creates, activateSession makes valid and
 * endSession cancels, clears and drops. Nearly every accessor is synchronized on the manager and
 * goes through runIfSessionValid or a query*IfValid helper, which runs its lambda only while
 * hasValidSession holds (a state exists, it is active and the timeout offset is above zero) and
 * otherwise returns a default of null, false, "" or an empty list. A few setters skip that gate
 * and write to any existing state, so log-in data can be stored before activation. Change notices
 * go to the event bus through onTokenRefreshed, and serverTime lives on the manager, outside any
 * state.
 */
package app.accounts.viewmodel2

import android.content.Context

import androidx.annotation.VisibleForTesting

import accounts3.AccountRepository

import app.account.AccountEntryList
import app.account.AccountList
import atomic.RepositoryController
import app.clock2.ClockProvider
import app.currency2.Currency
import app.devices.view.SecondFactorCoolDownProvider
import app.events2.AccountUpdatedEvent
import app.events2.TransactionListInvalidatedEvent
import app.events2.SessionDestroyedEvent
import app.images2.ImageLoader
import app.serialization.KeyValuePair
import app.model2.TaxSettings
import app.model4.AccountIdentifier
import app.model4.DetailsRecord
import app.playback.PlaybackTimer
import app.ralvoria.SecureMessageStore
import app.session4.SessionStateListener
import app.launchdarkly.LaunchDarklyProvider
import intercom.api.IntercomSessionManager
import termdeposit.models.TermDepositCertificateAccounts
import util.lang.StringUtils as TextPadding

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.CustomerRelationship
import nz.co.belretro.droidbanking.domain.accounts.types.CIFAccount
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.payments.BasePayment
import nz.co.belretro.droidbanking.domain.totalmoney.TotalMoneyGroup
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.domain.transactions.TransactionHistoryDto
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardGetActionsResponse
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO
import nz.co.belretro.droidbanking.features.activity.models.FeedAccountDTO
import nz.co.belretro.droidbanking.features.activity.models.PersonalFinancialManagementStatusDTO
import nz.co.belretro.droidbanking.features.activity.models.TargetsDTO
import nz.co.belretro.droidbanking.features.activity.models.TipDetailsDTO
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerAddressesDTO
import nz.co.belretro.droidbanking.features.documents.common.logic.models.LoansAnnualSummaries
import nz.co.belretro.droidbanking.features.documents.kiwisaverstatements.logic.models.ZensaZoAnnualStatements
import nz.co.belretro.droidbanking.features.documents.statements.logic.models.StatementRelationshipGroupDTO
import nz.co.belretro.droidbanking.features.documents.taxcertificates.logic.models.TaxCertificateSummariesListDTO
import nz.co.belretro.droidbanking.features.managedocuments.logic.providers.BannerLocation
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.AccessToken
import nz.co.belretro.droidbanking.queries.server.AbstractBNZQuery
import nz.co.belretro.droidbanking.receipt.BalanceDto
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.util.DeepCopyUtil

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.Locale

/**
 * Holds the data of the current user session, such as accounts, payments and transactions.
 */
class SessionManager(
    context: Context,
    eventBusProvider: SessionStateListener,
    timestampProvider: ClockProvider,
    appImagesProvider: ImageLoader,
    intercomProvider: IntercomSessionManager,
    sessionTimeoutManager: PlaybackTimer,
    launchDarklyProvider: LaunchDarklyProvider,
    alroLiaSession: SecureMessageStore,
    atomicClient: RepositoryController,
    secondFactorCoolDownProvider: SecondFactorCoolDownProvider
) : AccountRepository  {

    private val context: Context
    private val eventBus: SessionStateListener
    private val appImagesProvider: ImageLoader
    private val intercomProvider: IntercomSessionManager
    /**
     * Supplies the elapsed-clock reading that activateSession stores as the baseline and the
     * device's current time; isDeviceClockOutOfSync compares the two.
     */
    private val timestampProvider: ClockProvider
    /**
     * hasValidSession also requires this timer's getOffset() to be above zero, so an activated
     * session still reads as invalid once that offset reaches zero; endSession resets the timer.
     */
    private val sessionTimeoutManager: PlaybackTimer
    private val launchDarklyProvider: LaunchDarklyProvider
    private val alroLiaSession: SecureMessageStore
    /**
     * While its cool-down is active, isSecondFactorPassed returns false whatever the stored flag
     * says.
     */
    private val secondFactorCoolDownProvider: SecondFactorCoolDownProvider
    /**
     * startNewSession refreshes this client and endSession resets it.
     */
    private val atomicClient: RepositoryController

    /**
     * This field is kept on the manager rather than in SessionState, so endSession and startNewSession
     * do not reset it.
     */
    private var serverTime: DateTime? = null

    /**
     * Null before the first startNewSession and after endSession; every validity check treats null
     * as invalid. Apart from addQuery and removeQuery, which lock only the query list, all access
     * happens under the manager's lock.
     */
    private var session: SessionState? = null


    /**
     * The fields above are declared without initialisers, so they must be assigned here from the
     * constructor parameters.
     */
    init {
        this.context = context
        this.eventBus = eventBusProvider
        this.appImagesProvider = appImagesProvider
        this.timestampProvider = timestampProvider
        this.intercomProvider = intercomProvider
        this.sessionTimeoutManager = sessionTimeoutManager
        this.launchDarklyProvider = launchDarklyProvider
        this.alroLiaSession = alroLiaSession
        this.atomicClient = atomicClient
        this.secondFactorCoolDownProvider = secondFactorCoolDownProvider
    }


    /**
     * State of one user session: flags, customer details and cached data such as accounts and payments.
     */
    @VisibleForTesting
    inner class SessionState {
        /**
         * isPaymentsLoaded reads this flag, and clearPayments sets it back to false.
         */
        var paymentsLoaded: Boolean = false
        /**
         * Only setTotalMoneyGroups sets this true and only clearTotals sets it false;
         * clearTotalMoney and resetSession null the groups but leave this flag as it is.
         */
        var totalMoneyLoaded: Boolean = false
        /**
         * clearPfm resets this flag to false.
         */
        var pfmLoaded: Boolean = false
        var pendingPaymentsLoaded: Boolean = false
        var taxSettings: TaxSettings? = null
        var bannerLocation: BannerLocation? = null
        var loanSummaries: LoansAnnualSummaries? = null
        var zensaZoStatements: ZensaZoAnnualStatements? = null
        var cellModels: List<SGCellModel>? = null
        var statementRelationships: StatementRelationshipGroupDTO? = null
        var termDepositAccounts: TermDepositCertificateAccounts? = null
        var taxCertificates: TaxCertificateSummariesListDTO? = null
        var detailsRecord: DetailsRecord? = null
        var targets: TargetsDTO? = null
        var pfmStatus: PersonalFinancialManagementStatusDTO? = null
        var accountIdentifier: AccountIdentifier? = null
        /**
         * Written by setFrom and read by getLastSyncDate.
         */
        var lastUpdated: DateTime? = null
        /**
         * Maps each account hash to its saved position. setTags builds it from a list, setFilters
         * stores a map directly, and refreshSession applies it to the accounts.
         */
        var indexMap: Map<String, Int>? = null
        /**
         * Set true by markLogoutStarted. isLogoutStarted reads it without the validity gate, while
         * isUserLoggedIn reads it through the gate.
         */
        var loggedIn: Boolean = false
        /**
         * One half of hasValidSession; a new state starts with it false.
         */
        var sessionActive: Boolean = false
        /**
         * setRefreshing writes this on any existing state; isRefreshing reports a permission
         * instead of reading this flag.
         */
        var refreshing: Boolean = false
        var localDateTime: LocalDateTime? = null
        /**
         * This stays 0 until activateSession stores the elapsed-clock reading.
         */
        var cacheTimestamp: Long = 0L
        /**
         * refreshSession, setLoggedIn and setCrsDeclined set this flag; isDirty and isCrsDeclined
         * read it.
         */
        var pendingRefresh: Boolean = false
        /**
         * Set true by clearPayments. It counts only while the second-factor cool-down is inactive
         * (isSecondFactorPassed).
         */
        var secondFactorPassed: Boolean = false
        /**
         * isLoading returns the negation of this flag, and reloadAll sets it back to false.
         */
        var accountsLoaded: Boolean = false
        /**
         * isOffline is true exactly when the session is valid and this token is null.
         */
        var accessToken: AccessToken? = null
        var toDate: DateTime? = null
        var sessionToken: String? = null
        var cachedText: String? = null
        var customerAddresses: CustomerAddressesDTO? = null
        /**
         * setPageIndex writes this value and resetPaging puts it back to 0.
         */
        var pageIndex: Int = 0
        /**
         * The list that account lookups by hash, enterprise id and index search. Its order is the
         * one refreshSession last sorted.
         */
        var accountList: AccountList? = null
        /**
         * The grouped account entries. setDataFilter stores them directly, and
         * hasEligibleTermPieAccount searches them by label.
         */
        var accountEntryList: AccountEntryList? = null
        var totalMoneyGroups: List<TotalMoneyGroup>? = null
        /**
         * Starts as "" but may be set to null; getCurrentRequestId turns null back into "".
         */
        var currentRequestId: String? = ""
        /**
         * Holds the device's time when the state was created until setLastLoadDate replaces it.
         * getStartDate returns it, and getLastUpdateDateTime falls back on it.
         */
        var serverDate: Date = Date()
        var serverDateTime: DateTime? = null
        var userName: String = ""
        var email: String = ""
        var customerShortName: String = ""
        /**
         * getSelectedAccountId returns this number, and getCurrentUserId pads it into the hashed
         * text.
         */
        var customerNumber: String = ""
        /**
         * Created anew with each state; every permission check (hasPermission, hasAnyPermission)
         * consults this object.
         */
        val resource: Resource = Resource()
        /**
         * Keyed by account hash; the key type allows null because setTransactionsFor accepts a
         * null id. clearAll empties this map.
         */
        val transactionsByAccount: HashMap<String?, List<Transaction>?> = HashMap()
        /**
         * Keyed by account index and emptied by clearCache.
         */
        val transactionsByIndex: HashMap<Int, List<Transaction>?> = HashMap()
        /**
         * Keyed by enterprise account id and emptied by clearSession, which setCurrentAccount
         * calls.
         */
        val transactionHistories: HashMap<String, TransactionHistoryDto?> = HashMap()
        /**
         * An untyped list: setAccountList fills it, and setTipDetails removes an element equal to
         * the tip.
         */
        val accountList2: ArrayList<Any?> = ArrayList()
        val customerRelationships: ArrayList<CustomerRelationship> = ArrayList()
        /**
         * Keyed by customer number, and values may be null, so a null from getActionsResponse can
         * mean either no entry or a stored null.
         */
        val actionsResponses: HashMap<String, CommonReportingStandardGetActionsResponse?> = HashMap()
        /**
         * updatePayment and getPaymentById search this list before payments, so a pending entry
         * wins when the same id is in both lists.
         */
        val pendingPayments: ArrayList<BasePayment> = ArrayList()
        val payments: ArrayList<BasePayment> = ArrayList()
        /**
         * The entry at index 0 is what getDefaultPaymentFrequency returns.
         */
        val paymentFrequencies: ArrayList<KeyValuePair> = ArrayList()
        /**
         * setFeedAccounts replaces this whole list, turning null into an empty list.
         */
        var feedAccounts: List<FeedAccountDTO> = ArrayList()
        var cellsVisible: Boolean = true
        var feedEnabled: Boolean = true
        val categorisedTransactions: ArrayList<CategorisedTransactionDTO> = ArrayList()
        /**
         * Guarded by its own monitor, because addQuery and removeQuery change it without holding
         * the manager's lock.
         */
        val queries: ArrayList<AbstractBNZQuery<*>> = ArrayList()

        /**
         * Runs from endSession while session still refers to this state. clearCache is the
         * manager's gated method, so the per-index transactions are emptied only if the session is
         * still valid at that point; the other steps always run.
         */
        fun clear() {
            accountList = null
            accountEntryList = null
            clearCache()
            queries.clear()
        }
    }


    override fun getLastRefreshDateTime(): DateTime? {
        // Neither synchronized nor gated: returns whatever setStartDate last stored, or null. The
        // value survives endSession and startNewSession.
        return serverTime
    }

    override fun setStartDate(startDate: DateTime?) {
        this.serverTime = startDate
    }

    @Synchronized
    override fun getStartDate(): Date {
        // The same exception object is thrown by both checks; the second check only narrows the
        // nullable session once hasValidSession has passed.
        val exception = IllegalStateException("Session is not valid")
        if (!hasValidSession()) {
            throw exception
        }
        val state = session ?: throw exception
        return state.serverDate
    }

    @Synchronized
    override fun getLastUpdateDateTime(): DateTime {
        val exception = IllegalStateException("Session is not valid")
        if (!hasValidSession()) {
            throw exception
        }
        val state = session ?: throw exception
        // The server's time at log-in (setServerDateTime); the day alone (serverDate) until it is known.
        return state.serverDateTime ?: DateTime(state.serverDate)
    }

    @Synchronized
    override fun getCreatedDateTime(): DateTime {
        // The start date plus one year minus one day, so a start on the 10th of a month gives the
        // 9th of that month a year later. It throws like getStartDate when the session is not
        // valid.
        return DateTime(getStartDate()).plusYears(1).minusDays(1)
    }

    @Synchronized
    override fun getLastViewedDate(): Date {
        // The same instant as getCreatedDateTime, converted to a java.util.Date.
        return getCreatedDateTime().toDate()
    }

    @Synchronized
    override fun setPageIndex(index: Int) {
        runIfSessionValid { state -> state.pageIndex = index }
    }

    @Synchronized
    override fun setRefreshing(refreshing: Boolean) {
        // Not gated: the flag is stored on any existing state, even before activation.
        val state = session
        if (state != null) {
            state.refreshing = refreshing
        }

    }

    @Synchronized
    override fun isRefreshing(): Boolean {
        // Reports whether the session's Resource grants the international-payments permission, and
        // returns false with no valid session.
        return hasPermission(Resource.UserPermission.USER_PERMISSION_INTERNATIONAL_PAYMENTS)
    }

    @Synchronized
    override fun isSessionValid(): Boolean {
        // The gate already requires sessionActive, so this returns the same as hasValidSession.
        return queryBooleanIfValid { state -> state.sessionActive }
    }

    @Synchronized
    override fun isDirty(): Boolean {
        return queryBooleanIfValid { state -> state.pendingRefresh }
    }

    @Synchronized
    override fun isOffline(): Boolean {
        // With no valid session this returns false, not true.
        return queryBooleanIfValid { state -> state.accessToken == null }
    }

    @Synchronized
    override fun refreshSession() {
        // Puts the accounts in the customer's saved order (setTags: each account's place in the bank's list, after
        // log-in and after a reorder). That place is the index by which the app and the bank name the account
        // (getAccountAt, accountIndex); an account the order doesn't name keeps the index the log-in gave it.
        queryIfValid { state ->
            state.pendingRefresh = true
            // With no order from setTags or setFilters nothing is reassigned, but the accounts are
            // still sorted by their current sortIndex.
            val order = state.indexMap ?: emptyMap()
            state.accountList?.accounts?.run {
                forEach { account ->
                    order[account.accountHash]?.let { account.index = it; account.listIndex = it; account.sortIndex = it }
                }
                // For example, with order {h1: 2, h2: 0} and accounts [h1 (sortIndex 0), h2 (1),
                // h3 (1)], h1 gets 2, h2 gets 0 and h3 keeps 1, which sorts to [h2, h3, h1];
                // sortBy is stable, so equal sortIndex values keep their relative order.
                sortBy { account -> account.sortIndex }
            }
        }
    }

    @Synchronized
    override fun getAccountById(enterpriseAccountId: String): Account? {
        // Returns the first stored account whose enterprise id matches, or null with no list, no
        // match or no valid session.
        return queryIfValid { state ->
            state.accountList?.accounts?.firstOrNull { account ->
                account.enterpriseAccountId == enterpriseAccountId
            }
        }
    }

    @Synchronized
    override fun getAccountByName(accountHash: String): Account? {
        return queryIfValid { state ->
            state.accountList?.accounts?.firstOrNull { account ->
                account.accountHash == accountHash
            }
        }
    }

    @Synchronized
    override fun updateAccount(updatedAccount: Account) {
        // When an account with the same hash exists it is replaced in place; otherwise the list is
        // unchanged. In both cases setCurrentAccount then clears the transaction histories and
        // posts AccountUpdatedEvent.
        runIfSessionValid { state ->
            val accounts = state.accountList?.accounts
            if (accounts != null) {
                val index = accounts.indexOfFirst { account -> account.accountHash == updatedAccount.accountHash }
                if (index > -1) {
                    accounts[index] = updatedAccount
                }
            }
            setCurrentAccount(updatedAccount)
        }
    }

    @Synchronized
    override fun getAccounts(): List<Account>? {
        // Goes through getCurrentAccountList, itself gated, and passes its accounts to
        // DeepCopyUtil.deepCopy; returns null when there is no list.
        return queryIfValid {
            getCurrentAccountList()?.let { accountList -> DeepCopyUtil.deepCopy(accountList.accounts) }
        }
    }

    @Synchronized
    override fun hasTransactionHistory(accountId: String): Boolean {
        // An empty id returns false without consulting the session.
        return if (accountId.isEmpty()) false else queryBooleanIfValid { state ->
            state.transactionHistories.containsKey(accountId)
        }
    }

    @Synchronized
    override fun getAccountAt(index: Int): Account? {
        // getOrNull returns null for any index outside the list, negative ones included.
        return queryIfValid { state -> state.accountList?.accounts?.getOrNull(index) }
    }

    @Synchronized
    override fun setAccountIndex(account: Account?, index: Int) {
        // A null account is ignored. Otherwise the account is inserted at index, shifting later
        // accounts up by one, and add throws IndexOutOfBoundsException for an index below 0 or
        // above the list size.
        runIfSessionValid { state ->
            if (account != null) {
                state.accountList?.accounts?.add(index, account)
                setCurrentAccount(account)
            }
        }
    }

    @Synchronized
    override fun hasTransactionsAt(index: Int): Boolean {
        return queryBooleanIfValid { state -> state.transactionsByIndex.containsKey(index) }
    }

    @Synchronized
    override fun getSelectedAccountId(): String? {
        return queryIfValid { state -> state.customerNumber }
    }

    @Synchronized
    override fun setSelectedAccountId(customerNumber: String) {
        // Not gated: stored on any existing state, including one not yet activated.
        val state = session
        if (state != null) {
            state.customerNumber = customerNumber
        }

    }

    @Synchronized
    override fun setCustomerShortName(customerShortName: String) {
        val state = session
        if (state != null) {
            state.customerShortName = customerShortName
        }
    }

    @Synchronized
    private fun getCustomerShortName(): String? {
        // Read only by getCurrentUserId, which pads it into the hashed text.
        return queryIfValid { state -> state.customerShortName }
    }

    @Synchronized
    override fun activateSession() {
        // Does nothing before startNewSession, because there is then no state to activate.
        val state = session
        if (state != null) {
            // This is the only place that sets sessionActive. Setting it here also records the
            // elapsed-clock baseline that isDeviceClockOutOfSync measures from.
            state.sessionActive = true
        }

        if (state != null) {
            state.cacheTimestamp = timestampProvider.getElapsedMillis()
        }

    }

    @Synchronized
    override fun hasTransactionsFor(accountId: String): Boolean {
        return if (accountId.isEmpty()) false else queryBooleanIfValid { state ->
            state.transactionsByAccount.containsKey(accountId)
        }
    }

    @Synchronized
    override fun setCurrentAccount(updated: Account) {
        // The passed account is not used: this empties the transaction histories, a step gated on
        // a valid session, and then posts AccountUpdatedEvent whether or not the session is valid.
        clearSession()
        eventBus.onTokenRefreshed(AccountUpdatedEvent())
    }

    @Synchronized
    override fun clearSession() {
        // Empties only the transaction histories; the SessionState and everything else in it stay
        // in place.
        runIfSessionValid { state -> state.transactionHistories.clear() }
    }

    @Synchronized
    override fun clearAll() {
        // The event is posted inside the gate, so no TransactionListInvalidatedEvent is sent
        // without a valid session.
        runIfSessionValid { state: SessionState ->
            state.transactionsByAccount.clear()
            eventBus.onTokenRefreshed(TransactionListInvalidatedEvent())
        }
    }

    @Synchronized
    override fun setCustomerRelationships(list: ArrayList<CustomerRelationship>) {
        runIfSessionValid { state ->
            state.customerRelationships.clear()
            // The elements are copied into the state's own list, so later changes to the argument
            // list do not reach the session.
            state.customerRelationships.addAll(list)
        }
    }

    @Synchronized
    override fun getCustomerRelationships(): List<CustomerRelationship> {
        // Returns the state's own list; it is empty with no valid session.
        return queryListIfValid { state -> state.customerRelationships }
    }

    @Synchronized
    override fun setFilters(indexMap: HashMap<String, Int>) {
        // Stores the given map itself; refreshSession applies it on its next run.
        runIfSessionValid { state -> state.indexMap = indexMap }
    }

    @Synchronized
    override fun resetPaging() {
        runIfSessionValid { state -> state.pageIndex = 0 }
    }

    @Synchronized
    override fun setCurrentRequestId(requestId: String?) {
        // Not gated, and null is stored as given.
        val state = session
        if (state != null) {
            state.currentRequestId = requestId
        }

    }

    @Synchronized
    override fun getCurrentRequestId(): String {
        return queryStringIfValid { state -> state.currentRequestId ?: "" }
    }

    @Synchronized
    override fun hasValidSession(): Boolean {
        val state: SessionState? = session
        if (state != null) {
            // Both conditions must hold: an activated session whose timeout offset has reached 0
            // counts as invalid, so every gated accessor returns its default until startNewSession
            // and activateSession run again.
            return state.sessionActive && sessionTimeoutManager.getOffset() > 0L
        }
        return false
    }

    @Synchronized
    override fun setLastLoadDate(serverDate: Date) {
        // The day value is stored without the validity gate, so it can be set during log-in.
        val state = session
        if (state != null) {
            state.serverDate = serverDate
        }

    }

    @Synchronized
    override fun setServerDateTime(serverDateTime: DateTime?) {
        // Not gated; getLastUpdateDateTime prefers this value to serverDate once it is set.
        session?.serverDateTime = serverDateTime
    }

    override fun getLastLoadDate(): DateTime {
        // Neither synchronized nor session-based: each call returns the device's current time.
        return DateTime()
    }

    @Synchronized
    override fun setProviderState(c: AccessToken?) {
        // Gated, so a token passed before activateSession is dropped.
        runIfSessionValid { state -> state.accessToken = c }
    }

    @Synchronized
    override fun getProviderState(): AccessToken? {
        return queryIfValid { state -> state.accessToken }
    }

    @Synchronized
    override fun refreshFxRates() {
    }

    @Synchronized
    override fun onFxCustomerLoaded() {
    }

    @Synchronized
    override fun markLogoutStarted() {
        val state = session
        if (state != null) {
            state.loggedIn = true
        }

    }

    @Synchronized
    override fun isLogoutStarted(): Boolean {
        // Not gated, so it still answers after the session has timed out.
        return session?.loggedIn ?: false
    }

    @Synchronized
    override fun setSessionToken(sessionToken: String?) {
        // Not gated: the log-in answer sets the CSRF token before activateSession makes the session valid.
        session?.sessionToken = sessionToken
    }

    @Synchronized
    override fun getSessionToken(): String {
        // Returns "" both when the session is not valid and when no token is stored.
        return queryStringIfValid { state -> state.sessionToken ?: "" }
    }

    @Synchronized
    override fun setCachedText(text: String?) {
        runIfSessionValid { state -> state.cachedText = text }
    }

    @Synchronized
    override fun getCachedText(): String {
        return queryStringIfValid { state -> state.cachedText ?: "" }
    }

    @Synchronized
    override fun removeActionsResponse(customerNumber: String) {
        runIfSessionValid { state -> state.actionsResponses.remove(customerNumber) }
    }

    @Synchronized
    override fun isLoading(): Boolean {
        // Returns false with no valid session, so outside a session it reports not loading.
        return queryBooleanIfValid { state -> !state.accountsLoaded }
    }

    /** True when a balance of the session's accounts could not be loaded, so it shows as not available. */
    @Synchronized
    override fun hasError(): Boolean {
        // False when there is no account list or no account has a current balance.
        return queryBooleanIfValid { state -> state.accountList?.accounts?.any { it.currentBalance?.isUnavailable == true } == true }
    }

    @Synchronized
    override fun isLoaded(): Boolean {
        // True when the Resource grants either of the two permissions.
        return hasAnyPermission(
            Resource.UserPermission.USER_PERMISSION_BILL_PAYEES_VIEW,
            Resource.UserPermission.USER_PERMISSION_OOP_VIEW
        )
    }

    /** True once the total money groups are in the session (its callers then read them instead of asking the bank). */
    @Synchronized
    override fun isTotalMoneyLoaded(): Boolean {
        return queryBooleanIfValid { state -> state.totalMoneyLoaded }
    }


    @Synchronized
    override fun clearTotals() {
        // Leaves the cached groups in place and only clears the flag; clearTotalMoney does the
        // reverse.
        runIfSessionValid { state -> state.totalMoneyLoaded = false }
    }

    @Synchronized
    override fun reloadAll() {
        runIfSessionValid { state -> state.accountsLoaded = false }
    }

    @Synchronized
    override fun clearTotalMoney() {
        runIfSessionValid { state -> state.totalMoneyGroups = null }
    }

    @Synchronized
    override fun setTotalMoneyGroups(totalMoneyGroups: List<TotalMoneyGroup>) {
        // Both assignments happen within one gated call, so groups and flag change together.
        runIfSessionValid { state -> state.totalMoneyGroups = totalMoneyGroups; state.totalMoneyLoaded = true }
    }

    @Synchronized
    override fun getTotalMoneyGroups(): List<TotalMoneyGroup>? {
        return queryIfValid { state -> state.totalMoneyGroups }
    }

    @Synchronized
    override fun getTotalMoneyGroup(accountHash: String): TotalMoneyGroup? {
        // The account must exist under that hash and be a total-money account. The result is the
        // first group whose CIF or loan accounts name the hash; for example, a hash found only in
        // the second group's loan accounts returns the second group. The nested getAccountByName
        // takes the same lock again, which synchronized methods allow.
        return queryIfValid { state ->
            val account = this.getAccountByName(accountHash)
            if (account != null && account.isTotalMoneyAccount()) {
                for (totalMoneyGroup in state.totalMoneyGroups ?: emptyList()) {
                    if (totalMoneyGroup.cifAccounts.any { cifAccount ->
                            cifAccount.relatedAccountHash == accountHash
                        } ||
                        totalMoneyGroup.loanAccounts.any { loanAccount ->
                            loanAccount.relatedAccountHash == accountHash
                        }) {
                        // Leaves the lambda only, returning this group from queryIfValid.
                        return@queryIfValid totalMoneyGroup
                    }
                }
            }
            null
        }
    }

    @Synchronized
    override fun setLocalDateTime(fromDate: LocalDateTime?) {
        // Not gated, and getLocalUpdateTime reads it back without the gate too.
        val state = session
        if (state != null) {
            state.localDateTime = fromDate
        }

    }

    @Synchronized
    override fun getLocalUpdateTime(): LocalDateTime? {
        return session?.localDateTime
    }

    @Synchronized
    override fun getPreferences(): TermDepositCertificateAccounts? {
        return queryIfValid { state -> state.termDepositAccounts }
    }

    @Synchronized
    override fun setPreferences(termDepositAccounts: TermDepositCertificateAccounts?) {
        runIfSessionValid { state -> state.termDepositAccounts = termDepositAccounts }
    }

    @Synchronized
    override fun getDataSource(): TaxSettings? {
        return queryIfValid { state -> state.taxSettings }
    }

    @Synchronized
    override fun setDataSource(a: TaxSettings?) {
        // Not gated: the value passes through DeepCopyUtil.deepCopy before it is stored, while
        // getDataSource returns the stored object.
        val state = session
        if (state != null) {
            val taxSettings = DeepCopyUtil.deepCopy(a)
            state.taxSettings = taxSettings
        }
    }

    @Synchronized
    override fun getChatIdentity(): AccountIdentifier? {
        return queryIfValid { state -> state.accountIdentifier }
    }

    @Synchronized
    override fun setChatIdentity(a: AccountIdentifier?) {
        // Not gated; isStatementsLoaded also needs this identity to be non-null.
        val state = session
        if (state != null) {
            state.accountIdentifier = a
        }
    }

    @Synchronized
    override fun getPfmStatus(): PersonalFinancialManagementStatusDTO? {
        return queryIfValid { state -> state.pfmStatus }
    }

    @Synchronized
    override fun setPfmStatus(pfmStatus: PersonalFinancialManagementStatusDTO?) {
        runIfSessionValid { state -> state.pfmStatus = pfmStatus }
    }

    @Synchronized
    override fun getCurrentAccountList(): AccountList? {
        // Returns the stored AccountList object itself, so changes made through it reach the
        // session.
        return queryIfValid { state -> state.accountList }
    }

    /**
     * True when the device clock differs from the server clock by more than ten minutes.
     */
    @Synchronized
    override fun isDeviceClockOutOfSync(): Boolean {
        // Compares the server clock, advanced by the elapsed time since activateSession stored
        // cacheTimestamp, with the device clock. For example, with a server date S, cacheTimestamp
        // 5,000 and an elapsed clock now at 65,000, the estimated server time is S + 60,000. If
        // the device clock reads S + 720,000, the gap is 660,000 ms, which exceeds 600,000, so the
        // result is true. getLastUpdateDateTime throws IllegalStateException when the session is
        // not valid.
        return Math.abs(
            getLastUpdateDateTime().millis + (timestampProvider.getElapsedMillis() - getCacheTimestamp()) -
                    timestampProvider.getNow().millis
        ) > 600000L
    }

    @Synchronized
    override fun isEditPayeeEnabled(): Boolean {
        return hasPermission(Resource.UserPermission.USER_PERMISSION_BILL_PAYEES_EDIT)
    }

    @Synchronized
    override fun clearPfm() {
        runIfSessionValid { state -> state.pfmLoaded = false }
    }

    @Synchronized
    override fun isPendingPaymentsLoaded(): Boolean {
        return queryBooleanIfValid { state -> state.pendingPaymentsLoaded }
    }

    @Synchronized
    override fun getAccountForPayment(payment: BasePayment): Account? {
        // The hash wins whenever it is non-empty; with a null or empty hash and toAccountIndex 2,
        // the result is getAccountAt(2).
        val toAccountIndex = payment.toAccountIndex
        val toAccountHash = payment.toAccountHash
        return queryIfValid {
            if (toAccountHash.isNullOrEmpty()) getAccountAt(toAccountIndex) else getAccountByName(toAccountHash)
        }
    }

    @Synchronized
    override fun getAccountFor(payment: BasePayment): Account? {
        // Same rule as getAccountForPayment, using the payment's own account hash and index.
        val accountIndex = payment.accountIndex
        val accountHash = payment.accountHash
        return queryIfValid {
            if (accountHash.isNullOrEmpty()) getAccountAt(accountIndex) else getAccountByName(accountHash)
        }
    }

    @Synchronized
    override fun getPaymentsList(): List<BasePayment> {
        // Reads return deep copies; the setters store deep copies too.
        return queryListIfValid { state -> DeepCopyUtil.deepCopy(state.payments) }
    }

    @Synchronized
    override fun setPaymentsList(payments: List<BasePayment>) {
        // The SetPayments instance runs as the callback, only with a valid session.
        runIfSessionValid(SetPayments(payments))
    }

    @Synchronized
    override fun getPayments(): List<BasePayment> {
        // Reads pendingPayments: getPayments serves the pending list, while getPaymentsList serves
        // payments.
        return queryListIfValid { state -> DeepCopyUtil.deepCopy(state.pendingPayments) }
    }

    @Synchronized
    override fun setPayments(paymentInstructions: List<BasePayment>) {
        // The SetPendingPayments instance runs as the callback, only with a valid session.
        runIfSessionValid(SetPendingPayments(paymentInstructions))
    }

    @Synchronized
    override fun updatePayment(payment: BasePayment) {
        // The pending list is tried first, and payments only when no pending payment shares the
        // id; a payment found in neither list is not added.
        runIfSessionValid { state ->
            if (!replacePayment(state.pendingPayments, payment)) {
                replacePayment(state.payments, payment)
            }
        }
    }

    @Synchronized
    override fun hasPayments(): Boolean {
        return queryBooleanIfValid { state -> state.payments.isNotEmpty() }
    }

    @Synchronized
    override fun getPaymentById(paymentId: String): BasePayment? {
        // Because the pending list is searched first, a payment id present in both lists returns
        // the pending entry.
        return queryIfValid { state ->
            val payment = findPaymentById(state.pendingPayments, paymentId)
            if (payment != null) {
                DeepCopyUtil.deepCopy(payment)
            } else {
                findPaymentById(state.payments, paymentId)?.let { found -> DeepCopyUtil.deepCopy(found) }
            }
        }
    }

    /** Stores the payment frequencies that getPaymentFrequencies and getDefaultPaymentFrequency read. */
    @Synchronized
    override fun setPaymentFrequencies(items: ArrayList<*>) {
        // Elements that are not KeyValuePair are dropped silently; for example, [pair, "x", pair]
        // stores two entries.
        runIfSessionValid { state ->
            state.paymentFrequencies.clear()
            state.paymentFrequencies.addAll(items.filterIsInstance<KeyValuePair>())
        }
    }

    @Synchronized
    override fun hasPendingItems(): Boolean {
        return queryBooleanIfValid { state -> state.pendingPayments.isNotEmpty() }
    }

    @Synchronized
    override fun setBannerLocation(location: BannerLocation?) {
        runIfSessionValid { state -> state.bannerLocation = location }
    }

    @Synchronized
    override fun getBannerLocation(): BannerLocation? {
        return queryIfValid { state -> state.bannerLocation }
    }

    @Synchronized
    override fun clearPayments() {
        // Called on a passed second-factor check: isSecondFactorPassed reads the flag.
        runIfSessionValid { state -> state.paymentsLoaded = false; state.secondFactorPassed = true }
    }

    @Synchronized
    override fun clearPaymentsCache() {
        // ResetPendingPayments runs as the callback, only with a valid session.
        runIfSessionValid(ResetPendingPayments)
    }

    @Synchronized
    private fun getAccountEntryList(): AccountEntryList? {
        return queryIfValid { state -> state.accountEntryList }
    }

    /** The log-in's account groups: kept with the flat list of all their accounts (ApplyAccountList). */
    @Synchronized
    override fun setAccountEntryList(entries: AccountEntryList) {
        // ApplyAccountList receives both the entries and this manager, and runs only with a valid
        // session.
        runIfSessionValid(ApplyAccountList(entries, this))
    }

    @Synchronized
    override fun setDataFilter(d: AccountEntryList?) {
        // Stores the entries as given, then has account images loaded when the account list is
        // non-empty.
        runIfSessionValid { state ->
            state.accountEntryList = d
            refreshIfPaymentsPending(state)
        }
    }

    /**
     * True when a "TERMPIE" group holds an eligible account.
     */
    @Synchronized
    override fun hasEligibleTermPieAccount(): Boolean {
        // Empty when there is no valid session or no entry list, which gives false; the first
        // group with that label holding an enabled account returns true.
        val accountEntryList = getAccountEntryList()
        if (accountEntryList != null) {
            for (entry in accountEntryList.entries) {
                if (entry.label == "TERMPIE" && entry.account.any { account -> account.isEnabled() }) {
                    return true
                }
            }
        }
        return false
    }

    @Synchronized
    override fun getAccountList2(): ArrayList<CIFAccount> {
        // Starts from getAccounts, so no valid session gives an empty result; it keeps CIF
        // accounts that are not closed and whose product code is not "CPI".
        val accounts = getAccounts() ?: emptyList<Account>()
        val cifAccounts = accounts.filter { account ->
            account.isCifAccount() && "CPI" != account.productCode && !account.isClosed()
        }
        val result = ArrayList<CIFAccount>(cifAccounts.size)
        for (account in cifAccounts) {
            result.add(account as CIFAccount)
        }
        return result
    }

    @Synchronized
    override fun getPaymentFrequencies(): List<KeyValuePair>? {
        // Returns the state's own list, or null with no valid session.
        return queryIfValid { state -> state.paymentFrequencies }
    }

    @Synchronized
    override fun setAccountList(list: ArrayList<*>) {
        // Not gated: the clear and the addAll both read session under the same lock, so they act
        // on the same state.
        val state: SessionState? = session
        state?.accountList2?.clear()

        session?.accountList2?.addAll(list)
    }

    @Synchronized
    override fun isAccountListLoaded(): Boolean {
        return queryBooleanIfValid { state -> state.accountList != null }
    }

    @Synchronized
    override fun setToDate(k: DateTime?) {
        // Not gated; getDaysUntilToDate reads this value through the gate.
        val state = session
        if (state != null) {
            state.toDate = k
        }
    }

    @Synchronized
    private fun getToLocalDate(): LocalDate? {
        return queryIfValid { state -> state.toDate?.toLocalDate() }
    }

    @Synchronized
    override fun getDaysUntilToDate(): Int {
        // Whole days from the day of getLastUpdateDateTime to the to-date: a server day of the
        // 10th and a to-date of the 25th give 15, and a to-date before the server day gives a
        // negative count. It returns -1 when the session is not valid or no to-date is set.
        if (hasValidSession() && getToLocalDate() != null) {
            return Days.daysBetween(getLastUpdateDateTime().toLocalDate(), getToLocalDate()).days
        }
        return -1
    }

    @Synchronized
    override fun getCacheTimestamp(): Long {
        // Returns -1 when the session is not valid, and 0 if activateSession never ran.
        return if (!hasValidSession()) {
            -1L
        } else session?.cacheTimestamp ?: -1L
    }

    @Synchronized
    override fun getDefaultPaymentFrequency(): KeyValuePair? {
        // With no stored frequencies this builds a pair with an empty key and the localised
        // do-not-repeat label; otherwise it returns the first stored entry. The result is null
        // with no valid session.
        return queryIfValid { state ->
            val filters = state.paymentFrequencies
            if (filters.isEmpty()) {
                KeyValuePair(
                    "",
                    context.getString(R.string.PaymentFrequency_DoNotRepeat)
                )
            } else {
                filters[0]
            }
        }
    }

    @Synchronized
    override fun setFrom(time: DateTime?) {
        runIfSessionValid { state -> state.lastUpdated = time }
    }

    @Synchronized
    override fun getLastSyncDate(): DateTime? {
        return queryIfValid { state -> state.lastUpdated }
    }

    @Synchronized
    override fun isAddPayeeEnabled(): Boolean {
        return hasPermission(Resource.UserPermission.USER_PERMISSION_BILL_PAYEES_CREATE)
    }

    @Synchronized
    override fun isUserLoggedIn(): Boolean {
        return queryBooleanIfValid { state -> state.loggedIn }
    }

    /**
     * The tax self-certification reminder (the CRS callers' flag): what isDirty reads for the Contact details badge and
     * the tax residency form prompt. `loggedIn` is LogoutProvider's "log-out begun" (markLogoutStarted/isLogoutStarted).
     */
    @Synchronized
    override fun setLoggedIn(loggedIn: Boolean) {
        // Not gated: writes pendingRefresh, which isDirty reads, on any existing state.
        session?.pendingRefresh = loggedIn
    }

    /**
     * Not synchronized itself, but isDirty takes the lock.
     */
    override fun isCrsDeclined(): Boolean = isDirty()

    @Synchronized
    override fun setCrsDeclined(declined: Boolean) {
        setLoggedIn(declined)
    }

    @Synchronized
    override fun setUserName(name: String) {
        // Not gated, so the name can be stored before activation.
        val state = session
        if (state != null) {
            state.userName = name
        }
    }

    @Synchronized
    override fun getUserName(): String {
        return queryStringIfValid { state -> state.userName }
    }

    /** The customer's name, as the log-in gives it. */
    @Synchronized
    override fun setEmail(email: String) {
        // Not gated; getEmail reads the value back through the gate.
        session?.email = email
    }

    @Synchronized
    override fun getEmail(): String {
        return queryStringIfValid { state -> state.email }
    }

    @Synchronized
    override fun removeAccount(username: String) {
        // Forgets the signed-in user name when it belongs to the given username.
        runIfSessionValid { state -> if (state.userName == username) state.userName = "" }
    }

    @Synchronized
    override fun setZensaZoAnnualStatements(zensaZoStatements: ZensaZoAnnualStatements?) {
        runIfSessionValid { state -> state.zensaZoStatements = zensaZoStatements }
    }

    @Synchronized
    override fun getZensaZoStatements(): ZensaZoAnnualStatements? {
        return queryIfValid { state -> state.zensaZoStatements }
    }

    @Synchronized
    override fun resetZensaZo() {
        runIfSessionValid { state -> state.zensaZoStatements = null }
    }

    @Synchronized
    override fun setLoanSummaries(annualSummaries: LoansAnnualSummaries?) {
        runIfSessionValid { state -> state.loanSummaries = annualSummaries }
    }

    @Synchronized
    override fun getLoanSummaries(): LoansAnnualSummaries? {
        return queryIfValid { state -> state.loanSummaries }
    }

    @Synchronized
    override fun clearLoans() {
        // Clears balancePending on every account in the current list, and does nothing when there
        // is no list.
        runIfSessionValid {
            (getCurrentAccountList())?.accounts?.forEach { account ->
                account.balancePending = false
            }
        }
    }

    @Synchronized
    override fun hasLoans(): Boolean {
        return hasPermission(Resource.UserPermission.USER_PERMISSION_BILL_PAYEES_VIEW)
    }

    @Synchronized
    override fun getBannerResult(): DetailsRecord? {
        // Returns the record stored by setStateListener.
        return queryIfValid { state -> state.detailsRecord }
    }

    @Synchronized
    override fun isEmpty(): Boolean {
        // True for a null or empty account list; false with no valid session.
        return queryBooleanIfValid { state -> state.accountList?.accounts.isNullOrEmpty() }
    }

    @Synchronized
    override fun isPaymentsLoaded(): Boolean {
        return queryBooleanIfValid { state -> state.paymentsLoaded }
    }

    @Synchronized
    override fun getCategorisedTransactions(): List<CategorisedTransactionDTO> {
        // Returns the state's own list, so the caller sees later additions.
        return queryListIfValid { state -> state.categorisedTransactions }
    }

    @Synchronized
    override fun setCategorisedTransactions(dto: ArrayList<CategorisedTransactionDTO>) {
        runIfSessionValid { state ->
            state.categorisedTransactions.clear()
            state.categorisedTransactions.addAll(dto)
        }
    }

    @Synchronized
    override fun isCellsVisible(): Boolean {
        return queryBooleanIfValid { state -> state.cellsVisible }
    }

    @Synchronized
    override fun getCellModels(): List<SGCellModel>? {
        return queryIfValid { state -> state.cellModels }
    }

    @Synchronized
    override fun setCellModels(menuItems: List<SGCellModel>) {
        runIfSessionValid { state -> state.cellModels = menuItems }
    }

    @Synchronized
    override fun setTags(accounts: List<String>) {
        // Maps each hash to its position, and a repeated hash keeps its last position: ["a", "b",
        // "a"] gives {a: 2, b: 1}. The accounts are not reordered until refreshSession runs.
        queryIfValid { state ->
            state.indexMap = accounts.withIndex().associate { (index, accountHash) -> accountHash to index }
        }
    }

    @Synchronized
    override fun getFeedAccounts(): List<FeedAccountDTO> {
        return queryListIfValid { state -> state.feedAccounts }
    }

    @Synchronized
    override fun isEnabledForFeed(): Boolean {
        return hasAnyPermission(Resource.UserPermission.USER_PERMISSION_BILLPAYMENT_CREATE)
    }

    @Synchronized
    override fun setFeedAccounts(feedAccounts: List<FeedAccountDTO>?) {
        // A null list is stored as an empty list.
        runIfSessionValid { state -> state.feedAccounts = feedAccounts ?: ArrayList() }
    }

    @Synchronized
    override fun setActionsResponse(
        customerNumber: String,
        actionsResponse: CommonReportingStandardGetActionsResponse?
    ) {
        runIfSessionValid { state -> state.actionsResponses[customerNumber] = actionsResponse }
    }

    @Synchronized
    override fun getActionsResponse(customerNumber: String): CommonReportingStandardGetActionsResponse? {
        return queryIfValid { state -> state.actionsResponses[customerNumber] }
    }

    @Synchronized
    override fun clearCache() {
        runIfSessionValid { state -> state.transactionsByIndex.clear() }
    }

    @Synchronized
    override fun addCategorisedTransaction(dto: CategorisedTransactionDTO?) {
        // A null transaction is ignored.
        runIfSessionValid { state ->
            if (dto != null) {
                state.categorisedTransactions.add(dto)
            }
        }
    }

    @Synchronized
    override fun getTransactionsAt(index: Int): List<Transaction>? {
        return queryIfValid { state -> state.transactionsByIndex[index] }
    }

    @Synchronized
    override fun setTransactionsAt(index: Int, transactions: List<Transaction>?) {
        runIfSessionValid { state -> state.transactionsByIndex[index] = transactions }
    }

    @Synchronized
    override fun getTransactionsFor(accountHash: String): List<Transaction>? {
        // An empty hash returns null without consulting the session.
        if (accountHash.isEmpty()) {
            return null
        }

        return queryIfValid { state -> state.transactionsByAccount[accountHash] }
    }

    @Synchronized
    override fun setTransactionsFor(id: String?, transactions: List<Transaction>?) {
        // A null id is accepted as a map key, but getTransactionsFor and hasTransactionsFor take
        // non-null strings.
        runIfSessionValid { state -> state.transactionsByAccount[id] = transactions }
    }

    @Synchronized
    override fun getTransactionHistory(accountEnterpriseId: String): TransactionHistoryDto? {
        // An empty id returns null without consulting the session.
        if (accountEnterpriseId.isEmpty()) {
            return null
        }

        return queryIfValid { state -> state.transactionHistories[accountEnterpriseId] }
    }

    @Synchronized
    override fun setTransactionHistory(accountEnterpriseId: String, historyDto: TransactionHistoryDto?) {
        runIfSessionValid { state -> state.transactionHistories[accountEnterpriseId] = historyDto }
    }

    @Synchronized
    override fun isTransactionsLoaded(): Boolean {
        // True when either the feed permission or the OOP-create permission is granted.
        return isEnabledForFeed() || isStoreReady()
    }

    @Synchronized
    override fun isStoreReady(): Boolean {
        return hasAnyPermission(Resource.UserPermission.USER_PERMISSION_OOP_CREATE)
    }

    @Synchronized
    override fun isTransferEnabled(): Boolean {
        return hasAnyPermission(Resource.UserPermission.USER_PERMISSION_TRANSFER_CREATE)
    }

    @Synchronized
    override fun setTargets(dto: TargetsDTO?) {
        runIfSessionValid { state -> state.targets = dto }
    }

    @Synchronized
    override fun getTargets(): TargetsDTO? {
        return queryIfValid { state -> state.targets }
    }

    @Synchronized
    override fun setTaxCertificates(dto: TaxCertificateSummariesListDTO?) {
        runIfSessionValid { state -> state.taxCertificates = dto }
    }

    @Synchronized
    override fun getTaxCertificates(): TaxCertificateSummariesListDTO? {
        return queryIfValid { state -> state.taxCertificates }
    }

    @Synchronized
    override fun clearTransactions() {
        // Empties the categorised transactions only; the other transaction maps stay as they are.
        runIfSessionValid { state -> state.categorisedTransactions.clear() }
    }

    @Synchronized
    override fun setCellsVisible(visible: Boolean) {
        runIfSessionValid { state -> state.cellsVisible = visible }
    }

    @Synchronized
    override fun getResource(): Resource? {
        // Not gated: returns the Resource of any existing state, even an inactive one.
        return session?.resource
    }

    @Synchronized
    override fun hasSession(): Boolean {
        // True from startNewSession until endSession, whether or not the session is active or
        // timed out.
        return session != null
    }

    @Synchronized
    override fun isTaxCertificatesLoaded(): Boolean {
        return queryBooleanIfValid { state -> state.taxCertificates != null }
    }

    @Synchronized
    override fun getCustomerAddresses(): CustomerAddressesDTO? {
        return queryIfValid { state -> state.customerAddresses }
    }

    @Synchronized
    override fun setCustomerAddresses(customerAddressesDTO: CustomerAddressesDTO) {
        runIfSessionValid { state -> state.customerAddresses = customerAddressesDTO }
    }

    @Synchronized
    override fun setBalances(balanceDtos: List<BalanceDto>) {
        if (hasValidSession()) {
            for (balanceDto in balanceDtos) {
                // The balance's accountId is matched against account hashes through
                // getAccountByName.
                val accountId = balanceDto.accountId
                val accountForBalances = getAccountByName(accountId)
                if (accountForBalances != null) {
                    // Accounts without the balances permission keep their balances untouched.
                    if (accountForBalances.hasPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_BALANCES)) {
                        val availableBalance = balanceDto.availableBalance
                        // Both balances are set together: real values only when the flag is set
                        // and both amounts are present, otherwise a shared NZD amount carrying the
                        // not-available text.
                        if (balanceDto.accountBalancesAvailable && availableBalance != null && balanceDto.currentBalance != null) {
                            accountForBalances.setAvailableBalance(
                                Money(availableBalance)
                            )
                            accountForBalances.currentBalance = Money(
                                balanceDto.currentBalance
                            )
                        } else {
                            val notAvailable = Money(
                                Currency.NZD,
                                context.getString(R.string.Money_NotAvailable)
                            )
                            accountForBalances.setAvailableBalance(notAvailable)
                            accountForBalances.currentBalance = notAvailable
                        }
                        if (accountForBalances.hasPendingBalance()) {
                            accountForBalances.balancePending = false
                        }
                    }
                }
            }
            // After balances change, this clears the payments-loaded flag, the per-account
            // transactions (which also posts TransactionListInvalidatedEvent), the per-index transactions and the
            // transaction histories.
            clearPayments()
            // clearPayments just above also sets secondFactorPassed to true, and each of these
            // clearing calls checks validity again on its own.
            clearAll()
            clearCache()
            clearSession()
        }
    }

    @Synchronized
    override fun hasNoValidSession(): Boolean {
        // Simply the negation of hasValidSession.
        return !hasValidSession()
    }

    @Synchronized
    override fun setTipDetails(tip: TipDetailsDTO) {
        // Removes the list element equal to the tip; nothing is stored.
        runIfSessionValid { state -> state.accountList2.remove(tip) }
    }

    @Synchronized
    override fun setStatementRelationships(statementRelationships: StatementRelationshipGroupDTO?) {
        runIfSessionValid { state -> state.statementRelationships = statementRelationships }
    }

    @Synchronized
    override fun isStatementsLoaded(): Boolean {
        // Needs both the NPS-feedback permission and a chat identity set by setChatIdentity.
        return hasAnyPermission(Resource.UserPermission.USER_PERMISSION_VIEW_NPS_FEEDBACK) &&
                getChatIdentity() != null
    }

    @Synchronized
    override fun getStatementRelationships(): StatementRelationshipGroupDTO? {
        return queryIfValid { state -> state.statementRelationships }
    }

    @Synchronized
    override fun getDatesFor(taxEndPeriodType: String): List<Date?>? {
        // The SessionDatesLookup instance runs as the callback; the result is null with no valid
        // session.
        return queryIfValid(SessionDatesLookup(taxEndPeriodType))
    }

    @Synchronized
    override fun hasTargets(): Boolean {
        // Reports the mobile PIN/touch login permission.
        return hasPermission(Resource.UserPermission.USER_PERMISSION_MOBILE_PIN_TOUCH_LOGIN)
    }

    @Synchronized
    override fun isSecondFactorPassed(): Boolean {
        // The gate comes first, so with no valid session this returns false without asking the
        // cool-down provider.
        return queryBooleanIfValid { state ->
            !secondFactorCoolDownProvider.isCoolDownActive && state.secondFactorPassed
        }
    }

    @Synchronized
    override fun startNewSession() {
        // A fresh SessionState has sessionActive false. Every gated accessor therefore returns its
        // default until activateSession runs.
        this.session = SessionState()

        // Any previous state is replaced directly; cancelling its queries and resetting the
        // collaborators happens only in endSession.
        appImagesProvider.cancelLoads()
        atomicClient.refresh()
    }

    @Synchronized
    override fun endSession() {
        val state = session
        if (state != null) {
            // Queries are cancelled under the list's lock, before the state is cleared, so an
            // addQuery or removeQuery running at the same moment cannot change the list during the
            // loop.
            synchronized(state.queries) {
                state.queries.forEach { query -> query.cancelQuery() }
            }
        }
        session?.clear()
        // After this, every gated call returns its default and hasSession is false.
        this.session = null

        sessionTimeoutManager.reset()
        intercomProvider.reset()
        launchDarklyProvider.identifyAnonymous()
        atomicClient.reset()
        alroLiaSession.clear()

        // Posted last, after the state is gone, so listeners that call back see no session.
        eventBus.onTokenRefreshed(SessionDestroyedEvent())
    }

    /**
     * The query is tracked only if a session exists. A query added with no session is never
     * cancelled by endSession.
     */
    override fun addQuery(query: AbstractBNZQuery<*>) {
        // Not synchronized on the manager; the state is read once and only the query list is
        // locked.
        val state = session
        if (state != null) {
            synchronized(state.queries) {
                state.queries.add(query)
            }
        }
    }

    override fun removeQuery(query: AbstractBNZQuery<*>) {
        val state = session
        if (state != null) {
            synchronized(state.queries) {
                state.queries.remove(query)
            }
        }
    }

    @Synchronized
    override fun setStateListener(detailsRecord: DetailsRecord?) {
        val state = session
        if (state != null) {
            state.detailsRecord = detailsRecord
        }

    }

    /**
     * SHA-1 hex digest of the padded customer number and short name.
     */
    @Synchronized
    override fun getCurrentUserId(): String {
        // Returns "" with no valid session.
        if (!hasValidSession()) {
            return ""
        }

        val paddedCustomerNumber = TextPadding.rightPad(getSelectedAccountId(), 10, ' ')
        val paddedShortName = TextPadding.rightPad(getCustomerShortName(), 8, ' ').uppercase(Locale.ENGLISH)

        // The text is the literal prefix, the customer number padded to 10, the upper-cased short
        // name padded to 8, and 14 spaces; a customer number of "12345", for example, gets five
        // trailing spaces.
        val textToHash = "PCIB" + paddedCustomerNumber + paddedShortName + TextPadding.rightPad("", 14, ' ')

        return try {
            // The algorithm is looked up by name; a NoSuchAlgorithmException returns "".
            val sha1 = MessageDigest.getInstance("SHA1")
            val sha1Bytes = sha1.digest(textToHash.toByteArray(Charsets.UTF_8))

            val builder = StringBuilder()
            for (b in sha1Bytes) {
                // Formatting a Byte with %02X prints its unsigned value as two upper-case hex
                // digits, so the 20 digest bytes give 40 characters.
                builder.append(String.format("%02X", b))
            }

            builder.toString()
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }

    @Synchronized
    fun hasPermission(vararg permissions: Resource.ResourceItem): Boolean {
        // Every listed permission must be granted; false with no valid session.
        return queryBooleanIfValid { state -> state.resource.hasAllPermissions(*permissions) }
    }

    @Synchronized
    fun hasAnyPermission(vararg permissions: Resource.ResourceItem): Boolean {
        // At least one listed permission must be granted; false with no valid session.
        return queryBooleanIfValid { state -> state.resource.hasAnyPermission(*permissions) }
    }

    @Synchronized
    override fun getResourceState(vararg permissions: Resource.ResourceItem): AccountList? {
        // The permissions are copied into a new array for FilterAccountsByResources, which runs as
        // the query callback.
        return queryIfValid(FilterAccountsByResources(arrayOf(*permissions)))
    }

    /**
     * Not synchronized itself, so its callers hold the lock; the null check after hasValidSession
     * only narrows the nullable session.
     */
    @VisibleForTesting
    fun runIfSessionValid(sessionOkCallback: (SessionState) -> Unit) {
        if (hasValidSession()) {
            val state = session
            if (state != null) {
                sessionOkCallback(state)
            }
        }
    }

    /**
     * Returns "" with no valid session, the same value as an empty stored string.
     */
    @VisibleForTesting
    fun queryStringIfValid(sessionOkCallback: (SessionState) -> String): String {
        var result = ""
        if (hasValidSession()) {
            val state = session
            if (state != null) {
                result = sessionOkCallback(state)
            }
        }
        return result
    }

    /**
     * Returns an empty list with no valid session.
     */
    @VisibleForTesting
    fun <T> queryListIfValid(sessionOkCallback: (SessionState) -> List<T>): List<T> {
        var result: List<T> = emptyList()
        if (hasValidSession()) {
            val state = session
            if (state != null) {
                result = sessionOkCallback(state)
            }
        }
        return result
    }

    /**
     * Returns false with no valid session, so a false result does not tell an invalid session
     * apart from a stored false.
     */
    @VisibleForTesting
    fun queryBooleanIfValid(sessionOkCallback: (SessionState) -> Boolean): Boolean {
        var result = false
        if (hasValidSession()) {
            val state = session
            if (state != null) {
                result = sessionOkCallback(state)
            }
        }
        return result
    }

    /**
     * Returns null both when the session is not valid and when the callback itself returns null.
     */
    @VisibleForTesting
    fun <T> queryIfValid(callback: (SessionState) -> T): T? {
        if (hasValidSession()) {
            val state = session
            if (state != null) {
                return callback(state)
            }
        }
        return null
    }

    /**
     * Returns the first payment whose id equals paymentId; since the id is nullable, a null id
     * matches a payment whose id is null.
     */
    private fun findPaymentById(payments: ArrayList<BasePayment>, paymentId: String?): BasePayment? {
        for (payment in payments) {
            if (payment.id == paymentId) {
                return payment
            }
        }
        return null
    }

    /**
     * Replaces the first payment with the same id and returns true; the list size never changes,
     * and false means nothing matched.
     */
    private fun replacePayment(payments: ArrayList<BasePayment>, payment: BasePayment): Boolean {
        var index = -1;
        for (i in 0 until payments.size) {
            val otherPayment = payments[i]
            if (otherPayment.id == payment.id) {
                index = i;
                break;
            }
        }
        if (index > -1) {
            payments[index] = payment
            return true
        }
        return false
    }

    /**
     * Public and not synchronized itself; setDataFilter calls it within the gate. It only asks the
     * images provider to load account images, and only for a non-empty account list.
     */
    fun refreshIfPaymentsPending(sessionState: SessionState) {
        val accountList = sessionState.accountList

        if (accountList != null && accountList.accounts.size > 0) {
            appImagesProvider.loadAccountImages()
        }
    }

    /**
     * Not gated: drops the cached total-money groups but leaves totalMoneyLoaded set, keeps the
     * session, and notifies onSessionExpired even when no state exists.
     */
    @Synchronized
    fun resetSession() {
        val state = session
        if (state != null) {
            state.totalMoneyGroups = null
        }

        eventBus.onSessionExpired()
    }
}
