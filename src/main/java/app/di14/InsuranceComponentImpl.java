/*
 * Wires the insurance feature's dependencies by hand. The constructor builds the
 * InsurancesViewModel provider from app-component getters and puts it in a one-entry map keyed by
 * class, which feeds a view-model factory. It also builds an API service provider from the
 * Retrofit builder. inject fills an InsurancesRepository with that service, a dispatcher provider
 * and an event bus; injectFragment gives a fragment two screen trackers and the factory. Each
 * nested provider keeps the app component and fetches one dependency from it on every get, and
 * checkNotNull throws when that dependency is null.
 */
package app.di14;

import accounts3.AccountRepository;
import app.analytics.FirebaseScreenTracker;
import dagger.internal.Preconditions;
import app.coroutines3.DefaultDispatcherProvider;
import app.coroutines3.DispatcherProvider;
import app.darktheme.DarkThemeStore;
import app.device.DeviceInfoProvider;
import app.encryptedprefs.SharedPreferencesStore;
import app.feature.FeatureFlags;
import javax.inject.Provider;
import app.injection.AppComponent;
import app.injection.AppProviderFactory;
import app.injection.AppSingletonProvider;
import app.injection.ContextAwareFactory;
import app.injection.FeatureViewModelFactory;
import app.insurance.ui.InsuranceApi;
import app.insurance.ui.InsuranceServiceProvider;
import app.insurance.ui.InsurancesViewModel;
import app.logging5.EventLogger;
import network.RetrofitClient;
import app.android.AndroidFacade;
import app.prefs.PreferenceStore;
import providers.CachedProviders;
import providers.ProviderMapFactory;
import app.session4.EventBusProvider;
import app.session4.SessionStateListener;
import nz.co.belretro.droidbanking.insurances.repository.InsurancesRepository;
import nz.co.belretro.droidbanking.insurances.ui.InsurancesFragment;

public final class InsuranceComponentImpl implements InsurancesInjector {
    // Not assigned by this component.
    public Provider<AccountRepository> accountRepositoryProvider;
    public Provider<PreferenceStore> preferenceStoreProvider;
    public Provider<FeatureFlags> featureFlagsProvider;
    public Provider<SessionStateListener> sessionStateListenerProvider;
    public Provider<EventLogger> eventLoggerProvider;
    public Provider<AndroidFacade> androidFacadeProvider;
    public Provider<DarkThemeStore> darkThemeStoreProvider;
    public Provider<DispatcherProvider> dispatcherProviderProvider;
    public Provider<RetrofitClient.RetrofitBuilder> retrofitBuilderProvider;
    /**
     * Source of every app-level dependency used here; each result is null-checked where it is
     * fetched.
     */
    public final AppComponent appComponent;
    public final InsuranceAppModule module;
    /**
     * Built once in the constructor; the map below holds this same provider instance.
     */
    public final Provider<InsurancesViewModel> insurancesProvider;
    public final Provider<FeatureViewModelFactory> fragmentProvider;
    public final Provider<InsuranceApi> repositoryInjector;

    public InsuranceComponentImpl(InsuranceAppModule module, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.module = module;
        InsuranceAppModule insuranceAppModule = module;
        AppComponent appComponent2 = this.appComponent;
        // Nested providers defer the lookup, so the app component getter runs on each get, not
        // during construction.
        Provider detailsProvider = new DetailsProvider(this.appComponent);
        // Argument order must match InsuranceServiceProvider's constructor. By what each provider
        // returns, the order is: module singleton, account repository, shared-preferences store,
        // factory, session listener, event logger, device info, dark-theme store, dispatcher
        // provider.
        this.insurancesProvider = new InsuranceServiceProvider(AppSingletonProvider.create(insuranceAppModule), detailsProvider, new StatusProvider(this.appComponent), new FactoryProvider(insuranceAppModule), new AccountTypeProvider(this.appComponent), new LoanProvider(this.appComponent), new PoolingProvider(this.appComponent), new OffsetProvider(this.appComponent), new AccountProvider(this.appComponent));
        // Sized for the single entry below, mapping the view-model class to its provider so the
        // factory can look InsurancesViewModel up by class.
        ProviderMapFactory.Builder builder = new ProviderMapFactory.Builder<>(1);
        builder.put(InsurancesViewModel.class, this.insurancesProvider);
        this.fragmentProvider = CachedProviders.of(ContextAwareFactory.create(builder.build()));
        // appComponent2 is the same app component as this.appComponent. The service provider
        // receives the module and the Retrofit-builder provider.
        this.repositoryInjector = CachedProviders.of(new ApiServiceProvider(insuranceAppModule, new TotalsProvider(appComponent2)));
    }

    @Override
    public final void inject(InsurancesRepository instance) {
        // The dispatcher provider and event bus come straight from the app component and are
        // checked before assignment. A missing binding therefore throws NullPointerException here,
        // not later inside the repository.
        instance.generalInsurancesService = this.repositoryInjector.get();
        AppComponent appComponent = this.appComponent;
        DefaultDispatcherProvider it = appComponent.getDefaultDispatcherProvider();
        Preconditions.checkNotNull(it);
        instance.coroutineDispatcherProvider = it;
        EventBusProvider it2 = appComponent.getEventBusProvider();
        Preconditions.checkNotNull(it2);
        instance.eventBusProvider = it2;
    }

    /**
     * Not declared by InsurancesInjector, so callers need the concrete component type to reach it.
     */
    public final void injectFragment(InsurancesFragment instance) {
        // Builds a separate FirebaseScreenTracker for each tracker field, both from the
        // application context resolved through the module.
        instance.screenTracker = new FirebaseScreenTracker(AppProviderFactory.provideApplicationContext(this.module, AppSingletonProvider.provideApp(this.module)));
        instance.viewModelFactory = this.fragmentProvider.get();
        instance.firebaseAnalyticsProvider = new FirebaseScreenTracker(AppProviderFactory.provideApplicationContext(this.module, AppSingletonProvider.provideApp(this.module)));
    }


    /**
     * Each get returns the app component's DefaultDispatcherProvider.
     */
    public static final class AccountProvider implements Provider {

        public final AppComponent component;

        public AccountProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            DefaultDispatcherProvider result = this.component.getDefaultDispatcherProvider();
            // checkNotNull throws NullPointerException on null, so a missing binding fails at the
            // first get rather than when the value is used.
            Preconditions.checkNotNull(result);
            return result;
        }
    }

    /**
     * Each get returns the app component's SessionStateListener.
     */
    public static final class AccountTypeProvider implements Provider {

        public final AppComponent component;

        public AccountTypeProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            SessionStateListener result = this.component.getSessionStateListener();
            Preconditions.checkNotNull(result);
            return result;
        }
    }

    /**
     * Each get returns the app component's AccountRepository.
     */
    public static final class DetailsProvider implements Provider {

        public final AppComponent component;

        public DetailsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            AccountRepository result = this.component.getAccountRepository();
            Preconditions.checkNotNull(result);
            return result;
        }
    }

    /**
     * Each get returns the app component's EventLogger.
     */
    public static final class LoanProvider implements Provider {

        public final AppComponent component;

        public LoanProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            EventLogger result = this.component.getEventLogger();
            Preconditions.checkNotNull(result);
            return result;
        }
    }

    /**
     * Each get returns the app component's DarkThemeStore.
     */
    public static final class OffsetProvider implements Provider {
        public final AppComponent component;

        public OffsetProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            DarkThemeStore result = this.component.getDarkThemeStore();
            Preconditions.checkNotNull(result);
            return result;
        }
    }

    /**
     * Each get returns the app component's DeviceInfoProvider.
     */
    public static final class PoolingProvider implements Provider {

        public final AppComponent component;

        public PoolingProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            DeviceInfoProvider result = this.component.getDeviceInfoProvider();
            Preconditions.checkNotNull(result);
            return result;
        }
    }

    /**
     * Each get returns the app component's SharedPreferencesStore.
     */
    public static final class StatusProvider implements Provider {

        public final AppComponent component;

        public StatusProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            SharedPreferencesStore result = this.component.getSharedPreferencesStore();
            Preconditions.checkNotNull(result);
            return result;
        }
    }

    /**
     * Returns the Retrofit builder from retrofitBuilder. It feeds only ApiServiceProvider, not
     * InsuranceServiceProvider.
     */
    public static final class TotalsProvider implements Provider {

        public final AppComponent component;

        public TotalsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            retrofit2.Retrofit.Builder result = this.component.retrofitBuilder();
            Preconditions.checkNotNull(result);
            return result;
        }
    }
}
