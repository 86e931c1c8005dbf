/*
 * Builds and hands out the app's object graph by hand. Objects come from two kinds of methods:
 * synchronized ones that build into a field on the first call and return that same object
 * afterwards, and unscoped ones that build a new object on every call. Each method gets its inputs
 * by calling other methods, so one call can bring up a chain of singletons. Screens receive
 * objects in three ways: inject methods that set fields or setters directly; injectMembers, which
 * fills @Inject fields and setters by matching the type to a provider method's return type through
 * provide(); and view-model factories over the map that viewModelCreators() builds afresh per
 * call. Network services come from three Retrofit instances, for the JSON API, the MIB pages and
 * the sign-on server, plus two fresh builders.
 */
package app.feed.chart;

import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.SessionCookieProvider;
import app.scheduler.HandlerScheduler;
import app.provider.AnalyticsCrashlyticsBridge;
import app.crypto.SecureRandomSource;
import app.analytics.FirebaseScreenTracker;
import accountnumber.AccountNumberPresenter;
import accounts3.AccountRepository;
import actions.SuspendAction;
import analytics.AnalyticsTracker;
import android.app.Application;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.WorkManager;
import app.account.LoginHandler;
import app.accounts.authorisation.AccountActionsPresenter;
import app.accounts.authorisation.AuthorisationReferenceProvider;
import app.accounts.authorisation.CreditCardStatusMapper;
import app.accounts.authorisation.InternationalPaymentProvider;
import app.accounts.authorisation.PersonalAccountDetailsProviderV2;
import app.accounts.navigation.AccountNavigator;
import app.accounts.sync.AccountListFetcher;
import app.accounts.sync.AccountListUpdateProvider;
import app.accounts.viewmodel2.SessionManager;
import app.analytics5.DynatraceConfigurationProvider;
import app.android.AndroidFacade;
import app.android.AndroidFrameworkFactory;
import app.android.StatementDetailsModelFactory;
import app.auth.codec.NetguardProvider;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.auth.mobilenet.MobileNetAuthService;
import app.balances.AlvoLixRepository;
import app.balances2.AlvoLixProvider;
import app.clipboard.ClipboardDataProvider;
import app.clock.SystemTimeSource;
import app.clock2.ClockProvider;
import app.config.AppConfig;
import app.config.ConfigurationAdapter;
import app.coroutines3.DefaultDispatcherProvider;
import app.crs.CrsProvider;
import app.crypto2.ByteSink;
import app.crypto2.StringCodec;
import app.darktheme.DarkThemeStore;
import app.device.DeviceInfoProvider;
import app.display.DisplayInfo;
import app.network3.SessionInfo;
import app.util.status.StatusSource;
import app.util.settings.ValueSource;
import app.download.DownloadProvider;
import app.encryptedprefs.SharedPreferencesStore;
import app.feature.FeatureFlags;
import app.generalinfo.DataFetcher;
import app.images.ImagePresenter;
import app.images2.ImageRequestLoader;
import app.injection.AppModule;
import app.injection.FeatureViewModelFactory;
import app.injection.InstantBalancesProvider;
import app.integrity.RegisteredDevicesProvider;
import app.intent.AddressableIntentProvider;
import app.keyboard.KeyboardSettingsImpl;
import app.language2.LanguageConfigurationProvider;
import app.lifecycle.ComponentLifecycle;
import app.loader.DataSource;
import app.logging.LoggerInitializer;
import app.logging3.ErrorLogger;
import app.logging3.MessageLogger;
import app.logging5.EventLogger;
import app.media.CellImageProvider;
import app.melvavo.EntrustMelvaVoWrapper;
import app.melvavo.LogTagInitializer;
import app.melvavo.NetguardTokenStore;
import app.mfa.MultiChannelAuthProvider;
import app.navigation.cells.CellSectionSource;
import app.navigation2.NavigationActions;
import app.navigation3.ReviewNavigator;
import app.network3.CookieStorage;
import app.network3.NetworkService;
import app.payments.api2.PaymentRequestApi;
import app.playback.PlaybackTimer;
import app.preferences.PreferencesProvider;
import app.prefs.EncryptedPreferences;
import app.prefs.PreferenceStore;
import app.provider.CrashlyticsReporter;
import app.ralvoria.SecureMessageRepository;
import app.ralvoria.SecureMessageStore;
import app.remoteconfig.RemoteConfigProvider;
import app.reporting.CommonReportingApi;
import app.routing.MainActivityRouter;
import app.screen.ScreenActions;
import app.secondfactor.SecondFactorAuthenticationProvider;
import app.security.PreferenceChecker;
import app.session4.EventBusProvider;
import app.session4.SessionStateListener;
import app.statements.providers.AccountStatementsRepository;
import app.text3.DeviceDisplayNameProvider;
import app.threading.MainThreadDispatcher;
import app.toggles.ToggleState;
import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.providers.PersonalTransactionRequestProviderV2;
import app.transactions3.TransactionListPresenter;
import app.work.SessionTimeoutManager;
import atomic.AtomicSdkFacade;
import atomic.NavigationSource;
import authentication.AuthenticationMaintenanceProvider;
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.BusinessLendingService;
import documents.DocumentOptionsProvider;
import documents.DocumentsIDSService;
import eventbus.EventBusPoster;
import events.NavigationViewModel;
import app.launchdarkly.LaunchDarklyProvider;
import app.media.ImageLoader;
import injection.Action;
import injection.NoOpAction;
import instantbalances.InstantBalancesSessionProvider;
import intercom.api.IntercomSessionManager;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Inject;
import javax.inject.Provider;
import logout.LogoutProvider;
import nz.co.belretro.droidbanking.DroidBankingApp;
import nz.co.belretro.droidbanking.contact.alrolia.common.session.AlroLiaSessionRepository;
import nz.co.belretro.droidbanking.features.accounts.addaccount.ui.AccountTypeSelectionActivity;
import nz.co.belretro.droidbanking.features.accounts.addaccount.ui.AddAccountActivity;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.SwitchingProvider;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.AccountBalancesProviderImpl;
import nz.co.belretro.droidbanking.features.accounts.balances.ui.AccountBalancesListFragment;
import nz.co.belretro.droidbanking.features.accounts.balances.ui.AccountsHostFragment;
import nz.co.belretro.droidbanking.features.accounts.editaccount.v2.ui.EditAccountWrapperActivityV2;
import nz.co.belretro.droidbanking.features.accounts.transactions.list.ui.TransactionListFilterFragment;
import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.ui.TransactionListFilterFragmentV2;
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
import nz.co.belretro.droidbanking.features.documents.drameza.ui.TermDepositCertificatesFragment;
import nz.co.belretro.droidbanking.features.documents.homeloansummaries.ui.EldaRexSummariesListFragment;
import nz.co.belretro.droidbanking.features.documents.kiwisaverstatements.ui.ZensaZoListFragment;
import nz.co.belretro.droidbanking.features.documents.proofofaccount.ui.ProofOfAccountActivity;
import nz.co.belretro.droidbanking.features.documents.statements.ui.StatementsListFragment;
import nz.co.belretro.droidbanking.features.documents.taxcertificates.ui.TaxCertificateListFragment;
import nz.co.belretro.droidbanking.features.fenleto.documentsmenu.ui.DocumentsMenuFragment;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui.IxdaVikHostFragment;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui.NatureAndPurposeFragment;
import nz.co.belretro.droidbanking.features.fenleto.settingsmenu.ui.SettingsMenuFragment;
import nz.co.belretro.droidbanking.features.firebasemessaging.CommonFirebaseMessagingService;
import nz.co.belretro.droidbanking.features.firebasemessaging.FirebaseMessagingService;
import nz.co.belretro.droidbanking.features.logon.home.ui.LauncherActivity;
import nz.co.belretro.droidbanking.features.makeapayment.ui.PayeePickerActivity;
import nz.co.belretro.droidbanking.features.managedocuments.ui.ManageDocumentsAddressConfirmFragment;
import nz.co.belretro.droidbanking.features.managedocuments.ui.ManageDocumentsConfirmationFragment;
import nz.co.belretro.droidbanking.features.managedocuments.ui.ManageDocumentsLandingFragment;
import nz.co.belretro.droidbanking.features.managedocuments.ui.ManageDocumentsLoadingFragment;
import nz.co.belretro.droidbanking.features.mobiletopups.ui.AboutMisaRexActivity;
import nz.co.belretro.droidbanking.features.notifications.email.ui.EmailNotificationsActivity;
import nz.co.belretro.droidbanking.features.notifications.email.ui.EmailSwitchFragment;
import nz.co.belretro.droidbanking.features.obsanix.ui.ObsaNixActivity;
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
import nz.co.belretro.droidbanking.logic.DroidBankingAppLogic;
import nz.co.belretro.droidbanking.logic.providers.TermLoanBalloonLogic;
import nz.co.belretro.droidbanking.modules.ui.ModuleNotFoundActivity;
import nz.co.belretro.droidbanking.modules.ui.ModuleNotFoundFenleToFragment;
import nz.co.belretro.droidbanking.modules.ui.ModuleNotFoundFragment;
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity;
import nz.co.belretro.droidbanking.ui.BNZActionBarActivityViewModel;
import nz.co.belretro.droidbanking.ui.BNZComposeFragment;
import nz.co.belretro.droidbanking.ui.BNZFragment;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;
import nz.co.belretro.droidbanking.ui.WebViewActivity;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;
import nz.co.belretro.droidbanking.util.EncryptedPreferenceStore;
import nz.co.belretro.droidbanking.util.SpannableFactory;
import programmes.api.ProgrammesApi;
import releasecontrol.ReleaseControlProvider;
import storage.ImageFileStore;
import styleguide.cellsearch.CellSearchFilter;
import notifications.subscriptions.SubscriptionCache;
import notifications.subscriptions.SubscriptionRemoteDataSource;
import transactions.TransactionApi;
import app.transactions4.TransactionRepository;
import vp.warnings.AccountWarningProvider;

/**
 * The injection root: the one object graph of the app, created by DroidBankingApp.onCreate.
 * Every object is made once, on first use, from the project's own classes and providers.
 */
public final class AppComponent implements app.injection.AppComponent {

    // ---- The start path: built for real, once, on first use. ----

    public final AppModule module;

    /** Read by AppStartupObserver once the app has started. */
    public final Provider<ComponentLifecycle> startupInitializer = new Provider<ComponentLifecycle>() {
        // Deferred: the logger initializer is built only when this provider's get() runs, not when
        // the component is constructed.
        @Override
        public ComponentLifecycle get() {
            return loggerInitializer();
        }
    };

    /**
     * Backing fields of the lazy singletons below. Each stays null until its method first runs and
     * then keeps that object for the component's life. A lazily stored object is assigned only
     * after its constructor's arguments are built, so no argument chain may lead back to the same
     * method, or it recurses without end.
     */
    private AppConfig appConfig;
    private AndroidFrameworkFactory androidFacade;
    private SharedPreferencesStore sharedPreferencesStore;
    private CrashlyticsReporter errorLogger;
    private LoggerInitializer loggerInitializer;
    /**
     * One EventBusPoster serves as the session-state listener and, through eventBusProvider()'s
     * cast, as the event-bus provider, so both roles post to the same bus.
     */
    private EventBusPoster sessionStateListener;
    private SystemTimeSource clockProvider;
    private SessionTimeoutManager sessionTimeoutManager;
    private SessionManager sessionManager;
    private app.encryptedprefs.EncryptedPreferenceStore encryptedPreferences;
    private NetguardTokenStore netguardProvider;
    private AlvoLixRepository instantBalancesSessionProvider;
    private MainActivityRouter navigationActions;
    private DroidBankingAppLogic droidBankingAppLogic;

    /**
     * Stores the module only; nothing is built until a provider method is first called.
     */
    public AppComponent(AppModule module) {
        this.module = module;
    }

    public Application application() {
        // Reads the application's static instance on each call rather than keeping it.
        return DroidBankingApp.instance;
    }

    @Override
    public synchronized AppConfig appConfig() {
        // Synchronized on the component, like each lazy method here, so concurrent first calls
        // build one object. The lock is reentrant, so a lazy method may call other lazy methods
        // while it builds.
        if (appConfig == null) {
            appConfig = new AppConfig();
        }
        return appConfig;
    }

    /**
     * A getter-named alias that returns the same singleton as appConfig().
     */
    public AppConfig getAppConfig() {
        return appConfig();
    }

    public synchronized AndroidFacade androidFacade() {
        // Kept as AndroidFrameworkFactory, so androidFrameworkFactory() and
        // languageConfigurationProvider() can cast androidFacade() back to that class.
        if (androidFacade == null) {
            androidFacade = new AndroidFrameworkFactory();
        }
        return androidFacade;
    }

    @Override
    public synchronized SharedPreferencesStore sharedPreferencesStore() {
        if (sharedPreferencesStore == null) {
            // Needs the application and the configuration; the configuration is built on demand
            // here if it does not exist yet.
            sharedPreferencesStore = new SharedPreferencesStore(application(), appConfig());
        }
        return sharedPreferencesStore;
    }

    @Override
    public synchronized ErrorLogger errorLogger() {
        if (errorLogger == null) {
            // One CrashlyticsReporter for the whole graph. messageLogger() and loggerInitializer()
            // both wrap this same object.
            errorLogger = new CrashlyticsReporter();
        }
        return errorLogger;
    }

    /**
     * A getter-named alias that returns the same singleton as errorLogger().
     */
    public ErrorLogger getErrorLogger() {
        return errorLogger();
    }

    public synchronized LoggerInitializer loggerInitializer() {
        if (loggerInitializer == null) {
            // The logger initializer wraps the shared error logger. startupInitializer reaches it
            // only through its provider.
            loggerInitializer = new LoggerInitializer(errorLogger());
        }
        return loggerInitializer;
    }

    @Override
    public synchronized SessionStateListener sessionStateListener() {
        if (sessionStateListener == null) {
            sessionStateListener = new EventBusPoster();
        }
        return sessionStateListener;
    }

    @Override
    public synchronized ClockProvider clockProvider() {
        if (clockProvider == null) {
            // The clock's configuration adapter is made once, here. okHttpClientProvider() makes
            // its own separate adapter over the same configuration and screen actions.
            clockProvider = new SystemTimeSource(new ConfigurationAdapter(appConfig(), screenActions()));
        }
        return clockProvider;
    }

    /** The session timeout manager; it also records when the user was last active. */
    @Override
    public synchronized PlaybackTimer playbackTimer() {
        if (sessionTimeoutManager == null) {
            // Built from workManager(), whose worker factory refers back to this method only
            // through a method reference, so building the timeout manager does not re-enter this
            // method.
            sessionTimeoutManager = new SessionTimeoutManager(workManager(), appConfig(), clockProvider());
        }
        return sessionTimeoutManager;
    }

    private WorkManager workManager;

    /** WorkManager, set up as the app module does it (ServiceProviderFactory's last case), with the session-timeout worker's factory. */
    public synchronized WorkManager workManager() {
        if (workManager == null) {
            // Each dependency of the timeout worker is passed as a method reference and resolved
            // only when a worker is made. playbackTimer() calls workManager() before storing its
            // own object, so calling playbackTimer() eagerly here would recurse. Deferring also
            // leaves the network and log-out objects unbuilt until a worker needs them.
            javax.inject.Provider<app.work.SessionTimeoutWorkerFactory> sessionTimeoutWorkers = () ->
                    (app.work.SessionTimeoutWorkerFactory) new nz.co.belretro.droidbanking.framework.session.logic.SessionTimeoutWorkerFactory_Factory(
                            this::accountRepository, this::networkService, this::playbackTimer, this::navigationActions,
                            this::okHttpClientProvider, this::cookieStorage, this::appConfig, this::logoutProvider,
                            this::sessionStateListener).get();
            // The worker factory knows one worker class, SessionTimeoutWorker, mapped to the
            // provider above.
            androidx.work.WorkerFactory workers = new app.injection.MapWorkerFactory(java.util.Collections.singletonMap(
                    nz.co.belretro.droidbanking.framework.session.logic.SessionTimeoutWorker.class, sessionTimeoutWorkers));
            // The module's factory receives the application and the worker factory as suppliers.
            // Its result is cast to WorkManager and kept.
            workManager = (WorkManager) new app.statements.providers.ServiceProviderFactory(module, this::application, () -> workers).get();
        }
        return workManager;
    }

    /**
     * A getter-named alias that returns the same timeout manager as playbackTimer().
     */
    public PlaybackTimer getLastActiveTracker() {
        return playbackTimer();
    }

    /** Holds the signed-in user's session. */
    public synchronized SessionManager getSessionManager() {
        // Builds the session with ten collaborators. None of these methods calls
        // accountRepository(), which returns this very object, while building; the worker factory
        // under playbackTimer() refers to it only through a method reference. New arguments must
        // keep it that way, or the build re-enters itself.
        if (sessionManager == null) {
            sessionManager = new SessionManager(application(), sessionStateListener(), clockProvider(), imageLoader2(),
                    intercomSessionManager(), playbackTimer(), launchDarklyProvider(), secureMessageStore(),
                    repositoryController(), secondFactorCoolDownProvider());
        }
        return sessionManager;
    }

    private AtomicSdkFacade repositoryController;

    /** The action-card SDK's client, shared by the session (which resets it) and the feed. */
    public synchronized atomic.RepositoryController repositoryController() {
        if (repositoryController == null) {
            // One action-card client, so the session, navigationSource(), the push token registrar
            // and atomicClientHolder() all share it.
            repositoryController = new AtomicSdkFacade(application());
        }
        return repositoryController;
    }

    @Override
    public AccountRepository accountRepository() {
        // Every AccountRepository in the graph is this session manager, so every screen reads the
        // same signed-in session.
        return getSessionManager();
    }

    /** Created through the project's own provider, which recovers from an unusable master key. */
    @Override
    public synchronized EncryptedPreferences encryptedPreferences() {
        if (encryptedPreferences == null) {
            // The application and the logger are handed over as providers, so the module's
            // provider decides when to read them. Its result is cast to the concrete store kept in
            // the field.
            encryptedPreferences = (app.encryptedprefs.EncryptedPreferenceStore) new SwitchingProvider(module,
                    new Provider<Object>() {
                        @Override
                        public Object get() {
                            return application();
                        }
                    },
                    new Provider<Object>() {
                        @Override
                        public Object get() {
                            return errorLogger();
                        }
                    }).get();
        }
        return encryptedPreferences;
    }

    @Override
    public synchronized NetguardProvider netguardProvider() {
        if (netguardProvider == null) {
            // Built once, with fresh LogTagInitializer and EntrustMelvaVoWrapper objects, which
            // therefore also exist only once. Its accountRepository() argument builds the session,
            // whose own arguments do not reach this method.
            netguardProvider = new NetguardTokenStore(encryptedPreferences(), sharedPreferencesStore(), errorLogger(),
                    featureFlags(), deviceDisplayNameProvider(), new LogTagInitializer(), sessionStateListener(),
                    screenActions(), clockProvider(), new EntrustMelvaVoWrapper(), accountRepository());
        }
        return netguardProvider;
    }

    @Override
    public synchronized InstantBalancesSessionProvider instantBalancesSessionProvider() {
        if (instantBalancesSessionProvider == null) {
            // The pre-log-in instant balances' session store, built on the shared token store,
            // event bus, session, preferences and clock.
            instantBalancesSessionProvider = new AlvoLixRepository(netguardProvider(), sessionStateListener(),
                    accountRepository(), sharedPreferencesStore(), clockProvider());
        }
        return instantBalancesSessionProvider;
    }

    /** Decides the login and home screens; made by the project's own InstantBalancesProvider. */
    @Override
    public synchronized NavigationActions navigationActions() {
        if (navigationActions == null) {
            // Each dependency is wrapped in a Provider, so the module's provider decides which of
            // them to build and when. The object its get() returns is kept.
            navigationActions = new InstantBalancesProvider(module,
                    new Provider<Application>() {
                        @Override
                        public Application get() {
                            return application();
                        }
                    },
                    new Provider<InstantBalancesSessionProvider>() {
                        @Override
                        public InstantBalancesSessionProvider get() {
                            return instantBalancesSessionProvider();
                        }
                    },
                    new Provider<NetguardProvider>() {
                        @Override
                        public NetguardProvider get() {
                            return netguardProvider();
                        }
                    },
                    new Provider<PreferenceStore>() {
                        @Override
                        public PreferenceStore get() {
                            return sharedPreferencesStore();
                        }
                    },
                    new Provider<AndroidFacade>() {
                        @Override
                        public AndroidFacade get() {
                            return androidFacade();
                        }
                    }).get();
        }
        return navigationActions;
    }

    /**
     * A getter-named alias that returns the same object as navigationActions().
     */
    public NavigationActions getNavigationActions() {
        return navigationActions();
    }

    public synchronized DroidBankingAppLogic droidBankingAppLogic() {
        if (droidBankingAppLogic == null) {
            // Builds the app logic with twenty collaborators. This first call brings up most of
            // the start path, from logging and the token store to the flags, the clock and the
            // dispatcher.
            droidBankingAppLogic = new DroidBankingAppLogic(screenActions(), sessionStateListener(), errorLogger(),
                    loggerInitializer(), mobileNetAuthService(), paymentRequestApi(), netguardProvider(), playbackTimer(),
                    toggleState(), accountRepository(), analyticsProvider(), eventLogger(), dynatraceConfigurationProvider(),
                    launchDarklyProvider2(), dataFetcher(), sharedPreferencesStore(), clockProvider(), darkThemeStore(),
                    featureFlags(), defaultDispatcherProvider());
        }
        return droidBankingAppLogic;
    }

    /** Fills the Application's logic and logger; DroidBankingApp.onCreate reads both right after. */
    public void injectApp(DroidBankingApp app) {
        // The logic is built first, and that already builds errorLogger(), so both fields receive
        // the shared singletons.
        app.logic = droidBankingAppLogic();
        app.logger = errorLogger();
    }

    /** LauncherActivity's view models: its NavigationViewModel, made by the project's SwitchingProvider. */
    public void injectLauncher(LauncherActivity activity) {
        // A map holding only the launcher's view model, not the full map that getEventBus()
        // serves.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
        creators.put(NavigationViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                // Each request builds a new NavigationViewModel through the SwitchingProvider,
                // from a deferred application, navigation actions and Android helper.
                return (ViewModel) new SwitchingProvider(
                        new Provider<Object>() {
                            @Override
                            public Object get() {
                                return application();
                            }
                        },
                        new Provider<Object>() {
                            @Override
                            public Object get() {
                                return navigationActions();
                            }
                        },
                        new Provider<Object>() {
                            @Override
                            public Object get() {
                                return androidFacade();
                            }
                        }, 2).get();
            }
        });
        // The activity gets a factory over this one-entry map.
        activity.setViewModelFactory(new FeatureViewModelFactory(creators));
    }

    @Override
    public void inject(BNZActionBarActivity activity) {
        // The activity receives a new NoOpAction.
        activity.setActivityProvider(action());
    }

    @Override
    public Action action() {
        // Unscoped: a new NoOpAction per call.
        return new NoOpAction();
    }

    @Override
    public DefaultDispatcherProvider defaultDispatcherProvider() {
        // Unscoped: a new dispatcher provider per call, so each consumer holds its own instance.
        return new DefaultDispatcherProvider();
    }

    // ---- Further objects of the start path. ----

    private AlroLiaSessionRepository secureMessageStore;
    private RemoteConfigProvider toggleState;

    @Override
    public synchronized SecureMessageStore secureMessageStore() {
        if (secureMessageStore == null) {
            // One secure-message store, shared by the session manager, the nav menu and contact
            // us.
            secureMessageStore = new AlroLiaSessionRepository();
        }
        return secureMessageStore;
    }

    public FeatureFlags featureFlags() {
        // The feature flags are the DeviceInfoProvider singleton, so both types reach one object.
        return deviceInfoProvider();
    }

    public synchronized ToggleState toggleState() {
        if (toggleState == null) {
            // Remote-config toggles over the shared error logger. One instance serves both the app
            // logic and the screens.
            toggleState = new RemoteConfigProvider(errorLogger());
        }
        return toggleState;
    }

    private app.secondfactor.SecondFactorCoolDownProvider secondFactorCoolDownProvider;

    public synchronized app.devices.view.SecondFactorCoolDownProvider secondFactorCoolDownProvider() {
        if (secondFactorCoolDownProvider == null) {
            // Kept as the concrete secondfactor class but returned under the devices.view type. It
            // is shared by the session and the action-bar view model.
            secondFactorCoolDownProvider = new app.secondfactor.SecondFactorCoolDownProvider(launchDarklyProvider(),
                    sharedPreferencesStore(), clockProvider());
        }
        return secondFactorCoolDownProvider;
    }

    public app.notifications.NotificationsApi notificationsApi() {
        // Each call creates a new Retrofit proxy on the shared API instance.
        return apiRetrofit().create(app.notifications.NotificationsApi.class);
    }

    private requests.PaymentInstructionRequests paymentInstructionRequests;

    public synchronized requests.PaymentInstructionRequests paymentInstructionRequests() {
        if (paymentInstructionRequests == null) {
            // Built once, over one PaymentInstructionsApi proxy, the session and the message
            // logger.
            paymentInstructionRequests = new app.payments.api.PaymentInstructionsRequestProvider(
                    apiRetrofit().create(app.payments.api.PaymentInstructionsApi.class), accountRepository(), messageLogger());
        }
        return paymentInstructionRequests;
    }

    /** The signed-in customer's payments, read from the payments list. */
    public app.payments.list.PaymentListService paymentListService() {
        // Unscoped: a new mapper and a new PaymentsApi proxy per call.
        return new app.payments.delete.PaymentListMapper(apiRetrofit().create(app.payments.delete.PaymentsApi.class),
                accountRepository());
    }

    // ---- Home loans ----
    private app.format2.EldaRexApi eldaRexApi;
    private nz.co.belretro.droidbanking.accountshomeloans.repository.EldaRexRepository eldaRexRepository;

    /** The home-loan service on the bank's API, with the loans' Moshi adapters (app.di2.LoanServiceProvider). */
    public synchronized app.format2.EldaRexApi eldaRexApi() {
        if (eldaRexApi == null) {
            // Built once, from a new app.di5.AppModule and a supplier of fresh builders on the API
            // address. The change-repayment, rollover and lump-sum view models share this one
            // service.
            eldaRexApi = new app.di2.LoanServiceProvider(new app.di5.AppModule(), () -> secondRetrofitBuilder()).get();
        }
        return eldaRexApi;
    }

    /** The home loans' details, fetched once per account and kept (EldaRexRepository). */
    public synchronized nz.co.belretro.droidbanking.accountshomeloans.repository.EldaRexRepository eldaRexRepository() {
        if (eldaRexRepository == null) {
            // the one the hub's suspendAction() loads, so the hub and the summaries share its cache
            eldaRexRepository = (nz.co.belretro.droidbanking.accountshomeloans.repository.EldaRexRepository) suspendAction();
        }
        return eldaRexRepository;
    }

    /** The home-loan summary's view model (as app.homeloan.HomeLoanAccountSummaryViewModelFactory builds it). */
    public ViewModel homeLoanAccountSummaryViewModel() {
        // Each call builds a new summary view model with its own TotalMoneyFetcher. The two
        // defaultDispatcherProvider() calls give two separate dispatcher providers.
        return new nz.co.belretro.droidbanking.accountshomeloans.account.logic.HomeLoanAccountSummaryViewModel(application(),
                accountRepository(), eldaRexRepository(), eventLogger(), imageLoader(), errorLogger(),
                new nz.co.belretro.droidbanking.features.totalmoney.logic.providers.TotalMoneyFetcher(personalTotalMoneyProvider(),
                        defaultDispatcherProvider()), addressableIntentProvider(), accountSummaryProvider(), transactionsRepository(),
                defaultDispatcherProvider(), androidFacade(), darkThemeStore());
    }

    /** The home-loan repayment change's view model (as factories.ChangeRepaymentViewModelFactory builds it). */
    public ViewModel changeRepaymentViewModel() {
        // The arguments map in order onto ChangeRepaymentViewModel's constructor. The shared
        // eldaRexApi() becomes homeLoanService and errorLogger() becomes crashlyticsProvider. A
        // new accountListFetcher() is the account-list callback, a new transactionListPresenter()
        // is the transactions contract, and eventLogger() is the event logger.
        return new app.factories.ChangeRepaymentViewModel(application(), accountRepository(), eldaRexApi(), errorLogger(),
                defaultDispatcherProvider(), spanStyler(), mainThreadDispatcher(), accountListFetcher(),
                transactionListPresenter(), eventLogger());
    }

    /** The rollover rate list's view model (RolloverChooseRateListFragment injects it), by its first-commit factory. */
    public nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverChooseRateListViewModel rolloverChooseRateListViewModel() {
        // Its API service comes from its own ApiServiceProvider and builder, not from
        // eldaRexApi(), and is built anew each time the factory asks for it.
        return (nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverChooseRateListViewModel)
                new app.eldarex.rollover.RolloverChooseRateListViewModelFactory(this::application, this::accountRepository,
                        this::sessionStateListener, this::eventLogger, this::errorLogger, this::spanStyler,
                        () -> new app.di2.ApiServiceProvider(new app.di5.AppModule(), () -> secondRetrofitBuilder()).get()).get();
    }

    /** The session checks every logged-in activity (BNZBaseLoggedInActionBarActivity) makes. */
    public ViewModel loggedInActionBarViewModel() {
        // Unscoped. The map entry for this class also calls this method, so each request gets a
        // new view model.
        return new nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarViewModel(application(), navigationActions(),
                sessionStateListener(), accountRepository(), playbackTimer(), androidFacade(), errorLogger(),
                addressableIntentProvider());
    }

    /** The view models of every screen, by class: the one map that each of the root's view-model factories serves. */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelCreators() {
        // Each call builds a new map, and each entry is a Provider, so no view model or dependency
        // is built until a screen asks for that class. Each request then builds a new view model.
        // Keys are classes, so a second put for the same class would replace the first.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
        creators.put(nz.co.belretro.droidbanking.accountshomeloans.account.logic.HomeLoanAccountSummaryViewModel.class,
                () -> homeLoanAccountSummaryViewModel());
        // Routes through changeRepaymentViewModel(), so the map and any direct caller build it the
        // same way.
        creators.put(app.factories.ChangeRepaymentViewModel.class, () -> changeRepaymentViewModel());
        creators.put(viewmodel.RestrictAccessSettingsViewModel.class, () -> new viewmodel.RestrictAccessSettingsViewModel(application(), blockDeviceApi()));
        creators.put(viewmodel.AuthRequest3DSViewModel.class, () -> new viewmodel.AuthRequest3DSViewModel(application(), mobileNetAuthService(), androidFacade()));
        // The term-deposit API comes from the holder's component. That component must be a
        // TermDepositComponentImpl, or the cast throws ClassCastException when this view model is
        // requested.
        creators.put(xg.TermDepositAccountDetailsViewModel.class, () -> new xg.TermDepositAccountDetailsViewModel(application(), accountRepository(),
                ((app.di15.TermDepositComponentImpl) app.di15.TermDepositComponentHolder.getComponent()).termDepositApiProvider.get(), eventLogger(),
                launchDarklyProvider()));
        creators.put(viewmodel.AccountSelectViewModel.class, () -> new viewmodel.AccountSelectViewModel(application(), accountRepository()));
        // The fixed-rate rollover's screens, built by their first-commit factories.
        creators.put(app.eldarex.rollover.RolloverViewModel.class, () -> (ViewModel) new app.eldarex.rollover.RolloverChooseViewModelFactory(
                this::application, this::accountRepository, this::sessionStateListener, this::defaultDispatcherProvider,
                this::eldaRexApi, this::errorLogger, this::eventLogger, this::spanStyler, this::amountFormatter, this::featureFlags,
                this::androidFacade, this::releaseControlProvider).get());
        // Factories that take method references resolve each dependency only when they build.
        // Their result is cast to ViewModel.
        creators.put(nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverChooseRepaymentViewModel.class,
                () -> (ViewModel) new app.eldarex.rollover.RolloverChooseRepaymentViewModelFactory(this::application,
                        this::accountRepository, this::eventLogger, this::androidFacade, this::spanStyler).get());
        creators.put(nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverAgreeTermsViewModel.class,
                () -> (ViewModel) new app.eldarex.rollover.RolloverAgreeTermsViewModelFactory(this::application,
                        this::accountRepository, this::spanStyler, this::amountFormatter, this::eventLogger, this::androidFacade,
                        this::featureFlags, this::eldaRexApi).get());
        // Uses the same home-loan repository as the hub, through eldaRexRepository().
        creators.put(nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.LumpSumViewModel.class,
                () -> new nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.LumpSumViewModel(application(),
                        accountRepository(), eldaRexApi(), imageLoader(), accountWarningProvider(), errorLogger(),
                        sessionStateListener(), androidFacade(), eventLogger(), accountListUpdateProvider(), eldaRexRepository()));
        creators.put(nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.StandardAssessmentPanelViewModel.class,
                () -> new nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.StandardAssessmentPanelViewModel(application(),
                        accountRepository(), spanStyler(), androidFacade(), sessionStateListener()));
        // mainThreadDispatcher() fills two parameters with the same singleton.
        creators.put(nz.co.belretro.droidbanking.telsara.lumpsum.logic.LumpsumViewModel.class,
                () -> new nz.co.belretro.droidbanking.telsara.lumpsum.logic.LumpsumViewModel(application(), accountRepository(),
                        imageLoader(), mainThreadDispatcher(), mainThreadDispatcher(), androidFacade(), eventLogger(),
                        defaultDispatcherProvider(), businessLendingService(), errorLogger(), transactionListPresenter(),
                        accountListUpdateProvider(), accountWarningProvider()));
        creators.put(nz.co.belretro.droidbanking.telsara.lumpsum.logic.StandardAssessmentPanelViewModel.class,
                () -> new nz.co.belretro.droidbanking.telsara.lumpsum.logic.StandardAssessmentPanelViewModel(application(),
                        spanStyler(), androidFacade()));
        creators.put(nz.co.belretro.droidbanking.telsara.lumpsum.logic.ArrearsAssessmentPanelViewModel.class,
                () -> new nz.co.belretro.droidbanking.telsara.lumpsum.logic.ArrearsAssessmentPanelViewModel(application(),
                        spanStyler(), androidFacade()));
        creators.put(nz.co.belretro.droidbanking.telsara.lumpsum.logic.MaturityCelebrationViewModel.class,
                () -> new nz.co.belretro.droidbanking.telsara.lumpsum.logic.MaturityCelebrationViewModel(application()));
        // Each MeldaVex view model comes with a new amount-stepper model and a new repayment
        // formatter.
        creators.put(nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexViewModel.class,
                () -> new nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexViewModel(application(), accountRepository(),
                        defaultDispatcherProvider(), businessLendingService(), errorLogger(), eventLogger(), mainThreadDispatcher(),
                        new nz.co.belretro.droidbanking.styleguide.cells.amountstepper.logic.SGAmountStepperModel(), androidFacade(),
                        transactionListPresenter(), accountListUpdateProvider(), new app.repayment2.ChangeRepaymentFormatter(application())));
        creators.put(nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexStandardAssessmentPanelViewModel.class,
                () -> new nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexStandardAssessmentPanelViewModel(application(),
                        spanStyler(), androidFacade()));
        creators.put(nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.ArrearsAssessmentPanelViewModel.class,
                () -> new nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.ArrearsAssessmentPanelViewModel(application()));
        // Each card-details view model gets its own FlexiDebitProvider, ReviewRequester and card
        // controls, but shares the push-provisioning and image pieces.
        creators.put(nz.co.belretro.droidbanking.features.cardmanagement.details.logic.CardDetailsViewModel.class,
                () -> new nz.co.belretro.droidbanking.features.cardmanagement.details.logic.CardDetailsViewModel(application(),
                        messageLogger(), accountRepository(), netguardProvider(), featureFlags(), cardControlsProvider(),
                        androidPayProvider(), cardManagementView(),
                        cardArtProvider(),
                        new nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.FlexiDebitProvider(
                                apiRetrofit().create(nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.FlexiDebitUpgradeApi.class),
                                messageLogger(), defaultDispatcherProvider(), application()),
                        clockProvider(), sessionStateListener(), pushProvisioningProvider(), eventLogger(), errorLogger(),
                        imageLoader(), new app.dialogs2.ReviewRequester(application()), androidFacade()));
        creators.put(app.factories2.CreditCardPaymentAccountPickerViewModel.class, () -> new app.factories2.CreditCardPaymentAccountPickerViewModel(
                application(), accountRepository(), mainThreadDispatcher(), imageLoader()));
        creators.put(nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentViewModel.class,
                () -> new nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentViewModel(application(),
                        accountRepository(), statementDetailsModelFactory(), androidFacade(), imageLoader(), clockProvider(),
                        spanStyler(), new nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.QueryFactory(),
                        accountActionsView(), errorLogger()));
        creators.put(nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarViewModel.class, () -> loggedInActionBarViewModel());
        // A new BrameTecProviderImpl per view model.
        creators.put(app.brametec.logic.BrameTecWarmupViewModel.class, () -> new app.brametec.logic.BrameTecWarmupViewModel(
                application(), androidFacade(), fraudGuard(), eventBusProvider(),
                new app.brametec.logic.BrameTecProviderImpl(application(), errorLogger()), playbackTimer(),
                defaultDispatcherProvider(), eventLogger()));
        creators.put(app.dashboard.SessionViewModel.class, () -> new app.dashboard.SessionViewModel(application(),
                cookieStorage(), clockProvider(), appConfig(), accountRepository()));
        creators.put(nz.co.belretro.droidbanking.modules.logic.ModuleNotFoundViewModel.class,
                () -> new nz.co.belretro.droidbanking.modules.logic.ModuleNotFoundViewModel(application()));
        // The two AccountsHostViewModel classes live in different packages and are separate keys:
        // this one is for balances, the one below is for the accounts home.
        creators.put(nz.co.belretro.droidbanking.features.accounts.balances.logic.AccountsHostViewModel.class,
                () -> new nz.co.belretro.droidbanking.features.accounts.balances.logic.AccountsHostViewModel(application(),
                        sessionStateListener(), accountBalancesProvider()));
        // The accounts home (accounts.home.ui: AccountsHostFragment and its settings sheet).
        creators.put(nz.co.belretro.droidbanking.accounts.home.logic.AccountsHostViewModel.class, () -> (ViewModel) new app.viewmodel3.AccountsHostViewModelFactory(
                this::application, this::sharedPreferencesStore, this::dataSource, this::accountRepository, this::androidFacade,
                this::addressableIntentProvider, this::accountBalancesProvider, this::imageLoader2, this::cellImageProvider,
                this::termLoanBalloonLogic, this::accountActionsView, this::valueSource, this::sessionStateListener, this::eventLogger,
                this::commonReportingStandardProvider, this::appConfig, this::releaseControlProvider, this::commonReportingApi,
                this::errorLogger, this::mainThreadDispatcher, this::personalAccountDetailsProvider, this::featureFlags).get());
        creators.put(nz.co.belretro.droidbanking.accounts.home.logic.AccountsSettingsBottomSheetViewModel.class, () -> (ViewModel) new app.viewmodel3.AccountsHomeLogicFactory(
                this::application, this::accountBalancesProvider, this::valueSource, this::eventBusProvider, this::eventLogger,
                this::androidFacade, this::launchDarklyProvider, this::appConfig).get());
        // The search and list view models share the transactionRepository() singleton and its
        // search index cache.
        creators.put(transactionsearch.TransactionSearchViewModel.class, () -> new transactionsearch.TransactionSearchViewModel(
                accountRepository(), transactionListPresenter(), transactionRepository(), sessionStateListener(),
                reviewNavigator(), spanStyler(), application()));
        // The older payment form's pickers (PayeePickerActivity): the rows handed in, searchable.
        creators.put(app.payments.newpayment.SearchViewModel.class, () -> new app.payments.newpayment.SearchViewModel(
                new styleguide.cellsearch.CellSearchFilter(application()), application(), androidFacade(), application()));
        // The paginated transaction search (the credit card's search under the paginated-transaction flag).
        creators.put(search.TransactionSearchPaginationViewModel.class, () -> new search.TransactionSearchPaginationViewModel(
                accountRepository(), reviewNavigator(), addressableIntentProvider(), transactionsRepository(), errorLogger(),
                clockProvider(), application()));
        creators.put(app.transactionlist.TransactionListViewModel.class, () -> new app.transactionlist.TransactionListViewModel(
                accountRepository(), transactionListPresenter(), transactionRepository(), sessionStateListener(),
                reviewNavigator(), spanStyler(), application()));
        creators.put(nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.TransactionListFilterViewModelV2.class,
                () -> new nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.TransactionListFilterViewModelV2(
                        application(), accountRepository(), transactionListPresenter(), transactionRepository(),
                        addressableIntentProvider(), spanStyler()));
        // No cast is needed because this factory's get() already returns a ViewModel type.
        creators.put(app.transactionlist2.TransactionFilterViewModel.class, () -> new app.transactionlist2.TransactionFilterViewModelFactory(
                this::application, this::accountRepository, this::transactionListPresenter, this::transactionRepository,
                this::clockProvider, this::androidFacade, this::addressableIntentProvider, this::spanStyler).get());
        // The tabbed account summary's view model (PersonalAccountSummaryTabbedActivity).
        creators.put(app.transactionlist2.TabSearchViewModel.class, () -> (ViewModel) new app.transactionlist2.ServiceFactory(
                this::application, this::accountRepository, this::transactionListPresenter, this::transactionRepository,
                this::clockProvider, this::reviewNavigator, this::androidFacade, this::addressableIntentProvider, this::spanStyler, 0).get());
        creators.put(app.eldarex.rollover.RolloverChangeRepaymentViewModel.class, () -> (ViewModel) new app.eldarex.rollover.RolloverViewModelFactory(
                this::application, this::accountRepository, this::spanStyler, this::eldaRexApi, this::errorLogger,
                this::defaultDispatcherProvider, this::mainThreadDispatcher, this::androidFacade, this::eventLogger).get());
        creators.put(app.links2.LocatorViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                // locatorFilterStore() is a singleton, so every LocatorViewModel sees the same
                // loaded locations and filter.
                return new app.links2.LocatorViewModel(application(), locatorFilterStore(), androidFacade(), defaultDispatcherProvider());
            }
        });
        creators.put(app.di12.LocatorDetailsViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                // Each view model gets a new details repository and a new formatter.
                return new app.di12.LocatorDetailsViewModel(application(), errorLogger(),
                        new app.locator.LocatorDetailsRepository(application(), messageLogger(), appConfig(), preferenceChecker(), locatorApi()),
                        new app.locator3.LocatorFormatterImpl(application(), clockProvider(), errorLogger()), defaultDispatcherProvider(),
                        androidFacade());
            }
        });
        creators.put(nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                // paymentApi() is new on each call, while payeesRepository() and
                // paymentFrequencyProvider() are shared. The frequency provider is also handed to
                // the confirmation text.
                return new nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel(application(),
                        paymentApi(), payeesRepository(), accountRepository(),
                        new app.payments.confirm.PaymentEventLogger(eventLogger()), paymentFrequencyProvider(),
                        new app.payments.confirm.PaymentConfirmationTextProvider(application(), spanStyler(), clockProvider(), paymentFrequencyProvider()),
                        androidFacade());
            }
        });
        creators.put(nz.co.belretro.droidbanking.payments.transfer.logic.TransferViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                // eventLoggerProvider() is the same object that eventLogger() returns.
                return new nz.co.belretro.droidbanking.payments.transfer.logic.TransferViewModel(application(),
                        paymentApi(), accountRepository(), paymentFrequencyProvider(),
                        new app.transfer.TransferConfirmationTextProvider(application(), spanStyler(), clockProvider(), paymentFrequencyProvider()),
                        new app.transfer.TransferEventLogger(eventLoggerProvider()), new app.statementdetails.PcrDescriptionFormatter(),
                        androidFacade());
            }
        });
        creators.put(nz.co.belretro.droidbanking.payments.placeholder.logic.PlaceholderViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new nz.co.belretro.droidbanking.payments.placeholder.logic.PlaceholderViewModel(application());
            }
        });
        creators.put(nz.co.belretro.droidbanking.payments.landaza.logic.LandaZaBottomSheetViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new nz.co.belretro.droidbanking.payments.landaza.logic.LandaZaBottomSheetViewModel(application(), valueSource(),
                        paymentFrequencyProvider(), eventBusProvider());
            }
        });
        creators.put(app.session3.SessionCookieViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                // Reads the shared cookieStorage(), the same store used by the MIB client and the
                // network service.
                return new app.session3.SessionCookieViewModel(appConfig(), screenActions(), cookieStorage(), application());
            }
        });
        creators.put(BNZActionBarActivityViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new BNZActionBarActivityViewModel(application(), sessionStateListener(),
                        secondFactorCoolDownProvider(), androidFacade(), addressableIntentProvider());
            }
        });
        creators.put(app.payment.providers.UpcomingPaymentListViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new app.payment.providers.UpcomingPaymentListViewModel(application(), messageLogger(), accountRepository(),
                        paymentInstructionRequests(), paymentListService(), mainThreadDispatcher(), clockProvider(),
                        androidFacade(), defaultDispatcherProvider());
            }
        });
        creators.put(nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardDateViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardDateViewModel(application(), accountRepository(), androidFacade(),
                        sessionStateListener(), mainThreadDispatcher());
            }
        });
        creators.put(nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardAmountViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardAmountViewModel(application(), mainThreadDispatcher(), androidFacade());
            }
        });
        creators.put(app.accountdetails.AccountDetailsViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new app.accountdetails.AccountDetailsViewModel(errorLogger(), netguardProvider(), navigationActions(),
                        accountRepository(), digitalWalletProvider(), addressableIntentProvider(), application());
            }
        });
        creators.put(app.addresslookup.CustomerDetailsViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                // customerDetailsRequestProvider() is unscoped, so each view model gets its own.
                return new app.addresslookup.CustomerDetailsViewModel(application(), customerDetailsRequestProvider(),
                        accountRepository(), eventLogger());
            }
        });
        creators.put(nz.co.belretro.droidbanking.features.customerdetails.logic.AddressDetailsViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new nz.co.belretro.droidbanking.features.customerdetails.logic.AddressDetailsViewModel(application(),
                        documentOptionsProvider(), eventLogger(), addressableIntentProvider(), accountRepository(), androidFacade());
            }
        });
        creators.put(nz.co.belretro.droidbanking.features.darktheme.logic.DarkThemeConfigurationViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new nz.co.belretro.droidbanking.features.darktheme.logic.DarkThemeConfigurationViewModel(application(),
                        darkThemeStore(), eventLogger());
            }
        });
        creators.put(app.authrequest.AuthenticationRequestViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                // mobileNetAuthService() returns the multiChannelAuthProvider() singleton.
                return new app.authrequest.AuthenticationRequestViewModel(mobileNetAuthService(), clockProvider(),
                        accountRepository(), navigationActions(), androidFacade(), spannableFactory(), launchDarklyProvider(),
                        errorLogger(), application(), defaultDispatcherProvider());
            }
        });
        creators.put(app.addresslookup.TaxResidencyViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                // commonReportingStandardProvider() builds a new CrsProvider on each call.
                return new app.addresslookup.TaxResidencyViewModel(application(), customerDetailsRequestProvider(),
                        errorLogger(), accountRepository(), commonReportingStandardProvider(), appConfig(), toggleState(),
                        releaseControlProvider(), androidFacade());
            }
        });
        creators.put(app.addresslookup.DeviceIntentViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new app.addresslookup.DeviceIntentViewModel(application(), featureFlags(), eventLogger(), androidFacade());
            }
        });
        creators.put(app.addresslookup.AddressChangeViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                // A new CustomerAddressesApi proxy per view model.
                return new app.addresslookup.AddressChangeViewModel(application(),
                        apiRetrofit().create(nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerAddressesApi.class),
                        accountRepository(), eventLogger(), defaultDispatcherProvider(), errorLogger());
            }
        });
        creators.put(app.addresslookup.AddressLookupViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                // Each of the two address queries gets its own settings query from
                // addressConfigurationQuery().
                return new app.addresslookup.AddressLookupViewModel(application(),
                        new app.garleza.AddressSuggestionsQuery(application(), networkService(), addressConfigurationQuery(), messageLogger(), androidFacade()),
                        new app.garleza.AddressDetailsQuery(application(), networkService(), addressConfigurationQuery(), messageLogger(), androidFacade()),
                        apiRetrofit().create(nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerAddressesApi.class),
                        accountRepository(), eventLogger(), errorLogger(), spanStyler(), mainThreadDispatcher(), defaultDispatcherProvider());
            }
        });
        creators.put(nz.co.belretro.droidbanking.features.accounts.balances.logic.AccountBalancesListViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                // imageRequestLoader() fills two parameters with the same singleton.
                return new nz.co.belretro.droidbanking.features.accounts.balances.logic.AccountBalancesListViewModel(application(),
                        accountBalancesProvider(), messageLogger(), imageRequestLoader(), sessionStateListener(), toggleState(),
                        imageRequestLoader(), accountRepository(), commonReportingApi(), appConfig(), errorLogger(),
                        commonReportingStandardProvider(), releaseControlProvider(), termLoanBalloonLogic(), accountActionsView(),
                        eventLogger());
            }
        });
        creators.put(jalterio.settings.AlvoLixSettingViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new jalterio.settings.AlvoLixSettingViewModel(application(), accountRepository(), netguardProvider(),
                        instantBalancesSessionProvider(), sharedPreferencesStore(), imageLoader(),
                        apiRetrofit().create(instantbalancesettings.AlvoLixSettingService.class), addressableIntentProvider());
            }
        });
        creators.put(app.documents.drameza.EditAccountViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new app.documents.drameza.EditAccountViewModel(application(), accountRepository(), imagePresenter(),
                        androidFacade(), sessionStateListener(), accountActionsView(), eventLogger());
            }
        });
        creators.put(obsanix.ObsaNixViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                // settingsStore() returns a new PreferencesProvider on each call.
                return new obsanix.ObsaNixViewModel(application(), accountRepository(), imageLoader(), settingsStore(), eventLogger());
            }
        });
        // The business account summary's first version (BusinessAccountSummaryActivity and its two fragments).
        creators.put(app.accountdetails.ui.AccountMenuViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new app.accountdetails.ui.AccountMenuViewModel(application(), accountSummaryProvider(), androidFacade(),
                        releaseControlProvider(), eventLogger());
            }
        });
        creators.put(app.accountdetails.ui.BusinessAccountDetailsViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new app.accountdetails.ui.BusinessAccountDetailsViewModel(application(), accountSummaryProvider(),
                        accountActionsView(), amountFormatter(), eventLogger(), sessionStateListener());
            }
        });
        creators.put(nz.co.belretro.droidbanking.telsara.accountdetails.logic.AccountSummaryArrearsWarningViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new nz.co.belretro.droidbanking.telsara.accountdetails.logic.AccountSummaryArrearsWarningViewModel(application(),
                        application(), accountRepository(), androidFacade(), spanStyler(), sessionStateListener(), eventLogger());
            }
        });
        creators.put(nz.co.belretro.droidbanking.features.accounts.summary.logic.AccountSummaryViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new nz.co.belretro.droidbanking.features.accounts.summary.logic.AccountSummaryViewModel(application(),
                        accountRepository(), valueSource());
            }
        });
        creators.put(seldetec.viewmodel.MoreMenuViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new seldetec.viewmodel.MoreMenuViewModel(application(), accountSummaryProvider(), androidFacade(), appConfig(),
                        releaseControlProvider(), addressableIntentProvider());
            }
        });
        creators.put(seldetec.viewmodel.AccountDetailsViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new seldetec.viewmodel.AccountDetailsViewModel(accountActionsView(), accountSummaryProvider(), messageLogger(),
                        application());
            }
        });
        creators.put(app.injection4.ZensaZoAccountSummaryViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new app.injection4.ZensaZoAccountSummaryViewModel(application(), accountSummaryProvider(), accountActionsView(),
                        androidFacade(), zensaZoActions(), fraudGuard(), sessionStateListener(), accountRepository(), eventLogger(),
                        launchDarklyProvider(), appConfig(), releaseControlProvider());
            }
        });
        creators.put(app.injection4.ZensaZoDetailsViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new app.injection4.ZensaZoDetailsViewModel(androidFacade(), accountActionsView(), accountSummaryProvider(),
                        spanStyler(), releaseControlProvider(), application());
            }
        });
        creators.put(nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.ChangeFundZensaZoViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.ChangeFundZensaZoViewModel(application(),
                        accountRepository(), zensaZoApi(), zensaZoActions(), androidFacade(), spanStyler(), launchDarklyProvider());
            }
        });
        creators.put(nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountSummaryViewModelV2.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountSummaryViewModelV2(androidFacade(),
                        application(), accountRepository(), valueSource(), accountActionsView(), addressableIntentProvider(),
                        accountSummaryProvider(), zensaZoActions(), fraudGuard(), sessionStateListener(), launchDarklyProvider(), appConfig(),
                        releaseControlProvider(), defaultDispatcherProvider(), accountEventListener(), eventLogger());
            }
        });
        creators.put(nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountDetailsViewModelV2.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountDetailsViewModelV2(
                        accountSummaryProvider(), application(), launchDarklyProvider());
            }
        });
        creators.put(nz.co.belretro.droidbanking.seldetec.youwealthv2.logic.YouWealthAccountSummaryViewModelV2.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new nz.co.belretro.droidbanking.seldetec.youwealthv2.logic.YouWealthAccountSummaryViewModelV2(androidFacade(),
                        application(), accountRepository(), valueSource(), accountActionsView(), accountSummaryProvider(),
                        accountActionListener(), releaseControlProvider(), addressableIntentProvider(), appConfig());
            }
        });
        creators.put(nz.co.belretro.droidbanking.seldetec.youwealthv2.logic.YouWealthAccountDetailsViewModelV2.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new nz.co.belretro.droidbanking.seldetec.youwealthv2.logic.YouWealthAccountDetailsViewModelV2(
                        accountSummaryProvider(), application(), launchDarklyProvider());
            }
        });
        creators.put(nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountSummaryViewModelV2.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountSummaryViewModelV2(androidFacade(),
                        application(), accountRepository(), valueSource(), accountActionsView(), eventLogger(), spanStyler(),
                        accountSummaryProvider(), termLoanBalloonLogic(), defaultDispatcherProvider(), businessLendingService(),
                        addressableIntentProvider(), clockProvider(), appConfig());
            }
        });
        creators.put(nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountDetailsViewModelV2.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountDetailsViewModelV2(
                        accountSummaryProvider(), termLoanCardSource(), application(), eventLoggerProvider());
            }
        });
        creators.put(app.transaction.detail.TransactionDetailViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new app.transaction.detail.TransactionDetailViewModel(accountRepository(), transactionRepository(),
                        transactionListPresenter(), androidFacade(), application());
            }
        });
        creators.put(app.transaction.detail.TransactionDetailsViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new app.transaction.detail.TransactionDetailsViewModel(accountRepository(), messageLogger(), androidFacade(), application());
            }
        });
        creators.put(app.transactions.history.TransactionHistoryViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                // transactionHistoryCache is a single field of this component, so every history
                // view model shares what it holds.
                return new app.transactions.history.TransactionHistoryViewModel(application(), transactionApi(), accountRepository(),
                        addressableIntentProvider(), transactionHistoryCache, clockProvider(), eventLogger(), defaultDispatcherProvider());
            }
        });
        creators.put(app.transaction.detail.TransactionDetailsContentViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new app.transaction.detail.TransactionDetailsContentViewModel(accountRepository(), application(), androidFacade(),
                        imageLoader(), dataSource(), errorLogger(), internationalPaymentProvider(), imageFileStore(), eventLogger(),
                        addressableIntentProvider(), releaseControlProvider(), launchDarklyProvider());
            }
        });
        creators.put(nz.co.belretro.droidbanking.transactions.details.logic.TransactionDisputeViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new nz.co.belretro.droidbanking.transactions.details.logic.TransactionDisputeViewModel(application(), appConfig(),
                        clipboardDataProvider(), eventLogger(), androidFacade());
            }
        });
        creators.put(app.cardpin.CardTermsViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new app.cardpin.CardTermsViewModel(application(), spannableFactory(), eventLogger());
            }
        });
        creators.put(app.cardpin.EftposCardViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new app.cardpin.EftposCardViewModel(application(), eventLogger());
            }
        });
        creators.put(app.cardpin.CalsaVanVerifyViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                // Each PIN view model gets its own CardPinUpdateService proxy.
                return new app.cardpin.CalsaVanVerifyViewModel(application(), apiRetrofit().create(app.cardpinupdate.CardPinUpdateService.class),
                        errorLogger(), accountRepository(), playbackTimer(), spannableFactory(), eventLogger(), defaultDispatcherProvider());
            }
        });
        creators.put(app.cardpin.CalsaVanEntryViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new app.cardpin.CalsaVanEntryViewModel(application(), apiRetrofit().create(app.cardpinupdate.CardPinUpdateService.class),
                        errorLogger(), accountRepository(), playbackTimer(), spannableFactory(), eventLogger(), defaultDispatcherProvider());
            }
        });
        creators.put(app.addresslookup.ContactDetailsViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new app.addresslookup.ContactDetailsViewModel(application(),
                        new nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsUpdateProvider(
                                application(), messageLogger(), networkService(), accountRepository()),
                        eventLoggerProvider(), documentOptionsProvider(), defaultDispatcherProvider());
            }
        });
        creators.put(app.addresslookup.TaxDetailsViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                // One rates proxy serves both the view model and its rate-list provider.
                nz.co.belretro.droidbanking.features.customerdetails.logic.providers.PrescribedInvestorRatesApi pirApi =
                        apiRetrofit().create(nz.co.belretro.droidbanking.features.customerdetails.logic.providers.PrescribedInvestorRatesApi.class);
                return new app.addresslookup.TaxDetailsViewModel(application(), customerDetailsRequestProvider(),
                        new nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsUpdateProvider(
                                application(), messageLogger(), networkService(), accountRepository()),
                        pirApi,
                        new nz.co.belretro.droidbanking.features.customerdetails.logic.providers.PrescribedInvestorRateListProvider(
                                defaultDispatcherProvider(), pirApi, errorLogger()),
                        apiRetrofit().create(nz.co.belretro.droidbanking.features.customerdetails.logic.providers.TaxRatesApi.class),
                        errorLogger(), messageLogger(), eventLogger(), addressableIntentProvider(), documentOptionsProvider(),
                        defaultDispatcherProvider());
            }
        });
        creators.put(nz.co.belretro.droidbanking.features.documents.drameza.logic.TermDepositCertificatesViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                // Each document-list view model gets its own repository over new documents
                // proxies.
                return new nz.co.belretro.droidbanking.features.documents.drameza.logic.TermDepositCertificatesViewModel(application(),
                        new app.termdeposit.certificates.TermDepositRepository(launchDarklyProvider(), documentsService(), documentsIdsService()),
                        accountRepository(), appConfig(), imageLoader(), launchDarklyProvider(), androidFacade());
            }
        });
        creators.put(nz.co.belretro.droidbanking.features.documents.homeloansummaries.logic.EldaRexSummariesListViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new nz.co.belretro.droidbanking.features.documents.homeloansummaries.logic.EldaRexSummariesListViewModel(application(),
                        new app.documents2.LoansAnnualSummariesRepository(launchDarklyProvider(), documentsService(), documentsIdsService(), messageLogger()),
                        accountRepository(), appConfig(), imageLoader(), launchDarklyProvider());
            }
        });
        creators.put(zensazo.list.ZensaZoListViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new zensazo.list.ZensaZoListViewModel(application(),
                        new zensazo.ZensaZoStatementsRepository(launchDarklyProvider(), documentsService(), documentsIdsService()),
                        accountRepository(), appConfig(), imageLoader(), launchDarklyProvider());
            }
        });
        creators.put(app.di9.ProofOfAccountViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new app.di9.ProofOfAccountViewModel(application(), accountRepository(), eventLogger(), imageLoader(),
                        downloadProvider(), documentsIdsService(), defaultDispatcherProvider());
            }
        });
        creators.put(app.connections.di.StatementsViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new app.connections.di.StatementsViewModel(application(),
                        new app.statements.providers.StatementRelationshipRepository(launchDarklyProvider(), documentsService(), documentsIdsService()),
                        new app.statements.providers.AccountStatementsRepository(launchDarklyProvider(), documentsService(), documentsIdsService()),
                        accountRepository(), appConfig(), statusSource(), imageLoader(), launchDarklyProvider(), androidFacade());
            }
        });
        creators.put(app.panel.TaxCertificateListViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new app.panel.TaxCertificateListViewModel(application(),
                        new app.injection2.TaxCertificateSummaryProvider(launchDarklyProvider(), documentsService(), documentsIdsService(), errorLogger()),
                        accountRepository(), appConfig(), launchDarklyProvider(), defaultDispatcherProvider());
            }
        });
        creators.put(app.alert.ManageDocumentsConfirmViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new app.alert.ManageDocumentsConfirmViewModel(customerDetailsRequestProvider(), documentOptionsProvider(), eventLogger(),
                        androidFacade(), releaseControlProvider(), addressableIntentProvider(), application(), application());
            }
        });
        creators.put(app.insurance.ui.InsurancesViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new app.insurance.ui.InsurancesViewModel(application(), accountRepository(), sharedPreferencesStore(),
                        androidFacade(), sessionStateListener(), eventLogger(), featureFlags(), darkThemeStore(), defaultDispatcherProvider());
            }
        });
        creators.put(app.injection.accounts.ApplyNowInsuranceViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new app.injection.accounts.ApplyNowInsuranceViewModel(application(), accountRepository(), androidFacade(), errorLogger(),
                        eventLogger());
            }
        });
        creators.put(nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowCategoriesViewModel.class,
                () -> new nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowCategoriesViewModel(application(), applyNowRepository(),
                        releaseControlProvider(), androidFacade(), appConfig(), defaultDispatcherProvider(), eventLogger(), accountRepository(),
                        addressableIntentProvider()));
        creators.put(nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowOffersViewModel.class,
                () -> new nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowOffersViewModel(application(), applyNowRepository(),
                        releaseControlProvider(), androidFacade(), appConfig(), defaultDispatcherProvider(), eventLogger(), accountRepository(),
                        addressableIntentProvider()));
        creators.put(app.injection.accounts.ApplyNowInsuranceConfirmationViewModel.class,
                () -> new app.injection.accounts.ApplyNowInsuranceConfirmationViewModel(application(), accountRepository(), androidFacade(),
                        errorLogger(), defaultDispatcherProvider(), digitalQuoteApi(), eventLogger(), darkThemeStore()));
        creators.put(nz.co.belretro.droidbanking.apply.web.logic.models.WebFormViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new nz.co.belretro.droidbanking.apply.web.logic.models.WebFormViewModel(application(), defaultDispatcherProvider(),
                        appConfig(), fraudGuard(), sessionStateListener(), eventLogger(), androidFacade(),
                        new app.injection3.WebCookieSynchronizer(androidFacade(), cookieStorage()));
            }
        });
        creators.put(nz.co.belretro.droidbanking.payments.statementdetails.logic.StatementDetailsViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new nz.co.belretro.droidbanking.payments.statementdetails.logic.StatementDetailsViewModel(application(), androidFacade());
            }
        });
        creators.put(app.fenleto.FenleToViewModel.class, new Provider<ViewModel>() {
            @Override
            public ViewModel get() {
                return new app.fenleto.FenleToViewModel(application(), sessionStateListener(), sharedPreferencesStore(),
                        accountBalancesProvider(), accountRepository(), accountBalanceUpdater(), reviewNavigator(),
                        addressableIntentProvider(), androidFacade(), launchDarklyProvider(), navigationSource(),
                        releaseControlProvider());
            }
        });
        
        // suspendAction() is the hub's home-loan repository singleton. The alerts provider and the
        // service from ApigeeApiProvider are built new for each view model.
        creators.put(nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.logic.IxdaVikHostViewModel.class,
                () -> new nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.logic.IxdaVikHostViewModel(
                        application(), eventBusProvider(), sharedPreferencesStore(), reviewNavigator(), toggleState(),
                        launchDarklyProvider(), clockProvider(), appConfig(), commonReportingStandardProvider(),
                        accountRepository(), releaseControlProvider(),
                        new app.alerts.CustomerAlertsProvider(apiRetrofit().create(app.alerts.CustomerAlertsApi.class)),
                        new app.injection.ApigeeApiProvider(new app.injection.StableMarker(), new app.injection.ApigeeRetrofitBuilderProvider(() -> secondRetrofitBuilder())).get(), errorLogger(), eventLogger(),
                        androidFacade(), businessLendingService(), personalTotalMoneyProvider(), navigationSource(),
                        darkThemeStore(), valueSource(), insurancesRepository(), suspendAction()));
        // The subscriptions repository is new each time, but it works against the shared
        // notificationsProvider() list.
        creators.put(app.customerdetails.dialogs.NotificationSettingsViewModel.class, () -> new app.customerdetails.dialogs.NotificationSettingsViewModel(
                customerDetailsRequestProvider(), documentOptionsProvider(), accountRepository(), accountActionsView(),
                notificationsProvider(), defaultDispatcherProvider(), subscriptionsRepository(), errorLogger(), application(), androidFacade()));
        creators.put(app.customerdetails.dialogs.BaseEmailNotificationsViewModel.class,
                () -> new app.customerdetails.dialogs.BaseEmailNotificationsViewModel(application()));
        return creators;
    }

    /** The view models of BNZActionBarActivity and every screen that injects a ViewModelProvider.Factory. */
    public ViewModelProvider.Factory getEventBus() {
        // A new factory over a new map on each call. This is the only method here whose return
        // type is exactly ViewModelProvider.Factory, so provide() picks it for every @Inject field
        // of that type.
        return new FeatureViewModelFactory(viewModelCreators());
    }

    /** A settings query for each address query: it keeps one listener, so the two can't share one. */
    public app.garleza.AddressConfigurationQuery addressConfigurationQuery() {
        // Unscoped: each call builds a new query.
        return new app.garleza.AddressConfigurationQuery(application(), networkService(),
                messageLogger(), appConfig(), androidFacade());
    }

    /** The transaction history loaded in this process, per account. */
    private final app.transactions.history.TransactionHistoryCache transactionHistoryCache = new app.transactions.history.TransactionHistoryCacheImpl();

    private ScreenActions screenActionsInstance;

    public synchronized ScreenActions screenActions() {
        if (screenActionsInstance == null) {
            screenActionsInstance = new app.screen.BuildUtils(application());
        }
        return screenActionsInstance;
    }

    public app.images2.ImageLoader imageLoader2() {
        // The same singleton as imageRequestLoader().
        return imageRequestLoader();
    }

    private IntercomSessionManager intercomSessionManagerInstance;

    /** The in-app chat (Intercom's SDK). */
    public synchronized IntercomSessionManager intercomSessionManager() {
        if (intercomSessionManagerInstance == null) {
            intercomSessionManagerInstance = new support.IntercomManager(application(), screenActions(), scaleConverter());
        }
        return intercomSessionManagerInstance;
    }

    /** Turns a size in pixels, as a float, into whole pixels, rounding to the nearest. */
    public nz.co.belretro.droidbanking.util.ScaleConverter scaleConverter() {
        return new nz.co.belretro.droidbanking.util.ScaleConverter() {
            @Override
            public int scaleToInt(float f) {
                // Math.round adds one half and floors: 2.5 gives 3, 2.49 gives 2 and -2.5 gives
                // -2. A new converter is returned on each call.
                return Math.round(f);
            }
        };
    }

    public MobileNetAuthService mobileNetAuthService() {
        // Returns the multiChannelAuthProvider() singleton.
        return multiChannelAuthProvider();
    }

    private analytics.AnalyticsProvider analyticsProviderInstance;

    public synchronized analytics.AnalyticsProvider analyticsProvider() {
        if (analyticsProviderInstance == null) {
            // The analytics screen tracker, shared with deviceInfoProvider().
            analyticsProviderInstance = new FirebaseScreenTracker(application());
        }
        return analyticsProviderInstance;
    }

    private DynatraceConfigurationProvider dynatraceConfigurationProviderInstance;

    public synchronized DynatraceConfigurationProvider dynatraceConfigurationProvider() {
        if (dynatraceConfigurationProviderInstance == null) {
            // Built with the shared trace-id provider, so both use one trace-id source.
            dynatraceConfigurationProviderInstance = new DynatraceConfigurationProvider(application(), traceIdProvider());
        }
        return dynatraceConfigurationProviderInstance;
    }

    public app.launchdarkly.LaunchDarklyProvider launchDarklyProvider2() {
        // The same instance as launchDarklyProvider().
        return launchDarklyProvider();
    }

    /** Reads the server's general information (versions, messages) through the MIB query. */
    public DataFetcher dataFetcher() {
        // Unscoped, with its own QueryFactory.
        return new app.generalinfo.GeneralInfoFetcher(networkService(),
                new nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.QueryFactory());
    }

    /** Contact us: its screen's view logic, made as ContactUsFragment's own component makes it. */
    public app.dialogs.ContactUsViewLogic contactUsViewLogic() {
        return new app.dialogs.ContactUsViewLogic(application(), cellSectionSource(), messageLogger(), accountRepository(),
                sessionStateListener(), eventLogger(), secureMessageStore(), secondFactorAuthenticationProvider(),
                androidFrameworkFactory());
    }

    /** Opening a term deposit (v2): its page-shown log, as the term-deposit component makes it. */
    public app.deposits.open.OpenDepositCallbacks openDepositCallbacks() {
        return new app.deposits.open.TermDepositEventLogger(eventLogger());
    }

    // ---- Member injection and not-yet-wired objects. ----

    /**
     * Fills each @Inject field of the target (and of its superclasses) with the object this graph
     * provides for the field's type.
     */
    public void injectMembers(Object target) {
        // Walks from the target's runtime class up to, but not including, Object. Each class's
        // fields are filled before its setters, and a subclass is filled before its superclass.
        // Fields of any visibility are set, because getDeclaredFields and setAccessible reach
        // private ones.
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Inject.class)) {
                    // The field's raw type picks the provider and generic parameters play no part.
                    // A type that no method provides throws from provide().
                    setField(target, field, provide(field.getType()));
                }
            }
            // Kotlin's `@Inject set` puts the annotation on the setter.
            for (Method method : type.getDeclaredMethods()) {
                // Only setters with exactly one parameter are called, and that parameter's type
                // picks the provider.
                if (method.isAnnotationPresent(Inject.class) && method.getParameterTypes().length == 1) {
                    try {
                        method.setAccessible(true);
                        method.invoke(target, provide(method.getParameterTypes()[0]));
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        // A setter that throws is reported with the method named. A missing
                        // provider escapes as provide()'s own IllegalStateException, because it is
                        // thrown before invoke.
                        throw new IllegalStateException("Cannot inject " + method, e);
                    }
                }
            }
        }
    }

    /** Sets an injected field, whatever its visibility. */
    public static void setField(Object target, Field field, Object value) {
        try {
            // setAccessible lets private fields be written. A failure is rethrown with the field
            // named.
            field.setAccessible(true);
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot inject " + field, e);
        }
    }

    /**
     * The object this graph provides for a type: from the provider method whose return type equals
     * it, else from the first one whose return type can be assigned to it.
     */
    public Object provide(Class<?> type) {
        Method assignable = null;
        Method exact = null;
        // Only public methods are seen, through getMethods, so a provider made private or given a
        // parameter drops out of reflective injection. Methods declared by Object and void methods
        // are skipped.
        for (Method method : AppComponent.class.getMethods()) {
            Class<?> returnType = method.getReturnType();
            if (method.getParameterTypes().length != 0 || method.getDeclaringClass() == Object.class
                    || returnType == void.class) {
                continue;
            }
            // An exact return-type match stops the search at once. Some types have several exact
            // matches; for example, appConfig(), getAppConfig() and configurationProvider() all
            // return AppConfig. getMethods() has no fixed order, so whichever is met first wins.
            if (returnType == type) {
                exact = method;
                break;
            }
            // The first assignable method is kept as a fallback, used only if no exact match turns
            // up later. Which one comes first again depends on getMethods() order.
            if (assignable == null && type.isAssignableFrom(returnType)) {
                assignable = method;
            }
        }
        Method provider = exact != null ? exact : assignable;
        if (provider == null) {
            throw missing(type.getName());
        }
        try {
            // Invoking runs the provider as a normal call: a lazy one returns its shared object,
            // an unscoped one returns a new object for each injected field.
            return provider.invoke(this);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // A runtime exception from the provider is rethrown unchanged; a checked one is
            // wrapped.
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static IllegalStateException missing(String type) {
        // Names the type that has no provider.
        return new IllegalStateException("The injection root has no " + type + " yet");
    }


    // ---- The rest of the graph's entry points. ----

    /** BNZBaseActivity's recovery when its view model resets the application: the log-in, with the generic error. */
    public recovery.AbstractBNZApplicationRecovery applicationRecovery() {
        // A new recovery on each call.
        return new recovery.AbstractBNZApplicationRecovery.RestartToErrorScreen();
    }

    /** PhotoPickerActivity's injected factory. */
    public photopicker.PhotoPickerFactory photoPickerFactory() {
        return new photopicker.PhotoPickerFactory();
    }

    /** The what's-new page (PromptProvider opens it for pending transactions). */
    public void injectSimpleWhatsNewFragment(nz.co.belretro.droidbanking.features.whatsnew.ui.SimpleWhatsNewFragment fragment) {
        // Sets the presenter directly, without reflection.
        fragment.presenter = whatsNewPresenter();
    }

    /** The simple what's-new page's presenter (SimpleWhatsNewFragment's @Inject presenter, filled by BNZFragment too). */
    public app.whatsnew.WhatsNewPresenter whatsNewPresenter() {
        // Unscoped: each fragment gets its own presenter.
        return new app.whatsnew.WhatsNewPresenter(application(), messageLogger(), sharedPreferencesStore(), valueSource());
    }


    /** The hub: its FenleToViewModel (made as app.fenleto.ProvidersFactory makes it) and its view logic. */
    @Override
    public void inject(PersonalFenleToActivity activity) {
        // Sets the hub's view-model factory, its view logic, a screen-size provider over this
        // activity, and the language context wrapper.
        activity.setViewModelFactory(fenleToViewModelFactory());
        activity.setViewLogic(fenleToViewLogic());
        activity.setScreenSizeProvider(new display.ScreenSizeProvider(activity));
        activity.setContextWrapper(languageConfigurationProvider());
    }

    /** The hub's view models, typed as FeatureViewModelFactory so that getEventBus() stays the one provider of ViewModelProvider.Factory for @Inject fields. */
    public FeatureViewModelFactory fenleToViewModelFactory() {
        // A new map on each call, as with getEventBus().
        return new FeatureViewModelFactory(viewModelCreators());
    }

    public app.fenleto.FenleToViewLogic fenleToViewLogic() {
        // surveyActionListener() is the shared FeatureStateRepository, the same one
        // reviewNavigator()'s prompt provider receives, so a survey closed through one is seen by
        // the other.
        return new app.fenleto.FenleToViewLogic(application(), accountRepository(), mainThreadDispatcher(),
                sessionStateListener(), navMenuView(), clockProvider(), personalFenleToInitialisedProvider(),
                surveyActionListener(), encryptedPreferenceStore(), errorLogger(), logoutProvider(), navigationActions(),
                playbackTimer(), paymentRequestApi(), defaultDispatcherProvider(), launchDarklyProvider(),
                releaseControlProvider(), darkThemeStore());
    }

    /** The navigation menu's logic: the signed-in state and the menu it fills. */
    public nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.FenleToNavMenuViewModel fenleToNavMenuViewModel() {
        // navMenuView() is unscoped, so this view model gets its own menu provider.
        return new nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.FenleToNavMenuViewModel(
                accountRepository(), sessionStateListener(), navMenuView());
    }

    public app.navmenu.NavMenuView navMenuView() {
        // Built on the shared reviewState() settings menu and insurancesRepository(), with a new
        // international-payment item provider.
        return new app.fenleto.navmenu.FenleToNavMenuProvider(accountRepository(), reviewState(), secureMessageStore(),
                reviewNavigator(), application(),
                new app.fenleto.navmenu.InternationalPaymentNavMenuItemProvider(application(), androidFacade()),
                releaseControlProvider(), androidFacade(), sharedPreferencesStore(), insurancesRepository());
    }

    private app.review.state.ReviewState reviewStateInstance;

    /** The settings menu: its rows and the counts it fetches once (devices, subscriptions, connections). */
    public synchronized app.review.state.ReviewState reviewState() {
        if (reviewStateInstance == null) {
            // Built once, with its connections repository made at the same time over a new
            // ConnectionsService proxy. The nav menu and the settings menu's view logic share this
            // instance.
            reviewStateInstance = new quarivik.PersonalFenleToSettingsMenuProvider(netguardProvider(), eventBusProvider(),
                    authenticationMaintenanceProvider(), instantBalancesSessionProvider(), fingerprintAuthenticator(),
                    reviewNavigator(), application(), sharedPreferencesStore(), screenActions(), subscriptionsRepository(),
                    new nz.co.belretro.droidbanking.features.connections.logic.providers.ConnectionsRepository(
                            apiRetrofit().create(nz.co.belretro.droidbanking.features.connections.logic.providers.ConnectionsService.class)),
                    documentOptionsProvider(), featureFlags(), accountRepository(), registeredDevicesProvider(), darkThemeStore(),
                    defaultDispatcherProvider(), releaseControlProvider(), androidFacade());
        }
        return reviewStateInstance;
    }

    /** What the hub sets up once it has started: push token, devices, business lending, the feed. */
    public app.fenleto.navmenu.PersonalFenleToInitialisedProvider personalFenleToInitialisedProvider() {
        // Unscoped. notificationPreferences() and launchDarklyProvider() are each passed twice,
        // and both calls give the same singleton.
        return new app.fenleto.navmenu.PersonalFenleToInitialisedProvider(application(), accountRepository(),
                accountBalancesProvider(), messageLogger(), secureMessageRepository(), sessionStateListener(),
                sharedPreferencesStore(), intercomSessionManager(), notificationPreferences(),
                new push.token.PushTokenRegistrar(notificationPreferences(), repositoryController(), launchDarklyProvider()),
                defaultDispatcherProvider(), dynatraceConfigurationProvider(), registeredDevicesProvider(),
                releaseControlProvider(), businessLendingService(), navigationSource(), errorLogger(), launchDarklyProvider());
    }

    private pushnotifications.PushNotificationSettingsProvider notificationPreferencesInstance;

    /** This device's push notification settings, kept on the server. */
    public synchronized notifications.subscriptions.NotificationPreferences notificationPreferences() {
        if (notificationPreferencesInstance == null) {
            // Built once, with two services on the MIB Retrofit: one for the JSON push-settings
            // API and one for the XML push-settings API.
            notificationPreferencesInstance = new pushnotifications.PushNotificationSettingsProvider(application(),
                    deviceInfoProvider(), errorLogger(), sharedPreferencesStore(), accountRepository(), netguardProvider(),
                    stringCodec(), new app.devices.DeviceSettingsScreen(netguardProvider()),
                    mibRetrofit().create(pushnotifications.PushSettingsApi.class),
                    mibRetrofit().create(pushnotifications.PushSettingsXmlApi.class), defaultDispatcherProvider(),
                    androidFacade());
        }
        return notificationPreferencesInstance;
    }

    private app.features.FeatureStateRepository featureStateRepository;

    /** The signed-in customer's feature states (surveys and what's enabled). */
    public synchronized app.callbacks.SurveyActionListener surveyActionListener() {
        if (featureStateRepository == null) {
            // Uses the shared networkService() and session. Keeping one instance keeps the loaded
            // feature states and the closed-survey flag shared by every caller.
            featureStateRepository = new app.features.FeatureStateRepository(application(), networkService(), accountRepository());
        }
        return featureStateRepository;
    }

    // ---- The bank server's APIs: Retrofit on the addresses AppConfig reads from its setting. ----

    private retrofit2.Retrofit mibRetrofit;

    private retrofit2.Retrofit apiRetrofit;

    /** The JSON API (AppConfig.apiBaseUrl), read with Gson; Money and DateTime as app.injection.DateTimeServiceProvider reads them. */
    public synchronized retrofit2.Retrofit apiRetrofit() {
        if (apiRetrofit == null) {
            // withSlash() gives the base URL the trailing slash Retrofit requires. With no client
            // given, Retrofit uses a default OkHttpClient of its own for these calls. Money values
            // are read through NullableMoneyDeserializer.
            apiRetrofit = new retrofit2.Retrofit.Builder()
                    .baseUrl(withSlash(appConfig().getApiBaseUrl()))
                    .addCallAdapterFactory(new app.network.ApiResponseCallAdapterFactory())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(new com.google.gson.GsonBuilder()
                            .registerTypeAdapter(nz.co.belretro.droidbanking.domain.money.Money.class,
                                    new app.injection.NullableMoneyDeserializer())
                            .registerTypeAdapter(org.joda.time.DateTime.class,
                                    nz.co.belretro.droidbanking.features.documents.drameza.logic.models.DateTimeDeserializer.INSTANCE)
                            .registerTypeAdapter(org.joda.time.DateTime.class,
                                    nz.co.belretro.droidbanking.framework.networkrequest.serialiser.ISODateTimeSerializer.INSTANCE)
                            .create()))
                    .build();
        }
        return apiRetrofit;
    }

    /** PaymentApi speaks its DTOs' wire names (Moshi @Json), so it is built by the payments module's factory. */
    public app.payments.PaymentApi paymentApi() {
        // Unscoped: each call builds a new payments service from a fresh API builder.
        return new app.di18.ApigeeApiServiceFactory(new app.di18.PaymentsModule(), this::secondRetrofitBuilder).get();
    }

    /** The tax types a customer can pay Inland Revenue for (pay tax). */
    public zallenix.TaxTypesApi taxTypesApi() {
        return apiRetrofit().create(zallenix.TaxTypesApi.class);
    }

    /** The older MIB pages (AppConfig.mibUrl), read as Gson trees. */
    public synchronized retrofit2.Retrofit mibRetrofit() {
        if (mibRetrofit == null) {
            // Built once, with an HTTP client from okHttpClientProvider() that uses the shared
            // cookieStorage()'s cookie manager.
            mibRetrofit = new retrofit2.Retrofit.Builder()
                    .baseUrl(withSlash(appConfig().mibUrl))
                    // keeps the session cookie the bank sets, and names the app's version (User-Agent): UnauthenticatedRetrofitFactory's client
                    .client(okHttpClientProvider().newClientBuilder(true, cookieStorage().getCookieManager()).build())
                    .addCallAdapterFactory(new app.network.ApiResponseCallAdapterFactory())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .build();
        }
        return mibRetrofit;
    }

    private static String withSlash(String url) {
        // Adds a slash only when one is missing: a base ending in "api" becomes "api/", and one
        // ending in "api/" is kept. Retrofit rejects a base URL whose path does not end in a
        // slash.
        return url.endsWith("/") ? url : url + "/";
    }

    public app.accounts.sync.AccountsApi accountsApi() {
        // Unscoped Retrofit proxies, like the other API methods here.
        return apiRetrofit().create(app.accounts.sync.AccountsApi.class);
    }

    public app.preferences.PreferencesApi preferencesApi() {
        return apiRetrofit().create(app.preferences.PreferencesApi.class);
    }

    public accounts.actions.MibDetailsApi mibDetailsApi() {
        return mibRetrofit().create(accounts.actions.MibDetailsApi.class);
    }

    /** The settings stored on the server (account order). */
    public app.preferences2.SettingsStore settingsStore() {
        // A new PreferencesProvider on each call.
        return preferencesProvider();
    }

    public nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider commonReportingStandardProvider() {
        // A new CrsProvider on each call.
        return crsProvider();
    }

    @Override
    public void inject(AccountsHostFragment fragment) {
        // Fragments and activities injected this way get their @Inject fields and setters through
        // reflection.
        injectMembers(fragment);
    }

    @Override
    public void inject(CreditCardPaymentAccountPickerBottomSheetFragment fragment) {
        injectMembers(fragment);
    }

    /** This device's registration with the bank; the device check is Play Integrity's token. */
    @Override
    public RegisteredDevicesProvider registeredDevicesProvider() {
        // Unscoped: each call builds its own integrity client, device settings screen and fraud
        // guard.
        return new RegisteredDevicesProvider(defaultDispatcherProvider(),
                new app.integrity.GuardedIntegrityProvider(new app.integrity.PlayIntegrityClient(application()), screenActions()),
                apiRetrofit().create(app.integrity.RegisteredDevicesApi.class), netguardProvider(),
                new app.devices.DeviceSettingsScreen(netguardProvider()), sharedPreferencesStore(), settingsStore(),
                featureFlags(), appConfig(), accountRepository(), fraudGuard(), errorLogger(), eventLogger(), clockProvider(),
                androidFacade(), application());
    }

    /** Blocks this customer's access (manage devices). */
    public app.login.viewmodels.BlockDeviceApi blockDeviceApi() {
        // A new BlockDeviceApi proxy per call, used by each RestrictAccessSettingsViewModel.
        return apiRetrofit().create(app.login.viewmodels.BlockDeviceApi.class);
    }

    /** Starts the SMS retriever for the activation code. */
    public app.receiver.AppLifecycleView appLifecycleView() {
        // Unscoped: a new SMS retriever feature and client factory per call.
        return new sms.SmsRetrieverFeature(new sms.SmsRetrieverClientFactory());
    }

    /** Hands out the receiver of the activation SMS, which posts to the session's event bus. */
    public app.receiver.ReceiverHolder receiverHolder() {
        // The receiver provider posts to the shared sessionStateListener() bus.
        return new sms.SmsReceiverProvider(sessionStateListener());
    }

    @Override
    public void inject(EmailNotificationsActivity activity) {
        injectMembers(activity);
        // Set after injectMembers, so this factory replaces any factory that reflection put in
        // place.
        activity.setViewModelFactory(emailNotificationsViewModelFactory());
    }

    @Override
    public void inject(EmailSwitchFragment fragment) {
        injectMembers(fragment);
        // The field is set after reflection, as for the activity.
        fragment.viewModelFactory = emailNotificationsViewModelFactory();
    }

    @Override
    public void inject(IxdaVikHostFragment fragment) {
        injectMembers(fragment);
        fragment.setViewModelFactory(ixdaVikHostViewModelFactory());
    }

    /** The accounts-and-feed host (the hub's first tab): its IxdaVikHostViewModel. */
    public FeatureViewModelFactory ixdaVikHostViewModelFactory() {
        return new FeatureViewModelFactory(viewModelCreators());
    }

    private LaunchDarklyProvider launchDarklyProviderInstance;

    /** The feature flags; the client is made by LaunchDarklyClientFactory when initialiseClient runs. */
    @Override
    public synchronized LaunchDarklyProvider launchDarklyProvider() {
        if (launchDarklyProviderInstance == null) {
            // Built once. The feature-flag client itself is made later, by the factory passed
            // here.
            launchDarklyProviderInstance = new LaunchDarklyProvider(appConfig(),
                    new app.launchdarkly.LaunchDarklyClientFactory(application()), androidFacade(), screenActions(),
                    featureFlags());
        }
        return launchDarklyProviderInstance;
    }

    private app.providers.factory.DarkThemeManager darkThemeStoreInstance;

    /** The chosen theme (light, dark or the system's), stored in the shared preferences. */
    @Override
    public synchronized DarkThemeStore darkThemeStore() {
        if (darkThemeStoreInstance == null) {
            // A theme store over the flags, the device info and the shared preferences, one
            // instance for the app.
            darkThemeStoreInstance = new app.providers.factory.DarkThemeManager(application(), launchDarklyProvider(),
                    deviceInfoProvider(), sharedPreferencesStore());
        }
        return darkThemeStoreInstance;
    }

    @Override
    public void inject(DarkThemeConfigurationActivity activity) {
        injectMembers(activity);
    }

    @Override
    public CardManagementCommonDataProvider cardManagementCommonDataProvider() {
        // Unscoped, over a new CardListApi proxy.
        return new nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardManagementProviderV2(
                apiRetrofit().create(app.cards3.CardListApi.class), application());
    }

    @Override
    public EncryptedPreferenceStore encryptedPreferenceStore() {
        // Unscoped, and of the util package's EncryptedPreferenceStore class, not the
        // app.encryptedprefs class that encryptedPreferences() keeps.
        return new EncryptedPreferenceStore(application(), sharedPreferencesStore());
    }

    private DataSource dataSource;

    @Override
    public synchronized DataSource dataSource() {
        if (dataSource == null) {
            // This PayeesRepository is a separate instance from the one payeesRepository() keeps.
            dataSource = new nz.co.belretro.droidbanking.payees.repository.PayeesRepository();
        }
        return dataSource;
    }

    @Override
    public CommonReportingApi commonReportingApi() {
        return apiRetrofit().create(CommonReportingApi.class);
    }

    @Override
    public DeviceDisplayNameProvider deviceDisplayNameProvider() {
        // The context is supplied through a Provider, and the factory's result is cast to the
        // Deserializer the name provider needs.
        return new DeviceDisplayNameProvider((nz.co.belretro.droidbanking.util.Deserializer)
                new nz.co.belretro.droidbanking.util.ContextBoundFactory(new Provider<android.content.Context>() {
                    @Override
                    public android.content.Context get() {
                        return application();
                    }
                }).get(), featureFlags());
    }

    private OkHttpClientProviderImpl okHttpClientProviderInstance;

    /** Builds the HTTP clients of the older MIB queries: timeouts from AppConfig, the app's interceptors. */
    @Override
    public synchronized OkHttpClientProviderImpl okHttpClientProvider() {
        if (okHttpClientProviderInstance == null) {
            // Built once. Its configuration adapter is separate from the clock's, and its
            // interceptors get the user-agent provider, the trace id and the error logger.
            okHttpClientProviderInstance = new OkHttpClientProviderImpl(new injection.ContextAvailability(application()),
                    new ConfigurationAdapter(appConfig(), screenActions()),
                    new nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.TrustAllSslConfigurer(),
                    new app.config.InterceptorProvider(application(),
                            new nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.UserAgentProvider(
                                    application(), valueSource(), screenActions(), featureFlags()),
                            new app.view.ContextualComponent(application()), sessionInfo(), errorLogger()));
        }
        return okHttpClientProviderInstance;
    }

    private MultiChannelAuthProvider multiChannelAuthProviderInstance;

    /** Approves or declines log-in and card requests sent to this device, with the soft token's one-time password. */
    @Override
    public synchronized MultiChannelAuthProvider multiChannelAuthProvider() {
        if (multiChannelAuthProviderInstance == null) {
            // Built once, over one AuthRequestApi proxy and a device settings screen.
            multiChannelAuthProviderInstance = new MultiChannelAuthProvider(
                    apiRetrofit().create(app.mfa.AuthRequestApi.class),
                    new app.devices.DeviceSettingsScreen(netguardProvider()), defaultDispatcherProvider());
        }
        return multiChannelAuthProviderInstance;
    }

    @Override
    public void inject(ModuleNotFoundFenleToFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public CrsProvider crsProvider() {
        return new CrsProvider(application(), eventLoggerProvider(), errorLogger(), commonReportingApi());
    }

    private app.logging5.EventLoggerProvider eventLoggerProviderInstance;

    /** Sends the app's analytics events to the server, one batch at a time. */
    public synchronized app.logging5.EventLoggerProvider eventLoggerProvider() {
        if (eventLoggerProviderInstance == null) {
            // One event logger over one LogEventsApi proxy, the clock and the session.
            // eventLogger() and analyticsTracker() return this same object.
            eventLoggerProviderInstance = new app.logging5.EventLoggerProvider(
                    apiRetrofit().create(app.logging5.LogEventsApi.class), clockProvider(), accountRepository());
        }
        return eventLoggerProviderInstance;
    }

    @Override
    public ApiNetworkRequestProvider apiNetworkRequestProvider() {
        // Unscoped. Its authorization interceptor reads the shared access-token manager.
        return new ApiNetworkRequestProvider(application(), errorLogger(), appConfig(), cookieStorage(), screenActions(),
                new nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.AuthorizationHeaderInterceptor(
                        accessTokenProvider()));
    }

    private app.network3.FlagStringProvider accessTokenProviderInstance;

    /** The API's access token, fetched with the session and kept until it expires. */
    public synchronized app.network3.FlagStringProvider accessTokenProvider() {
        if (accessTokenProviderInstance == null) {
            // Built once, over the session and a token request provider on the shared network
            // service and token store.
            accessTokenProviderInstance = new nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.AccessTokenManager(
                    accountRepository(),
                    new nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.AccessTokenRequestProvider(
                            networkService(), errorLogger(), accountRepository(), netguardProvider()),
                    errorLogger());
        }
        return accessTokenProviderInstance;
    }

    private TraceIdProvider traceIdProviderInstance;

    @Override
    public synchronized TraceIdProvider traceIdProvider() {
        if (traceIdProviderInstance == null) {
            // One trace-id provider, also returned by sessionInfo(). It draws from the shared
            // byteSink().
            traceIdProviderInstance = new TraceIdProvider(sharedPreferencesStore(), byteSink(), errorLogger());
        }
        return traceIdProviderInstance;
    }

    @Override
    public void inject(TransactionListFilterFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public CustomWwwFormViewLogic customWwwFormViewLogic() {
        // A new StabilityMarker and second-factor provider per view logic. salesOnlineViewLogic()
        // takes the same arguments.
        return new CustomWwwFormViewLogic(eventLogger(), sessionStateListener(), screenActions(), accountRepository(),
                cookieStorage(), new dialog.wwwform.StabilityMarker(), secondFactorAuthenticationProvider(), appConfig(), application());
    }

    @Override
    public AccountActionsPresenter accountActionsPresenter() {
        // Unscoped; accountActionsView() also returns a new one.
        return new AccountActionsPresenter(application(), networkService(), apiNetworkRequestProvider(),
                releaseControlProvider(), addressableIntentProvider(), accountRepository(), messageLogger());
    }

    @Override
    public AuthenticationMaintenanceProvider authenticationMaintenanceProvider() {
        return new app.authentication.di.AuthenticationMaintenanceProvider(sharedPreferencesStore(), netguardProvider(), stringCodec(),
                mibRetrofit().create(app.authentication.di.AuthenticationMaintenanceApi.class), application());
    }

    private MessageLogger messageLoggerInstance;

    @Override
    public synchronized MessageLogger messageLogger() {
        if (messageLoggerInstance == null) {
            // The message logger wraps the shared error logger.
            messageLoggerInstance = new AnalyticsCrashlyticsBridge(errorLogger());
        }
        return messageLoggerInstance;
    }

    @Override
    public void inject(AccountBalancesListFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public AccountNavigator accountNavigator() {
        // Unscoped; accountSummaryProvider() returns a new navigator on each call.
        return new AccountNavigator(application(), androidFacade(), accountRepository(), transactionRepository(),
                addressableIntentProvider());
    }

    @Override
    public CustomerDetailsRequestProvider customerDetailsRequestProvider() {
        // Unscoped, with new address and details proxies and a new fraud guard.
        return new CustomerDetailsRequestProvider(application(), errorLogger(), accountRepository(), defaultDispatcherProvider(),
                apiRetrofit().create(nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerAddressesApi.class),
                apiRetrofit().create(nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsApi.class), fraudGuard());
    }

    @Override
    public void inject(AccountTypeSelectionActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(GooglePayConfirmationWrapperActivity activity) {
        injectMembers(activity);
    }

    private NavigationSource navigationSourceInstance;

    /** The action-card feed: its token from TokenService, its client repositoryController(). */
    @Override
    public synchronized NavigationSource navigationSource() {
        if (navigationSourceInstance == null) {
            // Built once, with a TokenService proxy and the shared action-card client.
            navigationSourceInstance = new atomic.AtomicProvider(application(), apiRetrofit().create(app.network4.TokenService.class),
                    defaultDispatcherProvider(), screenActions(), repositoryController(), androidFacade(), eventLogger(),
                    accountRepository());
        }
        return navigationSourceInstance;
    }

    @Override
    public TransactionApi transactionApi() {
        return apiRetrofit().create(TransactionApi.class);
    }

    /**
     * The card controls (block, unblock, card lookup) of the credit-card summary and card management: a new one
     * each call, as CardControlsProviderFactory.get() makes (a provider holds one listener, its screen's).
     */
    @Override
    public nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardControlsProvider cardControlsProvider() {
        return new nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardControlsProvider(
                apiNetworkRequestProvider(), application(), errorLogger(), eventLogger());
    }

    /** The paged transactions of an account (the credit-card summary's list). */
    @Override
    public app.transactions2.TransactionRepository transactionsRepository() {
        // Unscoped and of the app.transactions2 type, separate from the transactionRepository()
        // singleton of app.transactions4.
        return new app.transactions2.TransactionRepositoryImpl(transactionApi(), accountRepository());
    }

    @Override
    public DownloadProvider downloadProvider() {
        return new DownloadProvider(okHttpClientProvider(), cookieStorage(), imageFileStore(), defaultDispatcherProvider());
    }

    private DeviceInfoProvider deviceInfoProviderInstance;

    @Override
    public synchronized DeviceInfoProvider deviceInfoProvider() {
        if (deviceInfoProviderInstance == null) {
            // Built once; featureFlags() returns this object.
            deviceInfoProviderInstance = new DeviceInfoProvider(application(), analyticsProvider());
        }
        return deviceInfoProviderInstance;
    }

    @Override
    public void inject(StatusMessageView statusMessageView) {
        injectMembers(statusMessageView);
    }

    private SpannableFactory spannableFactoryInstance;

    @Override
    public synchronized SpannableFactory spannableFactory() {
        if (spannableFactoryInstance == null) {
            // One SpannableFactory, also returned by spanStyler() and resourceProvider().
            spannableFactoryInstance = new SpannableFactory(application());
        }
        return spannableFactoryInstance;
    }

    @Override
    public void inject(TermDepositCertificatesFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(GooglePayStepUpNewActivity activity) {
        injectMembers(activity);
    }

    @Override
    public BusinessLendingService businessLendingService() {
        // A new BusinessLendingService proxy per call; businessLendingProvider() wraps this
        // method.
        return apiRetrofit().create(BusinessLendingService.class);
    }

    @Override
    public void inject(ManageDocumentsAddressConfirmFragment fragment) {
        injectMembers(fragment);
    }

    private TermLoanBalloonLogic termLoanBalloonLogicInstance;

    @Override
    public synchronized TermLoanBalloonLogic termLoanBalloonLogic() {
        if (termLoanBalloonLogicInstance == null) {
            termLoanBalloonLogicInstance = new TermLoanBalloonLogic(clockProvider(), accountRepository(), releaseControlProvider());
        }
        return termLoanBalloonLogicInstance;
    }

    /** Unscoped: each presenter gets its own (it keeps one listener, and its disconnect ends its work). */
    @Override
    public SecondFactorAuthenticationProvider secondFactorAuthenticationProvider() {
        return new SecondFactorAuthenticationProvider(netguardProvider(),
                mibRetrofit().create(nz.co.belretro.droidbanking.features.logon.common.logic.providers.contracts.SecondFactorService.class),
                accountRepository(), cookieStorage(), errorLogger(), secondFactorCoolDownProvider(), application());
    }

    /** The new-device fraud check: SecondFactorAuthenticationProvider is it. */
    public app.devices.view.FraudGuard fraudGuard() {
        // Unscoped: each fraud guard is a new second-factor provider, so callers do not share one.
        return secondFactorAuthenticationProvider();
    }

    @Override
    public void inject(ReferralFragment fragment) {
        injectMembers(fragment);
    }

    private FingerprintAuthenticator fingerprintAuthenticatorInstance;

    @Override
    public synchronized FingerprintAuthenticator fingerprintAuthenticator() {
        if (fingerprintAuthenticatorInstance == null) {
            fingerprintAuthenticatorInstance = new FingerprintAuthenticator(application(), errorLogger(), sharedPreferencesStore());
        }
        return fingerprintAuthenticatorInstance;
    }

    @Override
    public void inject(WebViewActivity activity) {
        injectMembers(activity);
    }

    @Override
    public synchronized KeyboardSettingsImpl keyboardSettings() {
        if (keyboardSettings == null) {
            keyboardSettings = new KeyboardSettingsImpl(application());
        }
        return keyboardSettings;
    }

    /**
     * The field is declared after the method, which Java allows.
     */
    private KeyboardSettingsImpl keyboardSettings;

    /** The keyboard settings, read as the app's status source. */
    public StatusSource statusSource() {
        // Returns the keyboardSettings() singleton.
        return keyboardSettings();
    }

    public SessionInfo sessionInfo() {
        // The same object as traceIdProvider().
        return traceIdProvider();
    }

    private app.flags2.LaunchDarklyFeatureFlags releaseControlProviderInstance;

    /** Which features are released, read from the feature flags. */
    @Override
    public synchronized ReleaseControlProvider releaseControlProvider() {
        if (releaseControlProviderInstance == null) {
            // Release control over the shared clock and flags.
            releaseControlProviderInstance = new app.flags2.LaunchDarklyFeatureFlags(clockProvider(), launchDarklyProvider());
        }
        return releaseControlProviderInstance;
    }

    @Override
    public SalesOnlineViewLogic salesOnlineViewLogic() {
        return new SalesOnlineViewLogic(eventLogger(), sessionStateListener(), screenActions(), accountRepository(),
                cookieStorage(), new dialog.wwwform.StabilityMarker(), secondFactorAuthenticationProvider(), appConfig(), application());
    }

    private AlvoLixProvider alvoLixProviderInstance;

    /** Instant balances before log-in. */
    @Override
    public synchronized AlvoLixProvider alvoLixProvider() {
        if (alvoLixProviderInstance == null) {
            // Built once, with an AlvoLixApi proxy on the MIB Retrofit.
            alvoLixProviderInstance = new AlvoLixProvider(application(), instantBalancesSessionProvider(), clockProvider(),
                    mibRetrofit().create(app.balances2.AlvoLixApi.class), netguardProvider(), cookieStorage(), errorLogger());
        }
        return alvoLixProviderInstance;
    }

    private SecureMessageRepository secureMessageRepositoryInstance;

    @Override
    public synchronized SecureMessageRepository secureMessageRepository() {
        if (secureMessageRepositoryInstance == null) {
            secureMessageRepositoryInstance = new nz.co.belretro.droidbanking.contact.alrolia.common.providers.AlroLiaProvider();
        }
        return secureMessageRepositoryInstance;
    }

    @Override
    public PersonalTotalMoneyProvider personalTotalMoneyProvider() {
        // Unscoped: each caller gets its own total-money provider.
        return new PersonalTotalMoneyProvider(application(), sessionStateListener(), networkService(), accountRepository());
    }

    @Override
    public void inject(BNZFragment fragment) {
        injectMembers(fragment);
    }

    private LanguageConfigurationProvider languageConfigurationProviderInstance;

    @Override
    public synchronized LanguageConfigurationProvider languageConfigurationProvider() {
        if (languageConfigurationProviderInstance == null) {
            // The cast holds because androidFacade() builds an AndroidFrameworkFactory.
            languageConfigurationProviderInstance = new LanguageConfigurationProvider(application(), (AndroidFrameworkFactory) androidFacade(), sharedPreferencesStore());
        }
        return languageConfigurationProviderInstance;
    }

    @Override
    public TransactionListPresenter transactionListPresenter() {
        // Unscoped; secondTransactionListPresenter() returns another new one.
        return new TransactionListPresenter(application(), networkService(), apiNetworkRequestProvider(), accountRepository(),
                messageLogger(), defaultDispatcherProvider());
    }

    @Override
    public EventLogger eventLogger() {
        // The same object as eventLoggerProvider().
        return eventLoggerProvider();
    }

    @Override
    public void inject(ProofOfAccountActivity activity) {
        injectMembers(activity);
    }

    @Override
    public LogoutProvider logoutProvider() {
        // Unscoped, over the shared payees repository, cookie storage and both preference stores.
        return new app.logon.logout.LogoutProvider(accountRepository(), payeesRepository(), eventLogger(),
                mibRetrofit().create(app.logon.logout.LogoutService.class), cookieStorage(), errorLogger(),
                netguardProvider(), sharedPreferencesStore(), encryptedPreferences(), defaultDispatcherProvider());
    }

    private nz.co.belretro.droidbanking.payees.repository.PayeesRepository payeesRepositoryInstance;

    /** The signed-in customer's payees, loaded once and kept until invalidated. */
    public synchronized nz.co.belretro.droidbanking.payees.repository.PayeesRepository payeesRepository() {
        if (payeesRepositoryInstance == null) {
            payeesRepositoryInstance = new nz.co.belretro.droidbanking.payees.repository.PayeesRepository();
        }
        return payeesRepositoryInstance;
    }

    @Override
    public void inject(TaxCertificateListFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public AuthorisationReferenceProvider authorisationReferenceProvider() {
        return new AuthorisationReferenceProvider(apiRetrofit().create(app.accounts.authorisation.AuthorisationService.class));
    }

    @Override
    public CellImageProvider cellImageProvider() {
        // Unscoped; imageLoader() returns a new one on each call.
        return new CellImageProvider(imageLoader2(), statusSource(), scaleConverter(), application());
    }

    @Override
    public StringCodec stringCodec() {
        // Unscoped: a new codec per call, from a provider handed the shared byteSink().
        return (StringCodec) new app.crypto.SwitchingProvider(this::byteSink, 0).get();
    }

    @Override
    public void inject(PayeePickerActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(DocumentsMenuFragment fragment) {
        injectMembers(fragment);
    }

    private DocumentOptionsProvider documentOptionsProviderInstance;

    @Override
    public synchronized DocumentOptionsProvider documentOptionsProvider() {
        if (documentOptionsProviderInstance == null) {
            // Built once, over the flags and new documents proxies.
            documentOptionsProviderInstance = new app.documents.options.DocumentOptionsRepository(launchDarklyProvider2(),
                    documentsService(), documentsIdsService());
        }
        return documentOptionsProviderInstance;
    }

    @Override
    public void inject(EditAccountWrapperActivityV2 activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(AddressLookupActivity activity) {
        injectMembers(activity);
    }

    @Override
    /** Which what's-new prompts are due (biometric log-on, pending transactions, language, survey). */
    public ReviewNavigator reviewNavigator() {
        // Unscoped: a new prompt provider per call, over the shared feature states and fingerprint
        // authenticator.
        return new app.accounts.factory.PromptProvider(sharedPreferencesStore(), fingerprintAuthenticator(),
                authenticationMaintenanceProvider(), accountBalancesProvider(), surveyActionListener(), accountRepository(),
                androidFacade(), addressableIntentProvider(), application());
    }

    @Override
    public TransactionListPresenter secondTransactionListPresenter() {
        // Another new presenter, built the same way as transactionListPresenter().
        return transactionListPresenter();
    }

    @Override
    /** The contact-us cells, from the contact module. */
    public CellSectionSource cellSectionSource() {
        return new nz.co.belretro.droidbanking.contact.contactus.logic.providers.PersonalContactUsProvider();
    }

    @Override
    public void inject(ManageDocumentsConfirmationFragment fragment) {
        injectMembers(fragment);
    }

    /** The account summary's toolbar search: its @Inject presenter. */
    public void injectSearchView(nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryToolbarSearchView view) {
        injectMembers(view);
    }

    @Override
    public void inject(BNZLoggedInActionBarActivity activity) {
        injectMembers(activity);
        // The full view-model factory is set after reflection.
        activity.setFactory(getEventBus());
    }

    @Override
    public void inject(CreditCardPaymentAmountBottomSheetFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(ZensaZoListFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(InsuranceAddressFragment fragment) {
        injectMembers(fragment);
    }

    private CreditCardStatusMapper creditCardStatusMapperInstance;

    @Override
    public synchronized CreditCardStatusMapper creditCardStatusMapper() {
        if (creditCardStatusMapperInstance == null) {
            creditCardStatusMapperInstance = new CreditCardStatusMapper(application());
        }
        return creditCardStatusMapperInstance;
    }

    @Override
    public void inject(SettingsMenuFragment fragment) {
        injectMembers(fragment);
        // The settings menu's view logic is set directly after reflection, over the shared
        // reviewState().
        fragment.viewLogic = new app.secondfactor.menu.FenleToNavMenuPresenter(application(), androidFacade(), reviewState(),
                accountRepository(), sessionStateListener(), mainThreadDispatcher(), reviewNavigator(),
                secondFactorAuthenticationProvider(), addressableIntentProvider(), eventLogger());
    }

    @Override
    public void inject(TransactionListFilterFragmentV2 fragment) {
        injectMembers(fragment);
    }

    private AccountBalancesProviderImpl accountBalancesProviderInstance;

    @Override
    public synchronized AccountBalancesProviderImpl accountBalancesProvider() {
        if (accountBalancesProviderInstance == null) {
            // Built once, over a navigator from accountSummaryProvider(), which therefore lives as
            // long as this provider.
            accountBalancesProviderInstance = new AccountBalancesProviderImpl(application(), sharedPreferencesStore(),
                    accountSummaryProvider(), addressableIntentProvider(), androidFacade(), launchDarklyProvider(),
                    releaseControlProvider());
        }
        return accountBalancesProviderInstance;
    }

    /** Opens an account's summary screen. */
    public accountsummary.AccountSummaryProvider accountSummaryProvider() {
        return accountNavigator();
    }

    private app.accounts.balance.AccountBalanceUpdater accountBalanceUpdaterInstance;

    /** Refreshes the balances of the signed-in user's accounts. */
    public synchronized app.di.providers2.AccountBalancesProvider accountBalanceUpdater() {
        if (accountBalanceUpdaterInstance == null) {
            // Built once, over an account-list fetcher made at that time and the shared event bus.
            accountBalanceUpdaterInstance = new app.accounts.balance.AccountBalanceUpdater(defaultDispatcherProvider(),
                    accountListFetcher(), accountRepository(), eventBusProvider());
        }
        return accountBalanceUpdaterInstance;
    }

    @Override
    public void inject(ModuleNotFoundActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(NatureAndPurposeFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(ObsaNixActivity activity) {
        injectMembers(activity);
    }

    private TransactionRepository transactionRepository;

    @Override
    public synchronized TransactionRepository transactionRepository() {
        if (transactionRepository == null) {
            // Built once, with its own search index cache, which is shared by every screen that
            // takes transactionRepository().
            transactionRepository = new app.transactions3.TransactionSearchPresenter(application(), accountRepository(),
                    sessionStateListener(), messageLogger(), new app.transactions3.SearchIndexCache());
        }
        return transactionRepository;
    }

    @Override
    public void inject(BNZComposeFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public InternationalPaymentProvider internationalPaymentProvider() {
        return new InternationalPaymentProvider(apiRetrofit().create(app.accounts.authorisation.InternationalPaymentService.class));
    }

    private app.images.PersonalAppImagesProvider imageRequestLoaderInstance;
    private accounts2.AccountRepository stockImagesInstance;

    /** The app's images: stock account and payee images from the local database, others fetched and cached. */
    @Override
    public synchronized ImageRequestLoader imageRequestLoader() {
        if (imageRequestLoaderInstance == null) {
            // The images provider works over the image cache and the stock images, both of them
            // singletons.
            imageRequestLoaderInstance = new app.images.PersonalAppImagesProvider(application(),
                    imageCache(), sessionStateListener(), messageLogger(), stockImages());
        }
        return imageRequestLoaderInstance;
    }

    private app.images.SqliteImageCache imageCacheInstance;

    /** The fetched images, kept in their database. */
    public synchronized app.images2.ImageCache imageCache() {
        if (imageCacheInstance == null) {
            // The cache and the images provider share one stock-images repository, which
            // loginHandler() and accountOpeningPresenter() also receive.
            imageCacheInstance = new app.images.SqliteImageCache(stockImages());
        }
        return imageCacheInstance;
    }

    /** The stock account and payee images, read once from their database. */
    public synchronized accounts2.AccountRepository stockImages() {
        if (stockImagesInstance == null) {
            stockImagesInstance = new accounts2.AccountRepository();
        }
        return stockImagesInstance;
    }

    @Override
    public void inject(StatementsListFragment fragment) {
        injectMembers(fragment);
    }

    private StatementDetailsModelFactory statementDetailsModelFactoryInstance;

    @Override
    public synchronized StatementDetailsModelFactory statementDetailsModelFactory() {
        if (statementDetailsModelFactoryInstance == null) {
            statementDetailsModelFactoryInstance = new StatementDetailsModelFactory();
        }
        return statementDetailsModelFactoryInstance;
    }

    @Override
    public ImageLoader imageLoader() {
        // Unscoped: a new CellImageProvider per call.
        return cellImageProvider();
    }

    @Override
    public EventBusProvider eventBusProvider() {
        // The cast holds because sessionStateListener() builds an EventBusPoster, so both types
        // reach one bus.
        return (EventBusPoster) sessionStateListener();
    }

    @Override
    public void inject(UpcomingPaymentListFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public PreferencesProvider preferencesProvider() {
        // A new provider over a new PreferencesApi proxy on each call.
        return new PreferencesProvider(preferencesApi());
    }

    @Override
    /** Opens the screen for an account (the account's details read from the MIB pages). */
    public PersonalAccountDetailsProviderV2 personalAccountDetailsProvider() {
        return new PersonalAccountDetailsProviderV2(application(), accountRepository(), mibDetailsApi(),
                addressableIntentProvider(), releaseControlProvider(), androidFacade());
    }

    private app.filecache.FileCache fileCacheInstance;

    @Override
    public synchronized PreferenceChecker preferenceChecker() {
        if (fileCacheInstance == null) {
            // The context is set inside the lock and before the object is returned, so no caller
            // gets a FileCache without it.
            fileCacheInstance = new app.filecache.FileCache();
            fileCacheInstance.context = application();
        }
        return fileCacheInstance;
    }

    /** The connections settings page: its view-model factory. */
    public void inject(nz.co.belretro.droidbanking.features.connections.ui.ConnectionsSettingsActivity activity) {
        activity.setViewModelFactory(getEventBus());
    }

    /** The make-a-payment form's logic, set before the fragment binds it. */
    public void injectMakeAPayment(nz.co.belretro.droidbanking.features.makeapayment.ui.MakeAPaymentFragment fragment) {
        // A new alert dialog factory per fragment; the payees come from the shared repository.
        fragment.viewLogic = new payments.MakeAPaymentViewLogic(application(), accountRepository(), androidFrameworkFactory(),
                new app.android.DefaultAlertDialogFactory(), messageLogger(), sessionStateListener(), payeesRepository(), networkService());
    }

    /** Closing an account: its balance moves to another account, then it closes. */
    public void injectCloseAccount(nz.co.belretro.droidbanking.features.accounts.closeaccount.ui.CloseAccountFragment fragment) {
        fragment.setPresenter(new app.closeaccount.CloseAccountViewLogic(application(), messageLogger(),
                new nz.co.belretro.droidbanking.features.accounts.closeaccount.logic.providers.CloseAccountProviderImpl(
                        application(), networkService(), accountRepository(), messageLogger(), sessionStateListener()),
                statusSource(), accountRepository(),
                new nz.co.belretro.droidbanking.features.itempicker.logic.providers.AccountPickerProviderImpl(
                        accountRepository(), accountWarningProvider())));
    }

    private AccountWarningProvider accountWarningProviderInstance;

    @Override
    public synchronized AccountWarningProvider accountWarningProvider() {
        if (accountWarningProviderInstance == null) {
            // The context is set inside the lock, as for the file cache.
            accountWarningProviderInstance = new AccountWarningProvider();
            accountWarningProviderInstance.context = application();
        }
        return accountWarningProviderInstance;
    }

    @Override
    /** The customer's notification subscriptions on the server; the list is kept in notificationsProvider(). */
    public SubscriptionRemoteDataSource subscriptionsRepository() {
        // Unscoped, working against the shared subscription list.
        return new pushnotifications.NotificationSubscriptionProvider(
                apiRetrofit().create(notifications.subscriptions.SubscriptionsApi.class), notificationsProvider());
    }

    private CookieStorage cookieStorageInstance;

    @Override
    public synchronized CookieStorage cookieStorage() {
        if (cookieStorageInstance == null) {
            // One cookie store shared by the MIB client, the network service, log-out, downloads
            // and the web forms.
            cookieStorageInstance = new SessionCookieProvider();
        }
        return cookieStorageInstance;
    }

    /** Reads the MIB log-in answer (the accounts plist) into the session. */
    @Override
    public LoginHandler loginHandler() {
        // Unscoped; it reads the log-in answer into the shared session.
        return new LoginHandler(application(), accountRepository(), imageLoader2(), statusSource(), sessionStateListener(),
                sharedPreferencesStore(), netguardProvider(), messageLogger(), stockImages(), eventLogger());
    }

    @Override
    public void inject(ManageDocumentsLoadingFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public ImagePresenter imagePresenter() {
        return new ImagePresenter(application(), imageCache(), messageLogger(), imageRequestLoader(), networkService());
    }

    private NetworkService networkServiceInstance;

    /** Runs the older MIB queries (app/xml pages) and form posts. */
    @Override
    public synchronized NetworkService networkService() {
        if (networkServiceInstance == null) {
            // Built once, over the session, the HTTP client provider, the cookie store and the
            // logger.
            networkServiceInstance = new nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.PersonalNetworkRequestProvider(
                    application(), accountRepository(), okHttpClientProvider(), cookieStorage(), errorLogger());
        }
        return networkServiceInstance;
    }

    private PaymentRequestApi paymentRequestApi;

    @Override
    public synchronized PaymentRequestApi paymentRequestApi() {
        if (paymentRequestApi == null) {
            // Built once, with three proxies on the API Retrofit.
            paymentRequestApi = new app.paymentrequests.PaymentRequestsProvider(
                    apiRetrofit().create(app.paymentrequests.PaymentRequestsApi.class),
                    apiRetrofit().create(app.paymentrequests.PaymentRequestStatusApi.class),
                    apiRetrofit().create(app.paymentrequests.PaymentConsentApi.class));
        }
        return paymentRequestApi;
    }

    @Override
    public void inject(AddressChangeActivity activity) {
        injectMembers(activity);
    }

    @Override
    public retrofit2.Retrofit.Builder retrofitBuilder() {
        // A new builder on the MIB address per call, with no converter; the apply-now and
        // insurance factories add their own.
        return new retrofit2.Retrofit.Builder().baseUrl(withSlash(appConfig().mibUrl));
    }

    @Override
    public void inject(EldaRexSummariesListFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(AboutMisaRexActivity activity) {
        injectMembers(activity);
    }

    @Override
    public AccountStatementsRepository accountStatementsRepository() {
        return new AccountStatementsRepository(launchDarklyProvider2(), documentsService(), documentsIdsService());
    }

    @Override
    public Provider<BusinessLendingService> businessLendingProvider() {
        // Each get() makes a new service proxy.
        return new Provider<BusinessLendingService>() {
            @Override
            public BusinessLendingService get() {
                return businessLendingService();
            }
        };
    }

    @Override
    public void inject(ManageDocumentsLandingFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public ValueSource valueSource() {
        // Unscoped; screenConfigProvider() builds another DisplayInfo.
        return new DisplayInfo(application());
    }

    /** Whether the 3DS request screen may rotate: a tablet's screens do. */
    public screenconfig.ScreenConfigProvider screenConfigProvider() {
        return new DisplayInfo(application());
    }

    @Override
    public AccountListUpdateProvider accountListUpdateProvider() {
        return new AccountListUpdateProvider(accountsApi(), accountRepository(), eventBusProvider(), imageRequestLoader(), eventLogger());
    }

    public accountflow.AccountTypeSelectionViewLogic accountTypeSelectionViewLogic() {
        return new accountflow.AccountTypeSelectionViewLogic(application(), appConfig(), accountListUpdateProvider(),
                releaseControlProvider(), defaultDispatcherProvider(), androidFacade());
    }

    private nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.PushProvisioningProvider pushProvisioningProviderInstance;

    public synchronized nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.PushProvisioningProvider pushProvisioningProvider() {
        if (pushProvisioningProviderInstance == null) {
            // One push-provisioning provider, shared by card details, the cards overview and the
            // Android Pay provider.
            pushProvisioningProviderInstance = new nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.PushProvisioningProvider(
                    application(), sessionStateListener(), errorLogger());
        }
        return pushProvisioningProviderInstance;
    }

    @Override
    public AndroidPayProvider androidPayProvider() {
        // Unscoped. It receives a new customer-details provider and a new fraud guard, but shares
        // the push-provisioning and digital-wallet providers.
        return new AndroidPayProvider(application(), pushProvisioningProvider(), customerDetailsRequestProvider(),
                digitalWalletProvider(), accountRepository(), fraudGuard(), eventLogger(), androidFacade());
    }

    @Override
    public void inject(CreditCardPaymentDatePickerBottomSheetFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(ModuleNotFoundFragment fragment) {
        injectMembers(fragment);
        fragment.setViewModelFactory(getEventBus());
    }

    @Override
    public ProgrammesApi programmesApi() {
        return apiRetrofit().create(ProgrammesApi.class);
    }

    private MainThreadDispatcher mainThreadDispatcherInstance;

    @Override
    public synchronized MainThreadDispatcher mainThreadDispatcher() {
        if (mainThreadDispatcherInstance == null) {
            // Built once by the scheduler provider from a deferred Android helper, then cast to
            // MainThreadDispatcher.
            mainThreadDispatcherInstance = (MainThreadDispatcher) new app.scheduler.SchedulerProvider(this::androidFacade, 0).get();
        }
        return mainThreadDispatcherInstance;
    }

    @Override
    public void inject(CommonFirebaseMessagingService service) {
        injectMembers(service);
    }

    private ImageFileStore imageFileStoreInstance;

    @Override
    public synchronized ImageFileStore imageFileStore() {
        if (imageFileStoreInstance == null) {
            imageFileStoreInstance = new ImageFileStore(application());
        }
        return imageFileStoreInstance;
    }

    @Override
    public AccountListFetcher accountListFetcher() {
        // Unscoped: the account-balance updater and each change-repayment view model get their own
        // fetcher.
        return new AccountListFetcher(messageLogger(), application(), networkService());
    }

    @Override
    public void inject(CreditCardPaymentActivity activity) {
        injectMembers(activity);
    }

    @Override
    public retrofit2.Retrofit.Builder secondRetrofitBuilder() {
        // A new builder on the API address per call, used by the home-loan, payments and rollover
        // factories.
        return new retrofit2.Retrofit.Builder().baseUrl(withSlash(appConfig().getApiBaseUrl()));
    }

    private ByteSink byteSinkInstance;

    @Override
    public synchronized ByteSink byteSink() {
        if (byteSinkInstance == null) {
            // One SecureRandomSource for the trace id, the codecs and sign-on.
            byteSinkInstance = new SecureRandomSource();
        }
        return byteSinkInstance;
    }

    @Override
    public CardManagementCommonProvider cardManagementCommonProvider() {
        // The same singleton that cardManagementView() returns.
        return cardManagementProvider();
    }

    private CellSearchFilter cellSearchFilterInstance;

    @Override
    public synchronized CellSearchFilter cellSearchFilter() {
        if (cellSearchFilterInstance == null) {
            cellSearchFilterInstance = new CellSearchFilter(application());
        }
        return cellSearchFilterInstance;
    }

    private AddressableIntentProvider addressableIntentProviderInstance;

    @Override
    public synchronized AddressableIntentProvider addressableIntentProvider() {
        if (addressableIntentProviderInstance == null) {
            addressableIntentProviderInstance = new AddressableIntentProvider();
        }
        return addressableIntentProviderInstance;
    }

    @Override
    /** Loads an account's transactions from the MIB pages. */
    public PersonalTransactionRequestProviderV2 personalTransactionRequestProvider() {
        return new PersonalTransactionRequestProviderV2(application(), accountRepository(),
                mibRetrofit().create(transactions.api.TransactionsApi.class), messageLogger());
    }

    @Override
    public transactions.api.AccountTransactionLoader getAccountTransactionLoader() {
        // The same as personalTransactionRequestProvider(): a new loader per call.
        return personalTransactionRequestProvider();
    }

    private ClipboardDataProvider clipboardDataProviderInstance;

    @Override
    public synchronized ClipboardDataProvider clipboardDataProvider() {
        if (clipboardDataProviderInstance == null) {
            clipboardDataProviderInstance = new ClipboardDataProvider(application(), messageLogger());
        }
        return clipboardDataProviderInstance;
    }

    @Override
    public void inject(FirebaseMessagingService service) {
        injectMembers(service);
    }

    /**
     * Built once; eldaRexRepository() casts this same object, and the hub's IxdaVikHostViewModel
     * receives it.
     */
    private SuspendAction suspendActionInstance;

    @Override
    public synchronized SuspendAction suspendAction() {
        if (suspendActionInstance == null) {
            // The hub's home-loan repository (id != 0: EldaRexRepository, loaded by name).
            suspendActionInstance = new app.injection.AppSingletonProvider<SuspendAction>(new app.injection.AppModule(), 1).get();
        }
        return suspendActionInstance;
    }

    @Override
    public AppConfig configurationProvider() {
        // The same instance as appConfig().
        return appConfig();
    }

    private CardManagementProvider cardManagementProviderInstance;

    @Override
    public synchronized CardManagementProvider cardManagementProvider() {
        if (cardManagementProviderInstance == null) {
            // One card management provider; cardManagementCommonProvider() and
            // cardManagementView() both return it.
            cardManagementProviderInstance = new CardManagementProvider(application(), accountRepository(), networkService(), errorLogger());
        }
        return cardManagementProviderInstance;
    }

    @Override
    public DocumentsIDSService documentsIdsService() {
        return apiRetrofit().create(DocumentsIDSService.class);
    }

    public documents.DocumentsService documentsService() {
        return apiRetrofit().create(documents.DocumentsService.class);
    }

    public app.deliveryoptions.DeliveryOptionsApi deliveryOptionsApi() {
        return apiRetrofit().create(app.deliveryoptions.DeliveryOptionsApi.class);
    }

    public void injectDocumentList(nz.co.belretro.droidbanking.features.documents.common.ui.DocumentListFragment fragment) {
        // Sets the document list's presenter directly, over the shared download and flag pieces.
        fragment.presenter = (new documents.DocumentListViewLogic(messageLogger(), downloadProvider(), launchDarklyProvider2(),
                documentsIdsService(), eventLogger(), application(), defaultDispatcherProvider()));
    }

    @Override
    public AccountNumberPresenter accountNumberPresenter() {
        return new AccountNumberPresenter();
    }

    @Override
    public SpannableFactory resourceProvider() {
        return spannableFactory();
    }

    @Override
    public void inject(AddAccountActivity activity) {
        injectMembers(activity);
    }

    /** The open-account screen's logic: the account types it may open and the opening request (/app/xml queries). */
    public accountflow.AccountOpeningPresenter accountOpeningPresenter() {
        // Unscoped, with new opening and open presenters on the shared network service.
        return new accountflow.AccountOpeningPresenter(application(), downloadProvider(), messageLogger(),
                imageRequestLoader(), imagePresenter(),
                new app.accountopening.AccountOpeningPresenter(application(), networkService(), accountRepository(), launchDarklyProvider()),
                new app.accountopening.AccountOpenPresenter(application(), accountRepository(), networkService(), loginHandler()),
                accountRepository(), cellImageProvider(), commonReportingStandardProvider(), appConfig(), toggleState(),
                eventLogger(), addressableIntentProvider(), releaseControlProvider(), stockImages(), launchDarklyProvider());
    }

    private pushnotifications.PushNotificationSubscriptionStore subscriptionStore;

    /** The subscription list last read from the server. */
    @Override
    public synchronized SubscriptionCache notificationsProvider() {
        if (subscriptionStore == null) {
            // One subscription list for the whole app.
            subscriptionStore = new pushnotifications.PushNotificationSubscriptionStore();
        }
        return subscriptionStore;
    }

    @Override
    public AnalyticsTracker analyticsTracker() {
        // The same object as eventLogger().
        return eventLoggerProvider();
    }

    @Override
    public accounts.actions.AccountActionsView accountActionsView() {
        return accountActionsPresenter();
    }

    @Override
    public app.cards3.CardManagementView cardManagementView() {
        return cardManagementProvider();
    }

    @Override
    public nz.co.belretro.droidbanking.util.SpanStyler spanStyler() {
        return spannableFactory();
    }

    /** The push messaging service's view of the notification settings and the action-card client. */
    public notifications.AtomicClientHolder atomicClientHolder() {
        // The cast holds because notificationPreferences() builds a
        // PushNotificationSettingsProvider.
        return new notifications.AtomicClientHolder(
                (pushnotifications.PushNotificationSettingsProvider) notificationPreferences(), repositoryController());
    }

    /** Turns a push message into its notification, or into the request it announces. */
    public notifications.NotificationDispatcher notificationDispatcher() {
        return new notifications.NotificationDispatcher(application(), androidFrameworkFactory(), multiChannelAuthProvider(),
                paymentRequestApi(), sessionStateListener(), defaultDispatcherProvider());
    }

    public app.events.EventSourceController eventSourceController() {
        return new app.events.EventSourceController(application());
    }

    /** The e-mail address form of manage documents. */
    public app.alert.EmailFormPresenter emailFormPresenter() {
        return new app.alert.EmailFormPresenter(application(), customerDetailsRequestProvider(), eventLogger(),
                androidFrameworkFactory());
    }

    /** Manage documents' loading step: the delivery options and the customer's details, then their update. */
    public app.alert.DocumentsLoadingViewLogic documentsLoadingViewLogic() {
        return new app.alert.DocumentsLoadingViewLogic(application(), documentOptionsProvider(), customerDetailsRequestProvider(),
                new nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsUpdateProvider(
                        application(), messageLogger(), networkService(), accountRepository()),
                defaultDispatcherProvider());
    }

    public app.accountdetails.AccountDetailsDependencies accountDetailsDependencies() {
        // The cast holds because logoutProvider() builds an app.logon.logout.LogoutProvider.
        return new app.accountdetails.AccountDetailsDependencies(navigationActions(), accountRepository(),
                (app.logon.logout.LogoutProvider) logoutProvider());
    }

    /** The survey web page's presenter: it refreshes the content on the main thread once the survey is shown. */
    public void injectSurveyWebFragment(nz.co.belretro.droidbanking.features.survey.ui.SurveyWebFragment fragment) {
        fragment.presenter = new app.survey3.SurveyDialogViewModel(application(), sessionStateListener(), mainThreadDispatcher());
    }

    /** The statement details (MVP) screen's controller: it logs the screen through the message logger. */
    public void injectStatementDetails(nz.co.belretro.droidbanking.features.statementdetails.ui.StatementDetailsFragment fragment) {
        fragment.presenter = new app.statement.AmountInputController(application(), messageLogger());
    }

    /** The survey prompt: its presenter over the survey the log-in stored, and the link opener for its errors. */
    public void injectSurvey(nz.co.belretro.droidbanking.features.survey.ui.SurveyFragment fragment) {
        fragment.viewModel = dialogPresenter();
        // The viewModel field gets a new link opener, and the presenter gets a new invitation
        // request provider.
        fragment.presenter = new app.survey3.SurveyViewModel(application(), messageLogger(), accountRepository(), sessionStateListener(),
                reviewNavigator(), new app.survey.SurveyInvitationRequestProvider(networkService(), messageLogger(), accountRepository()));
    }

    public void injectEditAccountV2(nz.co.belretro.droidbanking.features.accounts.editaccount.v2.ui.EditAccountFragmentV2 fragment) {
        injectMembers(fragment);
    }

    public void injectCustomWwwForm(nz.co.belretro.droidbanking.features.customwwwform.ui.CustomWwwFormFragment fragment) {
        injectMembers(fragment);
    }

    public void injectAlvoLixSetting(nz.co.belretro.droidbanking.features.jalterio.settings.ui.AlvoLixSettingFragment fragment) {
        injectMembers(fragment);
    }

    /** Opens a link from a web form in the app that handles it. */
    public app.ui.dialog.DialogPresenter dialogPresenter() {
        return new app.links.ActivityUriOpener(androidFrameworkFactory());
    }

    public dialog.wwwform.StabilityMarker stabilityMarker() {
        return new dialog.wwwform.StabilityMarker();
    }

    /** The log-in error screen's view model (LoginErrorActivity's @Inject field), made by the project's ProviderFactory. */
    public app.dialogs3.LoginErrorViewModel loginErrorViewModel() {
        // The application and the span styler are deferred through Providers, and the factory's
        // result is cast.
        return (app.dialogs3.LoginErrorViewModel) new app.dialogs3.ProviderFactory(
                new Provider<Object>() {
                    @Override
                    public Object get() {
                        return application();
                    }
                },
                new Provider<Object>() {
                    @Override
                    public Object get() {
                        return spanStyler();
                    }
                }).get();
    }

    /** The Android framework helper under its class type (PelviTraActivity's @Inject field). */
    public AndroidFrameworkFactory androidFrameworkFactory() {
        // Casts back to the concrete class that androidFacade() builds.
        return (AndroidFrameworkFactory) androidFacade();
    }

    /** WebViewActivity's @Inject WebPresenter. */
    public nz.co.belretro.droidbanking.ui.WebPresenter webPresenter() {
        return new nz.co.belretro.droidbanking.ui.WebPresenter(mainThreadDispatcher(), messageLogger());
    }

    public void injectFlexiDebitUpgradeDialogFragment(nz.co.belretro.droidbanking.features.cardmanagement.summary.ui.FlexiDebitUpgradeDialogFragment fragment) {
        injectMembers(fragment);
    }

    public void injectCardsOverviewFragment(nz.co.belretro.droidbanking.features.cardmanagement.summary.ui.CardsOverviewFragment fragment) {
        injectMembers(fragment);
    }

    /** The cards overview's @Inject presenter (CardsOverviewFragment, GooglePayConfirmationFragment); its cells fade from highlighted. */
    public nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsOverviewPresenter cardsOverviewPresenter() {
        app.ui.animation.ValueAnimatorController fade = new app.ui.animation.ValueAnimatorController();
        // Each presenter gets its own animator, running from 1 to 0.
        fade.animator = android.animation.ValueAnimator.ofFloat(1f, 0f);
        return new nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsOverviewPresenter(messageLogger(),
                application(), cardManagementView(), cellSectionSource(), netguardProvider(), pushProvisioningProvider(),
                cardArtProvider(), cardControlsProvider(), digitalWalletProvider(),
                new nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.FlexiDebitProvider(
                        apiRetrofit().create(nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.FlexiDebitUpgradeApi.class),
                        messageLogger(), defaultDispatcherProvider(), application()),
                sessionStateListener(), sharedPreferencesStore(), errorLogger(), eventLogger(), manageDocumentsBannerProvider(),
                addressableIntentProvider(), fade, androidFacade());
    }

    public void injectGooglePayConfirmationFragment(nz.co.belretro.droidbanking.features.cardmanagement.summary.ui.GooglePayConfirmationFragment fragment) {
        injectMembers(fragment);
    }

    public void injectPaymentDetailsBase(nz.co.belretro.droidbanking.features.paymentdetails.ui.PaymentDetailsBaseFragment fragment) {
        // A new view logic per fragment, with new message, details and update providers.
        fragment.setViewLogic(new nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsBaseViewLogic(
                application(), messageLogger(), sessionStateListener(),
                new app.payment.retry.PersonalPaymentMessages(application(), accountRepository()),
                accountRepository(),
                new app.payment.retry.PersonalPaymentDetailsRequestProvider(application(), messageLogger(), networkService(), accountRepository()),
                paymentInstructionRequests(),
                new app.payments.api.PaymentInstructionUpdateRequestProvider(accountRepository(),
                        apiRetrofit().create(app.payments.api.PaymentInstructionsApi.class), errorLogger()),
                androidFacade()));
    }

    /** An automatic payment instruction's details form (PaymentDetailsAPInstructionFragment injects it). */
    public nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsAPInstructionViewLogic paymentDetailsAPInstructionViewLogic() {
        return new nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsAPInstructionViewLogic(
                messageLogger(), sessionStateListener(),
                new app.payments.delete.PaymentFrequenciesProvider(application(), networkService(), accountRepository()),
                new app.payment.retry.PersonalPaymentMessages(application(), accountRepository()), accountRepository(),
                application(), new app.payments.api.PaymentInstructionScheduleRequestProvider(
                        apiRetrofit().create(app.payments.api.PaymentInstructionsApi.class), androidFacade()),
                androidFacade());
    }

    /** The tax payment's details form (its fragment's @Inject field, filled by BNZFragment's injection too). */
    public void injectTaxPayment(nz.co.belretro.droidbanking.features.paymentdetails.ui.PaymentDetailsTaxPaymentFragment fragment) {
        fragment.logic = paymentDetailsTaxPaymentViewLogic();
    }

    public nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsTaxPaymentViewLogic paymentDetailsTaxPaymentViewLogic() {
        return new nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsTaxPaymentViewLogic(
                application(), accountRepository(), sessionStateListener(), statusSource(),
                new app.payment.retry.PersonalPaymentMessages(application(), accountRepository()), messageLogger());
    }

    /** The domestic payment's details form (its fragment's @Inject field, filled by BNZFragment's injection too). */
    public void injectDomesticPayment(nz.co.belretro.droidbanking.features.paymentdetails.ui.PaymentDetailsDomesticPaymentFragment fragment) {
        fragment.logic = paymentDetailsDomesticViewLogic();
    }

    public nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsDomesticViewLogic paymentDetailsDomesticViewLogic() {
        return new nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsDomesticViewLogic(
                application(), accountRepository(), new app.payment.retry.PersonalPaymentMessages(application(), accountRepository()),
                sessionStateListener(), messageLogger());
    }

    /** A bulk payment's details form (its fragment's @Inject field; the details screen's logic handles its actions). */
    public void injectBulkPayment(nz.co.belretro.droidbanking.features.paymentdetails.ui.PaymentDetailsBulkPaymentFragment fragment) {
        // fragment.viewLogic is read here, so it must already be set when this runs; the actions
        // handler keeps that value.
        fragment.logic = new nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsToBulkViewLogic(application(),
                new handlers.ActionsHandler(fragment.viewLogic), new paymentdetails.PaymentDetailsDependencies(androidFrameworkFactory()),
                messageLogger(), new app.payment.retry.PersonalPaymentMessages(application(), accountRepository()), accountRepository(),
                sessionStateListener());
    }

    /** A direct debit's details form (its fragment's @Inject field; the details screen's logic handles its actions). */
    public void injectDirectDebitFragment(nz.co.belretro.droidbanking.features.paymentdetails.ui.PaymentDetailsDirectDebitPaymentFragment fragment) {
        // The same precondition on fragment.viewLogic applies as for the bulk payment.
        fragment.logic = new nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsFromBulkViewLogic(application(),
                accountRepository(), statusSource(), new handlers.ActionsHandler(fragment.viewLogic),
                new paymentdetails.PaymentDetailsDependencies(androidFrameworkFactory()), messageLogger(),
                new app.payment.retry.PersonalPaymentMessages(application(), accountRepository()), sessionStateListener(),
                cellImageProvider());
    }

    /** Editing an account: its name, goal, image, and closing it. */
    public void injectEditAccount(nz.co.belretro.droidbanking.features.accounts.editaccount.ui.EditAccountFragment fragment) {
        fragment.presenter = new accounts.edit.EditAccountPresenter(application(), messageLogger(), imagePresenter(),
                accountActionsPresenter(),
                new nz.co.belretro.droidbanking.features.accounts.closeaccount.logic.providers.CloseAccountProviderImpl(
                        application(), networkService(), accountRepository(), messageLogger(), sessionStateListener()),
                sessionStateListener(), accountRepository());
    }

    public void injectBlockCardActivity(nz.co.belretro.droidbanking.features.cardmanagement.summary.ui.BlockCardActivity activity) {
        injectMembers(activity);
    }

    public nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.FlexiDebitUpgradeDialogViewLogic flexiDebitUpgradeDialogViewLogic() {
        return new nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.FlexiDebitUpgradeDialogViewLogic(application(),
                sessionStateListener());
    }

    private nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.DigitalWalletProvider digitalWalletProviderInstance;

    /** Google Pay tokens of the cards (cardmanagement.contracts.CardManagementView). */
    public synchronized nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.DigitalWalletProvider digitalWalletProvider() {
        if (digitalWalletProviderInstance == null) {
            // Built once, over the network service and the token store.
            digitalWalletProviderInstance = new nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.DigitalWalletProvider(
                    networkService(), netguardProvider(), application());
        }
        return digitalWalletProviderInstance;
    }

    /** The KiwiSaver screens' analytics events. */
    public app.telridex.ZensaZoActions zensaZoActions() {
        // Unscoped, over the shared event logger provider.
        return new zensazo.events.ZensaZoChangeAnalytics(eventLoggerProvider());
    }

    public app.zensazo.ZensaZoApi zensaZoApi() {
        return apiRetrofit().create(app.zensazo.ZensaZoApi.class);
    }

    /** The account screens' analytics events (account summary v2). */
    public accountevents.AccountEventListener accountEventListener() {
        return new cynelix.AccountEventTracker(eventLogger());
    }

    /** The account screens' analytics events (YouWealth summary v2). */
    public accounts.listeners.AccountActionListener accountActionListener() {
        return new app.analytics3.AccountEventTracker(eventLogger());
    }

    /** Formats amounts as decimals. */
    public nz.co.belretro.droidbanking.util.AmountFormatter amountFormatter() {
        return new nz.co.belretro.droidbanking.util.DecimalFormatter();
    }

    /** The business term loans' cards of the business account details. */
    public accounts.businessloan.carousel.TermLoanCardSource termLoanCardSource() {
        return new accounts.businessloan.carousel.TermLoanCardMapper(application(), amountFormatter(), androidFacade());
    }

    /** The view models of the e-mail notification settings (EmailNotificationsActivity and its EmailSwitchFragment). */
    public FeatureViewModelFactory emailNotificationsViewModelFactory() {
        // A new map per call, as with getEventBus().
        return new FeatureViewModelFactory(viewModelCreators());
    }

    /** Card PIN select screens: typed by their base class so the root needs none of the screens to build. */
    public void injectCalsaVanVerifyFragment(nz.co.belretro.droidbanking.ui.BNZLoggedInFragment fragment) {
        // Reflection only. The parameter's base type is enough because injectMembers reads the
        // runtime class, so the subclass's own fields are found too.
        injectMembers(fragment);
    }

    public void injectCalsaVanDisclosureFragment(nz.co.belretro.droidbanking.ui.BNZLoggedInFragment fragment) {
        injectMembers(fragment);
    }

    public void injectCalsaVanEntryFragment(nz.co.belretro.droidbanking.ui.BNZLoggedInFragment fragment) {
        injectMembers(fragment);
    }

    public void injectCalsaVan(nz.co.belretro.droidbanking.ui.BNZLoggedInFragment fragment) {
        injectMembers(fragment);
    }

    /** Manage documents' landing page: the customer's document options, their lending and the paper statement fee. */
    public app.alert.DocumentsLandingLogic documentsLandingLogic() {
        // Unscoped, with its own lending provider and a fee provider over new proxies.
        return new app.alert.DocumentsLandingLogic(application(), documentOptionsProvider(), reviewNavigator(),
                customerDetailsRequestProvider(), accountRepository(), eventLoggerProvider(),
                new nz.co.belretro.droidbanking.features.managedocuments.logic.providers.ManageDocumentsLendingProvider(
                        accountRepository(), accountActionsPresenter(), customerDetailsRequestProvider()),
                errorLogger(), androidFrameworkFactory(), releaseControlProvider(),
                new app.wellabex.WellaBexFeeProvider(apiRetrofit().create(app.wellabex.WellaBexFeeApi.class)),
                defaultDispatcherProvider());
    }

    /** The hub's documents menu: which documents the customer has, and the manage-documents banner. */
    public managedocuments.ManagedDocumentsPresenter managedDocumentsPresenter() {
        // Builds the documents menu over five document repositories, each on new documents
        // proxies.
        return new managedocuments.ManagedDocumentsPresenter(application(), messageLogger(),
                new documents.navmenu.DocumentsNavMenuProvider(application(), accountRepository(),
                        new app.statements.providers.StatementRelationshipRepository(launchDarklyProvider(), documentsService(), documentsIdsService()),
                        new zensazo.ZensaZoStatementsRepository(launchDarklyProvider(), documentsService(), documentsIdsService()),
                        new app.documents2.LoansAnnualSummariesRepository(launchDarklyProvider(), documentsService(), documentsIdsService(), messageLogger()),
                        new app.termdeposit.certificates.TermDepositRepository(launchDarklyProvider(), documentsService(), documentsIdsService()),
                        new app.injection2.TaxCertificateSummaryProvider(launchDarklyProvider(), documentsService(), documentsIdsService(), errorLogger()),
                        documentOptionsProvider(), defaultDispatcherProvider(), releaseControlProvider()),
                accountRepository(), secondFactorAuthenticationProvider(), sessionStateListener(),
                manageDocumentsBannerProvider(), eventLogger(), addressableIntentProvider());
    }

    /** The manage-documents banner of the hub's documents menu and of an account's summary. */
    public nz.co.belretro.droidbanking.features.managedocuments.logic.providers.ManageDocumentsBannerProvider manageDocumentsBannerProvider() {
        // Unscoped: the documents menu, the cards overview and the account summary each build
        // their own banner provider.
        return new nz.co.belretro.droidbanking.features.managedocuments.logic.providers.ManageDocumentsBannerProvider(application(),
                documentOptionsProvider(),
                new nz.co.belretro.droidbanking.features.managedocuments.logic.providers.ManageDocumentsLendingProvider(
                        accountRepository(), accountActionsPresenter(), customerDetailsRequestProvider()),
                sharedPreferencesStore(), accountRepository(), eventLogger(), addressableIntentProvider(), releaseControlProvider(),
                androidFrameworkFactory(), defaultDispatcherProvider());
    }

    /** The everyday account summary's presenter (PersonalAccountSummaryActivity's @Inject presenter). */
    public accountsummary.AccountSummaryPresenter accountSummaryPresenter() {
        // sessionStateListener() is passed twice, and both calls give the same bus.
        return new accountsummary.AccountSummaryPresenter(accountRepository(), accountNavigator(), transactionRepository(),
                messageLogger(), sessionStateListener(), manageDocumentsBannerProvider(), application(), eventLogger(),
                defaultDispatcherProvider(), documentsIdsService(), downloadProvider(), secondFactorAuthenticationProvider(),
                sessionStateListener(), androidFrameworkFactory());
    }

    /** The tabbed account summary's presenter (PersonalAccountSummaryTabbedActivity's @Inject presenter). */
    public accountsummary.AccountSummaryTabbedPresenter accountSummaryTabbedPresenter() {
        return new accountsummary.AccountSummaryTabbedPresenter(accountRepository(), accountNavigator(), accountActionsPresenter(),
                transactionRepository(), messageLogger(), sessionStateListener(), appConfig(), application(),
                androidFrameworkFactory(), releaseControlProvider(), eventLogger(), addressableIntentProvider());
    }

    /** The account summary's details toggle (PersonalAccountSummaryActivity's @Inject toggleLogic). */
    public accountsummary.AccountSummaryToggleLogic accountSummaryToggleLogic() {
        return new accountsummary.AccountSummaryToggleLogic(application(), sessionStateListener(), accountRepository(),
                personalTotalMoneyProvider(), accountActionsPresenter());
    }

    /** The account summary's amounts row (PersonalAccountSummaryActivity's @Inject balancesLogic). */
    public accountsummary.AccountSummaryBalancesLogic accountSummaryBalancesLogic() {
        return new accountsummary.AccountSummaryBalancesLogic(sessionStateListener(), accountRepository(),
                personalTotalMoneyProvider(), application(), accountActionsPresenter(), eventLogger(), spannableFactory(),
                amountFormatter());
    }

    /** The account summary's message bubble, one per screen (SingletonFactory makes each). */
    public contracts.AccountSummaryBubblePresenter accountSummaryBubblePresenter() {
        return (contracts.AccountSummaryBubblePresenter) app.accounts.navigation.SingletonFactory.InstanceHolder.instance.get();
    }

    /** The account summary's details (PersonalAccountSummaryActivity's @Inject accountDetailsPresenter). */
    public nz.co.belretro.droidbanking.features.accounts.details.logic.PersonalAccountDetailsViewLogic personalAccountDetailsViewLogic() {
        return new nz.co.belretro.droidbanking.features.accounts.details.logic.PersonalAccountDetailsViewLogic(application(),
                accountRepository(), eventLogger(), errorLogger(), messageLogger(), androidFacade(), appConfig(),
                authorisationReferenceProvider(), addressableIntentProvider(), sessionStateListener(), sharedPreferencesStore(),
                accountActionsPresenter(), accountSummaryBubblePresenter(), personalTotalMoneyProvider());
    }

    /** The language settings page's view model (LanguageConfigurationFragment's @Inject viewModel). */
    public languageselection.LanguageSelectionViewModel languageSelectionViewModel() {
        // Unscoped, over the shared preferences and a new prompt provider.
        return new languageselection.LanguageSelectionViewModel(application(), messageLogger(), sharedPreferencesStore(),
                reviewNavigator(), errorLogger());
    }

    // ---- Apply now, insurance, what's new and the locator (s3-apply) ----

    private app.applynow.providers.ApplyNowRepository applyNowRepositoryInstance;

    /** Apply-now categories, offers and saved application forms, cached (ApplyNowApi). */
    public synchronized app.applynow.providers.ApplyNowRepository applyNowRepository() {
        if (applyNowRepositoryInstance == null) {
            // Built once, over an ApplyNowApi made on a fresh MIB-address builder.
            applyNowRepositoryInstance = new app.applynow.providers.ApplyNowProvider(
                    new app.apply.di.ProvideApplyNowApiFactory(new app.apply.di.ApplyNowModule(), this::retrofitBuilder).get());
        }
        return applyNowRepositoryInstance;
    }

    /** Insurance quote and call-back requests (DigitalQuoteApi). */
    public app.applynow.providers.DigitalQuoteApi digitalQuoteApi() {
        return new app.apply.di.ProvideDigitalQuoteApiFactory(new app.apply.di.ApplyNowModule(), this::retrofitBuilder).get();
    }

    /** The customer's general-insurance policies and quotes (InsurancesRepository). */
    public app.insurance.ui.InsuranceApi insuranceApi() {
        return new app.di14.ApiServiceProvider(new app.di14.InsuranceAppModule(), this::retrofitBuilder).get();
    }

    private nz.co.belretro.droidbanking.insurances.repository.InsurancesRepository insurancesRepositoryInstance;

    /** The hub's insurance policies and quotes (its InsuranceSource). */
    public synchronized nz.co.belretro.droidbanking.insurances.repository.InsurancesRepository insurancesRepository() {
        if (insurancesRepositoryInstance == null) {
            // One insurance repository, shared by the nav menu and the hub's host view model.
            insurancesRepositoryInstance = new nz.co.belretro.droidbanking.insurances.repository.InsurancesRepository();
        }
        return insurancesRepositoryInstance;
    }

    /** Drops taps that come within a second of the last one (apply-now screens). */
    public app.ui.util.ActionThrottle actionThrottle() {
        return new app.ui.util.ActionThrottle(clockProvider());
    }

    /** Branch and ATM locations and their details (LocatorApi, JSON read with Gson). */
    public locator.model.LocatorApi locatorApi() {
        return apiRetrofit().create(locator.model.LocatorApi.class);
    }

    private locator.model.LocatorFilterStore locatorFilterStoreInstance;

    /** The locator's locations, loaded once, and the filter (stores, ATMs, partners) in force. */
    public synchronized locator.model.LocatorFilterStore locatorFilterStore() {
        if (locatorFilterStoreInstance == null) {
            // Built once, over the shared file cache and a LocatorApi proxy.
            locatorFilterStoreInstance = new app.locator.LocatorDataRepository(application(), appConfig(), preferenceChecker(), locatorApi());
        }
        return locatorFilterStoreInstance;
    }

    /** The personal what's-new page's presenter (PersonalWhatsNewFragment's @Inject presenter). */
    public app.whatsnew.PromptPresenter promptPresenter() {
        return new app.whatsnew.PromptPresenter(application(), messageLogger());
    }

    /** The what's-new pages' host's presenter (PersonalWhatsNewWrapperActivity's @Inject presenter). */
    public app.whatsnew.ConfirmPresenter confirmPresenter() {
        return new app.whatsnew.ConfirmPresenter(application());
    }

    /** The personal what's-new page: typed by its base class so the root needs no screen to build. */
    public void injectPersonalWhatsNewFragment(nz.co.belretro.droidbanking.ui.BNZLoggedInFragment fragment) {
        injectMembers(fragment);
    }

    /** The what's-new pages' host: typed by its base class so the root needs no screen to build. */
    public void injectPersonalWhatsNewWrapperActivity(nz.co.belretro.droidbanking.features.whatsnew.ui.WhatsNewActivity activity) {
        injectMembers(activity);
    }

    private payments.frequency.PaymentFrequencyCache paymentFrequencyCacheInstance;

    /** The payment frequencies (one-off, weekly...), loaded once and dropped when the session ends. */
    public synchronized payments.frequency.PaymentFrequencyProvider paymentFrequencyProvider() {
        if (paymentFrequencyCacheInstance == null) {
            // Built once, over a frequencies proxy, the language configuration and the bus.
            paymentFrequencyCacheInstance = new payments.frequency.PaymentFrequencyCache(application(),
                    apiRetrofit().create(app.paymentfrequency.PaymentFrequenciesApi.class), languageConfigurationProvider(), sessionStateListener());
        }
        return paymentFrequencyCacheInstance;
    }

    // ---- Log-in bindings (the login subcomponent asks provide(T.class) for these types). ----

    private app.session.TokenStore tokenStore;

    /** The log-in flow's transitory tokens. */
    public synchronized app.session2.SessionStore sessionStore() {
        // One token store for the log-in flow, shared by the sign-on provider and the
        // change-password provider.
        if (tokenStore == null) {
            tokenStore = new app.session.TokenStore();
        }
        return tokenStore;
    }

    public app.session2.CredentialGate credentialGate() {
        // Unscoped: a new rules object per call.
        return new app.session.PasswordRules();
    }

    private retrofit2.Retrofit secureRetrofit;

    /** The sign-on server (AppConfig.secureUrl). */
    public synchronized retrofit2.Retrofit secureRetrofit() {
        if (secureRetrofit == null) {
            // Scalars comes before Gson because Retrofit tries converter factories in order and
            // Gson's factory accepts any type, so plain strings are read as text.
            secureRetrofit = new retrofit2.Retrofit.Builder()
                    .baseUrl(withSlash(appConfig().secureUrl))
                    .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .build();
        }
        return secureRetrofit;
    }

    private auth.ping.MIBAuthenticationProvider mibAuthenticationProvider;

    /** The MIB log-in flow (AppConfig.mibUrl). */
    public synchronized auth.ping.AuthService authService() {
        if (mibAuthenticationProvider == null) {
            // Built once on the MIB Retrofit. The log-in handler passed here is a new one made at
            // that time.
            mibAuthenticationProvider = new auth.ping.MIBAuthenticationProvider(mibRetrofit().create(auth.ping.LoginFlowApi.class),
                    errorLogger(), loginHandler(), accountRepository(), defaultDispatcherProvider(), launchDarklyProvider(),
                    stringCodec(), netguardProvider(), clockProvider(), preferencesProvider(), eventLogger(), sessionInfo(),
                    accountBalancesProvider());
        }
        return mibAuthenticationProvider;
    }

    private auth.ping.PingAuthenticationProvider pingAuthenticationProvider;

    /** The sign-on server's log-in (AppConfig.secureUrl), exchanged for a MIB session. */
    public synchronized auth.ping.SecureAuthService secureAuthService() {
        if (pingAuthenticationProvider == null) {
            // Built once on both the sign-on and MIB Retrofits, over the shared MIB log-in
            // provider and token store.
            pingAuthenticationProvider = new auth.ping.PingAuthenticationProvider(
                    secureRetrofit().create(app.changepassword2.ChangePasswordApi.class), stringCodec(), appConfig(),
                    mibRetrofit().create(auth.ping.SessionExchangeApi.class), authService(), sessionStore(), cookieStorage(),
                    encryptedPreferenceStore(), sharedPreferencesStore(), byteSink(), errorLogger(), launchDarklyProvider(),
                    accountRepository());
        }
        return pingAuthenticationProvider;
    }

    public nz.co.belretro.droidbanking.login.changepassword.providers.IChangePasswordProvider changePasswordProvider() {
        // Unscoped, with a new ChangePasswordApi proxy on the sign-on Retrofit.
        return new nz.co.belretro.droidbanking.login.changepassword.providers.ChangePasswordProvider(stringCodec(), sessionStore(),
                accountRepository(), secureRetrofit().create(app.changepassword2.ChangePasswordApi.class), androidFacade());
    }

    /** The card-slot account picker (card details' edit slot): its presenter. */
    public void injectAccountPicker(nz.co.belretro.droidbanking.features.cardmanagement.accountpicker.ui.CardManagementAccountPickerFragment fragment) {
        fragment.presenter = new vm.cards.EftposCardSelectPresenter(application(), messageLogger(), cardManagementProvider(),
                eventLogger(), accountRepository(), launchDarklyProvider());
    }

    /** Card art (the card images) of the card screens. */
    public nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardArtProvider cardArtProvider() {
        // Unscoped: each caller gets its own card art provider.
        return new nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardArtProvider(valueSource(),
                imageFileStore(), networkService(), sharedPreferencesStore(), errorLogger(), appConfig());
    }

    /** The block-card screen's model (BlockCardActivity's @Inject field). */
    public app.cards.CardControlsViewModel cardControlsViewModel() {
        return new app.cards.CardControlsViewModel(application(), deviceInfoProvider(), netguardProvider(), cardControlsProvider(),
                cardArtProvider(), messageLogger(), eventLogger(), errorLogger(), androidFrameworkFactory());
    }
}
