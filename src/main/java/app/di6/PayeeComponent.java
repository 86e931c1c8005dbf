/*
 * Builds the payee dependency graph in the constructor from an AppModule and an AppComponent, then
 * uses it to inject six payee fragments. Each nested provider class forwards get() to one
 * AppComponent method and passes the result through Preconditions.checkNotNull. Only
 * talreTroServiceProvider, payeesRepositoryProvider and featureViewModelFactoryProvider are
 * wrapped in DoubleCheck, so those three create their value once and reuse it. The six view-model
 * providers go into a map keyed by view-model class. One FeatureViewModelFactory is built from
 * that map and handed to every fragment. injectPayeesRepository separately fills a
 * PayeesRepository's fields straight from the AppComponent.
 */
package app.di6;

import accounts3.AccountRepository;
import app.util.status.StatusSource;
import app.media.ImageLoader;
import styleguide.cellsearch.CellSearchFilter;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import accountnumber.AccountNumberPresenter;
import app.analytics.FirebaseScreenTracker;
import app.android.StatementDetailsFactory;
import app.dalnoto.DalnoToCreateViewModel;
import app.dalnoto.DalnoToCreateViewModelFactory;
import app.talretro.DalnoToCompanyRepositoryFactory;
import app.talretro.DalnoToRepositoryFactory;
import app.talretro.DalnoToServiceFactory;
import app.talretro.TalreTroRequestProvider;
import app.talretro.TalreTroService;
import app.talretro.CreatePayeeRequestProvider;
import app.talretro.RenvoVexProvider;
import app.talretro.PersonalTalreTroRequestProvider;
import app.talretro.PersonalDalnoToCompanyListProvider;
import app.clipboard.ClipboardDataProvider;
import app.config.AppConfig;
import app.coroutines3.DefaultDispatcherProvider;
import app.coroutines3.DispatcherProvider;
import app.devices.view.FraudGuard;
import analytics.AnalyticsTracker;
import app.images.ImagePresenter;
import app.images2.ImageCache;
import app.images2.ImageRequestLoader;
import app.images2.ResourceHandler;
import app.injection.AppComponent;
import app.injection.AppProviderFactory;
import app.injection.AppSingletonProvider;
import app.injection.ContextAwareFactory;
import app.injection.FeatureViewModelFactory;
import app.intent.AddressableIntentProvider;
import app.intent.FeatureModulesProvider;
import app.intent2.IntentFactory;
import app.keyboard.KeyboardSettingsImpl;
import app.loader.DataSource;
import app.logging3.ErrorLogger;
import app.logging3.MessageLogger;
import app.logging5.EventLogger;
import app.media.CellImageProvider;
import app.messaging.MessageView;
import app.talretro.contracts.DalnoToLookup;
import editing.PayeeEditRequestProvider;
import app.payees.details.FormViewModel;
import app.payees.details.FormViewModelFactory;
import app.payees.details.PayeeDetailsViewModel;
import app.payees.details.PayeeDetailsViewModelFactory;
import app.payees.factory.PayeeSummaryListViewModelFactory;
import app.payees.search.PayeeSearchViewModel;
import app.payees.search.PayeeSearchViewModelFactory;
import app.payees.ui.DalnoToEditViewModel;
import app.payees.ui.RenvoVexViewModelFactory;
import releasecontrol.ReleaseControlProvider;
import styleguide.search.SearchFilter;
import app.secondfactor.SecondFactorAuthenticationProvider;
import app.session4.SessionStateListener;
import app.transactions3.TransactionListPresenter;
import app.transactions4.TransactionsView;
import retrofit2.Retrofit;
import payees.PayeeIntentFactory;

import nz.co.belretro.droidbanking.DroidBankingApp;
import nz.co.belretro.droidbanking.payees.create.ui.IxreZaFragment;
import nz.co.belretro.droidbanking.payees.details.ui.PayeeDetailsFragment;
import nz.co.belretro.droidbanking.payees.details.ui.PayeeTransactionDetailsFragment;
import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment;
import nz.co.belretro.droidbanking.payees.payeesummary.logic.PayeeSummaryListViewModel;
import nz.co.belretro.droidbanking.payees.payeesummary.ui.PayeeSummaryListFragment;
import nz.co.belretro.droidbanking.payees.repository.PayeesRepository;
import nz.co.belretro.droidbanking.payees.search.ui.PayeeSearchFragment;

/**
 * Dagger component wiring the payee screens to the application component.
 */
public final class PayeeComponent implements PayeeFragmentInjector {

    public javax.inject.Provider<DalnoToLookup> dalnoToLookupProvider;
    public javax.inject.Provider<TransactionsView> transactionsViewProvider;
    public javax.inject.Provider<SessionStateListener> sessionStateListenerProvider;
    public javax.inject.Provider<SearchFilter> searchFilterProvider;
    public javax.inject.Provider<CellImageProvider> cellImageProviderProvider;
    public javax.inject.Provider<TransactionListPresenter> transactionListFormatterProvider;
    public javax.inject.Provider<ReleaseControlProvider> releaseControlProviderProvider;
    public javax.inject.Provider<KeyboardSettingsImpl> keyboardSettingsProvider;
    public javax.inject.Provider<ErrorLogger> paymentSource;
    public javax.inject.Provider<Retrofit.Builder> userProvider;
    public javax.inject.Provider<DataSource> dateProvider;
    public javax.inject.Provider<PersonalTalreTroRequestProvider> personalTalreTroRequestProviderProvider;
    public javax.inject.Provider<PersonalDalnoToCompanyListProvider> personalDalnoToCompanyListProviderProvider;
    public javax.inject.Provider<PayeeEditRequestProvider> payeeEditRequestProviderProvider;
    public javax.inject.Provider<AccountNumberPresenter> notifier;
    public javax.inject.Provider<ImageCache> imageCacheProvider;
    public javax.inject.Provider<ClipboardDataProvider> clipboardProvider;
    public javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;
    public javax.inject.Provider<ImagePresenter> imagePresenterProvider;
    public javax.inject.Provider<DefaultDispatcherProvider> defaultDispatcherProviderProvider;
    public javax.inject.Provider<FeatureModulesProvider> featureModulesProviderProvider;
    public javax.inject.Provider<ImageRequestLoader> imageRequestLoaderProvider;
    public javax.inject.Provider<RenvoVexProvider> payeeInteractor;
    /**
     * Passed to AppSingletonProvider, AppProviderFactory and every factory here that takes a
     * module; screenTracker and injectPayeesRepository also read the application through it.
     */
    public final AppModule module;
    /**
     * Source of nearly every dependency: the nested providers keep this reference and call into it
     * on each get(), and injectPayeesRepository calls it directly.
     */
    public final AppComponent appComponent;
    /**
     * Wrapped in DoubleCheck, so the first get() builds one TalreTroService and every later get()
     * on this component returns that same instance, including both calls in
     * injectPayeesRepository.
     */
    public final javax.inject.Provider<TalreTroService> talreTroServiceProvider;
    /**
     * Not cached: each get() asks appComponent.accountRepository() again. It is held by the
     * repository factory and by the edit, create, summary and details view-model factories.
     */
    public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;
    /**
     * DoubleCheck-cached, so the repository factory and the edit, create, search, summary and
     * details view-model factories all share one PayeesRepository from this component.
     */
    public final javax.inject.Provider<PayeesRepository> payeesRepositoryProvider;
    /**
     * Created from the module and passed to the factories below as their application source;
     * screenTracker and injectPayeesRepository call AppSingletonProvider.provideApp(module)
     * directly instead.
     */
    public final AppSingletonProvider appContextHolder;
    /**
     * Not wrapped in DoubleCheck; the edit and summary view-model factories both receive this same
     * provider.
     */
    public final javax.inject.Provider<RenvoVexProvider> renvoVexProviderProvider;
    /**
     * Handed to DalnoToServiceFactory, DalnoToCompanyRepositoryFactory and the edit, create,
     * search, form and details view-model factories; the summary factory does not receive it.
     */
    public final javax.inject.Provider<MessageLogger> messageLoggerProvider;
    /**
     * Goes to the edit, create, search and summary view-model factories, but not to the form or
     * details factories.
     */
    public final javax.inject.Provider<EventLogger> eventLoggerProvider;
    /** Supplies the AndroidFacade (a new AndroidFrameworkFactory per get()). */
    public final javax.inject.Provider dispatcherProvider;
    /**
     * Registered in the view-model map under DalnoToEditViewModel.class; each of the five fields
     * below is registered the same way under its own view-model class.
     */
    public final javax.inject.Provider<DalnoToEditViewModel> dalnoToEditViewModelProvider;
    public final javax.inject.Provider<DalnoToCreateViewModel> dalnoToCreateViewModelProvider;
    public final javax.inject.Provider<PayeeSearchViewModel> searchViewModel;
    /**
     * Its factory has just two inputs, the fewest of the six view-model factories.
     */
    public final javax.inject.Provider<FormViewModel> formViewModelProvider;
    public final javax.inject.Provider<PayeeSummaryListViewModel> summaryViewModel;
    /**
     * Its factory is the only one given messageViewProvider and errorLoggerProvider.
     */
    public final javax.inject.Provider<PayeeDetailsViewModel> payeeDetailsViewModelProvider;
    /**
     * Cached by DoubleCheck, so every fragment injected by this component gets the same
     * FeatureViewModelFactory, built over the six-entry map.
     */
    public final javax.inject.Provider<FeatureViewModelFactory> featureViewModelFactoryProvider;

    /**
     * The factories take the provider objects themselves, so each statement can only use providers
     * assigned before it. A factory cannot be moved above the statement that assigns one of its
     * inputs.
     */
    public PayeeComponent(AppModule module, AppComponent appComponent) {
        this.module = module;
        this.appComponent = appComponent;
        // Used only to build talreTroServiceProvider. Every other consumer gets the TalreTroService
        // through talreTroServiceProvider.
        RetrofitBuilderProvider retrofitBuilderProvider = new RetrofitBuilderProvider(appComponent);
        // DoubleCheck asks the wrapped MibServiceProvider for a service at most once, on the first
        // get(), and keeps that result.
        this.talreTroServiceProvider = DoubleCheck.provider(new MibServiceProvider(module, retrofitBuilderProvider));
        // A plain AccountRepositoryProvider with no caching wrapper, unlike
        // payeesRepositoryProvider.
        this.accountRepositoryProvider = new AccountRepositoryProvider(appComponent);
        DataSourceProvider dataSourceProvider = new DataSourceProvider(appComponent);
        // Built from the module and dataSourceProvider; the raw Provider cast fits it to the
        // generic field type before DoubleCheck wraps it.
        this.payeesRepositoryProvider = DoubleCheck.provider((javax.inject.Provider) new RepositoryProviderFactory(module, dataSourceProvider));
        this.appContextHolder = AppSingletonProvider.create(module);

        // Needs talreTroServiceProvider, accountRepositoryProvider, payeesRepositoryProvider and appContextHolder, all
        // assigned just above.
        DalnoToRepositoryFactory dalnoToRepositoryFactory = new DalnoToRepositoryFactory(
                talreTroServiceProvider, accountRepositoryProvider, payeesRepositoryProvider, appContextHolder
        );
        // dalnoToRepositoryFactory is a local, so after the constructor it can be reached only
        // through this provider.
        this.renvoVexProviderProvider = new PayeeProviderFactory(module, dalnoToRepositoryFactory);
        // Not cached: each get() calls appComponent.messageLogger() again.
        this.messageLoggerProvider = new MessageLoggerProvider(appComponent);
        // Built only after messageLoggerProvider is assigned, because it takes that MessageLogger
        // provider.
        DalnoToServiceFactory dalnoToServiceFactory = new DalnoToServiceFactory(
                talreTroServiceProvider, messageLoggerProvider, appContextHolder
        );
        // Wraps dalnoToServiceFactory with the module. serviceProviderFactory reaches only the
        // edit and create factories, where it is the second and the first argument respectively.
        ServiceProviderFactory serviceProviderFactory = new ServiceProviderFactory(module, dalnoToServiceFactory);

        // Each local built here calls one appComponent method per get(). Several class names
        // differ from what get() returns, so read the get() body before reusing one of them.
        AccountNumberPresenterProvider accountNumberPresenterProvider = new AccountNumberPresenterProvider(appComponent);
        FraudGuardProvider fraudGuardProvider = new FraudGuardProvider(appComponent);
        ClipboardProvider clipboardDataProvider = new ClipboardProvider(appComponent);
        AppConfigProvider appConfigProvider = new AppConfigProvider(appComponent);
        CredentialProvider credentialProvider = new CredentialProvider(appComponent);
        // This local calls statementDetailsModelFactory(), not any dispatcher method of
        // appComponent.
        DefaultDispatcherSource defaultDispatcherSource = new DefaultDispatcherSource(appComponent);
        this.eventLoggerProvider = new EventLoggerProvider(appComponent);
        // FactoryProvider is not cached. This single provider goes to the edit, create, search,
        // summary and details factories and to the second RepositoryProviderFactory.
        this.dispatcherProvider = new FactoryProvider(module);
        AddressableIntentSource addressableIntentSource = new AddressableIntentSource(appComponent);

        // The argument order must match RenvoVexViewModelFactory's constructor, because several
        // arguments share a provider type.
        this.dalnoToEditViewModelProvider = new RenvoVexViewModelFactory(
                renvoVexProviderProvider, serviceProviderFactory, payeesRepositoryProvider, accountNumberPresenterProvider,
                fraudGuardProvider, accountRepositoryProvider, clipboardDataProvider, appConfigProvider,
                messageLoggerProvider, credentialProvider, defaultDispatcherSource, eventLoggerProvider,
                dispatcherProvider, addressableIntentSource, appContextHolder
        );

        // authProvider exists just for the create factory below. That factory takes thirteen
        // providers and, unlike the edit factory, gets no renvoVexProviderProvider,
        // credentialProvider or addressableIntentSource.
        AuthProvider authProvider = new AuthProvider(appComponent);
        // The argument order must follow DalnoToCreateViewModelFactory's constructor.
        this.dalnoToCreateViewModelProvider = new DalnoToCreateViewModelFactory(
                serviceProviderFactory, authProvider, accountNumberPresenterProvider, fraudGuardProvider,
                clipboardDataProvider, appConfigProvider, messageLoggerProvider, accountRepositoryProvider,
                defaultDispatcherSource, eventLoggerProvider, dispatcherProvider, payeesRepositoryProvider,
                appContextHolder
        );

        // Company lookups reuse the same talreTroServiceProvider and MessageLogger provider as the edit
        // and create flows.
        DalnoToCompanyRepositoryFactory dalnoToCompanyRepositoryFactory = new DalnoToCompanyRepositoryFactory(
                messageLoggerProvider, talreTroServiceProvider, appContextHolder
        );
        // Wraps the company repository with the module; its only consumer is the search factory.
        PayeeCompanyListProviderFactory payeeCompanyListProviderFactory =
                new PayeeCompanyListProviderFactory(module, dalnoToCompanyRepositoryFactory);
        // The search factory takes eight providers and, unlike the summary and details factories,
        // no account repository provider.
        this.searchViewModel = new PayeeSearchViewModelFactory(
                appContextHolder, payeeCompanyListProviderFactory, payeesRepositoryProvider, messageLoggerProvider,
                credentialProvider, clipboardDataProvider, dispatcherProvider, eventLoggerProvider
        );
        // formViewModelProvider needs only the app holder and the
        // MessageLogger provider.
        this.formViewModelProvider = new FormViewModelFactory(appContextHolder, messageLoggerProvider);

        // Combines the module with appContextHolder; it is used only to build the second
        // RepositoryProviderFactory.
        AppProviderFactory appProviderFactory = AppProviderFactory.create(module, appContextHolder);
        // A second RepositoryProviderFactory, built from different inputs than the one behind
        // payeesRepositoryProvider and not wrapped in DoubleCheck; it feeds only
        // transactionProviderFactory.
        RepositoryProviderFactory repositoryProviderFactory = new RepositoryProviderFactory(appProviderFactory, dispatcherProvider);
        // The raw cast hands the factory over as a plain Provider; transactionProviderFactory
        // reaches only the summary factory.
        TransactionProviderFactory transactionProviderFactory = new TransactionProviderFactory(module, (javax.inject.Provider) repositoryProviderFactory);
        IntentFactoryProvider intentFactoryProvider = new IntentFactoryProvider(appComponent);
        CellImageProviderSource cellImageProviderSource = new CellImageProviderSource(appComponent);
        TransactionListPresenterProvider transactionListPresenterProvider = new TransactionListPresenterProvider(appComponent);
        ReleaseControlSource releaseControlSource = new ReleaseControlSource(appComponent);

        // Shares cellImageProviderSource, transactionListPresenterProvider and
        // releaseControlSource with payeeDetailsViewModelProvider.
        this.summaryViewModel = new PayeeSummaryListViewModelFactory(
                appContextHolder, renvoVexProviderProvider, accountRepositoryProvider, payeesRepositoryProvider,
                transactionProviderFactory, intentFactoryProvider, cellImageProviderSource,
                eventLoggerProvider, dispatcherProvider, transactionListPresenterProvider, releaseControlSource
        );

        // messageViewProvider and errorLoggerProvider are built just before the details factory,
        // which is their only consumer.
        MessageViewProvider messageViewProvider = new MessageViewProvider(appComponent);
        ErrorLoggerProvider errorLoggerProvider = new ErrorLoggerProvider(appComponent);
        // Built with PayeeDetailsViewModelFactory and registered under PayeeDetailsViewModel.class, so the
        // details screen gets this provider.
        this.payeeDetailsViewModelProvider = new PayeeDetailsViewModelFactory(
                appContextHolder, accountRepositoryProvider, payeesRepositoryProvider, messageLoggerProvider,
                messageViewProvider, cellImageProviderSource, errorLoggerProvider, dispatcherProvider,
                transactionListPresenterProvider, releaseControlSource
        );

        // The 6 is the number of entries put below; adding a view model means adding another put
        // and raising the count.
        MapProviderFactory.Builder viewModels = MapProviderFactory.builder(6);
        // Each key is a view-model class, paired with the provider field of that same type.
        viewModels.put(DalnoToEditViewModel.class, dalnoToEditViewModelProvider);
        viewModels.put(DalnoToCreateViewModel.class, dalnoToCreateViewModelProvider);
        viewModels.put(PayeeSearchViewModel.class, searchViewModel);
        viewModels.put(FormViewModel.class, formViewModelProvider);
        viewModels.put(PayeeSummaryListViewModel.class, summaryViewModel);
        viewModels.put(PayeeDetailsViewModel.class, payeeDetailsViewModelProvider);
        // DoubleCheck calls the ContextAwareFactory only on its first get() and then keeps the
        // resulting FeatureViewModelFactory.
        this.featureViewModelFactoryProvider = DoubleCheck.provider(ContextAwareFactory.create(viewModels.build()));
    }

    /**
     * Each fragment gets a new FirebaseScreenTracker, while viewModelFactory is always the one
     * cached factory.
     */
    @Override
    public final void injectPayeeDetails(PayeeDetailsFragment fragment) {
        // Only this injector also sets accountRepository, and the value is passed to Preconditions.checkNotNull
        // before assignment.
        fragment.screenTracker = screenTracker();
        fragment.viewModelFactory = featureViewModelFactoryProvider.get();
        // Taken from appComponent directly rather than through accountRepositoryProvider, although
        // both call the same accountRepository() method.
        AccountRepository accountRepository = appComponent.accountRepository();
        Preconditions.checkNotNull(accountRepository);
        fragment.accountRepository = accountRepository;
    }

    /**
     * Sets only the two common fields; the summary fragment gets no account repository.
     */
    @Override
    public final void injectPayeeSummaryList(PayeeSummaryListFragment fragment) {
        fragment.screenTracker = screenTracker();
        fragment.viewModelFactory = featureViewModelFactoryProvider.get();
    }

    /**
     * Same two assignments as the summary injector, here for RenvoVexFragment.
     */
    @Override
    public final void injectRenvoVex(RenvoVexFragment fragment) {
        fragment.screenTracker = screenTracker();
        fragment.viewModelFactory = featureViewModelFactoryProvider.get();
    }

    /**
     * Same two assignments, for PayeeTransactionDetailsFragment; no account repository is set.
     */
    @Override
    public final void injectPayeeTransactionDetails(PayeeTransactionDetailsFragment fragment) {
        fragment.screenTracker = screenTracker();
        fragment.viewModelFactory = featureViewModelFactoryProvider.get();
    }

    /**
     * Same two assignments, for the search fragment.
     */
    @Override
    public final void injectPayeeSearch(PayeeSearchFragment fragment) {
        fragment.screenTracker = screenTracker();
        fragment.viewModelFactory = featureViewModelFactoryProvider.get();
    }

    /**
     * Same two assignments, for IxreZaFragment.
     */
    @Override
    public final void injectIxreZa(IxreZaFragment fragment) {
        fragment.screenTracker = screenTracker();
        fragment.viewModelFactory = featureViewModelFactoryProvider.get();
    }

    /**
     * Builds a new FirebaseScreenTracker on every call, from the application context that
     * AppProviderFactory derives from the module's app. Nothing is cached, so two fragments never
     * share a tracker.
     */
    public final FirebaseScreenTracker screenTracker() {
        AppModule module = this.module;
        return new FirebaseScreenTracker(AppProviderFactory.provideApplicationContext(module, AppSingletonProvider.provideApp(module)));
    }

    /**
     * Not part of PayeeFragmentInjector. It fills the five injected fields of a PayeesRepository.
     * talreTroServiceProvider.get() runs twice and the image loader is fetched twice, one for a request
     * provider and one for the field.
     */
    public final void injectPayeesRepository(PayeesRepository repository) {
        // This is the same cached TalreTroService that every other consumer of
        // talreTroServiceProvider sees.
        TalreTroService service = talreTroServiceProvider.get();
        AppComponent appComponent = this.appComponent;
        ImageRequestLoader imageLoader = appComponent.imageRequestLoader();
        // Dagger's checkNotNull throws NullPointerException on null. A throw here comes before any
        // repository field is set, while a throw at a later check leaves the fields already
        // assigned above it in place.
        Preconditions.checkNotNull(imageLoader);
        AppModule module = this.module;
        // provideApp is called here and again below for the create-payee provider, rather than
        // once.
        DroidBankingApp app = AppSingletonProvider.provideApp(module);
        // The TalreTroRequestProvider gets the service, image loader and application, in that
        // order.
        repository.talreTroRequestProvider = new TalreTroRequestProvider(service, imageLoader, app);
        // Returns the same instance as the first get() above, because the provider is
        // DoubleCheck-cached.
        TalreTroService createPayeeService = talreTroServiceProvider.get();
        // The keyboard settings are the app's status source, the cache a created payee resets.
        StatusSource payeesCache = appComponent.keyboardSettings();
        Preconditions.checkNotNull(payeesCache);
        // Taken straight from appComponent; accountRepositoryProvider makes the same call.
        AccountRepository accountRepository = appComponent.accountRepository();
        Preconditions.checkNotNull(accountRepository);
        DroidBankingApp createPayeeApp = AppSingletonProvider.provideApp(module);
        // The CreatePayeeRequestProvider is built from its own service fetch together with the
        // status source, account repository and application.
        repository.createPayeeRequestProvider = new CreatePayeeRequestProvider(createPayeeService, payeesCache, accountRepository, createPayeeApp);
        // This local shadows the dispatcherProvider field, which holds the FactoryProvider. The
        // repository receives appComponent.defaultDispatcherProvider(), the same call
        // AddressableIntentSource makes.
        DefaultDispatcherProvider dispatcherProvider = appComponent.defaultDispatcherProvider();
        Preconditions.checkNotNull(dispatcherProvider);
        repository.coroutineDispatchProvider = dispatcherProvider;
        // A second imageRequestLoader() call, separate from the one passed to
        // TalreTroRequestProvider; whether both return one object depends on appComponent.
        ImageRequestLoader appImagesLoader = appComponent.imageRequestLoader();
        Preconditions.checkNotNull(appImagesLoader);
        repository.appImagesProvider = appImagesLoader;
        // The same appComponent.addressableIntentProvider() call that
        // TransactionListPresenterProvider makes.
        AddressableIntentProvider addressableIntentProvider = appComponent.addressableIntentProvider();
        Preconditions.checkNotNull(addressableIntentProvider);
        // This is the last of the five fields; once this method returns, every field it set on the
        // repository is non-null.
        repository.payeesSupport = addressableIntentProvider;
    }

    /**
     * Looks up getRetrofitBuilder on each get() rather than once at construction. The builder is
     * passed to Preconditions.checkNotNull before it is returned.
     */
    public static final class RetrofitBuilderProvider implements javax.inject.Provider {
        /**
         * Every nested provider below keeps only this one reference and stores nothing else, so
         * each get() reflects what appComponent returns at that moment.
         */
        public final AppComponent appComponent;

        public RetrofitBuilderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Declared as a raw Provider returning Object, so the compiler does not check this value's
         * type against what its consumer expects; the same holds for every nested provider here.
         */
        @Override
        public final Object get() {
            Retrofit.Builder builder = appComponent.retrofitBuilder();
            Preconditions.checkNotNull(builder);
            return builder;
        }
    }

    /**
     * Asks appComponent for the account repository on every get() and passes it to Preconditions.checkNotNull before
     * returning it.
     */
    public static final class AccountRepositoryProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public AccountRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Each get() repeats the appComponent call. A null result surfaces as a
         * NullPointerException from checkNotNull rather than later, inside a view model.
         */
        @Override
        public final Object get() {
            AccountRepository accountRepository = appComponent.accountRepository();
            Preconditions.checkNotNull(accountRepository);
            return accountRepository;
        }
    }

    /**
     * Asks appComponent for the DataSource on every get(). Used only to build payeesRepositoryProvider.
     */
    public static final class DataSourceProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public DataSourceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            DataSource dataSource = appComponent.dataSource();
            Preconditions.checkNotNull(dataSource);
            return dataSource;
        }
    }

    /**
     * Supplies the MessageLogger. It is stored as messageLoggerProvider and passed to most factories
     * in the constructor.
     */
    public static final class MessageLoggerProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public MessageLoggerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * The result is not stored, so DalnoToServiceFactory and the other holders see whatever
         * appComponent returns at each call.
         */
        @Override
        public final Object get() {
            MessageLogger messageLogger = appComponent.messageLogger();
            Preconditions.checkNotNull(messageLogger);
            return messageLogger;
        }
    }

    /**
     * Returns appComponent.accountNumberPresenter() on each get(); only the edit and create
     * factories hold it.
     */
    public static final class AccountNumberPresenterProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public AccountNumberPresenterProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            AccountNumberPresenter presenter = appComponent.accountNumberPresenter();
            Preconditions.checkNotNull(presenter);
            return presenter;
        }
    }

    /**
     * Despite its name, this supplies the ResourceHandler (the image presenter) that saves payee images, for the edit
     * and create view models.
     */
    public static final class FraudGuardProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public FraudGuardProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            ResourceHandler resourceHandler = appComponent.imagePresenter();
            Preconditions.checkNotNull(resourceHandler);
            return resourceHandler;
        }
    }

    /**
     * Despite its name, this supplies the SessionStateListener (the session event bus) for the edit, create and
     * search view models.
     */
    public static final class ClipboardProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public ClipboardProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            SessionStateListener sessionStateListener = appComponent.sessionStateListener();
            Preconditions.checkNotNull(sessionStateListener);
            return sessionStateListener;
        }
    }

    /**
     * Despite its name, this supplies the ClipboardDataProvider, the MessageView the edit and create view models
     * show hints with.
     */
    public static final class AppConfigProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public AppConfigProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            ClipboardDataProvider clipboardDataProvider = appComponent.clipboardDataProvider();
            Preconditions.checkNotNull(clipboardDataProvider);
            return clipboardDataProvider;
        }
    }

    /**
     * Returns appComponent.secondFactorAuthenticationProvider(); only the edit and search
     * factories hold it.
     */
    public static final class CredentialProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public CredentialProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            SecondFactorAuthenticationProvider credentialProvider = appComponent.secondFactorAuthenticationProvider();
            Preconditions.checkNotNull(credentialProvider);
            return credentialProvider;
        }
    }

    /**
     * Despite its name, this supplies the StatementDetailsFactory that builds the statement details models of the
     * edit and create view models.
     */
    public static final class DefaultDispatcherSource implements javax.inject.Provider {
        public final AppComponent appComponent;

        public DefaultDispatcherSource(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            StatementDetailsFactory statementDetailsFactory = appComponent.statementDetailsModelFactory();
            Preconditions.checkNotNull(statementDetailsFactory);
            return statementDetailsFactory;
        }
    }

    /**
     * Holds no logger itself; each get() calls appComponent.eventLogger() again.
     */
    public static final class EventLoggerProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public EventLoggerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            EventLogger eventLogger = appComponent.eventLogger();
            Preconditions.checkNotNull(eventLogger);
            return eventLogger;
        }
    }

    /**
     * Despite its name, this supplies the DispatcherProvider (the default dispatchers) for the edit view model only.
     */
    public static final class AddressableIntentSource implements javax.inject.Provider {
        public final AppComponent appComponent;

        public AddressableIntentSource(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            // This is the same appComponent call injectPayeesRepository uses to set the
            // repository's coroutine dispatchers.
            DefaultDispatcherProvider dispatcherProvider = appComponent.defaultDispatcherProvider();
            Preconditions.checkNotNull(dispatcherProvider);
            return dispatcherProvider;
        }
    }

    /**
     * Returns appComponent.imageRequestLoader(), the call that injectPayeesRepository makes twice;
     * only the create factory holds this provider.
     */
    public static final class AuthProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public AuthProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            ImageRequestLoader result = appComponent.imageRequestLoader();
            Preconditions.checkNotNull(result);
            return result;
        }
    }

    /**
     * Despite its name, this supplies the SearchFilter (the cell search filter) for the summary view model only.
     */
    public static final class IntentFactoryProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public IntentFactoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            CellSearchFilter searchFilter = appComponent.cellSearchFilter();
            Preconditions.checkNotNull(searchFilter);
            return searchFilter;
        }
    }

    /**
     * Despite its name, this supplies the ImageLoader for the summary and details view models.
     */
    public static final class CellImageProviderSource implements javax.inject.Provider {
        public final AppComponent appComponent;

        public CellImageProviderSource(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            // Calls imageLoader(), a different appComponent method from the imageRequestLoader()
            // used by AuthProvider.
            ImageLoader imageLoader = appComponent.imageLoader();
            Preconditions.checkNotNull(imageLoader);
            return imageLoader;
        }
    }

    /**
     * Despite its name, this supplies the FeatureModulesProvider (the addressable intent provider) for the summary
     * and details view models.
     */
    public static final class TransactionListPresenterProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public TransactionListPresenterProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            // This is the same call injectPayeesRepository uses to fill payeesSupport.
            AddressableIntentProvider intentProvider = appComponent.addressableIntentProvider();
            Preconditions.checkNotNull(intentProvider);
            return intentProvider;
        }
    }

    /**
     * Returns appComponent.releaseControlProvider(); one instance is shared by the summary and
     * details factories.
     */
    public static final class ReleaseControlSource implements javax.inject.Provider {
        public final AppComponent appComponent;

        public ReleaseControlSource(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            ReleaseControlProvider releaseControlProvider = appComponent.releaseControlProvider();
            Preconditions.checkNotNull(releaseControlProvider);
            return releaseControlProvider;
        }
    }

    /**
     * Despite its name, this supplies the TransactionsView (the transaction list presenter) for the details view
     * model only.
     */
    public static final class MessageViewProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public MessageViewProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            TransactionListPresenter presenter = appComponent.transactionListPresenter();
            Preconditions.checkNotNull(presenter);
            return presenter;
        }
    }

    /**
     * Returns appComponent.errorLogger(); only the details factory holds it.
     */
    public static final class ErrorLoggerProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public ErrorLoggerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            ErrorLogger errorLogger = appComponent.errorLogger();
            Preconditions.checkNotNull(errorLogger);
            return errorLogger;
        }
    }
}
