/*
 * Wires the business-account, lump-sum, MeldaVex and placeholder screens to their dependencies by
 * building a graph of javax.inject.Provider objects once, in the constructor. Most leaf providers
 * are small nested classes that fetch one object from the wrapped AppComponent on every get(); the
 * rest come from AppModule or from applicationContext. Fourteen view-model providers are paired
 * with their view-model classes and handed to FeatureViewModelFactory_Factory, which yields the
 * single viewModelFactory provider. The inject methods then fill fields on activities, fragments
 * and panels from that provider, from analyticsProvider, and from the component's Action and
 * LanguageConfigurationProvider getters.
 */
package app.di5;

import accounts.actions.AccountActionsView;
import accounts.businessloan.carousel.TermLoanCardMapper;
import accounts.businessloan.carousel.TermLoanCardSource;
import accounts.businessloan.carousel.TermLoanPanelProvider;
import accountsummary.ProviderSwitchFactory;
import app.accountdetails.ui.AccountDetailsViewModelFactory;
import app.accountdetails.ui.AccountMenuViewModel;
import app.accountdetails.ui.AccountViewModelFactory;
import app.accountdetails.ui.ArrearsWarningViewModelFactory;
import app.accountdetails.ui.BusinessAccountDetailsViewModel;
import app.accounts.authorisation.AccountActionsPresenter;
import app.accounts.sync.AccountListUpdateProvider;
import app.accounts.updates.AccountListUpdates;
import app.accounts.viewmodel.DetailsViewModelFactory;
import app.accounts.viewmodel.SummaryViewModelFactory;
import accounts3.AccountRepository;
import analytics.AnalyticsProvider;
import app.android.AndroidFacade;
import app.meldavex.MeldaVexScreenFactory;
import app.meldavex.MeldaVexStandardAssessmentPanel;
import app.clock2.ClockProvider;
import app.config.AppConfig;
import app.coroutines3.DefaultDispatcherProvider;
import app.coroutines3.DispatcherProvider;
import app.injection.AppComponent;
import app.injection.AppProviderFactory;
import app.injection.AppSingletonProvider;
import app.injection.FeatureViewModelFactory;
import app.injection.FeatureViewModelFactory_Factory;
import app.intent.AddressableIntentProvider;
import app.intent.FeatureModulesProvider;
import app.language2.LanguageConfigurationProvider;
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.BusinessLendingService;
import app.lending.BusinessPaymentService;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.media.BNZLoggedInActionBarViewModelFactory;
import app.media.CellImageProvider;
import app.media.ImageLoader;
import app.navigation2.NavigationActions;
import app.playback.PlaybackTimer;
import releasecontrol.ReleaseControlProvider;
import app.repayment.MeldaVexViewModelFactory;
import app.repayment.StandardAssessmentPanelViewModelFactory;
import app.repayment2.ChangeRepaymentFormatter;
import app.repayment2.ChangeRepaymentFormatterFactory;
import app.repayment2.RepaymentFormatter;
import app.session4.SessionStateListener;
import app.summary.AccountSummaryProvider;
import app.summarydata.AccountSummaryStore;
import app.threading.MainThreadDispatcher;
import app.tracking.AnalyticsClientFactory;
import app.transactions3.TransactionListPresenter;
import app.transactions4.AccountTransactionsContract;
import app.util.settings.ValueSource;
import vp.warnings.AccountWarningProvider;
import injection.Action;
import lumpsum.logic.helpers.ArrearsAssessmentPanelViewModelFactory;
import lumpsum.logic.helpers.LumpsumViewModelFactory;
import lumpsum.ui.ArrearsAssessmentPanel;
import lumpsum.ui.LumpsumAssessmentFactory;
import lumpsum.ui.StandardAssessmentPanel;
import nz.co.belretro.droidbanking.telsara.accountdetails.logic.AccountSummaryArrearsWarningViewModel;
import nz.co.belretro.droidbanking.telsara.accountdetails.ui.AccountSummaryArrearsWarningFragment;
import nz.co.belretro.droidbanking.telsara.accountdetails.ui.BusinessAccountDetailsFragment;
import nz.co.belretro.droidbanking.telsara.accountdetails.ui.BusinessAccountSummaryActivity;
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountDetailsViewModelV2;
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountSummaryViewModelV2;
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountDetailsFragmentV2;
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2;
import nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexStandardAssessmentPanelViewModel;
import nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexViewModel;
import nz.co.belretro.droidbanking.telsara.meldavex.ui.MeldaVexActivity;
import nz.co.belretro.droidbanking.telsara.lumpsum.logic.ArrearsAssessmentPanelViewModel;
import nz.co.belretro.droidbanking.telsara.lumpsum.logic.LumpsumViewModel;
import nz.co.belretro.droidbanking.telsara.lumpsum.logic.MaturityCelebrationViewModel;
import nz.co.belretro.droidbanking.telsara.lumpsum.logic.StandardAssessmentPanelViewModel;
import nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity;
import nz.co.belretro.droidbanking.telsara.lumpsum.ui.MaturityCelebrationActivity;
import nz.co.belretro.droidbanking.telsara.placeholder.logic.PlaceholderViewModel;
import nz.co.belretro.droidbanking.telsara.placeholder.ui.PlaceholderActivity;
import nz.co.belretro.droidbanking.features.accounts.summary.logic.AccountSummaryViewModel;
import nz.co.belretro.droidbanking.features.itempicker.logic.providers.contracts.IAccountWarningProvider;
import nz.co.belretro.droidbanking.logic.providers.ITermLoanLogicProvider;
import nz.co.belretro.droidbanking.logic.providers.TermLoanLogicProvider;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarViewModel;
import nz.co.belretro.droidbanking.util.AmountFormatter;
import nz.co.belretro.droidbanking.util.SpanStyler;
import nz.co.belretro.droidbanking.util.SpannableFactory;

/**
 * Holds the wired providers for the life of the instance; ComponentHolder creates one on first
 * use. After construction only component, viewModelFactory and analyticsProvider are read, all of
 * them by the inject methods.
 */
public final class AppComponentImpl implements AppInjector {
  /**
   * Providers are built as raw javax.inject.Provider and kept in typed fields, which is what the unchecked
   * warning covers. Each provider must exist before any constructor that takes it, so statement
   * order follows the dependencies.
   */
  @SuppressWarnings("unchecked")
  public AppComponentImpl(AppModule module, AppComponent appComponent) {
    // Kept as a field so that the activity inject methods can call getAction() and
    // getLanguageConfigurationProvider() when each screen is injected, not only at construction.
    this.component = appComponent;
    // This is passed to most view-model factories. It also serves as the module for the index-1
    // providers, whose get() casts it to an javax.inject.Provider returning an Application.
    this.applicationContext = AppSingletonProvider.create(module);
    // NavigationActions, the playback timer and the addressable intents stay as locals, since the
    // action-bar factory below is their only consumer.
    NavigationActionsProvider navigationActions = new NavigationActionsProvider(appComponent);
    // This field is filled from SessionStateListenerProvider, so get() yields the component's
    // SessionStateListener. It feeds the action bar, the business account details factory and the
    // arrears warning factory.
    this.accountSummaryRepositoryProvider = new SessionStateListenerProvider(appComponent);
    // Shared by six factories below: the action bar, the account summary switch, lump sum,
    // MeldaVex, the arrears warning and the V2 summary.
    this.accountRepositoryProvider = new AccountRepositoryProvider(appComponent);
    PlaybackTimerProvider playbackTimer = new PlaybackTimerProvider(appComponent);
    // Unlike its neighbours, this provider is built from module rather than from the component,
    // and many of the factories that follow take it.
    this.androidFacadeProvider = new AndroidFacadeFactory(module);
    // The error logger reaches only the action-bar, lump-sum and MeldaVex factories.
    this.errorLoggerProvider = new ErrorLoggerProvider(appComponent);
    AddressableIntentsProvider addressableIntents = new AddressableIntentsProvider(appComponent);
    // The local providers passed here are raw types, so the compiler cannot catch two of them
    // passed in swapped positions. Keep the order of the factory's own parameters when adding or
    // removing an argument.
    this.actionBarViewModelProvider =
        new BNZLoggedInActionBarViewModelFactory(
            applicationContext,
            navigationActions,
            accountSummaryRepositoryProvider,
            accountRepositoryProvider,
            playbackTimer,
            androidFacadeProvider,
            errorLoggerProvider,
            addressableIntents);
    // Read only by the account summary switch and the V2 summary factory.
    this.valueSourceProvider = new ValueSourceProvider(appComponent);
    this.accountSummaryViewModelProvider =
        new ProviderSwitchFactory(applicationContext, accountRepositoryProvider, valueSourceProvider, 0);
    // With index 1, every get() returns a new PlaceholderViewModel built from the Application that
    // applicationContext yields; the provider keeps no instance.
    this.placeholderViewModelProvider = new PlaceholderProvider(applicationContext, 1);
    // The image loader, and the account warnings made a few lines down, go only to the lump-sum
    // factory, so both stay local.
    ImageLoaderProvider imageLoader = new ImageLoaderProvider(appComponent);
    // The main-thread dispatcher, event logger, dispatchers, lending service, transactions and
    // list-update providers are shared by the lump-sum and MeldaVex factories. The event logger
    // also reaches five later factories.
    this.mainThreadDispatcherProvider = new MainThreadDispatcherProvider(appComponent);
    this.eventLoggerProvider = new EventLoggerProvider(appComponent);
    // DispatchersProvider hands back a DefaultDispatcherProvider through its raw get(), so the
    // compiler does not check that value against the DispatcherProvider type of this field.
    this.dispatcherProvider = new DispatchersProvider(appComponent);
    this.businessLendingServiceProvider = new BusinessLendingServiceProvider(appComponent);
    // TransactionListPresenterProvider yields a TransactionListPresenter, stored as a provider of
    // AccountTransactionsContract with no compile-time check of that match.
    this.transactionsProvider = new TransactionListPresenterProvider(appComponent);
    this.accountListUpdatesProvider = new AccountListUpdateSource(appComponent);
    AccountWarningsProvider accountWarnings = new AccountWarningsProvider(appComponent);
    // With index 0, this MaturityCelebrationProvider returns a new LumpsumAssessmentFactory on
    // every get() and never reads module. That is why the raw module can be passed here, while
    // index 1 needs applicationContext.
    MaturityCelebrationProvider lumpsumAssessmentFactory = new MaturityCelebrationProvider(module, 0);
    // Takes fourteen arguments, and every provider it names must already be created above. The
    // lump-sum view model is reached later only through the class map, not through this field
    // directly.
    this.lumpsumViewModelProvider =
        new LumpsumViewModelFactory(
            applicationContext,
            accountRepositoryProvider,
            imageLoader,
            mainThreadDispatcherProvider,
            mainThreadDispatcherProvider,
            androidFacadeProvider,
            eventLoggerProvider,
            dispatcherProvider,
            businessLendingServiceProvider,
            errorLoggerProvider,
            transactionsProvider,
            accountListUpdatesProvider,
            accountWarnings,
            lumpsumAssessmentFactory);
    // Here the first argument is applicationContext, not module, because index 1 casts it to
    // javax.inject.Provider to get an Application. Each get() then returns a new
    // MaturityCelebrationViewModel.
    this.maturityViewModelProvider = new MaturityCelebrationProvider(applicationContext, 1);
    // Index 0 gives a new MeldaVexScreenFactory on each get(). Only
    // meldaVexViewModelProvider takes it.
    this.placeholderRepositoryProvider = new PlaceholderProvider(module, 0);
    // Combines module with applicationContext. It is reused by the change-repayment formatter, the
    // arrears warning factory, the term-loan card panel and the analytics client, so it must exist
    // before all four.
    this.termLoanModule = AppProviderFactory.create(module, applicationContext);
    ChangeRepaymentFormatterFactory repaymentFormatter = new ChangeRepaymentFormatterFactory(termLoanModule);
    // The formatter factory passes through the module before meldaVexViewModelProvider
    // receives it.
    ChangeRepaymentFormatterModuleFactory changeRepaymentFormatter =
        new ChangeRepaymentFormatterModuleFactory(module, repaymentFormatter);
    // Shares ten of its twelve arguments with the lump-sum factory. The two it alone receives are
    // the index-0 screen-factory provider and the module-wrapped formatter, which it gets instead
    // of repaymentFormatter itself.
    this.meldaVexViewModelProvider =
        new MeldaVexViewModelFactory(
            applicationContext,
            accountRepositoryProvider,
            dispatcherProvider,
            businessLendingServiceProvider,
            errorLoggerProvider,
            eventLoggerProvider,
            mainThreadDispatcherProvider,
            placeholderRepositoryProvider,
            androidFacadeProvider,
            transactionsProvider,
            accountListUpdatesProvider,
            changeRepaymentFormatter);
    // This field is filled from AccountSummaryStoreProvider, so get() yields the component's
    // AccountSummaryStore. Four factories read it: the account menu, the business account details
    // and both V2 view models.
    this.accountSummaryProvider = new AccountSummaryStoreProvider(appComponent);
    // Release control reaches only the account menu factory, so it stays local.
    ReleaseControlSource releaseControl = new ReleaseControlSource(appComponent);
    // The provider built by AccountDetailsViewModelFactory is what the class map below registers
    // under AccountMenuViewModel.
    this.accountMenuViewModelProvider =
        new AccountDetailsViewModelFactory(
            applicationContext,
            accountSummaryProvider,
            androidFacadeProvider,
            releaseControl,
            eventLoggerProvider);
    // The account actions view feeds the business account details factory and the V2 summary
    // factory.
    AccountActionsViewProvider accountActionsView = new AccountActionsViewProvider(appComponent);
    // This module-built decimal format goes to the business account details factory and to the
    // index-0 term-loan card panel further down.
    DecimalFormatProviderFactory decimalFormat = new DecimalFormatProviderFactory(module);
    // AccountViewModelFactory output is registered under BusinessAccountDetailsViewModel below.
    // Its last argument is the SessionStateListener provider.
    this.businessAccountDetailsViewModelProvider =
        new AccountViewModelFactory(
            applicationContext,
            accountSummaryProvider,
            accountActionsView,
            decimalFormat,
            eventLoggerProvider,
            accountSummaryRepositoryProvider);
    // The spannable factory is shared by the three assessment-panel factories, the arrears warning
    // factory and the V2 summary factory, so it must precede all five.
    SpannableFactoryProvider spannableFactory = new SpannableFactoryProvider(appComponent);
    // TermLoanPanelProvider is built again below with index 0 and different inputs. This index-1
    // instance is the one registered under StandardAssessmentPanelViewModel.
    this.standardAssessmentViewModelProvider =
        new TermLoanPanelProvider(applicationContext, spannableFactory, androidFacadeProvider, 1);
    // Takes the same three inputs as the MeldaVex standard assessment factory below, but is
    // registered under ArrearsAssessmentPanelViewModel.
    this.arrearsAssessmentViewModelProvider =
        new ArrearsAssessmentPanelViewModelFactory(applicationContext, spannableFactory, androidFacadeProvider);
    // Of the fourteen registered providers, only this one takes termLoanModule directly. It also
    // needs both the account repository and the SessionStateListener provider.
    this.accountSummaryArrearsViewModelProvider =
        new ArrearsWarningViewModelFactory(
            applicationContext,
            termLoanModule,
            accountRepositoryProvider,
            androidFacadeProvider,
            spannableFactory,
            accountSummaryRepositoryProvider,
            eventLoggerProvider);
    this.meldaVexAssessmentViewModelProvider =
        new StandardAssessmentPanelViewModelFactory(
            applicationContext, spannableFactory, androidFacadeProvider);
    // The term-loan logic, business payment service, clock and app config providers exist only for
    // the V2 summary factory, so they stay local.
    TermLoanLogicSource termLoanLogic = new TermLoanLogicSource(appComponent);
    BusinessPaymentServiceProvider businessPaymentService = new BusinessPaymentServiceProvider(appComponent);
    ClockSource clock = new ClockSource(appComponent);
    AppConfigProvider appConfig = new AppConfigProvider(appComponent);
    // Takes fourteen arguments and starts with androidFacadeProvider instead of
    // applicationContext. DetailsViewModelFactory below also departs from the
    // application-context-first order, so check each constructor's parameter order before editing.
    this.businessSummaryViewModelProvider =
        new SummaryViewModelFactory(
            androidFacadeProvider,
            applicationContext,
            accountRepositoryProvider,
            valueSourceProvider,
            accountActionsView,
            eventLoggerProvider,
            spannableFactory,
            accountSummaryProvider,
            termLoanLogic,
            dispatcherProvider,
            businessLendingServiceProvider,
            businessPaymentService,
            clock,
            appConfig);
    // This index-0 panel provider is built from termLoanModule and the decimal format. It is not
    // registered in the class map itself; its only use is as an input to the card builder factory
    // below.
    TermLoanPanelProvider termLoanCardPanel =
        new TermLoanPanelProvider(termLoanModule, decimalFormat, androidFacadeProvider, 0);
    // The card builder factory combines module with that panel. The result, passed through
    // pb.c_2.a, becomes the card source for the V2 details factory.
    this.termLoanCardSourceProvider =
        pb.c_2.a(new BusinessAccountDetailsCardBuilderFactory(module, termLoanCardPanel));
    // Argument order here begins with accountSummaryProvider and puts applicationContext third.
    this.businessDetailsViewModelProvider =
        new DetailsViewModelFactory(accountSummaryProvider, termLoanCardSourceProvider, applicationContext, eventLoggerProvider);
    // The 14 given to the builder equals the number of b calls that follow. Each of those calls
    // pairs one view-model class with the provider built for it above.
    pb.d.a_2 classMapBuilder = new pb.d.a_2<>(14);
    classMapBuilder.b(BNZLoggedInActionBarViewModel.class, actionBarViewModelProvider);
    classMapBuilder.b(AccountSummaryViewModel.class, accountSummaryViewModelProvider);
    classMapBuilder.b(PlaceholderViewModel.class, placeholderViewModelProvider);
    classMapBuilder.b(LumpsumViewModel.class, lumpsumViewModelProvider);
    classMapBuilder.b(MaturityCelebrationViewModel.class, maturityViewModelProvider);
    classMapBuilder.b(MeldaVexViewModel.class, meldaVexViewModelProvider);
    // The account menu entry is backed by the AccountDetailsViewModelFactory output, not by a
    // menu-named factory.
    classMapBuilder.b(AccountMenuViewModel.class, accountMenuViewModelProvider);
    classMapBuilder.b(BusinessAccountDetailsViewModel.class, businessAccountDetailsViewModelProvider);
    classMapBuilder.b(StandardAssessmentPanelViewModel.class, standardAssessmentViewModelProvider);
    classMapBuilder.b(ArrearsAssessmentPanelViewModel.class, arrearsAssessmentViewModelProvider);
    classMapBuilder.b(AccountSummaryArrearsWarningViewModel.class, accountSummaryArrearsViewModelProvider);
    classMapBuilder.b(MeldaVexStandardAssessmentPanelViewModel.class, meldaVexAssessmentViewModelProvider);
    // The two V2 entries are the last pairs added; both of their providers depend on
    // accountSummaryProvider and the event logger.
    classMapBuilder.b(BusinessAccountSummaryViewModelV2.class, businessSummaryViewModelProvider);
    classMapBuilder.b(BusinessAccountDetailsViewModelV2.class, businessDetailsViewModelProvider);
    // Built last because FeatureViewModelFactory_Factory.create needs the finished map from
    // classMapBuilder.a(). Every inject method reads this provider.
    this.viewModelFactory =
        pb.c_2.a(FeatureViewModelFactory_Factory.create(classMapBuilder.a()));
    // The analytics client also derives from termLoanModule. The resulting analyticsProvider is
    // read only by the two business account details fragment inject methods.
    AnalyticsClientFactory analyticsClient = AnalyticsClientFactory.create(termLoanModule);
    this.analyticsProvider =
        pb.c_2.a(new AnalyticsProviderFactory(module, analyticsClient));
  }

  /**
   * Fills the activity's action, view-model factory and language provider. The Action and
   * LanguageConfigurationProvider are fetched from component on each call and passed through
   * a0.a_2.d before assignment. The other activity inject methods, except the placeholder one,
   * repeat this pattern.
   */
  @Override
  public final void injectMeldaVexActivity(MeldaVexActivity meldaVexActivity) {
    Action action = component.getAction();
    a0.a_2.d(action);
    meldaVexActivity.action = action;
    // get() is called on each injection, so whether activities share one FeatureViewModelFactory
    // depends on the provider that pb.c_2.a returned, not on this method.
    meldaVexActivity.viewModelFactory = viewModelFactory.get();
    LanguageConfigurationProvider languageConfigurationProvider = component.getLanguageConfigurationProvider();
    a0.a_2.d(languageConfigurationProvider);
    meldaVexActivity.languageConfigurationProvider = languageConfigurationProvider;
  }

  /**
   * Fragments and panels receive only what they read through the view-model factory; no Action or
   * language provider is set on them.
   */
  @Override
  public final void injectAccountSummaryArrearsWarningFragment(AccountSummaryArrearsWarningFragment accountSummaryArrearsWarningFragment) {
    accountSummaryArrearsWarningFragment.viewModelFactory = viewModelFactory.get();
  }

  /**
   * Follows the MeldaVex activity pattern, but two fields, factory and viewModelFactory, are each
   * filled by a separate viewModelFactory.get() call.
   */
  @Override
  public final void injectBusinessAccountSummaryActivity(BusinessAccountSummaryActivity businessAccountSummaryActivity) {
    Action action = component.getAction();
    a0.a_2.d(action);
    businessAccountSummaryActivity.action = action;
    businessAccountSummaryActivity.factory = viewModelFactory.get();
    businessAccountSummaryActivity.viewModelFactory = viewModelFactory.get();
    LanguageConfigurationProvider languageConfigurationProvider = component.getLanguageConfigurationProvider();
    a0.a_2.d(languageConfigurationProvider);
    businessAccountSummaryActivity.languageConfigurationProvider = languageConfigurationProvider;
  }

  /**
   * The V2 summary activity has a single factory field, unlike the first-version summary activity
   * above.
   */
  @Override
  public final void injectBusinessAccountSummaryActivityV2(BusinessAccountSummaryActivityV2 businessAccountSummaryActivityV2) {
    Action action = component.getAction();
    a0.a_2.d(action);
    businessAccountSummaryActivityV2.action = action;
    businessAccountSummaryActivityV2.viewModelFactory = viewModelFactory.get();
    LanguageConfigurationProvider languageConfigurationProvider = component.getLanguageConfigurationProvider();
    a0.a_2.d(languageConfigurationProvider);
    businessAccountSummaryActivityV2.languageConfigurationProvider = languageConfigurationProvider;
  }

  /**
   * The V2 and first-version details fragments are injected identically: analytics first, then the
   * view-model factory.
   */
  @Override
  public final void injectBusinessAccountDetailsFragmentV2(BusinessAccountDetailsFragmentV2 businessAccountDetailsFragmentV2) {
    businessAccountDetailsFragmentV2.analyticsProvider = analyticsProvider.get();
    businessAccountDetailsFragmentV2.viewModelFactory = viewModelFactory.get();
  }

  @Override
  public final void injectBusinessAccountDetailsFragment(BusinessAccountDetailsFragment businessAccountDetailsFragment) {
    businessAccountDetailsFragment.analyticsProvider = analyticsProvider.get();
    businessAccountDetailsFragment.viewModelFactory = viewModelFactory.get();
  }

  /**
   * Lump-sum and maturity activities use the shared activity pattern. Their view models are
   * reached through viewModelFactory, not through lumpsumViewModelProvider or
   * maturityViewModelProvider directly.
   */
  @Override
  public final void injectLumpsumActivity(LumpsumActivity lumpsumActivity) {
    Action action = component.getAction();
    a0.a_2.d(action);
    lumpsumActivity.action = action;
    lumpsumActivity.viewModelFactory = viewModelFactory.get();
    LanguageConfigurationProvider languageConfigurationProvider = component.getLanguageConfigurationProvider();
    a0.a_2.d(languageConfigurationProvider);
    lumpsumActivity.languageConfigurationProvider = languageConfigurationProvider;
  }

  @Override
  public final void injectMaturityCelebrationActivity(MaturityCelebrationActivity maturityCelebrationActivity) {
    Action action = component.getAction();
    a0.a_2.d(action);
    maturityCelebrationActivity.action = action;
    maturityCelebrationActivity.viewModelFactory = viewModelFactory.get();
    LanguageConfigurationProvider languageConfigurationProvider = component.getLanguageConfigurationProvider();
    a0.a_2.d(languageConfigurationProvider);
    maturityCelebrationActivity.languageConfigurationProvider = languageConfigurationProvider;
  }

  /**
   * Receives only the view-model factory, with no Action or language provider, unlike the other
   * activities here.
   */
  @Override
  public final void injectPlaceholderActivity(PlaceholderActivity placeholderActivity) {
    placeholderActivity.viewModelFactory = viewModelFactory.get();
  }

  public final void injectArrearsAssessmentPanel(ArrearsAssessmentPanel arrearsAssessmentPanel) {
    arrearsAssessmentPanel.viewModelFactory = viewModelFactory.get();
  }

  public final void injectStandardAssessmentPanel(StandardAssessmentPanel standardAssessmentPanel) {
    standardAssessmentPanel.viewModelFactory = viewModelFactory.get();
  }

  public final void injectMeldaVexStandardAssessmentPanel(MeldaVexStandardAssessmentPanel meldaVexStandardAssessmentPanel) {
    meldaVexStandardAssessmentPanel.viewModelFactory = viewModelFactory.get();
  }

  public javax.inject.Provider<RepaymentFormatter> repaymentFormatterProvider;

  public javax.inject.Provider<ChangeRepaymentFormatter> changeRepaymentFormatterProvider;

  public javax.inject.Provider<ReleaseControlProvider> releaseControlProvider;

  public javax.inject.Provider<AccountActionsPresenter> accountActionsPresenterProvider;

  public javax.inject.Provider<AmountFormatter> amountFormatterProvider;

  public javax.inject.Provider<SpanStyler> spanStylerProvider;

  public javax.inject.Provider<ITermLoanLogicProvider> termLoanLogicProvider;

  public javax.inject.Provider<BusinessPaymentService> businessPaymentServiceProvider;

  public javax.inject.Provider<ClockProvider> clockProvider;

  public javax.inject.Provider<AppConfig> appConfigProvider;

  public javax.inject.Provider<TermLoanCardMapper> termLoanCardMapperProvider;

  public javax.inject.Provider<NavigationActions> navigationActionsProvider;

  public javax.inject.Provider<PlaybackTimer> playbackTimerProvider;

  public javax.inject.Provider<FeatureModulesProvider> featureModulesProvider;

  public javax.inject.Provider<CellImageProvider> cellImageProvider;

  public javax.inject.Provider<IAccountWarningProvider> accountWarningProvider;

  public javax.inject.Provider<LumpsumAssessmentFactory> lumpsumAssessmentFactoryProvider;

  public final AppComponent component;

  /**
   * Typed AppSingletonProvider, yet the index-1 MaturityCelebrationProvider and
   * PlaceholderProvider treat it as a javax.inject.Provider of Application, so the two must stay
   * compatible.
   */
  public final AppSingletonProvider applicationContext;

  public final javax.inject.Provider<SessionStateListener> accountSummaryRepositoryProvider;

  public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;

  public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;

  public final javax.inject.Provider<ErrorLogger> errorLoggerProvider;

  /**
   * Kept as its concrete factory type; the class map registers it under
   * BNZLoggedInActionBarViewModel.
   */
  public final BNZLoggedInActionBarViewModelFactory actionBarViewModelProvider;

  public final javax.inject.Provider<ValueSource> valueSourceProvider;

  /**
   * Registered under AccountSummaryViewModel. It was built with index 0 from the application
   * context, account repository and value source.
   */
  public final ProviderSwitchFactory accountSummaryViewModelProvider;

  public final javax.inject.Provider<PlaceholderViewModel> placeholderViewModelProvider;

  public final javax.inject.Provider<MainThreadDispatcher> mainThreadDispatcherProvider;

  public final javax.inject.Provider<EventLogger> eventLoggerProvider;

  public final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

  public final javax.inject.Provider<BusinessLendingService> businessLendingServiceProvider;

  public final javax.inject.Provider<AccountTransactionsContract> transactionsProvider;

  public final javax.inject.Provider<AccountListUpdates> accountListUpdatesProvider;

  public final javax.inject.Provider<LumpsumViewModel> lumpsumViewModelProvider;

  public final javax.inject.Provider<MaturityCelebrationViewModel> maturityViewModelProvider;

  /**
   * Supplies MeldaVexScreenFactory instances, a new one on each get().
   */
  public final javax.inject.Provider<MeldaVexScreenFactory> placeholderRepositoryProvider;

  /**
   * Not a provider field but the AppProviderFactory made from module and applicationContext. Only
   * the constructor uses it, as input to four other objects.
   */
  public final AppProviderFactory termLoanModule;

  public final javax.inject.Provider<MeldaVexViewModel> meldaVexViewModelProvider;

  public final javax.inject.Provider<AccountSummaryProvider> accountSummaryProvider;

  public final javax.inject.Provider<AccountMenuViewModel> accountMenuViewModelProvider;

  public final javax.inject.Provider<BusinessAccountDetailsViewModel> businessAccountDetailsViewModelProvider;

  public final javax.inject.Provider<StandardAssessmentPanelViewModel> standardAssessmentViewModelProvider;

  public final javax.inject.Provider<ArrearsAssessmentPanelViewModel> arrearsAssessmentViewModelProvider;

  public final javax.inject.Provider<AccountSummaryArrearsWarningViewModel> accountSummaryArrearsViewModelProvider;

  public final javax.inject.Provider<MeldaVexStandardAssessmentPanelViewModel> meldaVexAssessmentViewModelProvider;

  public final javax.inject.Provider<BusinessAccountSummaryViewModelV2> businessSummaryViewModelProvider;

  /**
   * Holds the pb.c_2.a result around the card builder factory. It is read only when building
   * businessDetailsViewModelProvider.
   */
  public final javax.inject.Provider<TermLoanCardSource> termLoanCardSourceProvider;

  public final javax.inject.Provider<BusinessAccountDetailsViewModelV2> businessDetailsViewModelProvider;

  /**
   * Holds the pb.c_2.a result around FeatureViewModelFactory_Factory. This is the one provider
   * that every inject method reads.
   */
  public final javax.inject.Provider<FeatureViewModelFactory> viewModelFactory;

  /**
   * Read only by the two business account details fragment inject methods.
   */
  public final javax.inject.Provider<AnalyticsProvider> analyticsProvider;

  /**
   * Adapts one AppComponent getter to javax.inject.Provider. get() calls getNavigationActions()
   * anew each time and stores nothing, so instance sharing is up to the component. Its result goes
   * only to the action-bar factory. Every other nested provider below has this same shape with a
   * different getter.
   */
  public static final class NavigationActionsProvider implements javax.inject.Provider {
    public final AppComponent component;

    public NavigationActionsProvider(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      NavigationActions navigationActions = component.getNavigationActions();
      a0.a_2.d(navigationActions);
      return navigationActions;
    }
  }

  /**
   * Backs accountSummaryRepositoryProvider, used by the action-bar, business account details and
   * arrears warning factories.
   */
  public static final class SessionStateListenerProvider implements javax.inject.Provider {
    public final AppComponent component;

    public SessionStateListenerProvider(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      SessionStateListener sessionStateListener = component.getSessionStateListener();
      a0.a_2.d(sessionStateListener);
      return sessionStateListener;
    }
  }

  /**
   * Supplies the repository that six view-model factories receive.
   */
  public static final class AccountRepositoryProvider implements javax.inject.Provider {
    public final AppComponent component;

    public AccountRepositoryProvider(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      AccountRepository accountRepository = component.getAccountRepository();
      a0.a_2.d(accountRepository);
      return accountRepository;
    }
  }

  /**
   * Its only consumer is the action-bar factory.
   */
  public static final class PlaybackTimerProvider implements javax.inject.Provider {
    public final AppComponent component;

    public PlaybackTimerProvider(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      PlaybackTimer playbackTimer = component.getPlaybackTimer();
      a0.a_2.d(playbackTimer);
      return playbackTimer;
    }
  }

  /**
   * Feeds the action-bar, lump-sum and MeldaVex factories.
   */
  public static final class ErrorLoggerProvider implements javax.inject.Provider {
    public final AppComponent component;

    public ErrorLoggerProvider(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      ErrorLogger errorLogger = component.getErrorLogger();
      a0.a_2.d(errorLogger);
      return errorLogger;
    }
  }

  /**
   * Its only consumer is the action-bar factory.
   */
  public static final class AddressableIntentsProvider implements javax.inject.Provider {
    public final AppComponent component;

    public AddressableIntentsProvider(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      AddressableIntentProvider addressableIntentProvider = component.getAddressableIntentProvider();
      a0.a_2.d(addressableIntentProvider);
      return addressableIntentProvider;
    }
  }

  /**
   * Read by the account summary switch and the V2 summary factory.
   */
  public static final class ValueSourceProvider implements javax.inject.Provider {
    public final AppComponent component;

    public ValueSourceProvider(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      ValueSource valueSource = component.getValueSource();
      a0.a_2.d(valueSource);
      return valueSource;
    }
  }

  /**
   * Its only consumer is the lump-sum factory.
   */
  public static final class ImageLoaderProvider implements javax.inject.Provider {
    public final AppComponent component;

    public ImageLoaderProvider(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      ImageLoader imageLoader = component.getImageLoader();
      a0.a_2.d(imageLoader);
      return imageLoader;
    }
  }

  /**
   * Passed to the lump-sum factory in two argument positions and to the MeldaVex factory in one.
   */
  public static final class MainThreadDispatcherProvider implements javax.inject.Provider {
    public final AppComponent component;

    public MainThreadDispatcherProvider(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      MainThreadDispatcher mainThreadDispatcher = component.getMainThreadDispatcher();
      a0.a_2.d(mainThreadDispatcher);
      return mainThreadDispatcher;
    }
  }

  /**
   * Reaches seven factories: lump sum, MeldaVex, account menu, business account details, arrears
   * warning and both V2 view models.
   */
  public static final class EventLoggerProvider implements javax.inject.Provider {
    public final AppComponent component;

    public EventLoggerProvider(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      EventLogger eventLogger = component.getEventLogger();
      a0.a_2.d(eventLogger);
      return eventLogger;
    }
  }

  /**
   * Returns the DefaultDispatcherProvider from getDispatcherProvider(). The raw get() means its
   * fit with Provider<DispatcherProvider> is not checked at compile time, so a change to the
   * getter's return type must keep it assignable.
   */
  public static final class DispatchersProvider implements javax.inject.Provider {
    public final AppComponent component;

    public DispatchersProvider(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      DefaultDispatcherProvider defaultDispatcherProvider = component.getDispatcherProvider();
      a0.a_2.d(defaultDispatcherProvider);
      return defaultDispatcherProvider;
    }
  }

  /**
   * Feeds the lump-sum, MeldaVex and V2 summary factories.
   */
  public static final class BusinessLendingServiceProvider implements javax.inject.Provider {
    public final AppComponent component;

    public BusinessLendingServiceProvider(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      BusinessLendingService businessLendingService = component.getBusinessLendingService();
      a0.a_2.d(businessLendingService);
      return businessLendingService;
    }
  }

  /**
   * The TransactionListPresenter it returns is stored as a provider of
   * AccountTransactionsContract. The lump-sum and MeldaVex factories use it.
   */
  public static final class TransactionListPresenterProvider implements javax.inject.Provider {
    public final AppComponent component;

    public TransactionListPresenterProvider(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      TransactionListPresenter transactionListPresenter = component.getTransactionListPresenter();
      a0.a_2.d(transactionListPresenter);
      return transactionListPresenter;
    }
  }

  /**
   * Returns an AccountListUpdateProvider, held as a provider of AccountListUpdates for the
   * lump-sum and MeldaVex factories.
   */
  public static final class AccountListUpdateSource implements javax.inject.Provider {
    public final AppComponent component;

    public AccountListUpdateSource(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      AccountListUpdateProvider accountListUpdateProvider = component.getAccountListUpdateProvider();
      a0.a_2.d(accountListUpdateProvider);
      return accountListUpdateProvider;
    }
  }

  /**
   * Its only consumer is the lump-sum factory, as its second-to-last argument.
   */
  public static final class AccountWarningsProvider implements javax.inject.Provider {
    public final AppComponent component;

    public AccountWarningsProvider(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      AccountWarningProvider accountWarningProvider = component.getAccountWarningProvider();
      a0.a_2.d(accountWarningProvider);
      return accountWarningProvider;
    }
  }

  /**
   * Returns an AccountSummaryStore, held in accountSummaryProvider for four factories.
   */
  public static final class AccountSummaryStoreProvider implements javax.inject.Provider {
    public final AppComponent component;

    public AccountSummaryStoreProvider(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      AccountSummaryStore accountSummaryStore = component.getAccountSummaryStore();
      a0.a_2.d(accountSummaryStore);
      return accountSummaryStore;
    }
  }

  /**
   * Its only consumer is the account menu factory.
   */
  public static final class ReleaseControlSource implements javax.inject.Provider {
    public final AppComponent component;

    public ReleaseControlSource(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      ReleaseControlProvider releaseControlProvider = component.getReleaseControlProvider();
      a0.a_2.d(releaseControlProvider);
      return releaseControlProvider;
    }
  }

  /**
   * Read by the business account details factory and the V2 summary factory.
   */
  public static final class AccountActionsViewProvider implements javax.inject.Provider {
    public final AppComponent component;

    public AccountActionsViewProvider(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      AccountActionsView accountActionsView = component.getAccountActionsView();
      a0.a_2.d(accountActionsView);
      return accountActionsView;
    }
  }

  /**
   * Shared by the three assessment-panel factories, the arrears warning factory and the V2 summary
   * factory.
   */
  public static final class SpannableFactoryProvider implements javax.inject.Provider {
    public final AppComponent component;

    public SpannableFactoryProvider(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      SpannableFactory spannableFactory = component.getSpannableFactory();
      a0.a_2.d(spannableFactory);
      return spannableFactory;
    }
  }

  /**
   * Returns the concrete TermLoanLogicProvider, whose only consumer is the V2 summary factory.
   */
  public static final class TermLoanLogicSource implements javax.inject.Provider {
    public final AppComponent component;

    public TermLoanLogicSource(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      TermLoanLogicProvider termLoanLogicProvider = component.getTermLoanLogicProvider();
      a0.a_2.d(termLoanLogicProvider);
      return termLoanLogicProvider;
    }
  }

  /**
   * Its only consumer is the V2 summary factory.
   */
  public static final class BusinessPaymentServiceProvider implements javax.inject.Provider {
    public final AppComponent component;

    public BusinessPaymentServiceProvider(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      BusinessPaymentService businessPaymentService = component.getBusinessPaymentService();
      a0.a_2.d(businessPaymentService);
      return businessPaymentService;
    }
  }

  /**
   * Its only consumer is the V2 summary factory.
   */
  public static final class ClockSource implements javax.inject.Provider {
    public final AppComponent component;

    public ClockSource(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      ClockProvider clockProvider = component.getClockProvider();
      a0.a_2.d(clockProvider);
      return clockProvider;
    }
  }

  /**
   * Its only consumer is the V2 summary factory, as its final argument.
   */
  public static final class AppConfigProvider implements javax.inject.Provider {
    public final AppComponent component;

    public AppConfigProvider(AppComponent appComponent) {

      component = appComponent;
    }

    @Override
    public final Object get() {
      AppConfig appConfig = component.getAppConfig();
      a0.a_2.d(appConfig);
      return appConfig;
    }
  }
}
