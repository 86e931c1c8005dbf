/*
 * Builds the dependency graph for these screens and uses it to fill their fields. The constructor
 * wires providers in dependency order: thin getters that read shared services from the app
 * component, a few DoubleCheck-scoped singletons, and one factory per view model. It then collects
 * the view-model providers into a class-keyed map behind one scoped FeatureViewModelFactory. The
 * inject methods only read these providers. All screens injected through one instance share the
 * scoped objects, while unscoped providers are asked again on every get().
 */
package app.di.providers;

import accounts3.AccountRepository;
import injection.Action;
import activity.cashflow.CashFlowProvider;
import activity.cashflow.TargetCalculator;
import activity.cashflow.ActivityCoreProvider;
import activity.cashflow.RepositoryProviderFactory;
import activity.cashflow.CashFlowCategoryFilter;
import activity.cashflow.TargetProviderFactory;
import activity.cashflow.PersonalFinanceApi;
import activity.cashflow.TargetSource;
import activity.cashflow.CashFlowProviderFactory;
import activityfeed2.ActivityFeedViewModel;
import activityfeed2.FeedViewModelFactory;
import activityfeed2.SpendingOverviewViewModel;
import activityfeed.SpendingOverviewViewModelFactory;
import cashflow.CashFlowTargetsViewModel;
import cashflow.CashFlowViewModelFactory;
import app.gartalin.GartaLinViewModel;
import app.gartalin.ComparisonFactory;
import app.gartalin.CategorySelectionViewModel;
import app.gartalin.ComparisonViewModelFactory;
import app.gartalin.MonthPickerViewModel;
import app.gartalin.SelectionHolderFactory;
import applynow.data.CategoryDataSource;
import app.categorydetail.CategoryDetailViewModel;
import app.categorydetail.AppComponentFactory;
import app.categoryfilter.CategoryFilterViewModel;
import categoryfilter.CategoryFilterViewModelFactory;
import app.di10.CategoryPickerViewModel;
import categorypicker.CategoryPickerViewModelFactory;
import app.clock2.ClockProvider;
import app.util.settings.ValueSource;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import app.coroutines3.DefaultDispatcherProvider;
import app.coroutines3.DispatcherProvider;
import app.encryptedprefs.SharedPreferencesStore;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.session4.EventBusProvider;
import app.feed.chart.DepositCalculatorView;
import activity.home.di.ActivityHomeViewModelFactory;
import app.balances.di.AccountBalancesFactory;
import app.balances.di.BalancesViewModelFactory;
import app.factory.SessionFactory;
import app.injection.AppComponent;
import app.injection.AppProviderFactory;
import app.injection.AppSingletonProvider;
import app.injection.FeatureViewModelFactory;
import injection.FeatureViewModelFactoryFactory;
import app.threading.MainThreadDispatcher;
import app.intent.AddressableIntentProvider;
import app.intent.FeatureModulesProvider;
import javax.inject.Provider;
import app.media.CellImageProvider;
import app.media.ImageLoader;
import app.merchant.transactions.MerchantTransactionsViewModel;
import app.merchant.transactions.AppModuleFactory;
import app.android.AndroidFacade;
import app.prefs.PreferenceStore;
import programmes.api.ProgrammesApi;
import releasecontrol.ReleaseControlProvider;
import app.scheduler.SchedulerProvider;
import app.settarget.RenroRixViewModel;
import app.settarget.TargetViewModelFactory;
import app.settarget.TargetFinishedViewModel;
import app.settarget.TargetFinishedViewModelFactory;
import app.balances.di.SettingsBottomSheetV2ViewModel;
import app.balances.di.SettingsBottomSheetViewModel;
import app.categorisation.TransactionCategoriser;
import app.feed.categories.GartaLinProvider;
import app.feed.categories.PresenterFactory;
import activityfeed.categoryfilter.SharedPrefsCategoryFilter;
import activityfeed.categoryfilter.TipStorageFactory;
import activityfeed.categoryfilter.TipStorage;
import app.analytics.FirebaseScreenTracker;
import app.factory.TransactionDetailViewModel;

import nz.co.belretro.droidbanking.activity.cashflow.ui.CashFlowActivity;
import nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinActivity;
import nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinTopFiveBottomSheetFragment;
import nz.co.belretro.droidbanking.activity.category.comparison.ui.DatePickerFragment;
import nz.co.belretro.droidbanking.activity.category.detail.ui.CategoryDetailsActivity;
import nz.co.belretro.droidbanking.activity.category.merchant.ui.MerchantTransactionsActivity;
import nz.co.belretro.droidbanking.activity.category.ui.CategoryPickerFragment;
import nz.co.belretro.droidbanking.activity.detail.ui.TransactionDetailActivity;
import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment;
import nz.co.belretro.droidbanking.activity.filters.ui.CategoryFilterFragment;
import nz.co.belretro.droidbanking.activity.home.logic.ActivityHomeViewModel;
import nz.co.belretro.droidbanking.activity.home.ui.ActivityHomeFragment;
import nz.co.belretro.droidbanking.activity.renrorix.ui.RenroRixActivity;
import nz.co.belretro.droidbanking.activity.renrorix.ui.TargetFinishedActivity;
import nz.co.belretro.droidbanking.activity.settings.ui.SettingsBottomSheetFragment;
import nz.co.belretro.droidbanking.activity.settings.ui.SettingsBottomSheetV2Fragment;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.AccountBalancesProviderImpl;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider;
import nz.co.belretro.droidbanking.util.SpanStyler;
import nz.co.belretro.droidbanking.util.SpannableFactory;

/**
 * All final fields are assigned once in the constructor. The inject methods only call get() on
 * them, so one instance can serve any number of screens.
 */
public final class ActivityInjectorImpl implements ActivityInjector {
    public Provider<ProgrammesApi> programmesApiProvider;
    public Provider<FeatureModulesProvider> featureModulesProvider;
    public Provider<GartaLinProvider> gartaLinProviderProvider;
    public Provider<TransactionCategoriser> transactionCategoriserProvider;
    public Provider<retrofit2.Retrofit.Builder> retrofitBuilderProvider;
    public Provider<SharedPrefsCategoryFilter> sharedPrefsCategoryFilterProvider;
    public Provider<CashFlowCategoryFilter> cashFlowCategoryFilterProvider;
    public Provider<ActivityCoreProvider> activityCoreProviderProvider;
    public Provider<TargetCalculator> targetCalculatorProvider;
    public Provider<CashFlowProvider> cashFlowProviderProvider;
    /**
     * App-wide component. The getter classes and several inject methods pull shared services from
     * it on demand rather than copying them at construction.
     */
    public final AppComponent component;
    /**
     * Built first from the module because appProviderFactory depends on it. Every view-model
     * factory built in the constructor receives it.
     */
    public final AppSingletonProvider appSingletonProvider;
    /**
     * Depends on appSingletonProvider, so it is created second. It feeds the scheduler, the
     * cash-flow repository factory, the category spending chain and several view-model factories.
     */
    public final AppProviderFactory appProviderFactory;
    public final Provider<FirebaseScreenTracker> screenTrackerProvider;
    public final Provider<EventBusProvider> eventBusProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<ClockProvider> clockProvider;
    public final Provider<ReleaseControlProvider> releaseControlProvider;
    public final Provider<CategoryDataSource> categoryDataSourceProvider;
    public final Provider<ErrorLogger> errorLoggerProvider;
    public final Provider<PersonalFinanceApi> personalFinanceApiProvider;
    public final Provider<PreferenceStore> preferenceStoreProvider;
    /**
     * Same type as cashFlowTipsProvider but a separate scoped instance. It reaches the repository
     * factory, the feed view model and the category filter view model.
     */
    public final Provider<TipStorage> tipStorageProvider;
    /**
     * Second TipStorage instance. It is used by the repository factory, the target-source chain,
     * the cash-flow view model and the category filter view model, which takes both.
     */
    public final Provider<TipStorage> cashFlowTipsProvider;
    /**
     * Not wrapped in DoubleCheck, so each get() goes back to ActivityCoreFactory. Whether the
     * home, target-finished, settings and category picker view models share one object depends on
     * that factory.
     */
    public final Provider<TargetSource> targetSourceProvider;
    public final Provider<ActivityHomeViewModel> activityHomeViewModelProvider;
    public final Provider<DispatcherProvider> dispatcherProvider;
    public final Provider<DepositCalculatorView> depositCalculatorViewProvider;
    public final Provider<MainThreadDispatcher> mainThreadDispatcherProvider;
    public final Provider<ValueSource> valueSourceProvider;
    public final Provider<SpanStyler> spanStylerProvider;
    public final Provider<CashFlowTargetsViewModel> cashFlowTargetsViewModelProvider;
    public final Provider<RenroRixViewModel> renroRixViewModelProvider;
    public final Provider<TargetFinishedViewModel> targetFinishedViewModelProvider;
    public final Provider<IAccountBalancesProvider> accountBalancesProvider;
    public final Provider<ImageLoader> imageLoaderProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<SettingsBottomSheetViewModel> settingsViewModelProvider;
    public final Provider<TransactionDetailViewModel> transactionDetailViewModelProvider;
    public final Provider<CategoryPickerViewModel> categoryPickerViewModelProvider;
    public final Provider<CategoryDetailViewModel> categoryDetailViewModelProvider;
    public final Provider<GartaLinViewModel> gartaLinViewModelProvider;
    public final Provider<MonthPickerViewModel> monthPickerViewModelProvider;
    public final Provider<CategorySelectionViewModel> categorySelectionViewModelProvider;
    public final Provider<MerchantTransactionsViewModel> merchantTransactionsViewModelProvider;
    public final Provider<SpendingOverviewViewModel> spendingOverviewViewModelProvider;
    public final Provider<ActivityFeedViewModel> activityFeedViewModelProvider;
    public final Provider<CategoryFilterViewModel> categoryFilterViewModelProvider;
    public final Provider<SettingsBottomSheetV2ViewModel> settingsV2ViewModelProvider;
    /**
     * The single scoped factory handed to every screen. It is the only route by which screens
     * reach the view-model providers above.
     */
    public final Provider<FeatureViewModelFactory> viewModelFactory;

    /**
     * Statement order matters. Each provider is passed to later factories as a field or local, and
     * a field read before its assignment is still null. Moving a line above its dependencies would
     * therefore pass null into a factory.
     */
    public ActivityInjectorImpl(InjectorModule mainActivityModule, AppComponent component) {
        this.component = component;
        this.appSingletonProvider = AppSingletonProvider.create(mainActivityModule);
        this.appProviderFactory = AppProviderFactory.create(mainActivityModule, this.appSingletonProvider);
        // Kept as a local because its only use is the screen tracker factory.
        SchedulerProvider schedulerProvider = SchedulerProvider.create(this.appProviderFactory);
        // DoubleCheck keeps the first FirebaseScreenTracker it creates. Home and Feed fragments injected
        // through this instance therefore share one tracker.
        this.screenTrackerProvider = DoubleCheck.provider((Provider) new FirebaseAnalyticsFactory(mainActivityModule, schedulerProvider));
        // Getters like this one store only the component and call it on every get(), so they
        // reflect whatever the component returns at that moment.
        this.eventBusProvider = new EventBusProviderGetter(component);
        this.accountRepositoryProvider = new AccountRepositoryGetter(component);
        this.eventLoggerProvider = new EventLoggerGetter(component);
        this.clockProvider = new ClockProviderGetter(component);
        this.releaseControlProvider = new ReleaseControlProviderGetter(component);
        // Scoped: the first get() creates the category data source and every later call returns
        // that same object. All view models and tip storages wired here therefore see one
        // instance.
        this.categoryDataSourceProvider = DoubleCheck.provider((Provider) new CachedCategoryFactory(mainActivityModule));
        this.errorLoggerProvider = new ErrorLoggerGetter(component);
        // Kept as a local because it is only used to build the personal finance API.
        RetrofitBuilderGetter retrofitBuilderGetter = new RetrofitBuilderGetter(component);
        // Not scoped here: every get() asks MibApiServiceFactory again, using the component's
        // Retrofit builder.
        this.personalFinanceApiProvider = new MibApiServiceFactory(mainActivityModule, retrofitBuilderGetter);
        this.preferenceStoreProvider = new PreferenceStoreGetter(component);
        // Both tip storage factories receive the same preference store and category data source.
        // Only the module factory wrapping each one, and its own DoubleCheck, separates them.
        TipStorageFactory sharedPrefsTipStorageFactory = new TipStorageFactory(this.preferenceStoreProvider, this.categoryDataSourceProvider);
        this.tipStorageProvider = DoubleCheck.provider((Provider) new CategoryFilterSettingsFactory(mainActivityModule, sharedPrefsTipStorageFactory));
        TargetProviderFactory cashFlowTipStorageFactory = new TargetProviderFactory(this.preferenceStoreProvider, this.categoryDataSourceProvider);
        this.cashFlowTipsProvider = DoubleCheck.provider((Provider) new CategoryFilterFactory(mainActivityModule, cashFlowTipStorageFactory));
        // Receives both TipStorage providers plus the logging, API, account and preference
        // providers, so all of those must be assigned above this line.
        RepositoryProviderFactory cashFlowProviderImplFactory = new RepositoryProviderFactory(this.categoryDataSourceProvider, this.errorLoggerProvider, this.appProviderFactory, this.personalFinanceApiProvider, this.accountRepositoryProvider, this.preferenceStoreProvider, this.tipStorageProvider, this.cashFlowTipsProvider);
        this.targetSourceProvider = (Provider) new ActivityCoreFactory(mainActivityModule, cashFlowProviderImplFactory);
        // The home view model provider. It is also put in the view-model map below under
        // ActivityHomeViewModel.class.
        this.activityHomeViewModelProvider = new ActivityHomeViewModelFactory(this.appSingletonProvider, this.eventBusProvider, this.accountRepositoryProvider, this.eventLoggerProvider, this.clockProvider, this.releaseControlProvider, this.targetSourceProvider, this.personalFinanceApiProvider);
        this.dispatcherProvider = new DispatcherProviderGetter(component);
        // Local chain ending in targetSourceFactory. The cash-flow, RenroRix and target-finished
        // view model factories share it as an unscoped provider.
        CashFlowProviderFactory targetSourceImplFactory = new CashFlowProviderFactory(this.categoryDataSourceProvider, this.cashFlowTipsProvider, this.dispatcherProvider);
        Provider targetSourceFactory = new CashFlowFactory(mainActivityModule, targetSourceImplFactory);
        this.depositCalculatorViewProvider = (Provider) new AverageSpendValueAnimationFactory(mainActivityModule);
        // Supplies the component's mainThreadDispatcher(). Its consumers are the cash-flow and
        // spending overview view model factories.
        this.mainThreadDispatcherProvider = new InsightsRepositoryGetter(component);
        this.valueSourceProvider = new CurrencyFormatterGetter(component);
        ProgrammesApiGetter programmesApiGetter = new ProgrammesApiGetter(component);
        this.spanStylerProvider = new SpannableFactoryGetter(component);
        // Takes more dependencies than any other factory here. These include targetSourceFactory
        // and programmesApiGetter, which exist only as constructor locals.
        this.cashFlowTargetsViewModelProvider = new CashFlowViewModelFactory(this.appSingletonProvider, this.accountRepositoryProvider, targetSourceFactory, this.preferenceStoreProvider, this.depositCalculatorViewProvider, this.mainThreadDispatcherProvider, this.dispatcherProvider, this.valueSourceProvider, this.eventLoggerProvider, programmesApiGetter, this.errorLoggerProvider, this.cashFlowTipsProvider, this.categoryDataSourceProvider, this.eventBusProvider, this.spanStylerProvider);
        this.renroRixViewModelProvider = new TargetViewModelFactory(this.appSingletonProvider, this.accountRepositoryProvider, this.eventLoggerProvider, programmesApiGetter, this.dispatcherProvider, this.errorLoggerProvider, this.clockProvider, targetSourceFactory);
        AddressableIntentProviderGetter addressableIntentProviderGetter = new AddressableIntentProviderGetter(component);
        // Takes both targetSourceFactory and targetSourceProvider, plus the addressable intent
        // getter, which no other factory here uses.
        this.targetFinishedViewModelProvider = new TargetFinishedViewModelFactory(this.appSingletonProvider, targetSourceFactory, this.dispatcherProvider, this.accountRepositoryProvider, this.personalFinanceApiProvider, this.targetSourceProvider, this.errorLoggerProvider, addressableIntentProviderGetter, this.eventLoggerProvider);
        this.accountBalancesProvider = new AccountBalancesProviderGetter(component);
        this.imageLoaderProvider = new ImageLoaderGetter(component);
        // Scoped, so the category detail, merchant transactions, feed and both settings view
        // models share one AndroidFacade.
        this.androidFacadeProvider = DoubleCheck.provider((Provider) new ProviderFactory(mainActivityModule));
        this.settingsViewModelProvider = new AccountBalancesFactory(this.appSingletonProvider, this.accountBalancesProvider, this.accountRepositoryProvider, this.imageLoaderProvider, this.valueSourceProvider, this.eventBusProvider, this.releaseControlProvider, this.eventLoggerProvider, this.preferenceStoreProvider, this.androidFacadeProvider, this.targetSourceProvider, this.personalFinanceApiProvider);
        this.transactionDetailViewModelProvider = new SessionFactory(this.imageLoaderProvider, this.accountRepositoryProvider, this.appSingletonProvider, this.errorLoggerProvider);
        this.categoryPickerViewModelProvider = new CategoryPickerViewModelFactory(this.categoryDataSourceProvider, this.appSingletonProvider, this.personalFinanceApiProvider, this.targetSourceProvider);
        // Category spending chain: GartaLinFactory wraps the repository factory. The result is
        // left unscoped and is shared by the category detail and GartaLin view model factories.
        PresenterFactory categorySpendingRepositoryImplFactory = new PresenterFactory(this.accountRepositoryProvider, this.dispatcherProvider, this.categoryDataSourceProvider, this.preferenceStoreProvider, this.appProviderFactory);
        Provider categorySpendingRepositoryFactory = new GartaLinFactory(mainActivityModule, categorySpendingRepositoryImplFactory);
        this.categoryDetailViewModelProvider = new AppComponentFactory(this.appSingletonProvider, this.appProviderFactory, this.accountRepositoryProvider, categorySpendingRepositoryFactory, this.errorLoggerProvider, this.androidFacadeProvider);
        this.gartaLinViewModelProvider = new ComparisonFactory(this.appSingletonProvider, this.dispatcherProvider, categorySpendingRepositoryFactory, this.preferenceStoreProvider, this.accountRepositoryProvider, this.depositCalculatorViewProvider, this.eventLoggerProvider, this.appProviderFactory, this.categoryDataSourceProvider, this.errorLoggerProvider);
        this.monthPickerViewModelProvider = new SelectionHolderFactory(this.appSingletonProvider);
        this.categorySelectionViewModelProvider = new ComparisonViewModelFactory(this.categoryDataSourceProvider, this.preferenceStoreProvider, this.appSingletonProvider);
        this.merchantTransactionsViewModelProvider = new AppModuleFactory(this.appSingletonProvider, this.appProviderFactory, this.accountRepositoryProvider, this.dispatcherProvider, this.categoryDataSourceProvider, this.errorLoggerProvider, this.spanStylerProvider, this.androidFacadeProvider);
        this.spendingOverviewViewModelProvider = new SpendingOverviewViewModelFactory(this.appSingletonProvider, this.accountRepositoryProvider, this.preferenceStoreProvider, this.depositCalculatorViewProvider, this.mainThreadDispatcherProvider, this.eventLoggerProvider);
        this.activityFeedViewModelProvider = new FeedViewModelFactory(this.appSingletonProvider, this.accountRepositoryProvider, this.eventBusProvider, this.errorLoggerProvider, this.dispatcherProvider, this.tipStorageProvider, this.categoryDataSourceProvider, this.preferenceStoreProvider, this.eventLoggerProvider, this.spanStylerProvider, this.androidFacadeProvider);
        this.categoryFilterViewModelProvider = new CategoryFilterViewModelFactory(this.appSingletonProvider, this.tipStorageProvider, this.cashFlowTipsProvider, this.eventBusProvider, this.categoryDataSourceProvider);
        this.settingsV2ViewModelProvider = new BalancesViewModelFactory(this.appSingletonProvider, this.accountRepositoryProvider, this.imageLoaderProvider, this.valueSourceProvider, this.eventBusProvider, this.releaseControlProvider, this.androidFacadeProvider, this.targetSourceProvider, this.personalFinanceApiProvider);
        // Collects each view-model provider under its class as the key. This map is the only thing
        // given to FeatureViewModelFactoryFactory, so a view-model provider left out of it is not
        // available through the injected factory.
        MapProviderFactory.Builder builderBuilderWithExpectedSize = MapProviderFactory.builder(16);
        builderBuilderWithExpectedSize.put(ActivityHomeViewModel.class, this.activityHomeViewModelProvider);
        builderBuilderWithExpectedSize.put(CashFlowTargetsViewModel.class, this.cashFlowTargetsViewModelProvider);
        builderBuilderWithExpectedSize.put(RenroRixViewModel.class, this.renroRixViewModelProvider);
        builderBuilderWithExpectedSize.put(TargetFinishedViewModel.class, this.targetFinishedViewModelProvider);
        builderBuilderWithExpectedSize.put(SettingsBottomSheetViewModel.class, this.settingsViewModelProvider);
        builderBuilderWithExpectedSize.put(TransactionDetailViewModel.class, this.transactionDetailViewModelProvider);
        builderBuilderWithExpectedSize.put(CategoryPickerViewModel.class, this.categoryPickerViewModelProvider);
        builderBuilderWithExpectedSize.put(CategoryDetailViewModel.class, this.categoryDetailViewModelProvider);
        builderBuilderWithExpectedSize.put(GartaLinViewModel.class, this.gartaLinViewModelProvider);
        builderBuilderWithExpectedSize.put(MonthPickerViewModel.class, this.monthPickerViewModelProvider);
        builderBuilderWithExpectedSize.put(CategorySelectionViewModel.class, this.categorySelectionViewModelProvider);
        builderBuilderWithExpectedSize.put(MerchantTransactionsViewModel.class, this.merchantTransactionsViewModelProvider);
        builderBuilderWithExpectedSize.put(SpendingOverviewViewModel.class, this.spendingOverviewViewModelProvider);
        builderBuilderWithExpectedSize.put(ActivityFeedViewModel.class, this.activityFeedViewModelProvider);
        builderBuilderWithExpectedSize.put(CategoryFilterViewModel.class, this.categoryFilterViewModelProvider);
        builderBuilderWithExpectedSize.put(SettingsBottomSheetV2ViewModel.class, this.settingsV2ViewModelProvider);
        // The session checks of every logged-in screen (BNZBaseLoggedInActionBarActivity), as in the app's graph.
        builderBuilderWithExpectedSize.put(nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarViewModel.class, (Provider) ((app.feed.chart.AppComponent) component)::loggedInActionBarViewModel);
        // Wrapped in DoubleCheck so the factory and its map are built once. Every inject call then
        // receives that same object.
        this.viewModelFactory = DoubleCheck.provider(FeatureViewModelFactoryFactory.create(builderBuilderWithExpectedSize.build()));
    }

    /**
     * The factory comes from the scoped provider, so Home gets the same object every other screen
     * injected here receives.
     */
    @Override
    public final void injectHome(ActivityHomeFragment fragment) {
        fragment.screenTracker = this.screenTrackerProvider.get();
        fragment.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectCashFlow(CashFlowActivity activity) {
        // The action is fetched from the component on each call and null-checked before
        // assignment. A null result throws a NullPointerException before any of the activity's
        // fields are set.
        Action action = this.component.action();
        Preconditions.checkNotNull(action);
        activity.activityProvider = action;
        // Both factory fields get the same object because viewModelFactory is scoped; the second
        // get() just returns the cached instance.
        activity.factory = this.viewModelFactory.get();
        activity.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectGartaLin(GartaLinActivity activity) {
        Action action = this.component.action();
        Preconditions.checkNotNull(action);
        activity.activityProvider = action;
        activity.factory = this.viewModelFactory.get();
        activity.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectCategoryDetails(CategoryDetailsActivity activity) {
        Action action = this.component.action();
        Preconditions.checkNotNull(action);
        activity.activityProvider = action;
        activity.factory = this.viewModelFactory.get();
        activity.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectMerchantTransactions(MerchantTransactionsActivity activity) {
        Action action = this.component.action();
        Preconditions.checkNotNull(action);
        activity.activityProvider = action;
        activity.factory = this.viewModelFactory.get();
        activity.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectFeed(FeedFragment fragment) {
        fragment.screenTracker = this.screenTrackerProvider.get();
        fragment.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectTransactionDetail(TransactionDetailActivity activity) {
        Action action = this.component.action();
        Preconditions.checkNotNull(action);
        activity.activityProvider = action;
        activity.factory = this.viewModelFactory.get();
        activity.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectSettings(SettingsBottomSheetFragment fragment) {
        fragment.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectSettingsV2(SettingsBottomSheetV2Fragment fragment) {
        fragment.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectTargetFinished(TargetFinishedActivity activity) {
        AppComponent appComponent = this.component;
        Action action = appComponent.action();
        Preconditions.checkNotNull(action);
        activity.activityProvider = action;
        activity.factory = this.viewModelFactory.get();
        activity.viewModelFactory = this.viewModelFactory.get();
        // Fetched with the component's addressableIntentProvider() and stored in the activity's
        // eventLogger field.
        AddressableIntentProvider addressableIntentProvider = appComponent.addressableIntentProvider();
        Preconditions.checkNotNull(addressableIntentProvider);
        activity.eventLogger = addressableIntentProvider;
    }

    @Override
    public final void injectRenroRix(RenroRixActivity activity) {
        Action action = this.component.action();
        Preconditions.checkNotNull(action);
        activity.activityProvider = action;
        activity.factory = this.viewModelFactory.get();
        activity.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectTopFive(GartaLinTopFiveBottomSheetFragment fragment) {
        fragment.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectCategoryFilter(CategoryFilterFragment fragment) {
        fragment.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectDatePicker(DatePickerFragment fragment) {
        fragment.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectCategoryPicker(CategoryPickerFragment fragment) {
        fragment.viewModelFactory = this.viewModelFactory.get();
    }

    /**
     * Adapts the component's eventBusProvider() to a Provider. Nothing is cached: each get() calls
     * the component again and throws NullPointerException if it returns null.
     */
    public static final class EventBusProviderGetter implements Provider {
        public final AppComponent component;

        public EventBusProviderGetter(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            EventBusProvider eventBusProvider = this.component.eventBusProvider();
            Preconditions.checkNotNull(eventBusProvider);
            return eventBusProvider;
        }
    }

    /**
     * Feeds most of the view-model factories here, and each get() reads the component's account
     * repository again.
     */
    public static final class AccountRepositoryGetter implements Provider {
        public final AppComponent component;

        public AccountRepositoryGetter(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            AccountRepository accountRepository = this.component.accountRepository();
            Preconditions.checkNotNull(accountRepository);
            return accountRepository;
        }
    }

    /**
     * Event logger source for the home, cash-flow, RenroRix, target-finished and several other
     * view models. It is looked up again on each get().
     */
    public static final class EventLoggerGetter implements Provider {
        public final AppComponent component;

        public EventLoggerGetter(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            EventLogger eventLogger = this.component.eventLogger();
            Preconditions.checkNotNull(eventLogger);
            return eventLogger;
        }
    }

    /**
     * Clock supplier used only by the home and RenroRix view model factories.
     */
    public static final class ClockProviderGetter implements Provider {
        public final AppComponent component;

        public ClockProviderGetter(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            ClockProvider clockProvider = this.component.clockProvider();
            Preconditions.checkNotNull(clockProvider);
            return clockProvider;
        }
    }

    /**
     * Release-control lookup, consumed only by the home view model factory and the first settings
     * view model factory.
     */
    public static final class ReleaseControlProviderGetter implements Provider {
        public final AppComponent component;

        public ReleaseControlProviderGetter(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            ReleaseControlProvider releaseControlProvider = this.component.releaseControlProvider();
            Preconditions.checkNotNull(releaseControlProvider);
            return releaseControlProvider;
        }
    }

    /**
     * Like the other getters, it returns whatever non-null error logger the component gives at
     * call time and keeps nothing between calls.
     */
    public static final class ErrorLoggerGetter implements Provider {
        public final AppComponent component;

        public ErrorLoggerGetter(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            ErrorLogger errorLogger = this.component.errorLogger();
            Preconditions.checkNotNull(errorLogger);
            return errorLogger;
        }
    }

    /**
     * Returns the component's Retrofit builder. Its only consumer is the personal finance API
     * factory.
     */
    public static final class RetrofitBuilderGetter implements Provider {
        public final AppComponent component;

        public RetrofitBuilderGetter(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            retrofit2.Retrofit.Builder retrofitBuilder = this.component.retrofitBuilder();
            Preconditions.checkNotNull(retrofitBuilder);
            return retrofitBuilder;
        }
    }

    /**
     * Serves the PreferenceStore field with the component's SharedPreferencesStore. The tip
     * storages, repositories and several view models read preferences through it.
     */
    public static final class PreferenceStoreGetter implements Provider {
        public final AppComponent component;

        public PreferenceStoreGetter(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            SharedPreferencesStore sharedPreferencesStore = this.component.sharedPreferencesStore();
            Preconditions.checkNotNull(sharedPreferencesStore);
            return sharedPreferencesStore;
        }
    }

    /**
     * Hands out the component's DefaultDispatcherProvider to the target-source chain, the category
     * spending chain and the view models that take dispatcherProvider.
     */
    public static final class DispatcherProviderGetter implements Provider {
        public final AppComponent component;

        public DispatcherProviderGetter(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            DefaultDispatcherProvider defaultDispatcherProvider = this.component.defaultDispatcherProvider();
            Preconditions.checkNotNull(defaultDispatcherProvider);
            return defaultDispatcherProvider;
        }
    }

    /**
     * Returns the component's mainThreadDispatcher() and is stored in
     * mainThreadDispatcherProvider.
     */
    public static final class InsightsRepositoryGetter implements Provider {
        public final AppComponent component;

        public InsightsRepositoryGetter(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            MainThreadDispatcher insightsRepository = this.component.mainThreadDispatcher();
            Preconditions.checkNotNull(insightsRepository);
            return insightsRepository;
        }
    }

    /**
     * Returns the component's ValueSource. Only the cash-flow view model factory and the two
     * settings view model factories use it.
     */
    public static final class CurrencyFormatterGetter implements Provider {
        public final AppComponent component;

        public CurrencyFormatterGetter(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            ValueSource valueSource = this.component.valueSource();
            Preconditions.checkNotNull(valueSource);
            return valueSource;
        }
    }

    /**
     * Kept as a constructor local. The cash-flow and RenroRix view model factories are its only
     * users.
     */
    public static final class ProgrammesApiGetter implements Provider {
        public final AppComponent component;

        public ProgrammesApiGetter(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            ProgrammesApi programmesApi = this.component.programmesApi();
            Preconditions.checkNotNull(programmesApi);
            return programmesApi;
        }
    }

    /**
     * Returns the component's SpannableFactory, used as the SpanStyler for the cash-flow, merchant
     * transactions and feed view models.
     */
    public static final class SpannableFactoryGetter implements Provider {
        public final AppComponent component;

        public SpannableFactoryGetter(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            SpannableFactory spannableFactory = this.component.spannableFactory();
            Preconditions.checkNotNull(spannableFactory);
            return spannableFactory;
        }
    }

    /**
     * Used in the constructor only by the target-finished view model factory. injectTargetFinished
     * calls the component directly instead of going through this getter.
     */
    public static final class AddressableIntentProviderGetter implements Provider {
        public final AppComponent component;

        public AddressableIntentProviderGetter(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            AddressableIntentProvider addressableIntentProvider = this.component.addressableIntentProvider();
            Preconditions.checkNotNull(addressableIntentProvider);
            return addressableIntentProvider;
        }
    }

    /**
     * Returns the component's AccountBalancesProviderImpl for the IAccountBalancesProvider field.
     * Only the first settings view model factory uses it.
     */
    public static final class AccountBalancesProviderGetter implements Provider {
        public final AppComponent component;

        public AccountBalancesProviderGetter(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            AccountBalancesProviderImpl accountBalancesProviderImpl = this.component.accountBalancesProvider();
            Preconditions.checkNotNull(accountBalancesProviderImpl);
            return accountBalancesProviderImpl;
        }
    }

    /**
     * Returns the component's ImageLoader.
     */
    public static final class ImageLoaderGetter implements Provider {
        public final AppComponent component;

        public ImageLoaderGetter(AppComponent appComponent) {
            this.component = appComponent;
        }

        /**
         * Each call reads the component again. The consumers are the transaction detail view model
         * factory and both settings view model factories.
         */
        @Override
        public final Object get() {
            ImageLoader cellImageProvider = this.component.imageLoader();
            Preconditions.checkNotNull(cellImageProvider);
            return cellImageProvider;
        }
    }
}
