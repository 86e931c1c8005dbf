/*
 * Builds the locator feature's dependency graph by hand. The constructor turns the locator module
 * and the app-level component into a chain of providers, and the inject methods copy results from
 * them into activity and fragment fields. Each nested provider class adapts one AppComponent
 * getter and fetches the value anew on every get. Providers are created in dependency order, so
 * every constructor argument already exists when it is passed. Both locator view-model providers
 * end in a class-keyed map behind one view-model factory, which every inject method hands to its
 * screen.
 */
package app.locator.di;

import android.content.Context;

import app.analytics.FirebaseScreenTracker;
import app.clock2.ClockProvider;
import app.config.AppConfig;
import app.coroutines3.DefaultDispatcherProvider;
import app.coroutines3.DispatcherProvider;
import app.injection.AppComponent;
import app.injection.AppProviderFactory;
import app.injection.AppSingletonProvider;
import app.injection.ContextAwareFactory;
import app.injection.FeatureViewModelFactory;
import app.language2.LanguageConfigurationProvider;
import com.google.android.gms.maps.LocationSource;
import app.di12.ApplicationModuleFactory;
import app.di12.LocatorDetailsViewModel;
import app.links2.LocatorViewModel;
import app.links2.SessionManagerProvider;
import locator.model.LocatorApi;
import locator.model.LocatorFilterStore;
import locator.model.LocatorItemPredicate;
import app.locator.LocatorDataFactory;
import app.locator.LocatorDataRepository;
import app.locator.LocatorDetailsRepository;
import app.locator.LocatorServiceFactory;
import app.locator3.LocatorDataSource;
import app.locator3.LocatorDataSourceFactory;
import locatorsource.LocatorFormatter;
import app.logging3.ErrorLogger;
import app.logging3.MessageLogger;
import app.android.AndroidFacade;
import app.security.PreferenceChecker;
import app.secondfactor.SecureStorageSource;

import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.RequestProvider;
import nz.co.belretro.droidbanking.locator.details.ui.LocatorDetailsActivity;
import nz.co.belretro.droidbanking.locator.map.ui.LocatorActivity;
import nz.co.belretro.droidbanking.locator.map.ui.LocatorMapFragment;

public final class LocatorComponent implements LocatorInjector {
    public javax.inject.Provider<LocationSource> locationProvider;
    public javax.inject.Provider<retrofit2.Retrofit.Builder> clientBuilderProvider;
    public javax.inject.Provider<LocatorDataRepository> listProvider;
    public javax.inject.Provider<MessageLogger> searchProvider;
    public javax.inject.Provider<LocatorDetailsRepository> detailsRepositoryProvider;
    public javax.inject.Provider<ClockProvider> updateProvider;
    public javax.inject.Provider<LocatorDataSource> dataProvider;
    public javax.inject.Provider<LocatorFormatter> formatterProvider;
    /**
     * The inject methods use this to resolve the application context through AppSingletonProvider
     * and AppProviderFactory.
     */
    public final LocatorModule module;
    /**
     * Supplies the language configuration read during activity injection, and is the source that
     * each nested provider class reads from.
     */
    public final AppComponent appComponent;
    public final AppSingletonProvider activityModule;
    public final AppProviderFactory analyticsModule;
    /**
     * Holds AppConfig, not navigation state.
     */
    public final javax.inject.Provider<AppConfig> navigationProvider;
    public final javax.inject.Provider<PreferenceChecker> preferenceCheckerProvider;
    public final javax.inject.Provider<LocatorApi> serviceProvider;
    public final javax.inject.Provider<LocatorFilterStore> filterStoreProvider;
    public final javax.inject.Provider<AndroidFacade> routeProvider;
    /**
     * Supplies the dispatcher provider that both view models take.
     */
    public final javax.inject.Provider<DispatcherProvider> eventProvider;
    public final javax.inject.Provider<LocatorViewModel> locatorViewModelProvider;
    /**
     * Supplies ErrorLogger, which both the details view model and its data source factory share.
     */
    public final javax.inject.Provider<ErrorLogger> loggerProvider;
    public final javax.inject.Provider<LocatorItemPredicate> filterProvider;
    /**
     * Supplies LocatorDetailsViewModel, which is registered under that class in the factory map.
     */
    public final javax.inject.Provider<LocatorDetailsViewModel> cacheProvider;
    /**
     * The single factory handed to every injected screen, built from the class-keyed map at the
     * end of the constructor.
     */
    public final javax.inject.Provider<FeatureViewModelFactory> viewModelFactoryProvider;

    public LocatorComponent(LocatorModule locatorModule, AppComponent appComponent) {
        this.module = locatorModule;
        this.appComponent = appComponent;
        // Both module-derived providers come first because the view models and the context lookups
        // build on them.
        this.activityModule = AppSingletonProvider.create(locatorModule);
        this.analyticsModule = AppProviderFactory.create(locatorModule, this.activityModule);
        this.navigationProvider = new HubProvider(appComponent);
        this.preferenceCheckerProvider = new PreferenceCheckerProvider(appComponent);
        // Kept local because only the storage source and the subscription provider below need
        // request access.
        NetworkRequestProvider networkRequestProvider = new NetworkRequestProvider(appComponent);
        SecureStorageSource secureStorageSource = new SecureStorageSource(this.analyticsModule, networkRequestProvider, 1);
        SubscriptionProvider subscriptionProvider = new SubscriptionProvider(locatorModule, this.navigationProvider, networkRequestProvider, secureStorageSource);
        // This one LocatorApi provider is passed to both LocatorDataFactory and
        // LocatorServiceFactory, so it must be built before either of them.
        this.serviceProvider = pb.c_2.a(new MibApiFactory(locatorModule, subscriptionProvider));
        LocatorDataFactory locatorDataFactory = new LocatorDataFactory(this.analyticsModule, this.navigationProvider, this.preferenceCheckerProvider, this.serviceProvider);
        // The filter store feeds LocatorViewModel only.
        this.filterStoreProvider = pb.c_2.a(new LocatorProviderFactory(locatorModule, locatorDataFactory));
        this.routeProvider = new RouteProviderFactory(locatorModule);
        this.eventProvider = new FeatureProvider(appComponent);
        // LocatorViewModel depends on the filter store, route and dispatcher providers, so those
        // three assignments must stay above this line.
        this.locatorViewModelProvider = new SessionManagerProvider(this.activityModule, this.filterStoreProvider, this.routeProvider, this.eventProvider);
        this.loggerProvider = new AppRatingProvider(appComponent);
        // Despite its name, RepositoryProvider supplies MessageLogger, and only the service
        // factory consumes it.
        RepositoryProvider repositoryProvider = new RepositoryProvider(appComponent);
        LocatorServiceFactory locatorServiceFactory = new LocatorServiceFactory(this.analyticsModule, repositoryProvider, this.navigationProvider, this.preferenceCheckerProvider, this.serviceProvider);
        this.filterProvider = pb.c_2.a(new LocatorItemPredicateFactory(locatorModule, locatorServiceFactory));
        DocumentProvider documentProvider = new DocumentProvider(appComponent);
        LocatorDataSourceFactory locatorDataSourceFactory = new LocatorDataSourceFactory(this.activityModule, documentProvider, this.loggerProvider);
        DataSourceModuleFactory dataSourceModuleFactory = new DataSourceModuleFactory(locatorModule, locatorDataSourceFactory);
        // The details view model gathers the error logger, item predicate, data source, dispatcher
        // and route providers built above.
        this.cacheProvider = new ApplicationModuleFactory(this.activityModule, this.loggerProvider, this.filterProvider, dataSourceModuleFactory, this.eventProvider, this.routeProvider);
        // View model providers keyed by view model class
        pb.d.a_2 viewModels = new pb.d.a_2<>(2);
        // The map capacity of 2 matches these two entries, and a further view model would also
        // need an entry here.
        viewModels.b(LocatorViewModel.class, this.locatorViewModelProvider);
        viewModels.b(LocatorDetailsViewModel.class, this.cacheProvider);
        this.viewModelFactoryProvider = pb.c_2.a(ContextAwareFactory.create(viewModels.a()));
    }

    @Override
    public final void injectLocatorActivity(LocatorActivity locatorActivity) {
        // The activity resolves its view models through this factory, so it can reach the two
        // classes registered in the constructor.
        locatorActivity.viewModelFactory = this.viewModelFactoryProvider.get();
        // A new screen tracker is built for each injection from the application context, not from
        // the activity.
        locatorActivity.firebaseAnalyticsProvider = new FirebaseScreenTracker(AppProviderFactory.provideApplicationContext(this.module, AppSingletonProvider.provideApp(this.module)));
        // The context is looked up again here for the analytics tracker rather than reusing the
        // lookup passed to the screen tracker.
        Context context = AppProviderFactory.provideApplicationContext(this.module, AppSingletonProvider.provideApp(this.module));
        // Reading this field initialises d7.b_2 before the client is built
        int api = d7.b_2.a;
        locatorActivity.analyticsTracker = new y6.e_2(context, null, y6.e_2.i, e6.a_2.c_2.i, e6.c_2.a_2.b);
        // The language configuration comes straight from the app component on each injection
        // rather than through a provider field.
        LanguageConfigurationProvider languageConfigurationProvider = this.appComponent.getLanguageConfigurationProvider();
        a0.a_2.d(languageConfigurationProvider);
        locatorActivity.languageConfigurationProvider = languageConfigurationProvider;
    }

    @Override
    public final void injectLocatorDetailsActivity(LocatorDetailsActivity locatorDetailsActivity) {
        locatorDetailsActivity.viewModelFactory = this.viewModelFactoryProvider.get();
        LanguageConfigurationProvider languageConfigurationProvider = this.appComponent.getLanguageConfigurationProvider();
        a0.a_2.d(languageConfigurationProvider);
        locatorDetailsActivity.languageConfigurationProvider = languageConfigurationProvider;
    }

    /**
     * Not declared in LocatorInjector, so code holding only the injector from ComponentHolder must
     * cast to LocatorComponent to reach this method.
     */
    public final void injectLocatorMapFragment(LocatorMapFragment locatorMapFragment) {
        // screenTracker and firebaseAnalyticsProvider receive two separate tracker instances built
        // from the same application context.
        locatorMapFragment.screenTracker = new FirebaseScreenTracker(AppProviderFactory.provideApplicationContext(this.module, AppSingletonProvider.provideApp(this.module)));
        locatorMapFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        locatorMapFragment.firebaseAnalyticsProvider = new FirebaseScreenTracker(AppProviderFactory.provideApplicationContext(this.module, AppSingletonProvider.provideApp(this.module)));
        Context context = AppProviderFactory.provideApplicationContext(this.module, AppSingletonProvider.provideApp(this.module));
        // Reading this field initialises d7.b_2 before the client is built
        int api = d7.b_2.a;
        locatorMapFragment.analyticsTracker = new y6.e_2(context, null, y6.e_2.i, e6.a_2.c_2.i, e6.c_2.a_2.b);
    }

    /**
     * Gives request access from the app component, used only while building the storage source and
     * the subscription provider.
     */
    public static final class NetworkRequestProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public NetworkRequestProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            RequestProvider requestProvider = this.appComponent.getRequestProvider();
            a0.a_2.d(requestProvider);
            return requestProvider;
        }
    }

    /**
     * Despite its name, supplies ErrorLogger.
     */
    public static final class AppRatingProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public AppRatingProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            ErrorLogger errorLogger = this.appComponent.getErrorLogger();
            a0.a_2.d(errorLogger);
            return errorLogger;
        }
    }

    public static final class RepositoryProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public RepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            MessageLogger messageLogger = this.appComponent.getMessageLogger();
            a0.a_2.d(messageLogger);
            return messageLogger;
        }
    }

    /**
     * Despite its name, supplies the app-wide DefaultDispatcherProvider, which is stored as a
     * DispatcherProvider.
     */
    public static final class FeatureProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public FeatureProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            DefaultDispatcherProvider dispatcherProvider = this.appComponent.getDispatcherProvider();
            a0.a_2.d(dispatcherProvider);
            return dispatcherProvider;
        }
    }

    /**
     * Supplies PreferenceChecker, which the data and service factories read.
     */
    public static final class PreferenceCheckerProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public PreferenceCheckerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            PreferenceChecker preferenceChecker = this.appComponent.getPreferenceChecker();
            a0.a_2.d(preferenceChecker);
            return preferenceChecker;
        }
    }

    /**
     * Supplies AppConfig to the subscription provider and to both locator factories.
     */
    public static final class HubProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public HubProvider(AppComponent appComponent) {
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
     * Despite its name, supplies ClockProvider, which the data source factory takes.
     */
    public static final class DocumentProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public DocumentProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            ClockProvider clockProvider = this.appComponent.getClockProvider();
            a0.a_2.d(clockProvider);
            return clockProvider;
        }
    }
}
