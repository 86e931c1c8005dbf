/*
 * Wires the accounts screens' dependencies: the constructor builds a graph of providers from an
 * AccountsModule and an AppComponent, and the two inject methods later copy values out of it into
 * fragment fields. Most dependencies come from nested providers that query the app component on
 * every get(), while a few come from the module through factories. Two view model providers are
 * registered in a ProviderMap keyed by view model class, and that map is wrapped into the single
 * FeatureViewModelFactory provider that both fragments receive. The constructor must finish before
 * either inject method runs, since those methods read only final fields it assigns.
 */
package app.accounts.di;

import accounts3.AccountRepository;
import app.accounts.authorisation.AccountActionsPresenter;
import app.accounts.authorisation.PersonalAccountDetailsProvider;
import app.accounts.contracts.IAccountActionsPresenter;
import app.accounts.contracts.IPersonalAccountDetailsProvider;
import app.accounts.scope.AccountsScopedDependency;
import analytics.AnalyticsProvider;
import app.config.AppConfig;
import app.crs.CrsProvider;
import app.device.DeviceInfoProvider;
import app.device.contracts.IDeviceInfoProvider;
import app.encryptedprefs.SharedPreferencesStore;
import app.encryptedprefs.contracts.ISharedPreferencesStore;
import dagger.internal.Preconditions;
import app.images2.ImageLoader;
import app.injection.AppComponent;
import app.injection.AppProviderFactory;
import app.injection.AppSingletonProvider;
import app.injection.ContextAwareFactory;
import app.injection.FeatureViewModelFactory;
import app.intent.AddressableIntentProvider;
import app.intent.IAddressableIntentProvider;
import app.launchdarkly.LaunchDarklyProvider;
import app.loader.DataSource;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.media.CellImageProvider;
import app.media.ICellImageProvider;
import javax.inject.Provider;
import releasecontrol.ReleaseControlProvider;
import app.reporting.CommonReportingApi;
import app.scheduler.SchedulerProvider;
import app.scoping.ProviderMap;
import app.scoping.ScopedProvider;
import app.session4.EventBusProvider;
import app.session4.SessionStateListener;
import app.threading.MainThreadDispatcher;
import app.util.settings.ValueSource;
import app.viewmodel3.AccountsHomeLogicFactory;
import app.viewmodel3.AccountsHostViewModelFactory;
import nz.co.belretro.droidbanking.accounts.home.logic.AccountsHostViewModel;
import nz.co.belretro.droidbanking.accounts.home.logic.AccountsSettingsBottomSheetViewModel;
import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment;
import nz.co.belretro.droidbanking.accounts.home.ui.AccountsSettingsBottomSheetFragment;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.AccountBalancesProviderImpl;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider;
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider;
import nz.co.belretro.droidbanking.logic.providers.ITermLoanLogicProvider;
import nz.co.belretro.droidbanking.logic.providers.TermLoanBalloonLogic;

public final class AccountsInjectorImpl implements AccountsInjector {
    // Declared but not assigned by this component
    public Provider<IAddressableIntentProvider> addressableIntents;
    public Provider<IAccountBalancesProvider> accountBalances;
    public Provider<ImageLoader> imageLoader;
    public Provider<ICellImageProvider> cellImages;
    public Provider<ITermLoanLogicProvider> termLoanLogic;
    public Provider<IAccountActionsPresenter> accountActions;
    public Provider<ValueSource> valueSource;
    public Provider<SessionStateListener> sessionStateListener;
    public Provider<EventLogger> eventLogger;
    public Provider<ICommonReportingStandardProvider> commonReportingStandard;
    public Provider<AppConfig> appConfig;
    public Provider<ReleaseControlProvider> releaseControl;
    public Provider<CommonReportingApi> commonReportingApi;
    public Provider<ErrorLogger> errorLogger;
    public Provider<MainThreadDispatcher> mainThreadDispatcher;
    public Provider<IPersonalAccountDetailsProvider> personalAccountDetails;
    public Provider<IDeviceInfoProvider> deviceInfo;
    public Provider<EventBusProvider> eventBus;
    public Provider<LaunchDarklyProvider> launchDarkly;

    /**
     * Created from the module alone and passed as the first argument to AppProviderFactory and to
     * both view model factories.
     */
    public final AppSingletonProvider contextModule;

    /**
     * Built from the module plus a scheduler derived from contextModule; only injectHostFragment
     * reads it.
     */
    public final Provider<AnalyticsProvider> analyticsProvider;

    /**
     * Yields the app component's SharedPreferencesStore and is handed only to the host view model
     * factory.
     */
    public final Provider<ISharedPreferencesStore> sessionRepository;

    /**
     * Fed by ContactsProvider, whose get() returns the app component's DataSource; used only by
     * the host view model factory.
     */
    public final Provider<DataSource> notificationsRepository;

    /**
     * Fed by NotificationsProvider, which returns the app component's AccountRepository; used only
     * by the host view model factory.
     */
    public final Provider<AccountRepository> contactsRepository;

    /**
     * Built from the module alone and passed to both view model factories, so the host screen and
     * the settings sheet draw on the same provider instance.
     */
    public final Provider<AccountsScopedDependency> accountsRepository;

    /**
     * Registered in the view model map under AccountsHostViewModel.class; its factory takes
     * twenty-two providers, contextModule first.
     */
    public final Provider<AccountsHostViewModel> hostViewModel;

    /**
     * Registered in the view model map under AccountsSettingsBottomSheetViewModel.
     */
    public final Provider<AccountsSettingsBottomSheetViewModel> accountsLogic;

    /**
     * The one view model factory that both fragments receive, built from the two-entry ProviderMap
     * at the end of the constructor.
     */
    public final Provider<FeatureViewModelFactory> viewModels;

    /**
     * The nested app-component providers only keep appComponent in their constructors, so none of
     * their lookups happen here; each waits until something calls get().
     */
    public AccountsInjectorImpl(AccountsModule module, AppComponent appComponent) {
        // Initialize App Singleton Provider
        contextModule = AppSingletonProvider.create(module);

        // Get Scheduler Provider
        SchedulerProvider schedulerProvider = SchedulerProvider.of(AppProviderFactory.create(module, contextModule));

        // Initialize Analytics Provider
        analyticsProvider = ScopedProvider.of(new AnalyticsProviderFactory(module, schedulerProvider));

        sessionRepository = new SharedPreferencesStoreProvider(appComponent);

        notificationsRepository = new ContactsProvider(appComponent);

        contactsRepository = new NotificationsProvider(appComponent);

        accountsRepository = ScopedProvider.of(new AccountsScopedDependencyFactory(module));

        // Goes only to the host view model factory, as do depositsService,
        // commonReportingProvider, termLoanLogicProvider, cardsRepository, reportingRepository,
        // settingsRepository, alertsRepository, tokensRepository, profileRepository,
        // dispatcherRepository, paymentLimitsProvider and cardControlsProvider.
        StatementsProvider statementsRepository = new StatementsProvider(appComponent);

        // Passed to both view model factories, as are valueSourceProvider, alertsRepository2 and
        // featureRepository, so each screen's factory receives the same provider object.
        AccountBalancesProvider accountBalancesProvider = new AccountBalancesProvider(appComponent);

        AccountsRepositoryProvider depositsService = new AccountsRepositoryProvider(appComponent);

        LoanProvider commonReportingProvider = new LoanProvider(appComponent);

        TermLoanLogicProvider termLoanLogicProvider = new TermLoanLogicProvider(appComponent);

        Deposit3Provider cardsRepository = new Deposit3Provider(appComponent);

        CardsProvider valueSourceProvider = new CardsProvider(appComponent);

        PaymentsProvider reportingRepository = new PaymentsProvider(appComponent);

        ReportingProvider alertsRepository2 = new ReportingProvider(appComponent);

        SecurityProvider settingsRepository = new SecurityProvider(appComponent);

        FeatureFlagsProvider featureRepository = new FeatureFlagsProvider(appComponent);

        SettingsProvider alertsRepository = new SettingsProvider(appComponent);

        AlertsProvider tokensRepository = new AlertsProvider(appComponent);

        TokensProvider profileRepository = new TokensProvider(appComponent);

        SessionProvider dispatcherRepository = new SessionProvider(appComponent);

        DepositRatesProvider paymentLimitsProvider = new DepositRatesProvider(appComponent);

        // The order in which these locals are created does not matter; what matters is the call
        // below, which must list them in the host factory's parameter order because arguments are
        // matched by position.
        UserProvider cardControlsProvider = new UserProvider(appComponent);

        // Initialize AccountsHostViewModel Factory
        hostViewModel = new AccountsHostViewModelFactory(contextModule, sessionRepository, notificationsRepository, contactsRepository, accountsRepository, statementsRepository, accountBalancesProvider, depositsService, commonReportingProvider, termLoanLogicProvider, cardsRepository, valueSourceProvider, reportingRepository, alertsRepository2, settingsRepository, featureRepository, alertsRepository, tokensRepository, profileRepository, dispatcherRepository, paymentLimitsProvider, cardControlsProvider);

        // Used only by AccountsHomeLogicFactory, as is cardControls; the host factory receives
        // neither.
        PaymentLimitsProvider depositsProvider = new PaymentLimitsProvider(appComponent);

        CardControlsProvider cardControls = new CardControlsProvider(appComponent);

        // Eight providers in positional order: contextModule, four app-component providers shared
        // with the host factory (accountBalancesProvider, valueSourceProvider, alertsRepository2,
        // featureRepository), accountsRepository, and the two created just above.
        accountsLogic = new AccountsHomeLogicFactory(contextModule, accountBalancesProvider, valueSourceProvider, depositsProvider, alertsRepository2, accountsRepository, cardControls, featureRepository);

        // View model providers keyed by view model class
        ProviderMap.Builder builder = new ProviderMap.Builder<>(2);
        // The builder was created with size 2 for exactly these two entries; a new view model
        // class needs its own put here, and the size argument covers only these two.
        builder.put(AccountsHostViewModel.class, hostViewModel);
        builder.put(AccountsSettingsBottomSheetViewModel.class, accountsLogic);
        // The map is fixed at this point; ContextAwareFactory wraps it, and ScopedProvider.of
        // wraps that result to give the single provider behind viewModels.
        viewModels = ScopedProvider.of(ContextAwareFactory.create(builder.build()));
    }

    @Override
    public final void injectHostFragment(AccountsHostFragment fragment) {
        // Each call runs get() on both providers, so injecting the same fragment again reassigns
        // both fields.
        fragment.analyticsProvider = analyticsProvider.get();
        fragment.viewModelFactory = viewModels.get();
    }

    @Override
    public final void injectSettingsSheet(AccountsSettingsBottomSheetFragment accountsSettingsBottomSheetFragment) {
        // Unlike the host fragment, the sheet receives only the view model factory and no
        // analytics provider.
        accountsSettingsBottomSheetFragment.viewModelFactory = viewModels.get();
    }

    /**
     * The nested providers below share one pattern: each keeps the app component, fetches on every
     * get() without caching, and passes the value through checkNotNull before returning it. They
     * implement the raw Provider, so a swapped factory argument still compiles.
     */
    public static final class SharedPreferencesStoreProvider implements Provider {
        /**
         * Backs sessionRepository with the app component's SharedPreferencesStore.
         */
        public final AppComponent appComponent;

        public SharedPreferencesStoreProvider(AppComponent c) {
            appComponent = c;
        }

        @Override
        public Object get() {
            SharedPreferencesStore sessionProvider = appComponent.getSharedPreferencesStore();
            // checkNotNull throws NullPointerException on a null store, so the failure surfaces at
            // this get() call rather than as a null inside a consumer.
            Preconditions.checkNotNull(sessionProvider);
            return sessionProvider;
        }
    }

    /**
     * Backs the notificationsRepository field.
     */
    public static final class ContactsProvider implements Provider {
        public final AppComponent appComponent;

        public ContactsProvider(AppComponent c) {
            appComponent = c;
        }

        @Override
        public Object get() {
            DataSource contactsProvider = appComponent.getDataSource();
            Preconditions.checkNotNull(contactsProvider);
            return contactsProvider;
        }
    }

    /**
     * Backs the contactsRepository field.
     */
    public static final class NotificationsProvider implements Provider {
        public final AppComponent appComponent;

        public NotificationsProvider(AppComponent c) {
            appComponent = c;
        }

        @Override
        public Object get() {
            AccountRepository preferencesProvider = appComponent.getAccountRepository();
            Preconditions.checkNotNull(preferencesProvider);
            return preferencesProvider;
        }
    }

    /**
     * Returns the app component's AddressableIntentProvider and is bound to the local
     * statementsRepository.
     */
    public static final class StatementsProvider implements Provider {
        public final AppComponent appComponent;

        public StatementsProvider(AppComponent c) {
            appComponent = c;
        }

        @Override
        public Object get() {
            AddressableIntentProvider fileRepository = appComponent.getAddressableIntentProvider();
            Preconditions.checkNotNull(fileRepository);
            return fileRepository;
        }
    }

    /**
     * Returns the app component's AccountBalancesProviderImpl; the single instance of this class
     * is passed to both view model factories.
     */
    public static final class AccountBalancesProvider implements Provider {
        public final AppComponent appComponent;

        public AccountBalancesProvider(AppComponent c) {
            appComponent = c;
        }

        @Override
        public Object get() {
            AccountBalancesProviderImpl balancesProvider = appComponent.getAccountBalancesProvider();
            Preconditions.checkNotNull(balancesProvider);
            return balancesProvider;
        }
    }

    /**
     * Returns the app component's ImageLoader and is bound to the local depositsService.
     */
    public static final class AccountsRepositoryProvider implements Provider {
        public final AppComponent appComponent;

        public AccountsRepositoryProvider(AppComponent c) {
            appComponent = c;
        }

        @Override
        public Object get() {
            ImageLoader imageLoader = appComponent.getImageLoader();
            Preconditions.checkNotNull(imageLoader);
            return imageLoader;
        }
    }

    /**
     * Returns the app component's CellImageProvider and is bound to the local
     * commonReportingProvider.
     */
    public static final class LoanProvider implements Provider {
        public final AppComponent appComponent;

        public LoanProvider(AppComponent c) {
            appComponent = c;
        }

        @Override
        public Object get() {
            CellImageProvider accountBalancesProvider = appComponent.getCellImageProvider();
            Preconditions.checkNotNull(accountBalancesProvider);
            return accountBalancesProvider;
        }
    }

    /**
     * Returns the app component's TermLoanBalloonLogic and is bound to the local
     * termLoanLogicProvider.
     */
    public static final class TermLoanLogicProvider implements Provider {
        public final AppComponent appComponent;

        public TermLoanLogicProvider(AppComponent c) {
            appComponent = c;
        }

        @Override
        public Object get() {
            TermLoanBalloonLogic logicProvider = appComponent.getTermLoanBalloonLogic();
            Preconditions.checkNotNull(logicProvider);
            return logicProvider;
        }
    }

    /**
     * Returns the app component's AccountActionsPresenter and is bound to the local
     * cardsRepository.
     */
    public static final class Deposit3Provider implements Provider {
        public final AppComponent appComponent;

        public Deposit3Provider(AppComponent c) {
            appComponent = c;
        }

        @Override
        public Object get() {
            AccountActionsPresenter depositsProvider = appComponent.getAccountActionsPresenter();
            Preconditions.checkNotNull(depositsProvider);
            return depositsProvider;
        }
    }

    /**
     * Returns the app component's ValueSource and is bound to valueSourceProvider, which both view
     * model factories receive.
     */
    public static final class CardsProvider implements Provider {
        public final AppComponent appComponent;

        public CardsProvider(AppComponent c) {
            appComponent = c;
        }

        @Override
        public Object get() {
            ValueSource valueSource = appComponent.getValueSource();
            Preconditions.checkNotNull(valueSource);
            return valueSource;
        }
    }

    /**
     * Returns the app component's SessionStateListener and is bound to the local
     * reportingRepository.
     */
    public static final class PaymentsProvider implements Provider {
        public final AppComponent appComponent;

        public PaymentsProvider(AppComponent c) {
            appComponent = c;
        }

        @Override
        public Object get() {
            SessionStateListener stateListener = appComponent.getSessionStateListener();
            Preconditions.checkNotNull(stateListener);
            return stateListener;
        }
    }

    /**
     * Returns the app component's EventLogger and is bound to alertsRepository2, which both view
     * model factories receive.
     */
    public static final class ReportingProvider implements Provider {
        public final AppComponent appComponent;

        public ReportingProvider(AppComponent c) {
            appComponent = c;
        }

        @Override
        public Object get() {
            EventLogger reportingRepository = appComponent.getEventLogger();
            Preconditions.checkNotNull(reportingRepository);
            return reportingRepository;
        }
    }

    /**
     * Returns the app component's CrsProvider and is bound to the local settingsRepository.
     */
    public static final class SecurityProvider implements Provider {
        public final AppComponent appComponent;

        public SecurityProvider(AppComponent c) {
            appComponent = c;
        }

        @Override
        public Object get() {
            CrsProvider securityRepository = appComponent.getCrsProvider();
            Preconditions.checkNotNull(securityRepository);
            return securityRepository;
        }
    }

    /**
     * Returns the app component's AppConfig and is bound to featureRepository, which both view
     * model factories receive.
     */
    public static final class FeatureFlagsProvider implements Provider {
        public final AppComponent appComponent;

        public FeatureFlagsProvider(AppComponent c) {
            appComponent = c;
        }

        @Override
        public Object get() {
            AppConfig featureFlags = appComponent.getAppConfig();
            Preconditions.checkNotNull(featureFlags);
            return featureFlags;
        }
    }

    /**
     * Returns the app component's ReleaseControlProvider and is bound to the local
     * alertsRepository.
     */
    public static final class SettingsProvider implements Provider {
        public final AppComponent appComponent;

        public SettingsProvider(AppComponent c) {
            appComponent = c;
        }

        @Override
        public Object get() {
            ReleaseControlProvider releaseControlProvider = appComponent.getReleaseControlProvider();
            Preconditions.checkNotNull(releaseControlProvider);
            return releaseControlProvider;
        }
    }

    /**
     * Returns the app component's CommonReportingApi and is bound to the local tokensRepository.
     */
    public static final class AlertsProvider implements Provider {
        public final AppComponent appComponent;

        public AlertsProvider(AppComponent c) {
            appComponent = c;
        }

        @Override
        public Object get() {
            CommonReportingApi commonReportingProvider = appComponent.getCommonReportingApi();
            Preconditions.checkNotNull(commonReportingProvider);
            return commonReportingProvider;
        }
    }

    /**
     * Returns the app component's ErrorLogger and is bound to the local profileRepository.
     */
    public static final class TokensProvider implements Provider {
        public final AppComponent appComponent;

        public TokensProvider(AppComponent c) {
            appComponent = c;
        }

        @Override
        public Object get() {
            ErrorLogger tokensProvider = appComponent.getErrorLogger();
            Preconditions.checkNotNull(tokensProvider);
            return tokensProvider;
        }
    }

    /**
     * Returns the app component's MainThreadDispatcher and is bound to the local
     * dispatcherRepository.
     */
    public static final class SessionProvider implements Provider {
        public final AppComponent appComponent;

        public SessionProvider(AppComponent c) {
            appComponent = c;
        }

        @Override
        public Object get() {
            MainThreadDispatcher sessionRepository = appComponent.getMainThreadDispatcher();
            Preconditions.checkNotNull(sessionRepository);
            return sessionRepository;
        }
    }

    /**
     * Returns the app component's PersonalAccountDetailsProvider and is bound to the local
     * paymentLimitsProvider.
     */
    public static final class DepositRatesProvider implements Provider {
        public final AppComponent appComponent;

        public DepositRatesProvider(AppComponent c) {
            appComponent = c;
        }

        @Override
        public Object get() {
            PersonalAccountDetailsProvider depositRatesProvider = appComponent.getPersonalAccountDetailsProvider();
            Preconditions.checkNotNull(depositRatesProvider);
            return depositRatesProvider;
        }
    }

    /**
     * Returns the app component's DeviceInfoProvider and is bound to the local
     * cardControlsProvider.
     */
    public static final class UserProvider implements Provider {
        public final AppComponent appComponent;

        public UserProvider(AppComponent c) {
            appComponent = c;
        }

        @Override
        public Object get() {
            DeviceInfoProvider userPreferencesProvider = appComponent.getDeviceInfoProvider();
            Preconditions.checkNotNull(userPreferencesProvider);
            return userPreferencesProvider;
        }
    }

    /**
     * Returns the app component's EventBusProvider; bound to depositsProvider, which only the
     * settings-sheet factory uses.
     */
    public static final class PaymentLimitsProvider implements Provider {
        public final AppComponent appComponent;

        public PaymentLimitsProvider(AppComponent c) {
            appComponent = c;
        }

        @Override
        public Object get() {
            EventBusProvider paymentLimitsProvider = appComponent.getEventBusProvider();
            Preconditions.checkNotNull(paymentLimitsProvider);
            return paymentLimitsProvider;
        }
    }

    /**
     * Returns the app component's LaunchDarklyProvider; bound to cardControls, which only the
     * settings-sheet factory uses.
     */
    public static final class CardControlsProvider implements Provider {
        public final AppComponent appComponent;

        public CardControlsProvider(AppComponent c) {
            appComponent = c;
        }

        @Override
        public Object get() {
            LaunchDarklyProvider launchDarklyProvider = appComponent.getLaunchDarklyProvider();
            Preconditions.checkNotNull(launchDarklyProvider);
            return launchDarklyProvider;
        }
    }
}
