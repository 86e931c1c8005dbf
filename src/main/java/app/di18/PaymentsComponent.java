/*
 * Wires the payments feature's dependencies. The constructor turns a PaymentsModule and the
 * app-wide AppComponent into javax.inject providers, and the inject methods copy products of those
 * providers into public fields of fragments and activities. Providers are chained in construction
 * order: the Retrofit builder feeds the API services, the frequency API feeds the frequency
 * provider, that feeds the text providers, and all of them feed five view-model factories, which
 * are gathered into one view-model factory provider. Nested classes adapt single AppComponent
 * getters into providers, and ComponentHolder creates the instance the app uses.
 */
package app.di18;

import analytics.AnalyticsProvider;
import app.android.AndroidFacade;
import app.devices.view.FraudGuard;
import analytics.AnalyticsTracker;
import app.injection.AppComponent;
import app.injection.AppProviderFactory;
import app.injection.AppSingletonProvider;
import app.injection.ContextAwareFactory;
import app.injection.FeatureViewModelFactory;
import app.keyboard.KeyboardSettingsImpl;
import app.language2.LanguageConfigurationProvider;
import app.loader.DataSource;
import app.locale.ContextLocaleProvider;
import app.logging5.EventLogger;
import app.media.CellImageProvider;
import app.media.ImageLoader;
import app.network.RetrofitClient;
import app.payment.events.LandaZaViewModelFactory;
import app.paymentfrequency.PaymentFrequenciesApi;
import app.payments.PaymentApi;
import app.payments.confirm.ConfirmationSheetFactory;
import app.payments.confirm.PaymentConfirmationTextProvider;
import app.payments.confirm.PaymentEventLogger;
import app.payments.confirm.PaymentEventLoggerFactory;
import app.payments.confirm.PaymentTextsProvider;
import app.payments.confirm.PaymentViewModelFactory;
import app.placeholder.PlaceholderViewModelFactory;
import app.secondfactor.SecondFactorAuthenticationProvider;
import app.session4.SessionStateListener;
import app.statementdetails.PcrFormatter;
import app.statementdetails.StatementDetailsViewModelFactory;
import app.threading.MainThreadDispatcher;
import app.tracking.AnalyticsInstanceFactory;
import app.transfer.AccountWarningProvider;
import app.transfer.AccountWarningTexts;
import app.transfer.TransferConfirmationTexts;
import app.transfer.TransferConfirmationTextProvider;
import app.transfer.TransferEventLogger;
import app.transfer.TransferEventLoggerFactory;
import app.transfer.TransferLogger;
import app.transfer.TransferTextsProvider;
import app.transfer.TransferValidatorProvider;
import app.transfer.TransferViewModelFactory;
import app.util.settings.ValueSource;
import app.util.status.StatusSource;
import accounts3.AccountRepository;
import injection.Action;
import payments.frequency.PaymentFrequencyCache;
import payments.frequency.PaymentFrequencyProvider;
import payments.frequency.PaymentFrequencyService;

import nz.co.belretro.droidbanking.features.itempicker.logic.providers.contracts.IAccountWarningProvider;
import nz.co.belretro.droidbanking.payments.landaza.logic.LandaZaBottomSheetViewModel;
import nz.co.belretro.droidbanking.payments.landaza.ui.LandaZaBottomSheetFragment;
import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel;
import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment;
import nz.co.belretro.droidbanking.payments.payment.ui.PaymentWrapperActivity;
import nz.co.belretro.droidbanking.payments.placeholder.logic.PlaceholderViewModel;
import nz.co.belretro.droidbanking.payments.placeholder.ui.PlaceholderFragment;
import nz.co.belretro.droidbanking.payments.placeholder.ui.PlaceholderWrapperActivity;
import nz.co.belretro.droidbanking.payments.statementdetails.logic.StatementDetailsViewModel;
import nz.co.belretro.droidbanking.payments.statementdetails.ui.StatementDetailsActivity;
import nz.co.belretro.droidbanking.payments.transfer.logic.TransferViewModel;
import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment;
import nz.co.belretro.droidbanking.payments.transfer.ui.TransferWrapperActivity;
import nz.co.belretro.droidbanking.util.SpanStyler;
import nz.co.belretro.droidbanking.util.SpannableFactory;

/**
 * Implements all eight PaymentsInjector methods; each one only reads providers that the
 * constructor has already built.
 */
public final class PaymentsComponent implements PaymentsInjector {
   /**
    * Built from the five registered view-model providers; every inject method reads it through
    * get() at injection time.
    */
   public final javax.inject.Provider<FeatureViewModelFactory> viewModelFactory;
   /**
    * Read directly by the wrapper and statement-details injections, and through the nested adapter
    * classes by the providers.
    */
   public final AppComponent appComponent;
   public final javax.inject.Provider<SpannableFactory> resourceProvider;
   public final AppProviderFactory preferencesStore;
   public final AppSingletonProvider moduleHolder;
   public final javax.inject.Provider<RetrofitClient.RetrofitBuilder> resultsProvider;
   public final javax.inject.Provider<PaymentFrequenciesApi> payeeRepository;
   public final javax.inject.Provider<PaymentFrequencyProvider> placeholderProvider;
   public final javax.inject.Provider<PlaceholderViewModel> placeholderViewModel;
   public final javax.inject.Provider<TransferConfirmationTexts> transferInteractor;
   public final javax.inject.Provider<ConfirmationSheetFactory> statementInteractor;
   public final javax.inject.Provider<TransferViewModel> transferViewModel;
   public final javax.inject.Provider<LandaZaBottomSheetViewModel> landaZaViewModel;
   public final javax.inject.Provider<StatementDetailsViewModel> statementDetailsViewModel;
   public final javax.inject.Provider<PaymentViewModel> paymentViewModel;
   /**
    * Written with its full package because the nested class PaymentsComponent.ClockProvider hides
    * the simple name ClockProvider inside this class.
    */
   public final javax.inject.Provider<app.clock2.ClockProvider> sessionProvider;
   /**
    * Supplies the AnalyticsProvider given to the payment, placeholder and transfer fragments; it
    * is the last field the constructor assigns.
    */
   public final javax.inject.Provider<AnalyticsProvider> paymentFragmentState;
   public final javax.inject.Provider<SessionStateListener> accountDetailsProvider;
   public final javax.inject.Provider<PaymentApi> accountRepository;
   public javax.inject.Provider<PcrFormatter> dateFormatter;
   public javax.inject.Provider<IAccountWarningProvider> accountWarningProvider;
   public javax.inject.Provider<AccountWarningTexts> transferValidator;
   public javax.inject.Provider<MainThreadDispatcher> scheduleProvider;
   public javax.inject.Provider<AccountRepository> userSessionProvider;
   public javax.inject.Provider<ContextLocaleProvider> cacheProvider;
   public javax.inject.Provider<ImageLoader> coroutineContextProvider;
   public javax.inject.Provider<PaymentFrequencyCache> placeholderRepository;
   public javax.inject.Provider<PaymentEventLogger> statementProvider;
   public javax.inject.Provider<AnalyticsTracker> statementRepository;
   public javax.inject.Provider<EventLogger> cardProvider;
   public javax.inject.Provider<AndroidFacade> clockProvider;
   public javax.inject.Provider<TransferLogger> transferSummaryProvider;
   public javax.inject.Provider<TransferEventLogger> paymentListProvider;
   public javax.inject.Provider<DataSource> clockSource;
   public javax.inject.Provider<FraudGuard> transactionRepository;
   public javax.inject.Provider<ValueSource> valueSourceProvider;
   public javax.inject.Provider<TransferConfirmationTextProvider> transferRepository;
   public javax.inject.Provider<PaymentConfirmationTextProvider> frequencyRepository;
   public javax.inject.Provider<StatusSource> notificationsProvider;
   public javax.inject.Provider<AccountWarningProvider> paymentActionsProvider;

   /**
    * Statement order matters here: most factories take providers created by earlier statements, so
    * each provider has to be assigned before the statement that hands it on.
    */
   public PaymentsComponent(PaymentsModule module, AppComponent appComponent) {
      this.appComponent = appComponent;
      // Both API service factories below build on this Retrofit builder adapter, so it is created
      // first.
      this.resultsProvider = new PaymentsComponent.ResultsProvider(appComponent);
      // Frequency API provider, built from the module and the Retrofit builder provider and passed
      // through pb.c_2.a like the other module-backed providers.
      this.payeeRepository = pb.c_2.a(new RetrofitServiceFactory(module, this.resultsProvider));
      this.accountRepository = pb.c_2.a(new ApigeeApiServiceFactory(module, this.resultsProvider));
      // moduleHolder is needed by AppProviderFactory on the next statement and later by every
      // view-model factory.
      this.moduleHolder = AppSingletonProvider.create(module);
      this.preferencesStore = AppProviderFactory.create(module, this.moduleHolder);
      // Kept as a local because only the frequency service below uses it; it supplies the app's
      // LanguageConfigurationProvider.
      PaymentsComponent.PaymentSettingsProvider paymentSettingsProvider = new PaymentsComponent.PaymentSettingsProvider(appComponent);
      this.accountDetailsProvider = new PaymentsComponent.AccountDetailsProvider(appComponent);
      // Combines the store, the frequency API, the language configuration and the session-state
      // listener; placeholderProvider wraps it and is then used by both text providers and by the
      // transfer, LandaZa and payment view models.
      PaymentFrequencyService paymentFrequencyService = new PaymentFrequencyService(this.preferencesStore, this.payeeRepository, paymentSettingsProvider, this.accountDetailsProvider);
      this.placeholderProvider = pb.c_2.a(new PaymentFrequencyCacheFactory(module, paymentFrequencyService));
      this.resourceProvider = new PaymentsComponent.ConfigProvider(appComponent);
      this.sessionProvider = new PaymentsComponent.SessionProvider(appComponent);
      // The transfer and payment text providers take the same four inputs, and each is wrapped by
      // its own module factory.
      TransferTextsProvider transferTextsProvider = new TransferTextsProvider(this.preferencesStore, this.resourceProvider, this.sessionProvider, this.placeholderProvider);
      this.transferInteractor = pb.c_2.a(new TransferConfirmationTextProviderFactory(module, transferTextsProvider));
      PaymentTextsProvider paymentTextsProvider = new PaymentTextsProvider(this.preferencesStore, this.resourceProvider, this.sessionProvider, this.placeholderProvider);
      this.statementInteractor = pb.c_2.a(new PaymentConfirmationTextProviderFactory(module, paymentTextsProvider));
      AppSingletonProvider moduleHolder = this.moduleHolder;
      // The placeholder view model needs only the module holder, unlike the other four.
      this.placeholderViewModel = new PlaceholderViewModelFactory(moduleHolder);
      PaymentsComponent.UserProvider userProvider = new PaymentsComponent.UserProvider(appComponent);
      PaymentsComponent.NavigationProvider navigationProvider = new PaymentsComponent.NavigationProvider(appComponent);
      // One MainThreadDispatcher adapter fills two parameter slots of the transfer factory and
      // three of the payment factory.
      PaymentsComponent.ScheduleProvider scheduleProvider = new PaymentsComponent.ScheduleProvider(appComponent);
      // Shared by the transfer, statement-details and payment view models.
      ProviderBinderFactory providerBinderFactory = new ProviderBinderFactory(module);
      PaymentsComponent.TokenProvider tokenProvider = new PaymentsComponent.TokenProvider(appComponent);
      // The account-warning validator is built from the module holder and the app's
      // AccountWarningProvider; providerFactory wraps it and is shared by the transfer and payment
      // view models.
      TransferValidatorProvider transferValidatorProvider = new TransferValidatorProvider(moduleHolder, tokenProvider);
      ProviderFactory providerFactory = new ProviderFactory(module, transferValidatorProvider);
      ProviderBindingFactory providerBindingFactory = new ProviderBindingFactory(module);
      // A single EventLogger adapter backs both the transfer and payment event-logger factories
      // and is also passed straight to the payment view model.
      PaymentsComponent.CardProvider eventLoggerProvider = new PaymentsComponent.CardProvider(appComponent);
      TransferEventLoggerFactory transferEventLoggerFactory = new TransferEventLoggerFactory(eventLoggerProvider);
      ValueProviderFactory valueProviderFactory = new ValueProviderFactory(module, transferEventLoggerFactory);
      // Takes transferInteractor, so the transfer text provider must already exist; arguments are
      // matched by position, so the repeated scheduleProvider slots must stay where they are.
      this.transferViewModel = new TransferViewModelFactory(moduleHolder, userProvider, navigationProvider, this.sessionProvider, scheduleProvider, scheduleProvider, providerBinderFactory, providerFactory, providerBindingFactory, this.accountDetailsProvider, this.transferInteractor, valueProviderFactory, this.placeholderProvider, this.accountRepository);
      PaymentsComponent.FeatureProvider featureProvider = new PaymentsComponent.FeatureProvider(appComponent);
      // Needs the app's ValueSource together with the frequency and session-state providers.
      this.landaZaViewModel = new LandaZaViewModelFactory(moduleHolder, featureProvider, this.placeholderProvider, this.accountDetailsProvider);
      this.statementDetailsViewModel = new StatementDetailsViewModelFactory(moduleHolder, providerBinderFactory);
      PaymentsComponent.StorageProvider storageProvider = new PaymentsComponent.StorageProvider(appComponent);
      PaymentEventLoggerFactory paymentEventLoggerFactory = new PaymentEventLoggerFactory(eventLoggerProvider);
      ProviderDelegateFactory providerDelegateFactory = new ProviderDelegateFactory(module, paymentEventLoggerFactory);
      // Adapter for the app's DataSource; LoggerProvider on the next statement supplies the
      // SecondFactorAuthenticationProvider, and the payment view model is the only consumer of
      // both.
      PaymentsComponent.ClockProvider dataSourceProvider = new PaymentsComponent.ClockProvider(appComponent);
      PaymentsComponent.LoggerProvider loggerProvider = new PaymentsComponent.LoggerProvider(appComponent);
      // The widest consumer: it takes statementInteractor, meaning the payment text provider, as
      // well as the dispatcher three times and the keyboard-settings, DataSource, second-factor
      // and EventLogger adapters. Everything it takes must be built before this statement.
      this.paymentViewModel = new PaymentViewModelFactory(moduleHolder, userProvider, navigationProvider, this.sessionProvider, storageProvider, scheduleProvider, scheduleProvider, scheduleProvider, providerBinderFactory, providerFactory, providerBindingFactory, this.accountDetailsProvider, providerDelegateFactory, this.statementInteractor, this.placeholderProvider, this.accountRepository, dataSourceProvider, loggerProvider, eventLoggerProvider);
      // Each b call pairs one of the five view-model classes with the provider built for it above;
      // a() then feeds ContextAwareFactory.create, so viewModelFactory is built from exactly these
      // pairs.
      pb.d.a_2 viewModels = new pb.d.a_2(5);
      viewModels.b(PlaceholderViewModel.class, this.placeholderViewModel);
      viewModels.b(TransferViewModel.class, this.transferViewModel);
      viewModels.b(LandaZaBottomSheetViewModel.class, this.landaZaViewModel);
      viewModels.b(StatementDetailsViewModel.class, this.statementDetailsViewModel);
      viewModels.b(PaymentViewModel.class, this.paymentViewModel);
      this.viewModelFactory = pb.c_2.a(ContextAwareFactory.create(viewModels.a()));
      // Analytics depends only on preferencesStore, so it can follow the view-model wiring.
      AnalyticsInstanceFactory analyticsInstanceFactory = AnalyticsInstanceFactory.create(this.preferencesStore);
      this.paymentFragmentState = pb.c_2.a(new FirebaseAnalyticsFactory(module, analyticsInstanceFactory));
   }

   /**
    * The LandaZa sheet receives only the view-model factory and no analytics provider.
    */
   public void injectLandaZa(LandaZaBottomSheetFragment fragment) {
      fragment.viewModelFactory = this.viewModelFactory.get();
   }

   /**
    * Each call asks both providers again rather than reusing values from an earlier injection.
    */
   public void injectPayment(PaymentFragment fragment) {
      fragment.analyticsProvider = this.paymentFragmentState.get();
      fragment.viewModelFactory = this.viewModelFactory.get();
   }

   /**
    * Wrapper activities receive the app component's Action and the view-model factory; the Action
    * goes through a0.a_2.d before it is stored.
    */
   public void injectPaymentWrapper(PaymentWrapperActivity activity) {
      Action action = this.appComponent.getAction();
      a0.a_2.d(action);
      activity.activityProvider = action;
      activity.factory = this.viewModelFactory.get();
   }

   public void injectPlaceholder(PlaceholderFragment fragment) {
      fragment.analyticsProvider = this.paymentFragmentState.get();
      fragment.viewModelFactory = this.viewModelFactory.get();
   }

   public void injectPlaceholderWrapper(PlaceholderWrapperActivity activity) {
      Action action = this.appComponent.getAction();
      a0.a_2.d(action);
      activity.activityProvider = action;
      activity.factory = this.viewModelFactory.get();
   }

   /**
    * Gets the same fields as the wrapper activities plus the app's LanguageConfigurationProvider;
    * the component is read once into a local and used for both getters.
    */
   public void injectStatementDetails(StatementDetailsActivity activity) {
      AppComponent component = this.appComponent;
      Action action = component.getAction();
      a0.a_2.d(action);
      activity.activityProvider = action;
      activity.factory = this.viewModelFactory.get();
      LanguageConfigurationProvider languageConfigurationProvider = component.getLanguageConfigurationProvider();
      a0.a_2.d(languageConfigurationProvider);
      activity.languageConfigurationProvider = languageConfigurationProvider;
   }

   /**
    * Same fields and same sources as the payment fragment.
    */
   public void injectTransfer(TransferFragment fragment) {
      fragment.analyticsProvider = this.paymentFragmentState.get();
      fragment.viewModelFactory = this.viewModelFactory.get();
   }

   /**
    * Same injection as the payment and placeholder wrapper activities.
    */
   public void injectTransferWrapper(TransferWrapperActivity activity) {
      Action action = this.appComponent.getAction();
      a0.a_2.d(action);
      activity.activityProvider = action;
      activity.factory = this.viewModelFactory.get();
   }

   /**
    * Adapts AppComponent.getSessionStateListener into a provider. Each get() queries the component
    * anew and passes the result through a0.a_2.d before returning it; every other nested class
    * follows this pattern for one getter.
    */
   public static final class AccountDetailsProvider implements javax.inject.Provider {
      public final AppComponent component;

      public AccountDetailsProvider(AppComponent component) {
         this.component = component;
      }

      public SessionStateListener get() {
         SessionStateListener listener = this.component.getSessionStateListener();
         a0.a_2.d(listener);
         return listener;
      }
   }

   /**
    * Supplies the app's LanguageConfigurationProvider; it is used only as an input to the
    * frequency service.
    */
   public static final class PaymentSettingsProvider implements javax.inject.Provider {
      public final AppComponent component;

      public PaymentSettingsProvider(AppComponent component) {
         this.component = component;
      }

      public LanguageConfigurationProvider get() {
         LanguageConfigurationProvider languageConfigurationProvider = this.component.getLanguageConfigurationProvider();
         a0.a_2.d(languageConfigurationProvider);
         return languageConfigurationProvider;
      }
   }

   /**
    * Supplies the app's EventLogger to both event-logger factories and to the payment view model.
    */
   public static final class CardProvider implements javax.inject.Provider {
      public final AppComponent component;

      public CardProvider(AppComponent component) {
         this.component = component;
      }

      public EventLogger get() {
         EventLogger eventLogger = this.component.getEventLogger();
         a0.a_2.d(eventLogger);
         return eventLogger;
      }
   }

   /**
    * Supplies the app's DataSource; only the payment view model uses it.
    */
   public static final class ClockProvider implements javax.inject.Provider {
      public final AppComponent component;

      public ClockProvider(AppComponent component) {
         this.component = component;
      }

      public DataSource get() {
         DataSource dataSource = this.component.getDataSource();
         a0.a_2.d(dataSource);
         return dataSource;
      }
   }

   /**
    * Supplies the app's SpanStyler; it is stored as resourceProvider and used by both text
    * providers.
    */
   public static final class ConfigProvider implements javax.inject.Provider {
      public final AppComponent component;

      public ConfigProvider(AppComponent component) {
         this.component = component;
      }

      public SpanStyler get() {
         SpanStyler spanStyler = this.component.getSpanStyler();
         a0.a_2.d(spanStyler);
         return spanStyler;
      }
   }

   /**
    * Supplies the app's ValueSource to the LandaZa view model.
    */
   public static final class FeatureProvider implements javax.inject.Provider {
      public final AppComponent component;

      public FeatureProvider(AppComponent component) {
         this.component = component;
      }

      public ValueSource get() {
         ValueSource valueSource = this.component.getValueSource();
         a0.a_2.d(valueSource);
         return valueSource;
      }
   }

   /**
    * Supplies the SecondFactorAuthenticationProvider; only the payment view model uses it.
    */
   public static final class LoggerProvider implements javax.inject.Provider {
      public final AppComponent component;

      public LoggerProvider(AppComponent component) {
         this.component = component;
      }

      public SecondFactorAuthenticationProvider get() {
         SecondFactorAuthenticationProvider provider = this.component.getSecondFactorAuthenticationProvider();
         a0.a_2.d(provider);
         return provider;
      }
   }

   /**
    * Supplies the CellImageProvider to the transfer and payment view models.
    */
   public static final class NavigationProvider implements javax.inject.Provider {
      public final AppComponent component;

      public NavigationProvider(AppComponent component) {
         this.component = component;
      }

      public CellImageProvider get() {
         CellImageProvider cellImageProvider = this.component.getCellImageProvider();
         a0.a_2.d(cellImageProvider);
         return cellImageProvider;
      }
   }

   /**
    * Supplies the Retrofit builder obtained from getConfigAlt; both API service factories depend
    * on it.
    */
   public static final class ResultsProvider implements javax.inject.Provider {
      public final AppComponent component;

      public ResultsProvider(AppComponent component) {
         this.component = component;
      }

      public RetrofitClient.RetrofitBuilder get() {
         RetrofitClient.RetrofitBuilder builder = this.component.getConfigAlt();
         a0.a_2.d(builder);
         return builder;
      }
   }

   /**
    * Supplies the MainThreadDispatcher that fills several slots of the transfer and payment view
    * models.
    */
   public static final class ScheduleProvider implements javax.inject.Provider {
      public final AppComponent component;

      public ScheduleProvider(AppComponent component) {
         this.component = component;
      }

      public MainThreadDispatcher get() {
         MainThreadDispatcher dispatcher = this.component.getMainThreadDispatcher();
         a0.a_2.d(dispatcher);
         return dispatcher;
      }
   }

   /**
    * Supplies the app.clock2.ClockProvider to both text providers and to the transfer and payment
    * view models.
    */
   public static final class SessionProvider implements javax.inject.Provider {
      public final AppComponent component;

      public SessionProvider(AppComponent component) {
         this.component = component;
      }

      public app.clock2.ClockProvider get() {
         app.clock2.ClockProvider clock = this.component.getClockProvider();
         a0.a_2.d(clock);
         return clock;
      }
   }

   /**
    * Supplies KeyboardSettingsImpl; only the payment view model uses it.
    */
   public static final class StorageProvider implements javax.inject.Provider {
      public final AppComponent component;

      public StorageProvider(AppComponent component) {
         this.component = component;
      }

      public KeyboardSettingsImpl get() {
         KeyboardSettingsImpl keyboardSettings = this.component.getKeyboardSettings();
         a0.a_2.d(keyboardSettings);
         return keyboardSettings;
      }
   }

   /**
    * Supplies the AccountWarningProvider that feeds TransferValidatorProvider.
    */
   public static final class TokenProvider implements javax.inject.Provider {
      public final AppComponent component;

      public TokenProvider(AppComponent component) {
         this.component = component;
      }

      public AccountWarningProvider get() {
         AccountWarningProvider warningProvider = this.component.getAccountWarningProvider();
         a0.a_2.d(warningProvider);
         return warningProvider;
      }
   }

   /**
    * Supplies the AccountRepository to the transfer and payment view models.
    */
   public static final class UserProvider implements javax.inject.Provider {
      public final AppComponent component;

      public UserProvider(AppComponent component) {
         this.component = component;
      }

      public AccountRepository get() {
         AccountRepository accountRepository = this.component.getAccountRepository();
         a0.a_2.d(accountRepository);
         return accountRepository;
      }
   }
}
