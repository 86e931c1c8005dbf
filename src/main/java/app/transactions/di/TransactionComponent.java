/*
 * Builds the dependency graph for the transaction screens and assigns it onto their activities and
 * fragments. The constructor wires providers into eight view-model providers. Most of those
 * providers pull shared services from the parent AppComponent, and a few are built from
 * TransactionModule. It then pairs each view-model provider with its view-model class and passes
 * what the builder produces to ContextAwareFactory.create, giving viewModelProvider. Every inject
 * method assigns that factory; fragment methods also assign an analytics provider built from the
 * module. The nested provider classes hold only the parent component and fetch their service from
 * it on each get() call.
 */
package app.transactions.di;

import accounts.actions.InternationalPaymentDetailsProvider;
import accounts3.AccountRepository;
import app.activity.ActivityDependencies;
import analytics.AnalyticsProvider;
import app.android.AndroidFacade;
import app.android.AndroidFrameworkFactory;
import app.cells.CellImageCache;
import app.cells.CellImageSource;
import app.clipboard.ClipboardDataProvider;
import app.config.AppConfig;
import app.coroutines.CoroutineDispatchers;
import app.coroutines3.DispatcherProvider;
import app.display.DisplaySettings;
import app.environment.EnvironmentInfo;
import app.eventlog.EventLogger;
import app.flags.FeatureFlagStore;
import app.formatting.AmountFormatter;
import app.injection.AppComponent;
import app.injection.AppProviderFactory;
import app.injection.AppSingletonProvider;
import app.injection.ContextAwareFactory;
import app.injection.FeatureViewModelFactory;
import app.intent.AddressableIntentFactory;
import app.intent.FeatureModulesProvider;
import app.loader.DataSource;
import app.logging3.ErrorLogger;
import app.logging3.MessageLogger;
import storage.ImageFileStore;
import app.navigation3.ReviewNavigator;
import app.transactions3.TransactionListPresenter;
import app.releasecontrol.ReleaseControl;
import app.repository.TransactionRepository;
import app.repository.TransactionStore;
import app.scheduler.SchedulerProvider;
import app.searchsettings.SearchSettings;
import app.session4.SessionStateListener;
import app.time.Clock;
import app.transaction.detail.FiveArgFactory;
import app.transaction.detail.FourArgFactory;
import app.transaction.detail.TransactionDetailViewModel;
import app.transaction.detail.TransactionDetailsContentViewModel;
import app.transaction.detail.TransactionDetailsViewModel;
import app.transaction.detail.TransactionDisputeViewModelFactory;
import app.transaction.detail.TwelveArgFactory;
import app.transactiondata.TransactionDataRepository;
import app.transactionlist.TransactionListViewModel;
import app.transactionlist.TransactionListViewModelFactory;
import app.transactions.history.TransactionHistoryCache;
import app.transactions.history.TransactionHistoryViewModel;
import app.transactions.history.TransactionHistoryViewModelFactory;
import app.transactionsearch.TransactionSearchViewModel;
import app.transactionsearch.TransactionSearchViewModelFactory;
import search.TransactionSearchPaginationViewModel;
import search.TransactionSearchPaginationViewModelFactory;
import transactions.TransactionApi;

import nz.co.belretro.droidbanking.transactions.details.logic.TransactionDisputeViewModel;
import nz.co.belretro.droidbanking.transactions.details.ui.TransactionDetailsContentFragment;
import nz.co.belretro.droidbanking.transactions.details.ui.TransactionDetailsFragment;
import nz.co.belretro.droidbanking.transactions.details.ui.TransactionDetailsHostActivity;
import nz.co.belretro.droidbanking.transactions.details.ui.TransactionDetailsItemFragment;
import nz.co.belretro.droidbanking.transactions.details.ui.TransactionDisputeActivity;
import nz.co.belretro.droidbanking.transactions.history.ui.TransactionHistoryFragment;
import nz.co.belretro.droidbanking.transactions.search.ui.TransactionSearchActivity;
import nz.co.belretro.droidbanking.transactions.searchpagination.ui.TransactionSearchPaginationActivity;
import nz.co.belretro.droidbanking.transactions.searchv2.ui.TransactionSearchActivityV2;
import nz.co.belretro.droidbanking.util.SpanStyler;
import nz.co.belretro.droidbanking.util.SpannableFactory;

public final class TransactionComponent implements TransactionInjector {
    // Declared but never assigned.
    public javax.inject.Provider<Clock> clockProvider;

    public javax.inject.Provider<CoroutineDispatchers> coroutineDispatchersProvider;

    public javax.inject.Provider<TransactionDataRepository> transactionDataRepositoryProvider;

    public javax.inject.Provider<AppConfig> appConfigProvider;

    public javax.inject.Provider<DisplaySettings> displaySettingsProvider;

    public javax.inject.Provider<CellImageCache> cellImageCacheProvider;

    public javax.inject.Provider<DataSource> dataSourceProvider;

    public javax.inject.Provider<AmountFormatter> amountFormatterProvider;

    public javax.inject.Provider<EnvironmentInfo> environmentInfoProvider;

    public javax.inject.Provider<ReleaseControl> releaseControlProvider;

    public javax.inject.Provider<FeatureFlagStore> featureFlagStoreProvider;

    public javax.inject.Provider<TransactionStore> transactionStoreProvider;

    public javax.inject.Provider<TransactionRepository> repositoryProvider;

    public javax.inject.Provider<SessionStateListener> sessionStateListenerProvider;

    public javax.inject.Provider<SpanStyler> spanStylerProvider;

    /**
     * Parent component, kept so the activity inject methods can fetch ActivityDependencies and
     * SearchSettings at injection time rather than at construction.
     */
    public final AppComponent appComponent;

    /**
     * Returns the parent's AccountRepository; seven of the eight view-model providers take it, all
     * except the dispute one.
     */
    public final javax.inject.Provider<AccountRepository> searchRepositoryProvider;

    /**
     * Returns the parent's MessageLogger; FourArgFactory is its only consumer.
     */
    public final javax.inject.Provider<MessageLogger> transactionRepositoryProvider;

    /**
     * Built from TransactionModule rather than the parent; shared by FourArgFactory,
     * TwelveArgFactory, FiveArgFactory and the dispute factory.
     */
    public final javax.inject.Provider<AndroidFacade> ordersProvider;

    /**
     * Created once from TransactionModule and passed to all eight view-model providers and to
     * AppProviderFactory, so they all receive this single instance.
     */
    public final AppSingletonProvider dependencyFactory;

    /**
     * Registered under TransactionDetailsViewModel.class; built by FourArgFactory.
     */
    public final javax.inject.Provider<TransactionDetailsViewModel> transactionPresenterProvider;

    /**
     * Registered under TransactionDetailsContentViewModel.class; its TwelveArgFactory takes the
     * longest argument list in this component.
     */
    public final javax.inject.Provider<TransactionDetailsContentViewModel> transactionDetailsProvider;

    /**
     * Built by ContextAwareFactory over the eight class/provider pairs; every inject method reads
     * its view-model factory from here.
     */
    public final javax.inject.Provider<FeatureViewModelFactory> viewModelProvider;

    /**
     * Supplies the AnalyticsProvider that the four fragment inject methods assign; built from the
     * module and a scheduler derived from it.
     */
    public final javax.inject.Provider<AnalyticsProvider> detailsFactoryProvider;

    /**
     * Supplies TransactionSearchViewModel; it and historyPresenterProvider are built from the same
     * seven arguments in the same order.
     */
    public final javax.inject.Provider<TransactionSearchViewModel> historyProvider;

    /**
     * Supplies TransactionListViewModel; it shares its argument list with historyProvider.
     */
    public final javax.inject.Provider<TransactionListViewModel> historyPresenterProvider;

    /**
     * Holds the ErrorLoggerProvider; assigned inside the TwelveArgFactory argument list and reused
     * by the search-pagination factory.
     */
    public final javax.inject.Provider<ErrorLogger> accountRepositoryProvider;

    /**
     * Holds the EventLoggerProvider; assigned inline like accountRepositoryProvider and reused by
     * the history and dispute factories.
     */
    public final javax.inject.Provider<EventLogger> scheduleProvider;

    /**
     * Holds the provider that returns the parent's AddressableIntentFactory; assigned inline in
     * the TwelveArgFactory call and reused by the history and search-pagination factories.
     */
    public final javax.inject.Provider<FeatureModulesProvider> contactProvider;

    /**
     * Returns the parent's ReviewNavigator; shared by the search, list and search-pagination
     * view-model providers.
     */
    public final javax.inject.Provider<ReviewNavigator> messageProvider;

    /**
     * Supplies TransactionDetailViewModel through FiveArgFactory; the class name differs from
     * TransactionDetailsViewModel by one letter, so check which one a screen requests.
     */
    public final javax.inject.Provider<TransactionDetailViewModel> paginationProvider;

    /**
     * Returns the parent's TransactionApi; used only by the history view-model factory.
     */
    public final javax.inject.Provider<TransactionApi> messageRepositoryProvider;

    /**
     * ModelProvider passed through pb.c_2.a; the history view-model factory is its only consumer.
     */
    public final javax.inject.Provider<TransactionHistoryCache> mapperProvider;

    /**
     * Supplies TransactionHistoryViewModel; its factory takes dependencyFactory as the first
     * argument, as the dispute factory does.
     */
    public final javax.inject.Provider<TransactionHistoryViewModel> detailsViewModelProvider;

    /**
     * Supplies TransactionSearchPaginationViewModel from seven providers, including the shared
     * Clock and ErrorLogger ones.
     */
    public final javax.inject.Provider<TransactionSearchPaginationViewModel> itemPresenterProvider;

    /**
     * Supplies TransactionDisputeViewModel; this is the only view-model provider that does not
     * take the AccountRepository provider.
     */
    public final javax.inject.Provider<TransactionDisputeViewModel> disputeViewModelProvider;

    /**
     * Wires the graph in one pass. Parent-backed and module-backed providers come first, then the
     * eight view-model providers that use them, then the class-keyed factory and the analytics
     * provider. Every final field is assigned before a later statement reads it. Reading a blank
     * final field by simple name before that point is rejected by Java's definite-assignment rule,
     * so any reordering must keep this sequence.
     */
    public TransactionComponent(TransactionModule transactionModule, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.searchRepositoryProvider = new AccountRepositoryProvider(appComponent);
        this.transactionRepositoryProvider = new MessageLoggerProvider(appComponent);
        this.ordersProvider = new AndroidFacadeProvider(transactionModule);
        this.dependencyFactory = AppSingletonProvider.create(transactionModule);
        this.transactionPresenterProvider = new FourArgFactory(searchRepositoryProvider, transactionRepositoryProvider, ordersProvider, dependencyFactory);
        // accountRepositoryProvider, scheduleProvider and contactProvider are assigned inside this
        // argument list; Java evaluates arguments left to right, so they already hold their
        // providers when the history, search-pagination and dispute factories receive them.
        this.transactionDetailsProvider = new TwelveArgFactory(searchRepositoryProvider, dependencyFactory, ordersProvider, new CellImageProvider(appComponent), new DataSourceProvider(appComponent), accountRepositoryProvider = new ErrorLoggerProvider(appComponent), new InternationalPaymentProvider(appComponent), new ImageFileStoreProvider(appComponent), scheduleProvider = new EventLoggerProvider(appComponent), contactProvider = new AddressableIntentProvider(appComponent), new ReleaseControlProvider(appComponent), new LaunchDarklyProvider(appComponent));
        // These locals feed only the search and list factories and, for the first two,
        // FiveArgFactory, so none is kept as a field.
        TransactionListPresenterProvider presenterProvider = new TransactionListPresenterProvider(appComponent);
        TransactionRepositoryProvider transactionsProvider = new TransactionRepositoryProvider(appComponent);
        SessionStateListenerProvider sessionProvider = new SessionStateListenerProvider(appComponent);
        this.messageProvider = new ReviewNavigatorProvider(appComponent);
        SpannableFactoryProvider spannableProvider = new SpannableFactoryProvider(appComponent);
        // The search and list factories receive identical arguments in identical order: account
        // repository, presenter, transactions, session, navigator, spannable, dependencyFactory.
        this.historyProvider = new TransactionSearchViewModelFactory(searchRepositoryProvider, presenterProvider, transactionsProvider, sessionProvider, messageProvider, spannableProvider, dependencyFactory);
        this.historyPresenterProvider = new TransactionListViewModelFactory(searchRepositoryProvider, presenterProvider, transactionsProvider, sessionProvider, messageProvider, spannableProvider, dependencyFactory);
        // FiveArgFactory takes the transactions provider before the presenter provider, the
        // reverse of the search and list factories.
        this.paginationProvider = new FiveArgFactory(searchRepositoryProvider, transactionsProvider, presenterProvider, ordersProvider, dependencyFactory);
        this.messageRepositoryProvider = new TransactionApiProvider(appComponent);
        // Wraps ModelProvider, whose get() builds a new TransactionHistoryCacheImpl on each call.
        this.mapperProvider = pb.c_2.a(new ModelProvider(transactionModule));
        // A single ClockProvider instance is shared by the history and search-pagination
        // factories.
        ClockProvider timeProvider = new ClockProvider(appComponent);
        this.detailsViewModelProvider = new TransactionHistoryViewModelFactory(dependencyFactory, messageRepositoryProvider, searchRepositoryProvider, contactProvider, mapperProvider, timeProvider, scheduleProvider, new DefaultDispatcherProvider(appComponent));
        this.itemPresenterProvider = new TransactionSearchPaginationViewModelFactory(searchRepositoryProvider, messageProvider, contactProvider, new TransactionDataRepositoryProvider(appComponent), accountRepositoryProvider, timeProvider, dependencyFactory);
        // The dispute factory is the only one given the AppConfig and clipboard providers.
        this.disputeViewModelProvider = new TransactionDisputeViewModelFactory(dependencyFactory, new AppConfigProvider(appComponent), new ClipboardProvider(appComponent), scheduleProvider, ordersProvider);
        // The 8 equals the number of class/provider pairs handed to the builder below; each pair
        // keys a view-model provider by its view-model class.
        pb.d.a_2 builder = new pb.d.a_2<>(8);
        builder.b(TransactionDetailsViewModel.class, transactionPresenterProvider);
        builder.b(TransactionDetailsContentViewModel.class, transactionDetailsProvider);
        builder.b(TransactionSearchViewModel.class, historyProvider);
        builder.b(TransactionListViewModel.class, historyPresenterProvider);
        builder.b(TransactionDetailViewModel.class, paginationProvider);
        builder.b(TransactionHistoryViewModel.class, detailsViewModelProvider);
        builder.b(TransactionSearchPaginationViewModel.class, itemPresenterProvider);
        builder.b(TransactionDisputeViewModel.class, disputeViewModelProvider);
        // ContextAwareFactory.create receives what the builder produced, and the result goes
        // through pb.c_2.a before it is stored.
        this.viewModelProvider = pb.c_2.a(ContextAwareFactory.create(builder.a()));
        // The chain runs AppProviderFactory over the module and dependencyFactory, then
        // SchedulerProvider.of, then AnalyticsProviderFactory with the module, then pb.c_2.a.
        this.detailsFactoryProvider = pb.c_2.a(new AnalyticsProviderFactory(transactionModule, SchedulerProvider.of(AppProviderFactory.create(transactionModule, dependencyFactory))));
    }

    /**
     * Fills four fields: activity dependencies and search settings from the parent, and two
     * factory fields that each take their own viewModelProvider.get() call.
     */
    @Override
    public final void injectTransactionSearchActivityV2(TransactionSearchActivityV2 transactionSearchActivityV2) {
        ActivityDependencies activityDependencies = appComponent.getActivityDependencies();
        a0.a_2.d(activityDependencies);
        transactionSearchActivityV2.activityDependencies = activityDependencies;
        transactionSearchActivityV2.viewModelFactory = viewModelProvider.get();
        // Only this screen receives SearchSettings, fetched from the parent at each injection.
        SearchSettings searchSettings = appComponent.getSearchSettings();
        a0.a_2.d(searchSettings);
        transactionSearchActivityV2.searchSettings = searchSettings;
        transactionSearchActivityV2.screenViewModelFactory = viewModelProvider.get();
    }

    /**
     * Same as the V2 search screen without search settings.
     */
    @Override
    public final void injectTransactionSearchActivity(TransactionSearchActivity transactionSearchActivity) {
        ActivityDependencies activityDependencies = appComponent.getActivityDependencies();
        a0.a_2.d(activityDependencies);
        transactionSearchActivity.activityDependencies = activityDependencies;
        transactionSearchActivity.viewModelFactory = viewModelProvider.get();
        transactionSearchActivity.screenViewModelFactory = viewModelProvider.get();
    }

    /**
     * Fragments get no ActivityDependencies, only the analytics provider and the view-model
     * factory.
     */
    @Override
    public final void injectTransactionDetailsContentFragment(
            TransactionDetailsContentFragment transactionDetailsContentFragment) {
        transactionDetailsContentFragment.analyticsProvider = detailsFactoryProvider.get();
        transactionDetailsContentFragment.viewModelFactory = viewModelProvider.get();
    }

    @Override
    public final void injectTransactionDetailsFragment(
            TransactionDetailsFragment transactionDetailsFragment) {
        transactionDetailsFragment.analyticsProvider = detailsFactoryProvider.get();
        transactionDetailsFragment.viewModelFactory = viewModelProvider.get();
    }

    @Override
    public final void injectTransactionHistoryFragment(
            TransactionHistoryFragment transactionHistoryFragment) {
        transactionHistoryFragment.analyticsProvider = detailsFactoryProvider.get();
        transactionHistoryFragment.viewModelFactory = viewModelProvider.get();
    }

    /**
     * Same three assignments as injectTransactionSearchActivity, on a different screen type.
     */
    @Override
    public final void injectTransactionSearchPaginationActivity(
            TransactionSearchPaginationActivity transactionSearchPaginationActivity) {
        ActivityDependencies activityDependencies = appComponent.getActivityDependencies();
        a0.a_2.d(activityDependencies);
        transactionSearchPaginationActivity.activityDependencies = activityDependencies;
        transactionSearchPaginationActivity.viewModelFactory = viewModelProvider.get();
        transactionSearchPaginationActivity.screenViewModelFactory = viewModelProvider.get();
    }

    /**
     * Same two assignments as the other fragment methods.
     */
    @Override
    public final void injectTransactionDetailsItemFragment(
            TransactionDetailsItemFragment transactionDetailsItemFragment) {
        transactionDetailsItemFragment.analyticsProvider = detailsFactoryProvider.get();
        transactionDetailsItemFragment.viewModelFactory = viewModelProvider.get();
    }

    /**
     * Receives only the view-model factory; no activity dependencies or analytics provider are set
     * here.
     */
    @Override
    public final void injectTransactionDisputeActivity(
            TransactionDisputeActivity transactionDisputeActivity) {
        transactionDisputeActivity.viewModelFactory = viewModelProvider.get();
        // Created and discarded.
        new AndroidFrameworkFactory();
    }

    /**
     * Same three assignments as the search and search-pagination activities.
     */
    @Override
    public final void injectTransactionDetailsHostActivity(
            TransactionDetailsHostActivity transactionDetailsHostActivity) {
        ActivityDependencies activityDependencies = appComponent.getActivityDependencies();
        a0.a_2.d(activityDependencies);
        transactionDetailsHostActivity.activityDependencies = activityDependencies;
        transactionDetailsHostActivity.viewModelFactory = viewModelProvider.get();
        transactionDetailsHostActivity.screenViewModelFactory = viewModelProvider.get();
    }

    /**
     * Each nested provider keeps only the parent component and asks it for the service on every
     * get() call, so it reflects what the parent returns at that moment. The value is handed to
     * a0.a_2.d and the same reference is returned. This one returns the AccountRepository stored
     * in searchRepositoryProvider.
     */
    public static final class AccountRepositoryProvider
            implements javax.inject.Provider {
        public final AppComponent appComponent;

        public AccountRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            AccountRepository accountRepository = appComponent.getAccountRepository();
            a0.a_2.d(accountRepository);
            return accountRepository;
        }
    }

    /**
     * Returns the MessageLogger; FourArgFactory is its only consumer.
     */
    public static final class MessageLoggerProvider
            implements javax.inject.Provider {
        public final AppComponent appComponent;

        public MessageLoggerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            MessageLogger messageLogger = appComponent.getMessageLogger();
            a0.a_2.d(messageLogger);
            return messageLogger;
        }
    }

    /**
     * Returns a CellImageSource, the fourth argument to TwelveArgFactory.
     */
    public static final class CellImageProvider
            implements javax.inject.Provider {
        public final AppComponent appComponent;

        public CellImageProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            CellImageSource cellImageSource = appComponent.getCellImageSource();
            a0.a_2.d(cellImageSource);
            return cellImageSource;
        }
    }

    /**
     * Returns the DataSource, the fifth argument to TwelveArgFactory.
     */
    public static final class DataSourceProvider
            implements javax.inject.Provider {
        public final AppComponent appComponent;

        public DataSourceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            DataSource dataSource = appComponent.getDataSource();
            a0.a_2.d(dataSource);
            return dataSource;
        }
    }

    /**
     * Returns the ErrorLogger held in accountRepositoryProvider.
     */
    public static final class ErrorLoggerProvider
            implements javax.inject.Provider {
        public final AppComponent appComponent;

        public ErrorLoggerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            ErrorLogger errorLogger = appComponent.getErrorLogger();
            a0.a_2.d(errorLogger);
            return errorLogger;
        }
    }

    /**
     * Returns the InternationalPaymentDetailsProvider, the seventh argument to TwelveArgFactory.
     */
    public static final class InternationalPaymentProvider
            implements javax.inject.Provider {
        public final AppComponent appComponent;

        public InternationalPaymentProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            InternationalPaymentDetailsProvider paymentDetailsProvider = appComponent.getInternationalPaymentDetailsProvider();
            a0.a_2.d(paymentDetailsProvider);
            return paymentDetailsProvider;
        }
    }

    /**
     * Returns the ImageFileStore, the eighth argument to TwelveArgFactory.
     */
    public static final class ImageFileStoreProvider
            implements javax.inject.Provider {
        public final AppComponent appComponent;

        public ImageFileStoreProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            ImageFileStore imageFileStore = appComponent.getImageFileStore();
            a0.a_2.d(imageFileStore);
            return imageFileStore;
        }
    }

    /**
     * Returns the EventLogger held in scheduleProvider.
     */
    public static final class EventLoggerProvider
            implements javax.inject.Provider {
        public final AppComponent appComponent;

        public EventLoggerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            EventLogger eventLogger = appComponent.getEventLogger();
            a0.a_2.d(eventLogger);
            return eventLogger;
        }
    }

    /**
     * Returns the AddressableIntentFactory held in contactProvider.
     */
    public static final class AddressableIntentProvider
            implements javax.inject.Provider {
        public final AppComponent appComponent;

        public AddressableIntentProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            AddressableIntentFactory addressableIntentFactory = appComponent.getAddressableIntentFactory();
            a0.a_2.d(addressableIntentFactory);
            return addressableIntentFactory;
        }
    }

    /**
     * Returns the ReleaseControl, the eleventh argument to TwelveArgFactory.
     */
    public static final class ReleaseControlProvider
            implements javax.inject.Provider {
        public final AppComponent appComponent;

        public ReleaseControlProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            ReleaseControl releaseControl = appComponent.getReleaseControl();
            a0.a_2.d(releaseControl);
            return releaseControl;
        }
    }

    /**
     * Returns the FeatureFlagStore, the last of the twelve arguments to TwelveArgFactory.
     */
    public static final class LaunchDarklyProvider
            implements javax.inject.Provider {
        public final AppComponent appComponent;

        public LaunchDarklyProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            FeatureFlagStore featureFlagStore = appComponent.getFeatureFlagStore();
            a0.a_2.d(featureFlagStore);
            return featureFlagStore;
        }
    }

    /**
     * Returns the TransactionListPresenter used by the search, list and FiveArgFactory providers.
     */
    public static final class TransactionListPresenterProvider
            implements javax.inject.Provider {
        public final AppComponent appComponent;

        public TransactionListPresenterProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            TransactionListPresenter transactionListPresenter = appComponent.getTransactionListPresenter();
            a0.a_2.d(transactionListPresenter);
            return transactionListPresenter;
        }
    }

    /**
     * Returns the parent's TransactionRepository, with the same three consumers as the presenter
     * provider.
     */
    public static final class TransactionRepositoryProvider
            implements javax.inject.Provider {
        public final AppComponent appComponent;

        public TransactionRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            TransactionRepository transactionRepository = appComponent.getTransactionRepository();
            a0.a_2.d(transactionRepository);
            return transactionRepository;
        }
    }

    /**
     * Returns the SessionStateListener for the search and list factories.
     */
    public static final class SessionStateListenerProvider
            implements javax.inject.Provider {
        public final AppComponent appComponent;

        public SessionStateListenerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            SessionStateListener sessionStateListener = appComponent.getSessionStateListener();
            a0.a_2.d(sessionStateListener);
            return sessionStateListener;
        }
    }

    /**
     * Returns the ReviewNavigator stored in messageProvider.
     */
    public static final class ReviewNavigatorProvider
            implements javax.inject.Provider {
        public final AppComponent appComponent;

        public ReviewNavigatorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            ReviewNavigator reviewNavigator = appComponent.getReviewNavigator();
            a0.a_2.d(reviewNavigator);
            return reviewNavigator;
        }
    }

    /**
     * Returns the SpannableFactory, the sixth argument to the search and list factories.
     */
    public static final class SpannableFactoryProvider
            implements javax.inject.Provider {
        public final AppComponent appComponent;

        public SpannableFactoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            SpannableFactory spannableFactory = appComponent.getSpannableFactory();
            a0.a_2.d(spannableFactory);
            return spannableFactory;
        }
    }

    /**
     * Returns the TransactionApi stored in messageRepositoryProvider.
     */
    public static final class TransactionApiProvider
            implements javax.inject.Provider {
        public final AppComponent appComponent;

        public TransactionApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            TransactionApi transactionApi = appComponent.getTransactionApi();
            a0.a_2.d(transactionApi);
            return transactionApi;
        }
    }

    /**
     * Returns the Clock shared by the history and search-pagination factories.
     */
    public static final class ClockProvider
            implements javax.inject.Provider {
        public final AppComponent appComponent;

        public ClockProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            Clock clock = appComponent.getClock();
            a0.a_2.d(clock);
            return clock;
        }
    }

    /**
     * Returns the DispatcherProvider, the last argument to the history factory.
     */
    public static final class DefaultDispatcherProvider
            implements javax.inject.Provider {
        public final AppComponent appComponent;

        public DefaultDispatcherProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            DispatcherProvider dispatcherProvider = appComponent.getDispatcherProvider();
            a0.a_2.d(dispatcherProvider);
            return dispatcherProvider;
        }
    }

    /**
     * Returns the TransactionDataRepository, the fourth argument to the search-pagination factory.
     */
    public static final class TransactionDataRepositoryProvider
            implements javax.inject.Provider {
        public final AppComponent appComponent;

        public TransactionDataRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            TransactionDataRepository transactionDataRepository = appComponent.getTransactionDataRepository();
            a0.a_2.d(transactionDataRepository);
            return transactionDataRepository;
        }
    }

    /**
     * Returns the AppConfig, the second argument to the dispute factory.
     */
    public static final class AppConfigProvider
            implements javax.inject.Provider {
        public final AppComponent appComponent;

        public AppConfigProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            AppConfig appConfig = appComponent.getAppConfig();
            a0.a_2.d(appConfig);
            return appConfig;
        }
    }

    /**
     * Returns the ClipboardDataProvider, the third argument to the dispute factory.
     */
    public static final class ClipboardProvider
            implements javax.inject.Provider {
        public final AppComponent appComponent;

        public ClipboardProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            ClipboardDataProvider clipboardDataProvider = appComponent.getClipboardDataProvider();
            a0.a_2.d(clipboardDataProvider);
            return clipboardDataProvider;
        }
    }
}
