/*
 * Wires the Apply Now dependencies by hand. The constructor turns an ApplyNowModule and the
 * app-wide AppComponent into a graph of javax.inject providers, ending in one
 * FeatureViewModelFactory provider that covers five view model classes. The inject methods then
 * copy screen trackers, throttles, the Action and that factory into fragment and activity fields.
 * Most values come through small nested providers. Each holds the AppComponent and calls one of
 * its getters on every get(), so these nested providers fetch nothing until asked. The constructor
 * fills every field the inject methods read, so it must finish before any injection.
 */
package app.apply.di;

import android.content.Context;

import accounts3.AccountRepository;
import app.analytics.FirebaseScreenTracker;
import app.android.AndroidFacade;
import app.android.AndroidFrameworkFactory;
import app.applynow.providers.ApplyNowApi;
import app.applynow.providers.ApplyNowApiProvider;
import app.applynow.providers.ApplyNowProvider;
import app.applynow.providers.ApplyNowRepository;
import app.applynow.providers.DigitalQuoteApi;
import app.authentication.AuthenticationStatusProvider;
import app.clock2.ClockProvider;
import app.config.AppConfig;
import app.coroutines3.DefaultDispatcherProvider;
import app.coroutines3.DispatcherProvider;
import app.darktheme.DarkThemeStore;
import app.injection.AppComponent;
import app.injection.AppProviderFactory;
import app.injection.AppSingletonProvider;
import app.injection.ContextAwareFactory;
import app.injection.FeatureViewModelFactory;
import app.injection.accounts.AccountsPresenterFactory;
import app.injection.accounts.ApplyNowInsuranceConfirmationViewModel;
import app.injection.accounts.ApplyNowInsuranceViewModel;
import app.injection.accounts.RelationshipViewModelFactory;
import app.injection3.ProviderFactory;
import app.injection3.WebCookieHandler;
import app.injection3.WebCookieSynchronizer;
import app.intent.AddressableIntentProvider;
import app.intent.FeatureModulesProvider;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.network3.CookieStorage;
import releasecontrol.ReleaseControlProvider;
import app.retrofit.RetrofitClient;
import app.secondfactor.SecondFactorAuthenticationProvider;
import app.session4.SessionStateListener;
import app.ui.util.ActionThrottle;
import app.webform.ui.WebFormViewModelFactory;
import apply.applynow.factories.ApplyNowCategoriesViewModelFactory;
import apply.applynow.factories.ApplyNowOffersViewModelFactory;
import injection.Action;

import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowCategoriesViewModel;
import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowOffersViewModel;
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowCategoriesFragment;
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowInsuranceConfirmationActivity;
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowInsuranceGetQuoteActivity;
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowOffersActivity;
import nz.co.belretro.droidbanking.apply.web.logic.models.WebFormViewModel;
import nz.co.belretro.droidbanking.apply.web.ui.WebFormFragment;

public final class ApplyNowComponentImpl implements ApplyNowComponent {
    public javax.inject.Provider<ApplyNowApi> apiProvider;
    public javax.inject.Provider<ApplyNowProvider> applyNowProvider;
    public javax.inject.Provider<DefaultDispatcherProvider> defaultDispatcherProvider;
    public javax.inject.Provider<AppConfig> appConfigProvider;
    public javax.inject.Provider<AuthenticationStatusProvider> authenticationStatusProvider;
    public javax.inject.Provider<SessionStateListener> sessionStateListenerProvider;
    public javax.inject.Provider<EventLogger> eventLoggerProvider;
    public javax.inject.Provider<AndroidFacade> androidFacadeProvider;
    public javax.inject.Provider<CookieStorage> cookieStorageProvider;
    public javax.inject.Provider<WebCookieSynchronizer> webCookieSynchronizerProvider;
    public javax.inject.Provider<WebCookieHandler> webCookieHandlerProvider;
    public javax.inject.Provider<AccountRepository> accountsProvider;
    public javax.inject.Provider<FeatureModulesProvider> featureModulesProvider;
    public javax.inject.Provider<ReleaseControlProvider> releaseControlProvider;
    public javax.inject.Provider<ErrorLogger> loggerProvider;
    public javax.inject.Provider<DigitalQuoteApi> digitalQuoteApiProvider;
    public javax.inject.Provider<DarkThemeStore> darkThemeStoreProvider;
    /**
     * The module passed in; injectWebFormFragment and injectCategoriesFragment derive the
     * application context from it.
     */
    public final ApplyNowModule module;
    /**
     * Backs the per-call getters in the nested providers, and supplies the Action and
     * ClockProvider that the inject methods read directly.
     */
    public final AppComponent appComponent;
    /**
     * Yields the RetrofitClient.RetrofitBuilder returned by AppComponent.getConfig; both the Apply
     * Now API and the digital quote API are built from it.
     */
    public final javax.inject.Provider<RetrofitClient.RetrofitBuilder> profileProvider;
    /**
     * Provider of the ApplyNowRepository, passed to both the categories and the offers view model
     * factories.
     */
    public final javax.inject.Provider<ApplyNowRepository> paymentRepositoryProvider;
    /**
     * This provider and the four after it are the entries passed in with their view model classes
     * when viewModelFactory is built.
     */
    public final javax.inject.Provider<WebFormViewModel> webFormViewModelProvider;
    public final javax.inject.Provider<ApplyNowCategoriesViewModel> categoriesViewModelProvider;
    public final javax.inject.Provider<ApplyNowOffersViewModel> offersViewModelProvider;
    public final javax.inject.Provider<ApplyNowInsuranceViewModel> insuranceViewModelProvider;
    public final javax.inject.Provider<ApplyNowInsuranceConfirmationViewModel> insuranceConfirmationViewModelProvider;
    /**
     * The one factory handed to every injected screen, built last in the constructor from the five
     * view model providers.
     */
    public final javax.inject.Provider<FeatureViewModelFactory> viewModelFactory;

    public ApplyNowComponentImpl(ApplyNowModule applyNowModule, AppComponent appComponent) {
        this.module = applyNowModule;
        this.appComponent = appComponent;
        // Created first because both ApplyNowApiFactory and DigitalQuoteApiFactory take it.
        profileProvider = new ProfileProvider(appComponent);
        // Apply Now API chain: the module and Retrofit builder give ApplyNowApiFactory, which
        // ApplyNowApiProvider wraps, and ApplyNowProviderFactory turns that into the repository
        // provider.
        ApplyNowApiFactory applyNowApiFactory = new ApplyNowApiFactory(applyNowModule, profileProvider);
        ApplyNowApiProvider applyNowApiProvider = new ApplyNowApiProvider(applyNowApiFactory);
        paymentRepositoryProvider = pb.c_2.a(new ApplyNowProviderFactory(applyNowModule, applyNowApiProvider));
        // One AppSingletonProvider made from the module is shared by all five view model
        // factories.
        AppSingletonProvider appSingletonProvider = AppSingletonProvider.create(applyNowModule);
        // Each nested provider returns one AppComponent value, whatever its name: CardsProvider
        // the DispatcherProvider, InsuranceProvider the AppConfig, PreferencesProvider the
        // SecondFactorAuthenticationProvider, PaymentProvider the SessionStateListener and
        // TransactionProvider the EventLogger.
        CardsProvider cardsProvider = new CardsProvider(appComponent);
        InsuranceProvider insuranceProvider = new InsuranceProvider(appComponent);
        PreferencesProvider preferencesProvider = new PreferencesProvider(appComponent);
        PaymentProvider paymentProvider = new PaymentProvider(appComponent);
        TransactionProvider transactionProvider = new TransactionProvider(appComponent);
        AndroidFacadeFactory androidFacadeFactory = new AndroidFacadeFactory(applyNowModule);
        // SessionProvider returns the CookieStorage; ProviderFactory pairs it with the Android
        // facade factory, and WebCookieHandlerFactory takes that pair together with the module.
        SessionProvider sessionProvider = new SessionProvider(appComponent);
        ProviderFactory providerFactory = new ProviderFactory(androidFacadeFactory, sessionProvider);
        WebCookieHandlerFactory webCookieHandlerFactory = new WebCookieHandlerFactory(applyNowModule, providerFactory);
        // Keep this argument order when editing: several of the arguments are raw Providers that
        // return different types.
        webFormViewModelProvider = new WebFormViewModelFactory(appSingletonProvider, cardsProvider, insuranceProvider, preferencesProvider, paymentProvider, transactionProvider, androidFacadeFactory,
                webCookieHandlerFactory);

        // AccountRepositoryProvider returns the AccountRepository, RewardsProvider the
        // AddressableIntentProvider and OffersRepositoryProvider the ReleaseControlProvider.
        AccountRepositoryProvider accountRepositoryProvider = new AccountRepositoryProvider(appComponent);
        RewardsProvider rewardsProvider = new RewardsProvider(appComponent);
        OffersRepositoryProvider offersRepositoryProvider = new OffersRepositoryProvider(appComponent);
        // Both factories take the same nine providers, but in a different order: the offers
        // factory passes transactionProvider and androidFacadeFactory before insuranceProvider,
        // while the categories factory passes insuranceProvider first.
        categoriesViewModelProvider = new ApplyNowCategoriesViewModelFactory(appSingletonProvider, paymentRepositoryProvider, insuranceProvider, transactionProvider, androidFacadeFactory,
                accountRepositoryProvider, rewardsProvider, cardsProvider, offersRepositoryProvider);
        offersViewModelProvider = new ApplyNowOffersViewModelFactory(appSingletonProvider, paymentRepositoryProvider, transactionProvider, androidFacadeFactory, insuranceProvider,
                accountRepositoryProvider, rewardsProvider, cardsProvider, offersRepositoryProvider);

        ErrorLoggerProvider errorLoggerProvider = new ErrorLoggerProvider(appComponent);
        // ApplyNowInsuranceViewModel comes from AccountsPresenterFactory. It is fed the account
        // repository, the Android facade, the ErrorLogger and the EventLogger providers.
        insuranceViewModelProvider = new AccountsPresenterFactory(appSingletonProvider, accountRepositoryProvider, androidFacadeFactory, errorLoggerProvider, transactionProvider);
        // The confirmation view model also needs the digital quote API, built from the same
        // Retrofit builder, and SettingsProvider, which returns the DarkThemeStore.
        DigitalQuoteApiFactory digitalQuoteApiFactory = new DigitalQuoteApiFactory(applyNowModule, profileProvider);
        SettingsProvider settingsProvider = new SettingsProvider(appComponent);
        insuranceConfirmationViewModelProvider = new RelationshipViewModelFactory(appSingletonProvider, accountRepositoryProvider, androidFacadeFactory, errorLoggerProvider, cardsProvider, digitalQuoteApiFactory,
                transactionProvider, settingsProvider);

        // Each of the five view model classes is passed with its provider, and the built result
        // goes through ContextAwareFactory.create to become viewModelFactory. A new view model
        // class needs both its own provider and an entry here.
        pb.d.a_2 factoryBuilder = new pb.d.a_2<>(5);
        factoryBuilder.b(WebFormViewModel.class, webFormViewModelProvider);
        factoryBuilder.b(ApplyNowCategoriesViewModel.class, categoriesViewModelProvider);
        factoryBuilder.b(ApplyNowOffersViewModel.class, offersViewModelProvider);
        factoryBuilder.b(ApplyNowInsuranceViewModel.class, insuranceViewModelProvider);
        factoryBuilder.b(ApplyNowInsuranceConfirmationViewModel.class, insuranceConfirmationViewModelProvider);
        this.viewModelFactory = pb.c_2.a(ContextAwareFactory.create(factoryBuilder.a()));
    }

    @Override
    public final void injectWebFormFragment(WebFormFragment fragment) {
        ApplyNowModule module;
        // The application context is derived from the module through
        // AppSingletonProvider.provideApp and AppProviderFactory.provideApplicationContext. A new
        // FirebaseScreenTracker is built on each injection.
        fragment.screenTracker = new FirebaseScreenTracker(AppProviderFactory.provideApplicationContext(module = this.module, AppSingletonProvider.provideApp(module)));
        fragment.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectCategoriesFragment(ApplyNowCategoriesFragment fragment) {
        ApplyNowModule module = this.module;
        Context context = AppProviderFactory.provideApplicationContext(module, AppSingletonProvider.provideApp(module));
        fragment.screenTracker = new FirebaseScreenTracker(context);
        // The throttle is built on the ClockProvider taken from the AppComponent, as in
        // injectOffersActivity.
        ClockProvider clockProvider = this.appComponent.getClockProvider();
        a0.a_2.d(clockProvider);
        fragment.actionThrottle = new ActionThrottle(clockProvider);
        fragment.viewModelFactory = this.viewModelFactory.get();
    }

    /**
     * Sets the Action, both view model factory fields and a new ActionThrottle; unlike the
     * fragments, this activity gets no screen tracker.
     */
    @Override
    public final void injectOffersActivity(ApplyNowOffersActivity activity) {
        AppComponent appComponent = this.appComponent;
        Action action = appComponent.getAction();
        a0.a_2.d(action);
        activity.action = action;
        // featureViewModelFactory here and viewModelFactory below each receive the result of a
        // separate viewModelFactory.get() call.
        activity.featureViewModelFactory = this.viewModelFactory.get();
        ClockProvider clockProvider = appComponent.getClockProvider();
        a0.a_2.d(clockProvider);
        activity.actionThrottle = new ActionThrottle(clockProvider);
        activity.viewModelFactory = this.viewModelFactory.get();
    }

    /**
     * The confirmation and get-quote activities receive the same three fields: the AppComponent's
     * Action and two viewModelFactory.get() results.
     */
    @Override
    public final void injectInsuranceConfirmationActivity(ApplyNowInsuranceConfirmationActivity activity) {
        Action action = this.appComponent.getAction();
        a0.a_2.d(action);
        activity.action = action;
        activity.featureViewModelFactory = this.viewModelFactory.get();
        activity.viewModelFactory = this.viewModelFactory.get();
        new AndroidFrameworkFactory();
    }

    @Override
    public final void injectInsuranceGetQuoteActivity(ApplyNowInsuranceGetQuoteActivity activity) {
        Action action = this.appComponent.getAction();
        a0.a_2.d(action);
        activity.action = action;
        activity.featureViewModelFactory = this.viewModelFactory.get();
        activity.viewModelFactory = this.viewModelFactory.get();
        new AndroidFrameworkFactory();
    }

    /**
     * Returns the AppComponent's AccountRepository, fetched again on each get().
     */
    public static final class AccountRepositoryProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public AccountRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            AccountRepository accountRepository = this.appComponent.getAccountRepository();
            a0.a_2.d(accountRepository);
            return accountRepository;
        }
    }

    /**
     * Returns the AppComponent's DispatcherProvider on each get().
     */
    public static final class CardsProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public CardsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            DispatcherProvider dispatcherProvider = this.appComponent.getDispatcherProvider();
            a0.a_2.d(dispatcherProvider);
            return dispatcherProvider;
        }
    }

    /**
     * Returns the AppComponent's ErrorLogger on each get().
     */
    public static final class ErrorLoggerProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public ErrorLoggerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            ErrorLogger errorLogger = this.appComponent.getErrorLogger();
            a0.a_2.d(errorLogger);
            return errorLogger;
        }
    }

    /**
     * Returns the AppComponent's AppConfig on each get().
     */
    public static final class InsuranceProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public InsuranceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            AppConfig appConfig = this.appComponent.getAppConfig();
            a0.a_2.d(appConfig);
            return appConfig;
        }
    }

    /**
     * Returns the AppComponent's ReleaseControlProvider on each get().
     */
    public static final class OffersRepositoryProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public OffersRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            ReleaseControlProvider releaseControlProvider = this.appComponent.getReleaseControlProvider();
            a0.a_2.d(releaseControlProvider);
            return releaseControlProvider;
        }
    }

    /**
     * Returns the AppComponent's SessionStateListener on each get().
     */
    public static final class PaymentProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public PaymentProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            SessionStateListener sessionStateListener = this.appComponent.getSessionStateListener();
            a0.a_2.d(sessionStateListener);
            return sessionStateListener;
        }
    }

    /**
     * Returns the AppComponent's SecondFactorAuthenticationProvider on each get().
     */
    public static final class PreferencesProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public PreferencesProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            SecondFactorAuthenticationProvider secondFactorProvider = this.appComponent.getSecondFactorAuthenticationProvider();
            a0.a_2.d(secondFactorProvider);
            return secondFactorProvider;
        }
    }

    /**
     * Returns the RetrofitClient.RetrofitBuilder from AppComponent.getConfig on each get().
     */
    public static final class ProfileProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public ProfileProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            RetrofitClient.RetrofitBuilder builder = this.appComponent.getConfig();
            // Fails if the component returned null.
            a0.a_2.d(builder);
            return builder;
        }
    }

    /**
     * Returns the AppComponent's AddressableIntentProvider on each get().
     */
    public static final class RewardsProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public RewardsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            AddressableIntentProvider intentProvider = this.appComponent.getAddressableIntentProvider();
            a0.a_2.d(intentProvider);
            return intentProvider;
        }
    }

    /**
     * Returns the AppComponent's CookieStorage on each get().
     */
    public static final class SessionProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public SessionProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            CookieStorage cookieStorage = this.appComponent.getCookieStorage();
            a0.a_2.d(cookieStorage);
            return cookieStorage;
        }
    }

    /**
     * Returns the AppComponent's EventLogger on each get().
     */
    public static final class TransactionProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public TransactionProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            EventLogger eventLogger = this.appComponent.getEventLogger();
            a0.a_2.d(eventLogger);
            return eventLogger;
        }
    }

    /**
     * Returns the AppComponent's DarkThemeStore on each get().
     */
    public static final class SettingsProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public SettingsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            DarkThemeStore darkThemeStore = this.appComponent.getDarkThemeStore();
            a0.a_2.d(darkThemeStore);
            return darkThemeStore;
        }
    }
}
