package app.di6;

import accounts3.AccountRepository;
import app.accountinput.AccountEditTextHandler;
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
import app.coroutines3.CoroutineScopeProvider;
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
import app.media.CellImageCache;
import app.media.CellImageProvider;
import app.messaging.MessageView;
import app.payeelookup.DalnoToCompanyDetailsProvider;
import app.talretro.contracts.DalnoToLookup;
import editing.PayeeEditRequestProvider;
import app.payees.details.FormViewModel;
import app.payees.details.FormViewModelFactory;
import app.payees.details.PayeeDetailsViewModel;
import app.payees.details.RenvoVexViewModel;
import app.payees.factory.PayeeSummaryListViewModelFactory;
import app.payees.search.PayeeSearchViewModel;
import app.payees.search.PayeeSearchViewModelFactory;
import app.payees.ui.DalnoToEditViewModel;
import app.payees.ui.RenvoVexViewModelFactory;
import releasecontrol.ReleaseControlProvider;
import styleguide.search.SearchFilter;
import app.secondfactor.SecondFactorAuthenticationProvider;
import app.session4.SessionStateListener;
import app.transactions3.TransactionListFormatter;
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

    public javax.inject.Provider<DalnoToLookup> searchRepository;
    public javax.inject.Provider<TransactionsView> contactSource;
    public javax.inject.Provider<SessionStateListener> networkClient;
    public javax.inject.Provider<SearchFilter> formSource;
    public javax.inject.Provider<CellImageCache> cellImageCacheProvider;
    public javax.inject.Provider<TransactionListFormatter> transactionListFormatterProvider;
    public javax.inject.Provider<ReleaseControlProvider> cardSource;
    public javax.inject.Provider<KeyboardSettingsImpl> keyboardSettingsProvider;
    public javax.inject.Provider<ErrorLogger> paymentSource;
    public javax.inject.Provider<Retrofit.Builder> userProvider;
    public javax.inject.Provider<DataSource> dateProvider;
    public javax.inject.Provider<PersonalTalreTroRequestProvider> payeeMapper;
    public javax.inject.Provider<PersonalDalnoToCompanyListProvider> validator;
    public javax.inject.Provider<PayeeEditRequestProvider> renvoVexRequestProvider;
    public javax.inject.Provider<AccountEditTextHandler> notifier;
    public javax.inject.Provider<ImageCache> imageCacheProvider;
    public javax.inject.Provider<ClipboardDataProvider> clipboardProvider;
    public javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;
    public javax.inject.Provider<ImagePresenter> imagePresenterProvider;
    public javax.inject.Provider<CoroutineScopeProvider> coroutineScopeProvider;
    public javax.inject.Provider<FeatureModulesProvider> settingsSource;
    public javax.inject.Provider<ImageRequestLoader> authStore;
    public javax.inject.Provider<RenvoVexProvider> payeeInteractor;
    public final AppModule module;
    public final AppComponent appComponent;
    public final javax.inject.Provider<TalreTroService> interactorProvider;
    public final javax.inject.Provider<AccountRepository> sessionProvider;
    public final javax.inject.Provider<PayeesRepository> payeeApiProvider;
    public final AppSingletonProvider appContextHolder;
    public final javax.inject.Provider<DalnoToCompanyDetailsProvider> infoProvider;
    public final javax.inject.Provider<MessageLogger> paymentApiProvider;
    public final javax.inject.Provider<EventLogger> eventLoggerProvider;
    public final javax.inject.Provider<DispatcherProvider> dispatcherProvider;
    public final javax.inject.Provider<DalnoToEditViewModel> detailsViewModel;
    public final javax.inject.Provider<DalnoToCreateViewModel> transactionViewModel;
    public final javax.inject.Provider<PayeeSearchViewModel> searchViewModel;
    public final javax.inject.Provider<FormViewModel> createViewModel;
    public final javax.inject.Provider<PayeeSummaryListViewModel> summaryViewModel;
    public final javax.inject.Provider<PayeeDetailsViewModel> editViewModel;
    public final javax.inject.Provider<FeatureViewModelFactory> viewModelFactoryMap;

    /**
     * Order matters here. Each factory takes the final fields and locals built above it, and
     * reading a final field before it is assigned does not compile. New wiring must go below
     * everything it uses.
     */
    public PayeeComponent(AppModule module, AppComponent appComponent) {
        this.module = module;
        this.appComponent = appComponent;
        // Used only to build interactorProvider. Every other consumer gets the TalreTroService
        // through interactorProvider.
        RetrofitBuilderProvider retrofitBuilderProvider = new RetrofitBuilderProvider(appComponent);
        // This single wrapped object is shared by the repository, service and company factories
        // below, so all of them call get() on the same provider.
        this.interactorProvider = pb.c_2.a(new MibServiceProvider(module, retrofitBuilderProvider));
        // Not wrapped. Each get() asks appComponent for the account repository again.
        this.sessionProvider = new AccountRepositoryProvider(appComponent);
        DataSourceProvider dataSourceProvider = new DataSourceProvider(appComponent);
        // This RepositoryProviderFactory takes the module and the data source. The one built
        // further down takes an app provider and the dispatcher provider instead.
        this.payeeApiProvider = pb.c_2.a(new RepositoryProviderFactory(module, dataSourceProvider));
        this.appContextHolder = AppSingletonProvider.create(module);

        // Needs interactorProvider, sessionProvider, payeeApiProvider and appContextHolder, all
        // assigned just above.
        DalnoToRepositoryFactory dalnoToRepositoryFactory = new DalnoToRepositoryFactory(
                interactorProvider, sessionProvider, payeeApiProvider, appContextHolder
        );
        // Shared by the edit and summary view models, so both read payees through the same
        // repository factory.
        this.infoProvider = new PayeeProviderFactory(module, dalnoToRepositoryFactory);
        this.paymentApiProvider = new MessageLoggerProvider(appComponent);
        // Built only after paymentApiProvider is assigned, because it takes that MessageLogger
        // provider.
        DalnoToServiceFactory dalnoToServiceFactory = new DalnoToServiceFactory(
                interactorProvider, paymentApiProvider, appContextHolder
        );
        ServiceProviderFactory serviceProviderFactory = new ServiceProviderFactory(module, dalnoToServiceFactory);

        // These providers only hold appComponent. Nothing is looked up until a view model factory
        // calls get().
        AccountNumberPresenterProvider accountNumberPresenterProvider = new AccountNumberPresenterProvider(appComponent);
        FraudGuardProvider fraudGuardProvider = new FraudGuardProvider(appComponent);
        ClipboardProvider clipboardDataProvider = new ClipboardProvider(appComponent);
        AppConfigProvider appConfigProvider = new AppConfigProvider(appComponent);
        CredentialProvider credentialProvider = new CredentialProvider(appComponent);
        DefaultDispatcherSource defaultDispatcherSource = new DefaultDispatcherSource(appComponent);
        this.eventLoggerProvider = new EventLoggerProvider(appComponent);
        this.dispatcherProvider = new DispatcherProviderFactory(module);
        AddressableIntentSource addressableIntentSource = new AddressableIntentSource(appComponent);

        // Despite its name, detailsViewModel holds the DalnoToEditViewModel provider. The
        // argument order must match RenvoVexViewModelFactory's constructor, because several
        // arguments share a provider type.
        this.detailsViewModel = new RenvoVexViewModelFactory(
                infoProvider, serviceProviderFactory, payeeApiProvider, accountNumberPresenterProvider,
                fraudGuardProvider, sessionProvider, clipboardDataProvider, appConfigProvider,
                paymentApiProvider, credentialProvider, defaultDispatcherSource, eventLoggerProvider,
                dispatcherProvider, addressableIntentSource, appContextHolder
        );

        // Supplies the ImageRequestLoader from appComponent, and is used only by the create view
        // model.
        AuthProvider authProvider = new AuthProvider(appComponent);
        // transactionViewModel holds the DalnoToCreateViewModel provider. The argument order
        // must follow DalnoToCreateViewModelFactory's constructor.
        this.transactionViewModel = new DalnoToCreateViewModelFactory(
                serviceProviderFactory, authProvider, accountNumberPresenterProvider, fraudGuardProvider,
                clipboardDataProvider, appConfigProvider, paymentApiProvider, sessionProvider,
                defaultDispatcherSource, eventLoggerProvider, dispatcherProvider, payeeApiProvider,
                appContextHolder
        );

        // Company lookups reuse the same interactorProvider and MessageLogger provider as the edit
        // and create flows.
        DalnoToCompanyRepositoryFactory dalnoToCompanyRepositoryFactory = new DalnoToCompanyRepositoryFactory(
                paymentApiProvider, interactorProvider, appContextHolder
        );
        PayeeCompanyListProviderFactory payeeCompanyListProviderFactory =
                new PayeeCompanyListProviderFactory(module, dalnoToCompanyRepositoryFactory);
        this.searchViewModel = new PayeeSearchViewModelFactory(
                appContextHolder, payeeCompanyListProviderFactory, payeeApiProvider, paymentApiProvider,
                credentialProvider, clipboardDataProvider, dispatcherProvider, eventLoggerProvider
        );
        // createViewModel holds the FormViewModel provider and needs only the app holder and the
        // MessageLogger provider.
        this.createViewModel = new FormViewModelFactory(appContextHolder, paymentApiProvider);

        // This chain feeds only the summary view model: app provider, then repository factory,
        // then transaction factory.
        AppProviderFactory appProviderFactory = AppProviderFactory.create(module, appContextHolder);
        RepositoryProviderFactory repositoryProviderFactory = new RepositoryProviderFactory(appProviderFactory, dispatcherProvider);
        TransactionProviderFactory transactionProviderFactory = new TransactionProviderFactory(module, repositoryProviderFactory);
        IntentFactoryProvider intentFactoryProvider = new IntentFactoryProvider(appComponent);
        CellImageProviderSource cellImageProviderSource = new CellImageProviderSource(appComponent);
        TransactionListPresenterProvider transactionListPresenterProvider = new TransactionListPresenterProvider(appComponent);
        ReleaseControlSource releaseControlSource = new ReleaseControlSource(appComponent);

        // Shares cellImageProviderSource, transactionListPresenterProvider and
        // releaseControlSource with editViewModel.
        this.summaryViewModel = new PayeeSummaryListViewModelFactory(
                appContextHolder, infoProvider, sessionProvider, payeeApiProvider,
                transactionProviderFactory, intentFactoryProvider, cellImageProviderSource,
                eventLoggerProvider, dispatcherProvider, transactionListPresenterProvider, releaseControlSource
        );

        MessageViewProvider messageViewProvider = new MessageViewProvider(appComponent);
        ErrorLoggerProvider errorLoggerProvider = new ErrorLoggerProvider(appComponent);
        // Built with RenvoVexViewModel and registered under PayeeDetailsViewModel.class, so the
        // details screen gets this provider.
        this.editViewModel = new RenvoVexViewModel(
                appContextHolder, sessionProvider, payeeApiProvider, paymentApiProvider,
                messageViewProvider, cellImageProviderSource, errorLoggerProvider, dispatcherProvider,
                transactionListPresenterProvider, releaseControlSource
        );

        // Initial size 6 matches the six entries added below.
        pb.d.a_2 viewModels = new pb.d.a_2<>(6);
        // Each key is the view model class a fragment asks the factory for. A class missing from
        // this map has no provider here.
        viewModels.b(DalnoToEditViewModel.class, detailsViewModel);
        viewModels.b(DalnoToCreateViewModel.class, transactionViewModel);
        viewModels.b(PayeeSearchViewModel.class, searchViewModel);
        viewModels.b(FormViewModel.class, createViewModel);
        viewModels.b(PayeeSummaryListViewModel.class, summaryViewModel);
        viewModels.b(PayeeDetailsViewModel.class, editViewModel);
        // Built once per component. Every fragment receives the result of get() on this same
        // wrapped provider.
        this.viewModelFactoryMap = pb.c_2.a(ContextAwareFactory.create(viewModels.a()));
    }

    @Override
    public final void injectPayeeDetails(PayeeDetailsFragment fragment) {
        // Only this injector also sets accountRepository, and the value is passed to a0.a_2.d
        // before assignment.
        fragment.screenTracker = screenTracker();
        fragment.viewModelFactory = viewModelFactoryMap.get();
        AccountRepository accountRepository = appComponent.getAccountRepository();
        a0.a_2.d(accountRepository);
        fragment.accountRepository = accountRepository;
    }

    @Override
    public final void injectPayeeSummaryList(PayeeSummaryListFragment fragment) {
        // Each fragment gets its own new screen tracker from screenTracker().
        fragment.screenTracker = screenTracker();
        fragment.viewModelFactory = viewModelFactoryMap.get();
    }

    @Override
    public final void injectRenvoVex(RenvoVexFragment fragment) {
        fragment.screenTracker = screenTracker();
        fragment.viewModelFactory = viewModelFactoryMap.get();
    }

    @Override
    public final void injectPayeeTransactionDetails(PayeeTransactionDetailsFragment fragment) {
        fragment.screenTracker = screenTracker();
        fragment.viewModelFactory = viewModelFactoryMap.get();
    }

    @Override
    public final void injectPayeeSearch(PayeeSearchFragment fragment) {
        fragment.screenTracker = screenTracker();
        fragment.viewModelFactory = viewModelFactoryMap.get();
    }

    @Override
    public final void injectIxreZa(IxreZaFragment fragment) {
        fragment.screenTracker = screenTracker();
        fragment.viewModelFactory = viewModelFactoryMap.get();
    }

    /**
     * Builds a new FirebaseScreenTracker on every call from the module's application.
     */
    public final FirebaseScreenTracker screenTracker() {
        AppModule module = this.module;
        return new FirebaseScreenTracker(AppProviderFactory.provide(module, AppSingletonProvider.provideApplication(module)));
    }

    /**
     * Not part of PayeeFragmentInjector. It fills five fields of a PayeesRepository.
     * interactorProvider.get() runs twice and the resource handler is fetched twice, one for a
     * request provider and one for the field.
     */
    public final void injectPayeesRepository(PayeesRepository repository) {
        TalreTroService service = interactorProvider.get();
        AppComponent appComponent = this.appComponent;
        ResourceHandler resourceHandler = appComponent.getResourceHandler();
        a0.a_2.d(resourceHandler);
        AppModule module = this.module;
        DroidBankingApp app = AppSingletonProvider.provideApplication(module);
        // The TalreTroRequestProvider gets the service, resource handler and application, in
        // that order.
        repository.talreTroRequestProvider = new TalreTroRequestProvider(service, resourceHandler, app);
        TalreTroService service1 = interactorProvider.get();
        StatementDetailsFactory statementDetailsFactory = appComponent.getStatementDetailsFactory();
        a0.a_2.d(statementDetailsFactory);
        AccountRepository accountRepository = appComponent.getAccountRepository();
        a0.a_2.d(accountRepository);
        DroidBankingApp app1 = AppSingletonProvider.provideApplication(module);
        // The CreatePayeeRequestProvider is built from its own service fetch together with the
        // statement details factory, account repository and application.
        repository.createPayeeRequestProvider = new CreatePayeeRequestProvider(service1, statementDetailsFactory, accountRepository, app1);
        PayeeIntentFactory payeeIntentFactory = appComponent.getPayeeIntentFactory();
        a0.a_2.d(payeeIntentFactory);
        repository.payeeIntentFactory = payeeIntentFactory;
        ResourceHandler resourceHandler1 = appComponent.getResourceHandler();
        a0.a_2.d(resourceHandler1);
        repository.resourceHandler = resourceHandler1;
        AddressableIntentProvider addressableIntentProvider = appComponent.getAddressableIntentProvider();
        a0.a_2.d(addressableIntentProvider);
        repository.addressableIntentProvider = addressableIntentProvider;
    }

    /**
     * Looks up getRetrofitBuilder on each get() rather than once at construction. The builder is
     * passed to a0.a_2.d before it is returned.
     */
    public static final class RetrofitBuilderProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public RetrofitBuilderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            Retrofit.Builder builder = appComponent.getRetrofitBuilder();
            a0.a_2.d(builder);
            return builder;
        }
    }

    /**
     * Asks appComponent for the account repository on every get() and passes it to a0.a_2.d before
     * returning it.
     */
    public static final class AccountRepositoryProvider implements javax.inject.Provider {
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
     * Asks appComponent for the DataSource on every get(). Used only to build payeeApiProvider.
     */
    public static final class DataSourceProvider implements javax.inject.Provider {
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
     * Supplies the MessageLogger. It is stored as paymentApiProvider and passed to most factories
     * in the constructor.
     */
    public static final class MessageLoggerProvider implements javax.inject.Provider {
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
     * Supplies the AccountNumberPresenter for the edit and create view models only.
     */
    public static final class AccountNumberPresenterProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public AccountNumberPresenterProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            AccountNumberPresenter presenter = appComponent.accountNumberPresenter();
            a0.a_2.d(presenter);
            return presenter;
        }
    }

    /**
     * Supplies the FraudGuard for the edit and create view models only.
     */
    public static final class FraudGuardProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public FraudGuardProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            FraudGuard fraudGuard = appComponent.getFraudGuard();
            a0.a_2.d(fraudGuard);
            return fraudGuard;
        }
    }

    /**
     * Supplies the ClipboardDataProvider for the edit, create and search view models.
     */
    public static final class ClipboardProvider implements javax.inject.Provider {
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

    /**
     * Supplies the AppConfig for the edit and create view models only.
     */
    public static final class AppConfigProvider implements javax.inject.Provider {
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
     * Despite its name, this supplies the SecondFactorAuthenticationProvider, for the edit and
     * search view models.
     */
    public static final class CredentialProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public CredentialProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            SecondFactorAuthenticationProvider credentialProvider = appComponent.getSecondFactorAuthenticationProvider();
            a0.a_2.d(credentialProvider);
            return credentialProvider;
        }
    }

    /**
     * Supplies the DefaultDispatcherProvider. This is separate from dispatcherProvider, which
     * comes from the module.
     */
    public static final class DefaultDispatcherSource implements javax.inject.Provider {
        public final AppComponent appComponent;

        public DefaultDispatcherSource(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            DefaultDispatcherProvider dispatcherProvider = appComponent.getDefaultDispatcherProvider();
            a0.a_2.d(dispatcherProvider);
            return dispatcherProvider;
        }
    }

    /**
     * Supplies the EventLogger. It is stored as eventLoggerProvider and shared by four view model
     * factories.
     */
    public static final class EventLoggerProvider implements javax.inject.Provider {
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
     * Supplies the AddressableIntentProvider for the edit view model only.
     */
    public static final class AddressableIntentSource implements javax.inject.Provider {
        public final AppComponent appComponent;

        public AddressableIntentSource(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            AddressableIntentProvider intentProvider = appComponent.getAddressableIntentProvider();
            a0.a_2.d(intentProvider);
            return intentProvider;
        }
    }

    /**
     * Despite its name, this returns the ImageRequestLoader from appComponent.
     */
    public static final class AuthProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public AuthProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            ImageRequestLoader result = appComponent.getImageRequestLoader();
            a0.a_2.d(result);
            return result;
        }
    }

    /**
     * Supplies the IntentFactory for the summary view model only.
     */
    public static final class IntentFactoryProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public IntentFactoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            IntentFactory intentFactory = appComponent.getIntentFactory();
            a0.a_2.d(intentFactory);
            return intentFactory;
        }
    }

    /**
     * Supplies the CellImageProvider for the summary and details view models.
     */
    public static final class CellImageProviderSource implements javax.inject.Provider {
        public final AppComponent appComponent;

        public CellImageProviderSource(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            CellImageProvider cellImageProvider = appComponent.getCellImageProvider();
            a0.a_2.d(cellImageProvider);
            return cellImageProvider;
        }
    }

    /**
     * Supplies the TransactionListPresenter for the summary and details view models.
     */
    public static final class TransactionListPresenterProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public TransactionListPresenterProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            TransactionListPresenter presenter = appComponent.getTransactionListPresenter();
            a0.a_2.d(presenter);
            return presenter;
        }
    }

    /**
     * Supplies the ReleaseControlProvider for the summary and details view models.
     */
    public static final class ReleaseControlSource implements javax.inject.Provider {
        public final AppComponent appComponent;

        public ReleaseControlSource(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            ReleaseControlProvider releaseControlProvider = appComponent.getReleaseControlProvider();
            a0.a_2.d(releaseControlProvider);
            return releaseControlProvider;
        }
    }

    /**
     * Supplies the MessageView for the details view model only.
     */
    public static final class MessageViewProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public MessageViewProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            MessageView messageView = appComponent.getMessageView();
            a0.a_2.d(messageView);
            return messageView;
        }
    }

    /**
     * Supplies the ErrorLogger for the details view model only.
     */
    public static final class ErrorLoggerProvider implements javax.inject.Provider {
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
}
