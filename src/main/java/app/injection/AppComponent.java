/*
 * Declares two kinds of abstract methods: void inject overloads, one per target class, each taking
 * an activity, fragment, service or view, and no-argument accessors that return objects such as
 * network clients, stores, loggers, presenters and feature providers. Java picks an inject
 * overload at compile time from the argument's declared type, so the overload a call reaches
 * depends on how the caller holds the object. Several accessors share a return type under
 * different names. Whether such pairs yield one object or separate ones is up to the implementing
 * class.
 */
package app.injection;

import app.accounts.navigation.AccountNavigator;
import accountnumber.AccountNumberPresenter;
import accounts3.AccountRepository;
import app.accounts.sync.AccountListFetcher;
import app.accounts.sync.AccountListUpdateProvider;
import injection.Action;
import analytics.AnalyticsTracker;
import authentication.AuthenticationMaintenanceProvider;
import app.accounts.authorisation.AccountActionsPresenter;
import app.accounts.authorisation.AuthorisationReferenceProvider;
import app.accounts.authorisation.CreditCardStatusMapper;
import app.accounts.authorisation.InternationalPaymentProvider;
import app.accounts.authorisation.PersonalAccountDetailsProviderV2;
import app.balances2.AlvoLixProvider;
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.BusinessLendingService;
import app.media.CellImageProvider;
import app.navigation.cells.CellSectionSource;
import styleguide.cellsearch.CellSearchFilter;
import app.clipboard.ClipboardDataProvider;
import app.clock2.ClockProvider;
import app.config.AppConfig;
import app.network3.CookieStorage;
import app.coroutines3.DefaultDispatcherProvider;
import app.crs.CrsProvider;
import app.crypto2.ByteSink;
import app.crypto2.StringCodec;
import app.loader.DataSource;
import app.device.DeviceInfoProvider;
import app.text3.DeviceDisplayNameProvider;
import documents.DocumentOptionsProvider;
import documents.DocumentsIDSService;
import app.download.DownloadProvider;
import app.logging5.EventLogger;
import app.launchdarkly.LaunchDarklyProvider;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.media.ImageLoader;
import app.images2.ImageRequestLoader;
import app.images.ImagePresenter;
import instantbalances.InstantBalancesSessionProvider;
import app.integrity.RegisteredDevicesProvider;
import app.intent.AddressableIntentProvider;
import app.keyboard.KeyboardSettingsImpl;
import app.language2.LanguageConfigurationProvider;
import app.logging3.ErrorLogger;
import app.logging3.MessageLogger;
import app.account.LoginHandler;
import logout.LogoutProvider;
import app.mfa.MultiChannelAuthProvider;
import atomic.NavigationSource;
import app.navigation2.NavigationActions;
import app.network3.NetworkService;
import nz.co.belretro.droidbanking.features.accounts.addaccount.ui.AccountTypeSelectionActivity;
import nz.co.belretro.droidbanking.features.accounts.addaccount.ui.AddAccountActivity;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.AccountBalancesProviderImpl;
import nz.co.belretro.droidbanking.features.accounts.balances.ui.AccountBalancesListFragment;
import nz.co.belretro.droidbanking.features.accounts.balances.ui.AccountsHostFragment;
import nz.co.belretro.droidbanking.features.accounts.editaccount.v2.ui.EditAccountWrapperActivityV2;
import nz.co.belretro.droidbanking.features.accounts.transactions.list.ui.TransactionListFilterFragment;
import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.ui.TransactionListFilterFragmentV2;
import nz.co.belretro.droidbanking.features.obsanix.ui.ObsaNixActivity;
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardManagementCommonDataProvider;
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardManagementCommonProvider;
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardManagementProvider;
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.AndroidPayProvider;
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.ui.GooglePayConfirmationWrapperActivity;
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.ui.GooglePayStepUpNewActivity;
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsRequestProvider;
import nz.co.belretro.droidbanking.features.customerdetails.ui.AddressChangeActivity;
import nz.co.belretro.droidbanking.features.customerdetails.ui.AddressLookupActivity;
import nz.co.belretro.droidbanking.features.customerdetails.ui.InsuranceAddressFragment;
import nz.co.belretro.droidbanking.features.customwwwform.logic.CustomWwwFormViewLogic;
import nz.co.belretro.droidbanking.features.darktheme.ui.DarkThemeConfigurationActivity;
import nz.co.belretro.droidbanking.features.documents.homeloansummaries.ui.EldaRexSummariesListFragment;
import nz.co.belretro.droidbanking.features.documents.kiwisaverstatements.ui.ZensaZoListFragment;
import nz.co.belretro.droidbanking.features.documents.proofofaccount.ui.ProofOfAccountActivity;
import nz.co.belretro.droidbanking.features.documents.statements.ui.StatementsListFragment;
import nz.co.belretro.droidbanking.features.documents.taxcertificates.ui.TaxCertificateListFragment;
import nz.co.belretro.droidbanking.features.documents.drameza.ui.TermDepositCertificatesFragment;
import nz.co.belretro.droidbanking.features.firebasemessaging.CommonFirebaseMessagingService;
import nz.co.belretro.droidbanking.features.firebasemessaging.FirebaseMessagingService;
import nz.co.belretro.droidbanking.features.fenleto.documentsmenu.ui.DocumentsMenuFragment;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui.IxdaVikHostFragment;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui.NatureAndPurposeFragment;
import nz.co.belretro.droidbanking.features.fenleto.settingsmenu.ui.SettingsMenuFragment;
import nz.co.belretro.droidbanking.features.makeapayment.ui.PayeePickerActivity;
import nz.co.belretro.droidbanking.features.managedocuments.ui.ManageDocumentsAddressConfirmFragment;
import nz.co.belretro.droidbanking.features.managedocuments.ui.ManageDocumentsConfirmationFragment;
import nz.co.belretro.droidbanking.features.managedocuments.ui.ManageDocumentsLandingFragment;
import nz.co.belretro.droidbanking.features.managedocuments.ui.ManageDocumentsLoadingFragment;
import nz.co.belretro.droidbanking.features.mobiletopups.ui.AboutMisaRexActivity;
import nz.co.belretro.droidbanking.features.notifications.email.ui.EmailNotificationsActivity;
import nz.co.belretro.droidbanking.features.notifications.email.ui.EmailSwitchFragment;
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentAccountPickerBottomSheetFragment;
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentActivity;
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentAmountBottomSheetFragment;
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentDatePickerBottomSheetFragment;
import nz.co.belretro.droidbanking.features.referral.ui.ReferralFragment;
import nz.co.belretro.droidbanking.features.salesonline.logic.SalesOnlineViewLogic;
import nz.co.belretro.droidbanking.features.totalmoney.logic.providers.PersonalTotalMoneyProvider;
import nz.co.belretro.droidbanking.features.upcomingpayments.list.ui.UpcomingPaymentListFragment;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.ApiNetworkRequestProvider;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.OkHttpClientProviderImpl;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.TraceIdProvider;
import nz.co.belretro.droidbanking.logic.providers.TermLoanBalloonLogic;
import nz.co.belretro.droidbanking.modules.ui.ModuleNotFoundActivity;
import nz.co.belretro.droidbanking.modules.ui.ModuleNotFoundFragment;
import nz.co.belretro.droidbanking.modules.ui.ModuleNotFoundFenleToFragment;
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity;
import nz.co.belretro.droidbanking.ui.BNZComposeFragment;
import nz.co.belretro.droidbanking.ui.BNZFragment;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;
import nz.co.belretro.droidbanking.ui.WebViewActivity;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;
import nz.co.belretro.droidbanking.util.EncryptedPreferenceStore;
import nz.co.belretro.droidbanking.util.SpannableFactory;
import app.playback.PlaybackTimer;
import app.security.PreferenceChecker;
import app.preferences.PreferencesProvider;
import app.prefs.EncryptedPreferences;
import programmes.api.ProgrammesApi;
import releasecontrol.ReleaseControlProvider;
import app.reporting.CommonReportingApi;
import app.payments.api2.PaymentRequestApi;
import app.navigation3.ReviewNavigator;
import app.auth.codec.NetguardProvider;
import app.secondfactor.SecondFactorAuthenticationProvider;
import app.ralvoria.SecureMessageRepository;
import app.ralvoria.SecureMessageStore;
import app.session4.EventBusProvider;
import app.session4.SessionStateListener;
import app.encryptedprefs.SharedPreferencesStore;
import app.android.StatementDetailsModelFactory;
import app.statements.providers.AccountStatementsRepository;
import storage.ImageFileStore;
import notifications.subscriptions.SubscriptionCache;
import notifications.subscriptions.SubscriptionRemoteDataSource;
import actions.SuspendAction;
import app.darktheme.DarkThemeStore;
import app.threading.MainThreadDispatcher;
import app.transactions3.TransactionListPresenter;
import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.providers.PersonalTransactionRequestProviderV2;
import transactions.TransactionApi;
import app.transactions4.TransactionRepository;
import vp.warnings.AccountWarningProvider;
import app.util.settings.ValueSource;

/**
 * No method has a default body, so any implementing class must supply every one of these methods
 * before it compiles.
 */
public interface AppComponent {
    /**
     * Each inject overload is bound at the call site from the argument's static type; adding an
     * overload for a subclass later moves calls typed as that subclass onto the new overload after
     * recompiling.
     */
    void inject(PersonalFenleToActivity activity);

    void inject(AccountsHostFragment fragment);

    void inject(CreditCardPaymentAccountPickerBottomSheetFragment fragment);

    RegisteredDevicesProvider registeredDevicesProvider();

    Action action();

    void inject(EmailNotificationsActivity activity);

    void inject(EmailSwitchFragment fragment);

    void inject(IxdaVikHostFragment fragment);

    ClockProvider clockProvider();

    LaunchDarklyProvider launchDarklyProvider();

    DarkThemeStore darkThemeStore();

    void inject(DarkThemeConfigurationActivity activity);

    CardManagementCommonDataProvider cardManagementCommonDataProvider();

    EncryptedPreferenceStore encryptedPreferenceStore();

    DataSource dataSource();

    CommonReportingApi commonReportingApi();

    DeviceDisplayNameProvider deviceDisplayNameProvider();

    /**
     * Returns the concrete OkHttpClientProviderImpl class rather than an abstraction, so callers
     * depend on that class directly and replacing it means changing them.
     */
    OkHttpClientProviderImpl okHttpClientProvider();

    MultiChannelAuthProvider multiChannelAuthProvider();

    DefaultDispatcherProvider defaultDispatcherProvider();

    void inject(ModuleNotFoundFenleToFragment fragment);

    CrsProvider crsProvider();

    ApiNetworkRequestProvider apiNetworkRequestProvider();

    TraceIdProvider traceIdProvider();

    /**
     * This and the V2 filter fragment below have separate overloads, so each version must be
     * passed under its own type to reach its own method.
     */
    void inject(TransactionListFilterFragment fragment);

    CustomWwwFormViewLogic customWwwFormViewLogic();

    AccountActionsPresenter accountActionsPresenter();

    AuthenticationMaintenanceProvider authenticationMaintenanceProvider();

    MessageLogger messageLogger();

    void inject(AccountBalancesListFragment fragment);

    AccountNavigator accountNavigator();

    CustomerDetailsRequestProvider customerDetailsRequestProvider();

    void inject(AccountTypeSelectionActivity activity);

    void inject(GooglePayConfirmationWrapperActivity activity);

    NavigationSource navigationSource();

    TransactionApi transactionApi();

    nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardControlsProvider cardControlsProvider();

    app.android.AndroidFacade androidFacade();

    /**
     * Written with its full package name because the simple name TransactionRepository already
     * refers to the imported app.transactions4 type returned by transactionRepository().
     */
    app.transactions2.TransactionRepository transactionsRepository();

    DownloadProvider downloadProvider();

    DeviceInfoProvider deviceInfoProvider();

    /**
     * Takes a widget rather than a screen, so the same inject style applies to view instances as
     * well as activities and fragments.
     */
    void inject(StatusMessageView statusMessageView);

    /**
     * Shares its return type with resourceProvider(); callers should not assume the two give back
     * the same SpannableFactory object.
     */
    SpannableFactory spannableFactory();

    void inject(TermDepositCertificatesFragment fragment);

    void inject(GooglePayStepUpNewActivity activity);

    /**
     * Returns a ready instance, while businessLendingProvider() returns a javax.inject.Provider of
     * the same type for callers that want to obtain it later or more than once.
     */
    BusinessLendingService businessLendingService();

    void inject(ManageDocumentsAddressConfirmFragment fragment);

    TermLoanBalloonLogic termLoanBalloonLogic();

    SecondFactorAuthenticationProvider secondFactorAuthenticationProvider();

    void inject(ReferralFragment fragment);

    FingerprintAuthenticator fingerprintAuthenticator();

    void inject(WebViewActivity activity);

    /**
     * Like okHttpClientProvider(), this exposes an implementation class, KeyboardSettingsImpl, as
     * the return type.
     */
    KeyboardSettingsImpl keyboardSettings();

    ReleaseControlProvider releaseControlProvider();

    SalesOnlineViewLogic salesOnlineViewLogic();

    AlvoLixProvider alvoLixProvider();

    SecureMessageRepository secureMessageRepository();

    PersonalTotalMoneyProvider personalTotalMoneyProvider();

    /**
     * Takes the base fragment type, so it accepts any subclass of it for which no more specific
     * overload is visible at the call site.
     */
    void inject(BNZFragment fragment);

    LanguageConfigurationProvider languageConfigurationProvider();

    TransactionListPresenter transactionListPresenter();

    EventLogger eventLogger();

    void inject(ProofOfAccountActivity activity);

    LogoutProvider logoutProvider();

    void inject(TaxCertificateListFragment fragment);

    AuthorisationReferenceProvider authorisationReferenceProvider();

    EncryptedPreferences encryptedPreferences();

    CellImageProvider cellImageProvider();

    StringCodec stringCodec();

    void inject(PayeePickerActivity activity);

    void inject(DocumentsMenuFragment fragment);

    DocumentOptionsProvider documentOptionsProvider();

    void inject(EditAccountWrapperActivityV2 activity);

    void inject(AddressLookupActivity activity);

    ReviewNavigator reviewNavigator();

    /**
     * Same return type as transactionListPresenter(); whether the two accessors return one shared
     * presenter or two separate ones is up to the implementation, so state held in one should not
     * be expected in the other.
     */
    TransactionListPresenter secondTransactionListPresenter();

    CellSectionSource cellSectionSource();

    void inject(ManageDocumentsConfirmationFragment fragment);

    ErrorLogger errorLogger();

    /**
     * Base activity type for signed-in screens; subclasses without their own overload bind here or
     * to the action-bar overload, depending on their static type.
     */
    void inject(BNZLoggedInActionBarActivity activity);

    void inject(CreditCardPaymentAmountBottomSheetFragment fragment);

    void inject(ZensaZoListFragment fragment);

    void inject(InsuranceAddressFragment fragment);

    CreditCardStatusMapper creditCardStatusMapper();

    void inject(SettingsMenuFragment fragment);

    void inject(TransactionListFilterFragmentV2 fragment);

    /**
     * Returns the concrete AccountBalancesProviderImpl, so its public members beyond any interface
     * are reachable by callers.
     */
    AccountBalancesProviderImpl accountBalancesProvider();

    void inject(ModuleNotFoundActivity activity);

    void inject(NatureAndPurposeFragment fragment);

    void inject(ObsaNixActivity activity);

    /**
     * Returns the app.transactions4 repository; the app.transactions2 one comes from
     * transactionsRepository(), whose name differs by one letter.
     */
    TransactionRepository transactionRepository();

    /**
     * Base compose-fragment overload; a subclass typed as itself reaches this only if no overload
     * for that subclass exists.
     */
    void inject(BNZComposeFragment fragment);

    InternationalPaymentProvider internationalPaymentProvider();

    ImageRequestLoader imageRequestLoader();

    void inject(StatementsListFragment fragment);

    /**
     * Base action-bar activity overload; any activity subclass held through this type lands here
     * even when a more specific overload exists.
     */
    void inject(BNZActionBarActivity activity);

    StatementDetailsModelFactory statementDetailsModelFactory();

    ImageLoader imageLoader();

    NetguardProvider netguardProvider();

    EventBusProvider eventBusProvider();

    void inject(UpcomingPaymentListFragment fragment);

    PreferencesProvider preferencesProvider();

    PersonalAccountDetailsProviderV2 personalAccountDetailsProvider();

    SharedPreferencesStore sharedPreferencesStore();

    NavigationActions navigationActions();

    PreferenceChecker preferenceChecker();

    AccountWarningProvider accountWarningProvider();

    /**
     * Returns the remote data source type despite the accessor's name; the SubscriptionCache comes
     * from notificationsProvider().
     */
    SubscriptionRemoteDataSource subscriptionsRepository();

    CookieStorage cookieStorage();

    LoginHandler loginHandler();

    void inject(ManageDocumentsLoadingFragment fragment);

    ImagePresenter imagePresenter();

    NetworkService networkService();

    PaymentRequestApi paymentRequestApi();

    PlaybackTimer playbackTimer();

    void inject(AddressChangeActivity activity);

    /**
     * Retrofit.Builder is mutable, so configuring a builder obtained here can affect other holders
     * if the implementation hands out a shared instance; secondRetrofitBuilder() has the same
     * type.
     */
    retrofit2.Retrofit.Builder retrofitBuilder();

    void inject(EldaRexSummariesListFragment fragment);

    void inject(AboutMisaRexActivity activity);

    AccountStatementsRepository accountStatementsRepository();

    /**
     * Each get() on the returned Provider yields whatever the implementation supplies; the
     * interface does not say whether repeated calls give the same object.
     */
    javax.inject.Provider<BusinessLendingService> businessLendingProvider();

    void inject(ManageDocumentsLandingFragment fragment);

    InstantBalancesSessionProvider instantBalancesSessionProvider();

    /**
     * The screen's configuration (tablet or phone, orientation, size).
     */
    ValueSource valueSource();

    AccountListUpdateProvider accountListUpdateProvider();

    AndroidPayProvider androidPayProvider();

    /**
     * configurationProvider() also returns AppConfig; the two names may or may not map to one
     * object.
     */
    AppConfig appConfig();

    void inject(CreditCardPaymentDatePickerBottomSheetFragment fragment);

    void inject(ModuleNotFoundFragment fragment);

    AccountRepository accountRepository();

    ProgrammesApi programmesApi();

    MainThreadDispatcher mainThreadDispatcher();

    SecureMessageStore secureMessageStore();

    /**
     * If one of these two messaging service classes extends the other, a reference typed as the
     * base class binds to the base overload.
     */
    void inject(CommonFirebaseMessagingService service);

    ImageFileStore imageFileStore();

    AccountListFetcher accountListFetcher();

    void inject(CreditCardPaymentActivity activity);

    retrofit2.Retrofit.Builder secondRetrofitBuilder();

    ByteSink byteSink();

    CardManagementCommonProvider cardManagementCommonProvider();

    CellSearchFilter cellSearchFilter();

    AddressableIntentProvider addressableIntentProvider();

    PersonalTransactionRequestProviderV2 personalTransactionRequestProvider();

    /**
     * Qualified by package instead of imported, like the three view accessors at the end of the
     * interface.
     */
    transactions.api.AccountTransactionLoader getAccountTransactionLoader();

    ClipboardDataProvider clipboardDataProvider();

    void inject(FirebaseMessagingService service);

    SuspendAction suspendAction();

    SessionStateListener sessionStateListener();

    AppConfig configurationProvider();

    CardManagementProvider cardManagementProvider();

    DocumentsIDSService documentsIdsService();

    AccountNumberPresenter accountNumberPresenter();

    SpannableFactory resourceProvider();

    void inject(AddAccountActivity activity);

    /**
     * Returns the subscription cache, the local counterpart to the remote source from
     * subscriptionsRepository().
     */
    SubscriptionCache notificationsProvider();

    AnalyticsTracker analyticsTracker();

    accounts.actions.AccountActionsView accountActionsView();

    app.cards3.CardManagementView cardManagementView();

    nz.co.belretro.droidbanking.util.SpanStyler spanStyler();
}
