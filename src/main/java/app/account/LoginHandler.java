/*
 * Turns a parsed plist login response into session state. accept is the entry point. When the
 * response holds a Login2FARequest dictionary, it writes the customer's identity, tokens, dates,
 * preferences, feature filters, chat identity, customer relationships, survey banner and user
 * permissions into the AccountRepository, then notifies the SessionStateListener. Separately, when
 * an AccountGroupsContainerRequest carrying an AccountGroupsContainer array is present,
 * parseAccountGroups builds the grouped account list and stores it in the same repository.
 * Accounts the repository already knows by their hash are updated in place, while new ones are
 * instantiated through AccountTypeRegistry and filled from the plist. accept is synchronized, so
 * responses handled by one instance are applied one at a time.
 */
package app.account;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import app.actions.ThrowingConsumer;
import accounts3.AccountRepository;
import app.auth.codec.NetguardProvider;
import app.currency2.Currency;
import app.events2.RefreshEvent;
import app.images2.ImageLoader;
import app.images2.ResourceSource;
import app.logging3.MessageLogger;
import app.logging5.EventLogger;
import app.logging5.EventLoggerProvider;
import app.model4.AccountIdentifier;
import app.model4.DetailsRecord;
import app.prefs.PreferenceStore;
import app.session4.SessionStateListener;
import util.lang.StringUtils;
import app.util.status.StatusSource;
import plist.PlistNode;
import plist.PlistParseException;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.Resource;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.domain.accounts.CustomerRelationship;
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount;
import nz.co.belretro.droidbanking.domain.money.CurrencyRegistry;
import nz.co.belretro.droidbanking.domain.money.MoneyKt;
import nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts.CommonSharedPreferenceKey;
import nz.co.belretro.droidbanking.util.DateFormats;
import nz.co.belretro.droidbanking.util.ErrorLogger;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

/**
 * Consumes one response node per accept call. All of its collaborators are fixed at construction,
 * and it keeps no other state between calls.
 */
public final class LoginHandler implements ThrowingConsumer {
    /**
     * Used only by parseAccountGroups, to fetch the localized not-available text passed to every
     * money parse.
     */
    public final Context context;
    /**
     * The repository that every parsed value is written to. parseAccountGroups also reads it to
     * find accounts that already exist.
     */
    public final AccountRepository userSession;
    /**
     * Receives the imageServerAvailable flag on login, plus a thumbnail key and a text-image load
     * for each newly built account.
     */
    public final ImageLoader imageCache;
    /**
     * Reset once per login block, before any new session values are written.
     */
    public final StatusSource sessionManager;
    /**
     * Gets a RefreshEvent at the end of each login block, and another for every newly built
     * account with a usable currency.
     */
    public final SessionStateListener eventBus;
    /**
     * Holds the bank employee indicator and, only when the response carries the key, the
     * authenticator-only mode flag.
     */
    public final PreferenceStore preferences;
    /**
     * Given the fastAccessId only when the response contains one. Otherwise its previous value is
     * left alone.
     */
    public final NetguardProvider fastAccessManager;
    /**
     * Used only to warn about accounts dropped because their currency code is not registered.
     */
    public final MessageLogger errorReporter;
    /**
     * Supplies the image id through getName for new accounts whose node has no ImageDetails
     * dictionary.
     */
    public final ResourceSource idGenerator;
    /**
     * Target of the npsSurveyInvite event that parseNpsSurvey builds.
     */
    public final EventLogger surveyDispatcher;

    /**
     * Stores each collaborator as given. Nothing is validated or called here, so use begins with
     * the first accept.
     */
    public LoginHandler(Context context, AccountRepository accountRepository, ImageLoader imageLoader, StatusSource statusSource, SessionStateListener sessionStateListener, PreferenceStore preferenceStore, NetguardProvider netguardProvider, MessageLogger messageLogger, ResourceSource resourceSource, EventLogger eventLogger) {
        this.context = context;
        this.userSession = accountRepository;
        this.imageCache = imageLoader;
        this.sessionManager = statusSource;
        this.eventBus = sessionStateListener;
        this.preferences = preferenceStore;
        this.fastAccessManager = netguardProvider;
        this.errorReporter = messageLogger;
        this.idGenerator = resourceSource;
        this.surveyDispatcher = eventLogger;
    }

    /**
     * Replaces the repository's customer relationships with those in the CustomerRelationships
     * array, keeping the array's order. If the array is absent, the method returns before calling
     * the repository, so any earlier relationships stay. An empty array stores an empty list.
     */
    public static void parseCustomerRelationships(PlistNode plistNode, AccountRepository accountRepository) {
        Vector relationships = plistNode.getArray("CustomerRelationships");
        if (relationships == null) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < relationships.size(); i++) {
            PlistNode relationshipNode = (PlistNode) relationships.get(i);
            // Each relationship takes the number, name and joint flag straight from its own node.
            CustomerRelationship customerRelationship = new CustomerRelationship(relationshipNode.getString("customerNumber"), relationshipNode.getString("customerName"), relationshipNode.getBoolean("jointRelationship"));
            Vector permissions = relationshipNode.getArray("permissions");
            // Of all permission strings, only ACCOUNT_OPEN is recognised. Any other value in the
            // list is ignored, so a relationship with none of it gets no permission.
            for (int i2 = 0; i2 < permissions.size(); i2++) {
                if ("ACCOUNT_OPEN".equals((String) permissions.get(i2))) {
                    customerRelationship.addPermission(Resource.RelationshipPermission.RELATIONSHIP_PERMISSION_OPEN_ACCOUNT);
                }
            }
            arrayList.add(customerRelationship);
        }
        // The whole list is set in one call after the loop, so the repository never holds a partly
        // built list.
        accountRepository.setCustomerRelationships(arrayList);
    }

    /**
     * Applies one response node. The login block and the account-groups block are independent: a
     * response may carry either, both or neither. A missing AccountGroupsContainerRequest or
     * AccountGroupsContainer ends the call without touching the account list. Within the login
     * block, serverDateTime, imageServerAvailable and csrfTokenSecret come from the
     * Login2FARequest dictionary, while every other login value is read from the outer node.
     * PlistParseException is declared to callers, not caught here.
     */
    @Override
    public final synchronized void accept(PlistNode plistNode) throws PlistParseException {
        PlistNode loginRequest = plistNode.getDict("Login2FARequest");
        if (loginRequest != null) {
            // A missing serverDateTime leaves both stored dates unchanged.
            String serverDateTime = loginRequest.getString("serverDateTime");
            if (serverDateTime != null) {
                // Both formatters are made fresh on every call, so no SimpleDateFormat instance,
                // which is not thread-safe, is shared. The day pattern parses only the leading
                // date part of the string, because parse(String) does not require the whole text
                // to be consumed. It yields midnight of that day in the default time zone.
                SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                try {
                    // The two setters run in order inside one try. If the full timestamp fails to
                    // parse, the day value has already been stored. If the day part fails, neither
                    // setter runs. Either way the exception is only logged, and the login carries
                    // on.
                    this.userSession.setLastLoadDate(dayFormat.parse(serverDateTime));
                    this.userSession.setServerDateTime(new DateTime(dateTimeFormat.parse(serverDateTime)));
                } catch (ParseException e) {
                    ErrorLogger.logException(e);
                }
            }
            // Any value other than -1 triggers a refresh of the FX rates. The value itself is not
            // stored here.
            if (plistNode.getInt("fxRateTimeToLive") != -1) {
                this.userSession.refreshFxRates();
            }
            // The status source is reset before the new session's values are written.
            this.sessionManager.reset();
            this.imageCache.setLoading(loginRequest.getBoolean("imageServerAvailable"));
            String csrfTokenSecret = loginRequest.getString("csrfTokenSecret");
            // The token is replaced only when the key is present, so a response without it keeps
            // the previous token.
            if (csrfTokenSecret != null) {
                this.userSession.setCurrentToken(csrfTokenSecret);
            }
            // The session's user name is the customer number (its readers send it as one); the name is kept as getEmail.
            this.userSession.setEmail(plistNode.getString("customerName"));
            // The customer number is written twice: as the user name and, two lines down, as the
            // selected account id.
            this.userSession.setUserName(plistNode.getString("customerNumber"));
            this.userSession.setCustomerShortName(plistNode.getString("customerShortName"));
            this.userSession.setSelectedAccountId(plistNode.getString("customerNumber"));
            // activateSession runs after the identity fields are set, so the session becomes
            // active with this response's name, number and short name already in place.
            this.userSession.activateSession();
            this.userSession.setCachedText(plistNode.getString("channelAccessId"));
            this.userSession.setCurrentRequestId(plistNode.getString("subuserId"));
            AccountRepository fxRepository = this.userSession;
            plistNode.getBoolean("fxCustomer");
            fxRepository.onFxCustomerLoaded();
            String passwordChangedTime = plistNode.getString("passwordChangedTime");
            // StringUtils.isEmpty lets a missing or empty passwordChangedTime skip the update,
            // leaving the stored time untouched.
            if (!StringUtils.isEmpty(passwordChangedTime)) {
                try {
                    // The string is parsed with the shared ISO offset format and converted to a
                    // LocalDateTime, which drops the zone. A parse failure is logged and does not
                    // stop the login.
                    this.userSession.setLocalUpdateTime(new LocalDateTime(DateFormats.isoOffsetDateTime.parse(plistNode.getString("passwordChangedTime"))));
                } catch (ParseException e) {
                    ErrorLogger.logException(e);
                }
            }
            // Unlike authenticatorOnlyMode below, this flag is written on every login, whatever
            // getBoolean returns for the key.
            boolean bankEmployee = plistNode.getBoolean("bankEmployeeIndicator");
            this.preferences.setBoolean(CommonSharedPreferenceKey.BANK_EMPLOYEE_INDICATOR, bankEmployee);
            AccountRepository filtersRepository = this.userSession;
            // functionAuths is a flat list of alternating name and value entries
            Vector functionAuths = plistNode.getArray("functionAuths");
            // For example, the entries A, 1, B, 2 produce the map A=1, B=2. Each value goes
            // through Integer.parseInt, so a non-numeric value throws NumberFormatException out of
            // accept.
            HashMap hashMap = new HashMap();
            if (functionAuths != null) {
                for (int i = 0; i < functionAuths.size(); i += 2) {
                    hashMap.put((String) functionAuths.get(i), Integer.parseInt((String) functionAuths.get(i + 1)));
                }
            }
            // The filters are always replaced. A missing functionAuths array stores an empty map,
            // not the previous one.
            filtersRepository.setFilters(hashMap);
            // Checking contents for the key first means the stored preference changes only when
            // the server sends it. If it is absent, the earlier setting stays.
            if (plistNode.contents.contains("authenticatorOnlyMode")) {
                this.preferences.setBoolean(CommonSharedPreferenceKey.AUTHENTICATOR_ONLY_MODE, plistNode.getBoolean("authenticatorOnlyMode"));
            }
            // Runs before the chat identity and relationships are set. It does nothing unless the
            // response has an npsSurvey dictionary.
            parseNpsSurvey(plistNode, this.userSession);
            AccountRepository chatIdentityRepository = this.userSession;
            PlistNode intercom = plistNode.getDict("intercom");
            if (intercom != null) {
                String userId = intercom.getString("userId");
                String userHash = intercom.getString("userHashAndroid");
                String applicationId = intercom.getString("applicationId");
                // The three intercom values go into code, label and suffix in that order. The
                // identity is replaced only when the intercom dictionary exists.
                AccountIdentifier accountIdentifier = new AccountIdentifier();
                accountIdentifier.code = userId;
                accountIdentifier.label = userHash;
                accountIdentifier.suffix = applicationId;
                chatIdentityRepository.setChatIdentity(accountIdentifier);
            }
            parseCustomerRelationships(plistNode, this.userSession);
            // A negative count leaves the page index unchanged. Zero and above are stored as
            // given.
            int insurancePolicyCount = plistNode.getInt("insurancePolicyCount");
            if (insurancePolicyCount >= 0) {
                this.userSession.setPageIndex(insurancePolicyCount);
            }
            String fastAccessId = plistNode.getString("fastAccessId");
            if (fastAccessId != null) {
                this.fastAccessManager.setFastAccessId(fastAccessId);
            }
            // Permissions are added to the repository's existing Resource object. This code does
            // not remove any.
            Resource userResource = this.userSession.getResource();
            Vector permissions = plistNode.getArray("permissions");
            if (permissions != null) {
                permissions.size();
                for (int i2 = 0; i2 < permissions.size(); i2++) {
                    final String permissionName = (String) permissions.get(i2);
                    // Each known server name maps to one UserPermission constant. Some map to
                    // differently named constants: INTERNATIONAL_TRANSFER_CREATE and
                    // INTERNATIONAL_TRANSFER_AUTH go to the foreign-currency-account transfer
                    // constants, DD_ONE_OFF_AUTH to DD_OOP_AUTH, and SAME_DAY_CLEARED_PAYMENT_AUTH
                    // to SAME_DAY_PAYMENT_AUTH. A name not listed matches no case and is skipped.
                    // Each continue moves the outer loop on to the next entry.
                    switch (permissionName) {
                        case "TRANSFER_AUTH":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_TRANSFER_AUTH);
                            continue;
                        case "BILLPAYMENT_VIEW":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_BILLPAYMENT_VIEW);
                            continue;
                        case "ADD_U_MONEY_ACCOUNT":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_ADD_U_MONEY_ACCOUNT);
                            continue;
                        case "INTERNATIONAL_TT_AUTH":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_INTERNATIONAL_TT_AUTH);
                            continue;
                        case "AP_AUTH":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_AP_AUTH);
                            continue;
                        case "OOP_AUTH":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_OOP_AUTH);
                            continue;
                        case "OOP_DELETE":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_OOP_DELETE);
                            continue;
                        case "TRANSFER_CREATE":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_TRANSFER_CREATE);
                            continue;
                        case "BILL_PAYEES_EDIT":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_BILL_PAYEES_EDIT);
                            continue;
                        case "DC_TEMPLATE_AUTH":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_DC_TEMPLATE_AUTH);
                            continue;
                        case "ACCOUNT_TRANSACTIONS":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_ACCOUNT_TRANSACTIONS);
                            continue;
                        case "BILL_PAYEES_VIEW":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_BILL_PAYEES_VIEW);
                            continue;
                        case "OOP_EDIT":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_OOP_EDIT);
                            continue;
                        case "INTERNATIONAL_CHEQUE_AUTH":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_INTERNATIONAL_CHEQUE_AUTH);
                            continue;
                        case "BILLPAYMENT_AUTH":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_BILLPAYMENT_AUTH);
                            continue;
                        case "BILLPAYMENT_EDIT":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_BILLPAYMENT_EDIT);
                            continue;
                        case "TRANSFER_EDIT":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_TRANSFER_EDIT);
                            continue;
                        case "INTERNATIONAL_TRANSFER_CREATE":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_INTERNATIONAL_FOREIGN_CURRENCY_ACCOUNT_TRANSFER_CREATE);
                            continue;
                        case "OOP_CREATE":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_OOP_CREATE);
                            continue;
                        case "DC_OOP_VIEW":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_DC_OOP_VIEW);
                            continue;
                        case "BILL_PAYEES_CREATE":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_BILL_PAYEES_CREATE);
                            continue;
                        case "DD_FILE_UPLOAD_AUTH":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_DD_FILE_UPLOAD_AUTH);
                            continue;
                        case "DC_OOP_AUTH":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_DC_OOP_AUTH);
                            continue;
                        case "ACCOUNT_BALANCES":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_ACCOUNT_BALANCES);
                            continue;
                        case "DD_ONE_OFF_AUTH":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_DD_OOP_AUTH);
                            continue;
                        case "DC_OOP_CREATE":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_DC_OOP_CREATE);
                            continue;
                        case "TRANSFER_DELETE":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_TRANSFER_DELETE);
                            continue;
                        case "TRANSFER_VIEW":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_TRANSFER_VIEW);
                            continue;
                        case "INTERNATIONAL_PAYMENTS":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_INTERNATIONAL_PAYMENTS);
                            continue;
                        case "DC_FILE_UPLOAD_AUTH":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_DC_FILE_UPLOAD_AUTH);
                            continue;
                        case "INTERNATIONAL_TRANSFER_AUTH":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_INTERNATIONAL_FOREIGN_CURRENCY_ACCOUNT_TRANSFER_AUTH);
                            continue;
                        case "TAX_PAYMENT_CREATE":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_TAX_PAYMENT_CREATE);
                            continue;
                        case "BILLPAYMENT_DELETE":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_BILLPAYMENT_DELETE);
                            continue;
                        case "OOP_VIEW":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_OOP_VIEW);
                            continue;
                        case "NOTIFICATION":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_NOTIFICATION);
                            continue;
                        case "PAYROLL_TEMPLATE_AUTH":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_PAYROLL_TEMPLATE_AUTH);
                            continue;
                        case "TAX_PAYMENT_AUTH":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_TAX_PAYMENT_AUTH);
                            continue;
                        case "BILLPAYMENT_CREATE":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_BILLPAYMENT_CREATE);
                            continue;
                        case "ACCOUNT_DETAILS":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_ACCOUNT_DETAILS);
                            continue;
                        case "INTERNATIONAL_TT_CREATE":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_INTERNATIONAL_TT_CREATE);
                            continue;
                        case "PAYROLL_FILE_UPLOAD_AUTH":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_PAYROLL_FILE_UPLOAD_AUTH);
                            continue;
                        case "VIEW_NPS_FEEDBACK":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_VIEW_NPS_FEEDBACK);
                            continue;
                        case "SAME_DAY_CLEARED_PAYMENT_AUTH":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_SAME_DAY_PAYMENT_AUTH);
                            continue;
                        case "PAYROLL_ONE_OFF_AUTH":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_PAYROLL_ONE_OFF_AUTH);
                            continue;
                        case "BILL_PAYEES_DELETE":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_BILL_PAYEES_DELETE);
                            continue;
                        case "ACCOUNT_RENAME":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_ACCOUNT_RENAME);
                            continue;
                        case "MOBILE_PIN_TOUCH_LOGIN":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_MOBILE_PIN_TOUCH_LOGIN);
                            continue;
                        case "VIEW_TAX_CERTIFICATES":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_VIEW_TAX_CERTIFICATES);
                            continue;
                        case "DD_TEMPLATE_AUTH":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_DD_TEMPLATE_AUTH);
                            continue;
                        case "VIEW_ONLINE_STATEMENTS":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_VIEW_ONLINE_STATEMENTS);
                            continue;
                        case "VIEW_PAYMENT_LIST":
                            userResource.addPermission(Resource.UserPermission.USER_PERMISSION_VIEW_PAYMENT_LIST);
                            continue;
                    }
                }
            }
            // The RefreshEvent is sent last, after every login value above has been written to the
            // repository.
            SessionStateListener sessionStateListener = this.eventBus;
            this.userSession.isSessionValid();
            sessionStateListener.onTokenRefreshed(new RefreshEvent());
        }
        // Runs whether or not the login block did.
        PlistNode groupsRequest = plistNode.getDict("AccountGroupsContainerRequest");
        if (groupsRequest == null) {
            return;
        }
        Vector groups = groupsRequest.getArray("AccountGroupsContainer");
        if (groups == null) {
            return;
        }
        AccountEntryList parseAccountGroups = parseAccountGroups(groups);
        // The parsed list replaces the repository's account list as a whole, even when no group
        // produced an entry.
        this.userSession.setAccountEntryList(parseAccountGroups);
    }

    /**
     * Builds the grouped account list from the AccountGroupsContainer array, keeping the order of
     * groups and of accounts within each group. An account is looked up by its accountNumberHash
     * first. A known account gets only its list index, description and, if permitted, balances
     * refreshed. An unknown one is built from scratch. Accounts that cannot be built are left out,
     * and groups left with no accounts get no entry.
     */
    public final AccountEntryList parseAccountGroups(Vector<?> vector) {
        AccountEntryList accountEntryList = new AccountEntryList();
        for (int i = 0; i < vector.size(); i++) {
            AccountList accountList = new AccountList();
            PlistNode groupNode = (PlistNode) vector.get(i);
            Vector accounts = groupNode.getArray("accounts");
            for (int i2 = 0; i2 < accounts.size(); i2++) {
                PlistNode accountNode = (PlistNode) accounts.get(i2);
                Account account = this.userSession.getAccountByName(accountNode.getString("accountNumberHash"));
                if (account == null) {
                    // Everything in this branch builds a new Account. The values read here are
                    // kept as locals because several later steps need them.
                    Context context = this.context;
                    String groupTypeCode = groupNode.getString("groupTypeCode");
                    String accountType = accountNode.getString("accountType");
                    final String formattedAccountNumber = accountNode.getString("formattedAccountNumber");
                    final String productCode = accountNode.getString("productCode");
                    AccountTypeRegistry registry;
                    // The registry is created lazily, once, under the class lock, so concurrent
                    // callers share a single instance.
                    synchronized (AccountTypeRegistry.class) {
                        if (AccountTypeRegistry.instance == null) {
                            AccountTypeRegistry.instance = new AccountTypeRegistry();
                        }
                        registry = AccountTypeRegistry.instance;
                    }
                    // Prefer the product-specific class, falling back to the class for the account type
                    Class cls;
                    Map map;
                    // Product-specific classes are looked up by account type and then by product
                    // code. For example, a known accountType whose subtype map has no entry for
                    // the product code falls back to classesByCode for that type. A null
                    // productCode goes straight to that fallback.
                    if (productCode == null || (map = registry.subtypesByCode.get(accountType)) == null || (cls = (Class) map.get(productCode)) == null) {
                        cls = registry.classesByCode.get(accountType);
                    }
                    // An account type with no registered class gives a null account, which the add
                    // at the end of the loop skips.
                    if (cls == null) {
                        account = null;
                    } else {
                        try {
                            // newInstance needs an accessible no-argument constructor. If it
                            // fails, the exception is logged and the account is dropped, not
                            // rethrown.
                            account = (Account) cls.newInstance();
                        } catch (IllegalAccessException e) {
                            ErrorLogger.logException(e);
                            account = null;
                        } catch (InstantiationException e) {
                            ErrorLogger.logException(e);
                            account = null;
                        }
                        if (account != null) {
                            account.accountType = accountType;
                            // The productCode field is set only when the server sent one, so a
                            // class's own default survives a null.
                            if (productCode != null) {
                                account.productCode = productCode;
                            }
                        } else {
                            account = null;
                        }
                    }
                    if (account != null) {
                        account.enterpriseAccountId = accountNode.getString("enterpriseAccountId");
                        // The account's number, which screens read as accountNumber (a secure message sends it).
                        account.accountNumber = formattedAccountNumber;
                        account.accountHash = accountNode.getString("accountNumberHash");
                        // The hash is the account's id at the bank (images are keyed by it, as AccountDto ids are; AccountListUpdateProvider sets id from them).
                        account.accountId = account.id = account.accountHash;
                        account.alvoLixSequenceIndex = accountNode.getInt("alvoLixSequenceIndex");
                        // isTermPie is true only when the group's code is exactly TERMPIE. The
                        // group code itself is also kept on the account.
                        account.isTermPie = "TERMPIE".equals(groupTypeCode);
                        account.group = groupTypeCode;
                        // a card-type account the bank lists among its loans is a personal loan, paid like a card
                        if (account instanceof CreditCardAccount) ((CreditCardAccount) account).personalLoan = "LOANS".equals(groupTypeCode);
                        // sortIndex, listIndex and index (the position transfers and AccountList name it by) start from the server's list index.
                        int listIndex = accountNode.getInt("accountListIndex");
                        account.sortIndex = listIndex;
                        account.index = account.listIndex = listIndex;
                        account.description = accountNode.getString("accountDesc");
                        account.nickname = accountNode.getString("accountNickname");
                        account.productName = accountNode.getString("productName");
                        // The name shown (nickname, else product name), which the screens read as displayName.
                        account.displayName = account.getDisplayName();
                        // Balances below are parsed in this looked-up currency. The goal amount
                        // uses Currency.DEFAULT instead.
                        String currencyCode = accountNode.getString("currency");
                        Currency findCurrency = CurrencyRegistry.Companion.getInstance().findCurrency(currencyCode);
                        // An empty code is accepted with whatever findCurrency returned for it. A
                        // non-empty code that is not registered sends the account to the warning
                        // branch, and the account is dropped.
                        if (currencyCode.length() <= 0 || findCurrency != null) {
                            account.currency = findCurrency;
                            PlistNode imageDetails = accountNode.getDict("ImageDetails");
                            String thumbnailId;
                            String imageId;
                            // Without ImageDetails, both keys are the default stock account
                            // image's id from idGenerator.
                            if (imageDetails != null) {
                                thumbnailId = imageDetails.getString("thumbnailId");
                                imageId = imageDetails.getString("imageId");
                            } else {
                                ResourceSource resourceSource = this.idGenerator;
                                thumbnailId = resourceSource.getName();
                                imageId = resourceSource.getName();
                            }
                            // The thumbnail id is registered under the account hash, and the full
                            // image id is loaded under the same hash. Both use the ids chosen just
                            // above.
                            account.thumbnailId = thumbnailId;
                            this.imageCache.registerImageKey(account.accountHash, thumbnailId);
                            ImageLoader imageLoader = this.imageCache;
                            imageLoader.loadTextImage(account.accountHash, imageId);
                            PlistNode goalDetails = accountNode.getDict("GoalDetails");
                            if (goalDetails != null) {
                                String goalAmount = goalDetails.getString("goalAmount");
                                // The goal is set only when GoalDetails has a goalAmount.
                                // Otherwise the account keeps its default goal.
                                if (goalAmount != null) {
                                    // Every parseMoney call in this method passes the localized
                                    // not-available text from the context as its third argument.
                                    account.goalAmount = MoneyKt.parseMoney(goalAmount, Currency.DEFAULT, context.getString(R.string.AccountBalancesActivity_NotAvailable));
                                }
                            } else {
                                accountNode.contents.toString();
                            }
                            account.formattedAccountNumber = formattedAccountNumber;
                            Vector capabilities = accountNode.getArray("capabilities");
                            // DISPLAY_AVAILABLE_BALANCE sets this flag instead of a permission. It
                            // decides below whether the available balance is shown.
                            boolean displayAvailableBalance = false;
                            for (int i3 = 0; i3 < capabilities.size(); i3++) {
                                String capability = (String) capabilities.get(i3);
                                // Each listed capability adds one AccountPermission. An unlisted
                                // capability matches no case and is ignored.
                                switch (capability) {
                                    case "AUTOMATIC_PAYMENTS_FROM":
                                        account.addPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_AUTOMATICPAYMENT);
                                        break;
                                    case "VIEW_ACCOUNT_BALANCES":
                                        account.addPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_BALANCES);
                                        break;
                                    case "MODIFY_NICKNAME":
                                        account.addPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_MODIFYNICKNAME);
                                        break;
                                    case "BILL_PAYMENTS_FROM":
                                        account.addPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_BILLPAYMENT);
                                        break;
                                    case "ACCOUNT_INFO":
                                        account.addPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_ACCOUNTINFO);
                                        break;
                                    case "FUNDS_TRANSFER_TO":
                                        account.addPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_TO);
                                        break;
                                    case "FUNDS_TRANSFER_FROM":
                                        account.addPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_FROM);
                                        break;
                                    case "TAX_PAYMENTS_FROM":
                                        account.addPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_TAX_PAYMENTS_FROM);
                                        break;
                                    case "ONEOFF_PAYMENTS_FROM":
                                        account.addPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_ONEOFFPAYMENT);
                                        break;
                                    case "TRANSACTION_HISTORY":
                                        account.addPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_TRANSACTIONSUMMARY);
                                        break;
                                    case "INTERNATIONAL_TRANSFER_TO":
                                        account.addPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_INTERNATIONAL_TRANSFER_TO);
                                        break;
                                    case "DISPLAY_AVAILABLE_BALANCE":
                                        displayAvailableBalance = true;
                                        break;
                                    case "DC_ONEOFF_PAYMENTS_FROM":
                                        account.addPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_DC_ONEOFFPAYMENT);
                                        break;
                                    case "MODIFY_GOAL":
                                        account.addPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_MODIFYGOAL);
                                        break;
                                    case "INTERNATIONAL_TRANSFER_FROM":
                                        account.addPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_INTERNATIONAL_TRANSFER_FROM);
                                        break;
                                    case "LINK_TO_CARD":
                                        account.addPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_LINK_TO_CARD);
                                        break;
                                }
                            }
                            // This event fires once for each newly built account, after its
                            // permissions are set but before its balances are parsed.
                            SessionStateListener sessionStateListener = this.eventBus;
                            this.userSession.isSessionValid();
                            sessionStateListener.onTokenRefreshed(new RefreshEvent());
                            // Balances are parsed only for accounts granted VIEW_ACCOUNT_BALANCES.
                            // Otherwise both balance fields stay as the new instance left them.
                            if (account.hasPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_BALANCES)) {
                                String currentBalance = accountNode.getString("currentBalance");
                                String availableBalance = accountNode.getString("availableBalance");
                                account.currentBalance = MoneyKt.parseMoney(currentBalance, findCurrency, context.getString(R.string.AccountBalancesActivity_NotAvailable));
                                // Without the DISPLAY_AVAILABLE_BALANCE capability, the available
                                // balance is marked hidden and not parsed.
                                if (!displayAvailableBalance) {
                                    account.availableBalanceHidden = true;
                                } else {
                                    account.setAvailableBalance(MoneyKt.parseMoney(availableBalance, findCurrency, context.getString(R.string.AccountBalancesActivity_NotAvailable)));
                                }
                            }
                        } else {
                            MessageLogger messageLogger = this.errorReporter;
                            // Only non-empty, unregistered currency codes reach this warning. The
                            // account is then dropped.
                            messageLogger.logWarning(String.format("unable to load account because the currency '%s' is not supported.", currencyCode));
                            account = null;
                        }
                    }
                } else {
                    // For an already known account, all three index fields take the same server
                    // value.
                    account.index = account.sortIndex = account.listIndex = accountNode.getInt("accountListIndex");
                    account.description = accountNode.getString("accountDesc");
                    // The permission check uses the permissions the existing account already has.
                    // Unlike the new-account path, the available balance is always set here, and
                    // the currency is looked up again without the registration check.
                    if (account.hasPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_BALANCES)) {
                        String currentBalance = accountNode.getString("currentBalance");
                        String availableBalance = accountNode.getString("availableBalance");
                        Currency currency = CurrencyRegistry.Companion.getInstance().findCurrency(accountNode.getString("currency"));
                        account.currentBalance = MoneyKt.parseMoney(currentBalance, currency, this.context.getString(R.string.AccountBalancesActivity_NotAvailable));
                        account.setAvailableBalance(MoneyKt.parseMoney(availableBalance, currency, this.context.getString(R.string.AccountBalancesActivity_NotAvailable)));
                    }
                }
                // Null here means an unknown type, a failed instantiation or an unsupported
                // currency. Such accounts are left out of the group.
                if (account != null) {
                    accountList.getAccounts().add(account);
                }
            }
            // A group with no accepted accounts is skipped, so it takes no entry and no position.
            if (accountList.getAccounts().size() == 0) {
                groupNode.getString("groupTypeName");
            } else {
                groupNode.getString("groupTypeName");
                String groupCode = groupNode.getString("groupTypeCode");
                AccountEntry accountEntry = new AccountEntry();
                accountEntry.label = groupCode;
                accountEntry.account = accountList;
                accountEntryList.entries.add(accountEntry);
                // indexes records where this group's accounts start in the flattened list, and
                // position then advances by the group's size. For example, starting from 0, groups
                // of 3, 0 and 2 accounts give entries for the first and third, indexes 0 and 3,
                // and a final position of 5.
                accountEntryList.indexes.add(Integer.valueOf(accountEntryList.position));
                accountEntryList.position = accountList.getAccounts().size() + accountEntryList.position;
            }
        }
        return accountEntryList;
    }

    /**
     * Does nothing unless the node has an npsSurvey dictionary. When it does, it stores a
     * DetailsRecord as the repository's banner result and then dispatches the survey invite event.
     */
    public final void parseNpsSurvey(PlistNode plistNode, AccountRepository accountRepository) {
        PlistNode survey = plistNode.getDict("npsSurvey");
        if (survey != null) {
            DetailsRecord detailsRecord = new DetailsRecord();
            // The survey keys go into differently named record fields: surveyUrl into subtitle, id
            // into title, title into description, copy into url, and termsAndConditionsUrl into
            // iconUrl.
            detailsRecord.subtitle = survey.getString("surveyUrl");
            detailsRecord.title = survey.getString("id");
            detailsRecord.description = survey.getString("title");
            detailsRecord.url = survey.getString("copy");
            detailsRecord.iconUrl = survey.getString("termsAndConditionsUrl");
            String personId = survey.getString("exposablePersonIdForSurveyProvider");
            // The same person id is stored as the footer and sent as the event's personIdForSurvey
            // value.
            detailsRecord.footer = personId;
            accountRepository.setBannerResult(detailsRecord);
            EventLoggerProvider.EventBuilder eventBuilder = new EventLoggerProvider.EventBuilder();
            eventBuilder.setId("npsSurveyInvite");
            eventBuilder.putData("personIdForSurvey", personId);
            // build sends the npsSurveyInvite event to surveyDispatcher, after the banner has been
            // stored.
            eventBuilder.build(this.surveyDispatcher);
        }
    }
}
