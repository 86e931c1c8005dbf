/*
 * Builds the object graph for the term-deposit screens and injects it into their fragments and
 * activities. The constructor wires providers in dependency order: nested adapters that fetch one
 * object from AppComponent on each get() and throw if it is null, module-based factories, and
 * DoubleCheck wrappers that keep their first result for this component's life. Twenty view-model
 * providers go into a map keyed by view-model class, which is handed to ContextAwareFactory and
 * cached, so every inject method sees one FeatureViewModelFactory. Fragments also get a fresh
 * FirebaseScreenTracker per injection. Activities get AppComponent's Action, and two of them also
 * get its language configuration.
 */
package app.di15;


import app.accounts.authorisation.AccountActionsPresenter;
import app.accounts.navigation.AccountNavigator;
import app.accounts.sync.AccountListFetcher;
import app.accounts.sync.AccountListUpdateProvider;
import app.accounts2.AccountListCallback;
import app.accounts2.AccountSource;
import app.android.AndroidFacade;
import app.analytics.FirebaseScreenTracker;
import app.clock2.ClockProvider;
import app.coroutines3.DefaultDispatcherProvider;
import app.coroutines3.DispatcherProvider;
import app.deposits.open.OpenDepositCallbacks;
import app.deposits.open.OpenDepositUseCase;
import app.deposits.open.TermDepositOpenerFactory;
import app.deposits.open.OpenDepositViewModelFactory;
import app.deposits.open.SessionPresenterFactory;
import app.deposits.open.TermDepositEventLogger;
import app.deposits.open.TermDepositOpener;
import app.di13.DependenciesProvider;
import app.di13.TermDepositViewModel;
import app.di17.ContextBalanceFactory;
import app.di17.ContextDependenciesFactory;
import app.di17.ContextRepositoriesFactory;
import app.di17.MaturityInstructionsViewModel;
import app.di17.OpenTermDepositActivityViewModel;
import app.di17.PrincipalAmountViewModel;
import app.di17.PrincipalInstructionsViewModel;
import app.di17.ServiceGraphFactory;
import app.di17.TermDepositSummaryViewModel;
import app.di17.TermSelectionViewModel;
import app.images2.ImageRequestLoader;
import app.feed.chart.AppComponent;
import app.injection.AppProviderFactory;
import app.injection.AppSingletonProvider;
import app.injection.ContextAwareFactory;
import app.injection.FeatureViewModelFactory;
import app.injection.core.AccountMenuViewModel;
import app.injection.core.DashboardViewModelFactory;
import app.injection.core.SessionViewModelFactory;
import app.injection.core.TermDepositDetailsViewModel;
import app.intent.AddressableIntentProvider;
import app.intent.FeatureModulesProvider;
import app.language2.LanguageConfigurationProvider;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.media.CellImageProvider;
import app.media.ImageLoader;
import app.media.LoggedInActionBarViewModelFactory;
import app.navigation2.NavigationActions;
import app.network3.LoginListener;
import app.playback.PlaybackTimer;
import app.session4.SessionStateListener;
import app.switchmap.ContextProviderFactory;
import app.switchmap.OpenTermDepositPresenter;
import app.termdeposit.AccountPickerViewModel;
import app.termdeposit.NorleLorViewModel;
import app.termdeposit.ReinvestControllerViewModel;
import app.termdeposit.ReinvestInterestViewModel;
import app.termdeposit.NorleLorWizardViewModel;
import app.termdeposit.ItemProvider;
import app.termdeposit.ReviewProvider;
import app.termdeposit.StatementProvider;
import app.termdeposit.SummaryProvider;
import app.termdeposit.SwitchProvider;
import app.termdeposit.SwitchableProvider;
import app.termdeposit.TermDepositNorleLorViewModel;
import app.termdeposit.ReinvestConfirmationViewModel;
import app.termdeposit.TermDepositChangeViewModel;
import app.termdeposit.WalletProvider;
import app.drameza.TermDepositApi;
import app.drameza.TermDepositRepository;
import app.drameza.TermDepositV3Api;
import app.threading.MainThreadDispatcher;
import app.util.settings.ValueSource;
import accountsummary.ProviderSwitchFactory;
import accounts.actions.AccountActionsView;
import accounts3.AccountRepository;
import app.switchmap.OpenTermDepositProvider;
import app.launchdarkly.LaunchDarklyProvider;
import injection.Action;
import accountsummary.AccountSummaryProvider;

import nz.co.belretro.droidbanking.accountstermdeposits.account.ui.TermDepositAccountDetailsFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.account.ui.TermDepositAccountSummaryActivity;
import nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui.AtMaturityFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui.BeforeYouBeginFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui.NorleLorInstructionsActivity;
import nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui.ReinvestConfirmationFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui.ReinvestControllerFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui.ReinvestInterestFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui.ReinvestPrincipalFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui.ReinvestTermFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.changematurityv2.ui.NorleLorActivity;
import nz.co.belretro.droidbanking.accountstermdeposits.open.ui.ChooseTermFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.open.ui.InterestFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.open.ui.MaturityOptionsFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.open.ui.OpenTermDepositFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.open.ui.PrincipalFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel;
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.ui.OpenTermDepositActivity;
import nz.co.belretro.droidbanking.features.accounts.summary.logic.AccountSummaryViewModel;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.ApiNetworkRequestProvider;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarViewModel;
import nz.co.belretro.droidbanking.util.SpannableFactory;
import nz.co.belretro.droidbanking.util.SpanStyler;

public final class TermDepositComponentImpl implements TermDepositComponent {
    public javax.inject.Provider<NavigationActions> navigationActionsProvider;
    public javax.inject.Provider<PlaybackTimer> playbackTimerProvider;
    public javax.inject.Provider<ErrorLogger> errorLoggerProvider;
    public javax.inject.Provider<FeatureModulesProvider> featureModulesProviderProvider;
    public javax.inject.Provider<ValueSource> valueSourceProvider;
    public javax.inject.Provider<AccountSummaryProvider> accountSummaryProviderProvider;
    public javax.inject.Provider<AccountActionsView> accountActionsViewProvider;
    public javax.inject.Provider<LoginListener> loginListenerProvider;
    public javax.inject.Provider<AccountListCallback> accountListCallbackProvider;
    public javax.inject.Provider<ImageRequestLoader> imageRequestLoaderProvider;
    public javax.inject.Provider<OpenTermDepositPresenter> openTermDepositPresenterProvider;
    public javax.inject.Provider<TermDepositOpener> termDepositOpenerProvider;
    public javax.inject.Provider<TermDepositEventLogger> termDepositEventLoggerProvider;
    public javax.inject.Provider<MainThreadDispatcher> mainThreadDispatcherProvider;
    /**
     * Kept so the activity inject methods can call action() and languageConfigurationProvider()
     * directly; each nested adapter holds its own reference to this same object.
     */
    public final AppComponent component;
    /**
     * Read again by createFactory on every fragment injection to reach the application context.
     */
    public final TermDepositModule module;
    /**
     * Singleton provider built from the module; it is the first argument of every view-model
     * factory from the account picker through the term-deposit details entry.
     */
    public final AppSingletonProvider moduleComponent;
    /**
     * Built from the module and moduleComponent, so moduleComponent must be assigned first; it is
     * the first argument of ContextProviderFactory and of the view-model factories up to
     * principalInstructionsViewModelProvider.
     */
    public final AppProviderFactory presenterFactory;

    public final javax.inject.Provider<EventLogger> eventLoggerProvider;
    public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;
    /**
     * DoubleCheck-wrapped, so the first get() result is stored and returned to every later caller;
     * ServiceGraphFactory is the only factory that receives it.
     */
    public final javax.inject.Provider<OpenTermDepositProvider> openTermDepositProviderProvider;
    public final javax.inject.Provider<retrofit2.Retrofit.Builder> retrofitBuilderProvider;
    /**
     * Cached per component, so every consumer of this field shares one TermDepositApi.
     */
    public final javax.inject.Provider<TermDepositApi> termDepositApiProvider;
    public final javax.inject.Provider<AccountSource> accountSourceProvider;
    /**
     * Cached result of OpenTermDepositLegacyProviderFactory; OpenDepositViewModelFactory is its
     * only consumer.
     */
    public final javax.inject.Provider<OpenDepositUseCase> openDepositUseCaseProvider;
    public final javax.inject.Provider<TermDepositV3Api> termDepositV3ApiProvider;
    public final javax.inject.Provider<OpenDepositCallbacks> openDepositCallbacksProvider;
    public final javax.inject.Provider<SessionStateListener> sessionStateListenerProvider;
    public final javax.inject.Provider<LaunchDarklyProvider> launchDarklyProviderProvider;
    public final javax.inject.Provider<ClockProvider> clockProviderProvider;
    public final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;
    /**
     * Not DoubleCheck-wrapped, unlike the API and opener providers it consumes.
     */
    public final javax.inject.Provider<OpenTermDepositActivityViewModel> openTermDepositActivityViewModelProvider;
    public final javax.inject.Provider<ImageLoader> imageLoaderProvider;
    public final javax.inject.Provider<PrincipalAmountViewModel> principalAmountViewModelProvider;
    public final javax.inject.Provider<TermSelectionViewModel> termSelectionViewModelProvider;
    public final javax.inject.Provider<MaturityInstructionsViewModel> maturityInstructionsViewModelProvider;
    public final javax.inject.Provider<SpanStyler> spanStylerProvider;
    public final javax.inject.Provider<TermDepositSummaryViewModel> termDepositSummaryViewModelProvider;
    public final javax.inject.Provider<PrincipalInstructionsViewModel> principalInstructionsViewModelProvider;
    public final javax.inject.Provider<TermDepositRepository> termDepositRepositoryProvider;
    public final javax.inject.Provider<AccountPickerViewModel> accountPickerViewModelProvider;
    public final javax.inject.Provider<NorleLorViewModel> norleLorViewModelProvider;
    public final javax.inject.Provider<NorleLorWizardViewModel> norleLorWizardViewModelProvider;
    public final javax.inject.Provider<ReinvestConfirmationViewModel> reinvestConfirmationViewModelProvider;
    public final javax.inject.Provider<ReinvestControllerViewModel> reinvestControllerViewModelProvider;
    public final javax.inject.Provider<ReinvestInterestViewModel> reinvestInterestViewModelProvider;
    public final javax.inject.Provider<TermDepositChangeViewModel> termDepositChangeViewModelProvider;
    public final javax.inject.Provider<TermDepositNorleLorViewModel> termDepositNorleLorViewModelProvider;
    public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;
    public final LoggedInActionBarViewModelFactory actionBarViewModel;
    /**
     * Held as a concrete ProviderSwitchFactory; it is the map entry for AccountSummaryViewModel.
     */
    public final ProviderSwitchFactory accountSummaryViewModel;
    public final javax.inject.Provider<AccountMenuViewModel> accountMenuViewModelProvider;
    public final javax.inject.Provider<TermDepositDetailsViewModel> termDepositDetailsViewModelProvider;
    public final javax.inject.Provider<OpenTermDepositViewModel> openTermDepositViewModelProvider;
    public final javax.inject.Provider<TermDepositViewModel> termDepositViewModelProvider;
    /**
     * Cached, so every inject method receives the same FeatureViewModelFactory for the life of
     * this component. For example, injecting ChooseTermFragment and then OpenTermDepositActivity
     * gives the fragment's viewModelFactory and both activity factory fields one and the same
     * object.
     */
    public final javax.inject.Provider<FeatureViewModelFactory> viewModelFactory;

    /**
     * Assignment order matters here: each factory is given provider objects that must already
     * exist, so moving a line above the assignment of a provider it takes would hand that factory
     * null instead.
     */
    public TermDepositComponentImpl(TermDepositModule termDepositModule, AppComponent appComponent) {
        this.component = appComponent;
        this.module = termDepositModule;
        this.moduleComponent = AppSingletonProvider.create(termDepositModule);
        this.presenterFactory = AppProviderFactory.create(termDepositModule, this.moduleComponent);
        // Both are created before ContextProviderFactory, which takes the event logger and account
        // repository providers; nearly every later factory reuses these two fields as well.
        this.eventLoggerProvider = new SessionProvider(appComponent);
        this.accountRepositoryProvider = new RequestQueueProvider(appComponent);
        // These three adapters are locals that feed only ContextProviderFactory; none is stored in
        // a field.
        ApiRequestProvider apiRequestProvider = new ApiRequestProvider(appComponent);
        ServiceClientProvider serviceClientProvider = new ServiceClientProvider(appComponent);
        StoreProvider imageRequestLoaderProvider = new StoreProvider(appComponent);
        // Used only to build openTermDepositProviderProvider on the next line.
        ContextProviderFactory contextProviderFactory = new ContextProviderFactory(this.presenterFactory, this.eventLoggerProvider, this.accountRepositoryProvider, apiRequestProvider, serviceClientProvider, imageRequestLoaderProvider);
        // For example, the first get() runs OpenTermDepositProviderFactory once; a second get(),
        // even from another view model, returns that same object.
        this.openTermDepositProviderProvider = dagger.internal.DoubleCheck.provider(new OpenTermDepositProviderFactory(termDepositModule, contextProviderFactory));
        this.retrofitBuilderProvider = new ConfigProvider(appComponent);
        // TermDepositApiFactory builds the API from the module and the Retrofit builder provider,
        // and DoubleCheck keeps that first instance.
        this.termDepositApiProvider = dagger.internal.DoubleCheck.provider(new TermDepositApiFactory(termDepositModule, this.retrofitBuilderProvider));
        // Not cached: each get() calls accountListUpdateProvider() on AppComponent again.
        this.accountSourceProvider = new DataSourceProvider(appComponent);
        // This uses termDepositApiProvider and accountSourceProvider, which supply TermDepositApi and the
        // account list update provider. Both must be assigned above.
        TermDepositOpenerFactory openDepositUseCaseFactory = new TermDepositOpenerFactory(this.termDepositApiProvider, this.accountSourceProvider);
        // The opener factory is wrapped by the module's legacy factory and then cached, so get()
        // on this field always returns the first result.
        this.openDepositUseCaseProvider = (javax.inject.Provider) dagger.internal.DoubleCheck.provider(new OpenTermDepositLegacyProviderFactory(termDepositModule, openDepositUseCaseFactory));
        // The V3 API is built by TermDepositV2ApiFactory from the same Retrofit builder provider
        // as termDepositApiProvider, but it is cached separately from it.
        this.termDepositV3ApiProvider = dagger.internal.DoubleCheck.provider(new TermDepositV2ApiFactory(termDepositModule, this.retrofitBuilderProvider));
        // Takes only the event logger provider and exists to feed the V2 logger factory on the
        // next line.
        SessionPresenterFactory sessionPresenterFactory = new SessionPresenterFactory(this.eventLoggerProvider);
        // Cached, so the logger that injectOpenTermDepositActivity assigns and any logger fetched
        // through this field by OpenDepositViewModelFactory are the same object.
        this.openDepositCallbacksProvider = (javax.inject.Provider) dagger.internal.DoubleCheck.provider(new OpenTermDepositV2LoggerFactory(termDepositModule, sessionPresenterFactory));
        // These four AppComponent adapters are assigned before ServiceGraphFactory, which takes
        // all of them. None of them is cached, so every get() goes back to AppComponent.
        this.sessionStateListenerProvider = new AccountRepositoryProvider(appComponent);
        this.launchDarklyProviderProvider = new TrackerProvider(appComponent);
        this.clockProviderProvider = new PreferencesProvider(appComponent);
        this.dispatcherProviderProvider = new SecurityProvider(appComponent);
        // The only factory given openTermDepositProviderProvider. It also takes both API versions,
        // the account list update source and the dispatcher provider, eleven arguments in all.
        this.openTermDepositActivityViewModelProvider = new ServiceGraphFactory(this.presenterFactory, this.sessionStateListenerProvider, this.termDepositApiProvider, this.openTermDepositProviderProvider, this.eventLoggerProvider, this.launchDarklyProviderProvider, this.termDepositV3ApiProvider, this.accountRepositoryProvider, this.accountSourceProvider, this.clockProviderProvider, this.dispatcherProviderProvider);
        FeatureFlagProvider mainThreadDispatcherProvider = new FeatureFlagProvider(appComponent);
        // Must be assigned before the principal amount factory, its first user; six more factories
        // reuse it, up to the open-deposit view model.
        this.imageLoaderProvider = new NavigationProvider(appComponent);
        this.principalAmountViewModelProvider = new ContextRepositoriesFactory(this.presenterFactory, this.accountRepositoryProvider, this.sessionStateListenerProvider, mainThreadDispatcherProvider, this.imageLoaderProvider, this.eventLoggerProvider);
        // The narrowest of the presenterFactory-based view models: it takes only session state and
        // the event logger.
        this.termSelectionViewModelProvider = new ContextBalanceFactory(this.presenterFactory, this.sessionStateListenerProvider, this.eventLoggerProvider);
        // The same class also backs reinvestInterestViewModelProvider, built with moduleComponent and 0.
        // Keep each argument set next to its map key below.
        this.maturityInstructionsViewModelProvider = new SwitchProvider(this.presenterFactory, this.sessionStateListenerProvider, this.accountRepositoryProvider, this.imageLoaderProvider, this.eventLoggerProvider, 1);
        // Must be assigned before the summary factory below; it is later reused for reinvest
        // confirmation and term-deposit details.
        this.spanStylerProvider = new ResourceProvider(appComponent);
        // SwitchableProvider also backs termDepositChangeViewModelProvider, which is built with
        // moduleComponent, imageLoaderProvider and 0 instead of spanStylerProvider and 1.
        this.termDepositSummaryViewModelProvider = new SwitchableProvider(this.presenterFactory, this.accountRepositoryProvider, this.sessionStateListenerProvider, this.eventLoggerProvider, this.spanStylerProvider, 1);
        // Same five providers as the maturity SwitchProvider above, in a different order and
        // without the trailing int.
        this.principalInstructionsViewModelProvider = new ContextDependenciesFactory(this.presenterFactory, this.accountRepositoryProvider, this.sessionStateListenerProvider, this.imageLoaderProvider, this.eventLoggerProvider);
        // termDepositRepositoryProvider is created once here and shared by
        // accountPickerViewModelProvider, reinvestControllerViewModelProvider,
        // termDepositDetailsViewModelProvider and termDepositViewModelProvider.
        this.termDepositRepositoryProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory(termDepositModule));
        // One of three factories given both API versions together with the shared cache; the
        // others are the reinvest controller and the term-deposit details factories.
        this.accountPickerViewModelProvider = new SummaryProvider(this.moduleComponent, this.sessionStateListenerProvider, this.termDepositApiProvider, this.termDepositV3ApiProvider, this.accountRepositoryProvider, this.eventLoggerProvider, this.imageLoaderProvider, this.clockProviderProvider, this.launchDarklyProviderProvider, this.termDepositRepositoryProvider, this.dispatcherProviderProvider);
        // ItemProvider, ReviewProvider and StatementProvider all start with moduleComponent,
        // session state and the event logger; this one and StatementProvider also take the clock.
        this.norleLorViewModelProvider = new ItemProvider(this.moduleComponent, this.sessionStateListenerProvider, this.eventLoggerProvider, this.accountRepositoryProvider, this.clockProviderProvider);
        this.norleLorWizardViewModelProvider = new ReviewProvider(this.moduleComponent, this.sessionStateListenerProvider, this.eventLoggerProvider);
        // Apart from the details factory, this is the only moduleComponent-based factory that
        // takes spanStylerProvider.
        this.reinvestConfirmationViewModelProvider = new WalletProvider(this.moduleComponent, this.accountRepositoryProvider, this.sessionStateListenerProvider, this.eventLoggerProvider, this.clockProviderProvider, this.spanStylerProvider);
        // Same inputs as the account picker SummaryProvider except imageLoaderProvider, with
        // launch flags and clock in swapped order.
        this.reinvestControllerViewModelProvider = new app.termdeposit.SettingsProvider(this.moduleComponent, this.sessionStateListenerProvider, this.termDepositApiProvider, this.termDepositV3ApiProvider, this.accountRepositoryProvider, this.eventLoggerProvider, this.launchDarklyProviderProvider, this.clockProviderProvider, this.termDepositRepositoryProvider, this.dispatcherProviderProvider);
        this.reinvestInterestViewModelProvider = new SwitchProvider(this.moduleComponent, this.sessionStateListenerProvider, this.accountRepositoryProvider, this.imageLoaderProvider, this.eventLoggerProvider, 0);
        this.termDepositChangeViewModelProvider = new SwitchableProvider(this.moduleComponent, this.accountRepositoryProvider, this.sessionStateListenerProvider, this.imageLoaderProvider, this.eventLoggerProvider, 0);
        this.termDepositNorleLorViewModelProvider = new StatementProvider(this.moduleComponent, this.sessionStateListenerProvider, this.eventLoggerProvider, this.clockProviderProvider);
        ApplicationStateProvider navigationActionsProvider = new ApplicationStateProvider(appComponent);
        AnalyticsProvider playbackTimerProvider = new AnalyticsProvider(appComponent);
        // This is built from the module, not AppComponent. termDepositDetailsViewModelProvider
        // reuses this same field.
        this.androidFacadeProvider = (javax.inject.Provider) new AndroidFrameworkClassFactoryProvider(termDepositModule);
        // These two locals and the two adapters above feed only the action bar factory; none of
        // them is stored in a field.
        ErrorHandlerProvider errorLoggerProvider = new ErrorHandlerProvider(appComponent);
        BalanceProvider addressableIntentProvider = new BalanceProvider(appComponent);
        // Kept in actionBarViewModel as a concrete factory rather than a Provider field, yet
        // registered in the map like the others, under the BNZLoggedInActionBarViewModel key.
        this.actionBarViewModel = new LoggedInActionBarViewModelFactory(this.moduleComponent, navigationActionsProvider, this.sessionStateListenerProvider, this.accountRepositoryProvider, playbackTimerProvider, this.androidFacadeProvider, errorLoggerProvider, addressableIntentProvider);
        TermDepositRepositoryProvider valueSourceProvider = new TermDepositRepositoryProvider(appComponent);
        // The final 0 is passed through to ProviderSwitchFactory unchanged.
        this.accountSummaryViewModel = new ProviderSwitchFactory(this.moduleComponent, this.accountRepositoryProvider, valueSourceProvider, 0);
        // This local is the nested SettingsProvider. Both accountMenuViewModelProvider and
        // termDepositDetailsViewModelProvider receive this one instance.
        SettingsProvider accountNavigatorProvider = new SettingsProvider(appComponent);
        this.accountMenuViewModelProvider = new SessionViewModelFactory(this.moduleComponent, this.accountRepositoryProvider, accountNavigatorProvider, this.launchDarklyProviderProvider, this.eventLoggerProvider);
        LoggerProvider accountActionsPresenterProvider = new LoggerProvider(appComponent);
        // Twelve arguments, the most of any factory here. Besides the shared cache and both API
        // versions, it takes the account actions presenter, the navigator and the Android facade.
        this.termDepositDetailsViewModelProvider = new DashboardViewModelFactory(this.moduleComponent, this.termDepositApiProvider, this.termDepositV3ApiProvider, this.launchDarklyProviderProvider, this.eventLoggerProvider, this.accountRepositoryProvider, accountActionsPresenterProvider, accountNavigatorProvider, this.spanStylerProvider, this.termDepositRepositoryProvider, this.androidFacadeProvider, this.dispatcherProviderProvider);
        // Both openDepositUseCaseProvider and openDepositCallbacksProvider feed this factory.
        // openDepositCallbacksProvider is also handed directly to OpenTermDepositActivity as its
        // logger.
        this.openTermDepositViewModelProvider = new OpenDepositViewModelFactory(this.termDepositApiProvider, this.imageLoaderProvider, this.openDepositUseCaseProvider, this.openDepositCallbacksProvider, this.accountRepositoryProvider);
        // Built without moduleComponent or presenterFactory; like OpenDepositViewModelFactory, it
        // takes no module-based first argument.
        this.termDepositViewModelProvider = new DependenciesProvider(this.termDepositRepositoryProvider, this.accountRepositoryProvider, this.clockProviderProvider);
        // The size hint matches the twenty entries put below, so a new view model needs both its
        // own put and a larger hint here.
        dagger.internal.MapProviderFactory.Builder mapBuilder = dagger.internal.MapProviderFactory.builder(20);
        // Each key is the view-model class object and each value is the provider built above for
        // it. The two SwitchProvider and the two SwitchableProvider instances sit under different
        // keys and differ in their trailing int.
        mapBuilder.put(OpenTermDepositActivityViewModel.class, this.openTermDepositActivityViewModelProvider);
        mapBuilder.put(PrincipalAmountViewModel.class, this.principalAmountViewModelProvider);
        mapBuilder.put(TermSelectionViewModel.class, this.termSelectionViewModelProvider);
        mapBuilder.put(MaturityInstructionsViewModel.class, this.maturityInstructionsViewModelProvider);
        mapBuilder.put(TermDepositSummaryViewModel.class, this.termDepositSummaryViewModelProvider);
        mapBuilder.put(PrincipalInstructionsViewModel.class, this.principalInstructionsViewModelProvider);
        mapBuilder.put(AccountPickerViewModel.class, this.accountPickerViewModelProvider);
        mapBuilder.put(NorleLorViewModel.class, this.norleLorViewModelProvider);
        mapBuilder.put(NorleLorWizardViewModel.class, this.norleLorWizardViewModelProvider);
        mapBuilder.put(ReinvestConfirmationViewModel.class, this.reinvestConfirmationViewModelProvider);
        mapBuilder.put(ReinvestControllerViewModel.class, this.reinvestControllerViewModelProvider);
        mapBuilder.put(ReinvestInterestViewModel.class, this.reinvestInterestViewModelProvider);
        mapBuilder.put(TermDepositChangeViewModel.class, this.termDepositChangeViewModelProvider);
        mapBuilder.put(TermDepositNorleLorViewModel.class, this.termDepositNorleLorViewModelProvider);
        mapBuilder.put(BNZLoggedInActionBarViewModel.class, this.actionBarViewModel);
        mapBuilder.put(AccountSummaryViewModel.class, this.accountSummaryViewModel);
        mapBuilder.put(AccountMenuViewModel.class, this.accountMenuViewModelProvider);
        mapBuilder.put(TermDepositDetailsViewModel.class, this.termDepositDetailsViewModelProvider);
        mapBuilder.put(OpenTermDepositViewModel.class, this.openTermDepositViewModelProvider);
        mapBuilder.put(TermDepositViewModel.class, this.termDepositViewModelProvider);
        // The map is built once and passed to ContextAwareFactory; DoubleCheck then keeps the
        // first FeatureViewModelFactory it produces.
        this.viewModelFactory = dagger.internal.DoubleCheck.provider(ContextAwareFactory.create(mapBuilder.build()));
    }

    @Override
    public final void injectChooseTermFragment(ChooseTermFragment chooseTermFragment) {
        // createFactory builds a new FirebaseScreenTracker on every call, so each fragment gets
        // its own tracker while all of them share the cached view-model factory.
        chooseTermFragment.screenTracker = createFactory();
        chooseTermFragment.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectInterestFragment(InterestFragment interestFragment) {
        // Same pair of assignments as every fragment injector here; neither assignment reads the
        // other, so their order is free.
        interestFragment.screenTracker = createFactory();
        interestFragment.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectReinvestControllerFragment(ReinvestControllerFragment reinvestControllerFragment) {
        reinvestControllerFragment.screenTracker = createFactory();
        reinvestControllerFragment.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectBeforeYouBeginFragment(BeforeYouBeginFragment beforeYouBeginFragment) {
        beforeYouBeginFragment.screenTracker = createFactory();
        beforeYouBeginFragment.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectOpenTermDepositActivity(OpenTermDepositActivity openTermDepositActivity) {
        // Reads AppComponent once into a local, then asks it for the Action and for the language
        // configuration.
        AppComponent appComponent = this.component;
        Action action = appComponent.action();
        // Throws NullPointerException if AppComponent returns no Action, before any field of the
        // activity is set.
        dagger.internal.Preconditions.checkNotNullFromComponent(action);
        openTermDepositActivity.activityProvider = action;
        // factory and activityViewModelFactory both receive the single cached
        // FeatureViewModelFactory.
        openTermDepositActivity.factory = this.viewModelFactory.get();
        LanguageConfigurationProvider languageConfigurationProvider = appComponent.languageConfigurationProvider();
        // A null language configuration throws here, after activityProvider and factory have
        // already been assigned.
        dagger.internal.Preconditions.checkNotNullFromComponent(languageConfigurationProvider);
        openTermDepositActivity.languageConfigurationProvider = languageConfigurationProvider;
        openTermDepositActivity.activityViewModelFactory = this.viewModelFactory.get();
        // Only this activity also gets openDepositCallbacksProvider, the logger from
        // OpenTermDepositV2LoggerFactory.
        openTermDepositActivity.openTermDepositLoggerV2Logger = this.openDepositCallbacksProvider.get();
    }

    @Override
    public final void injectTermDepositAccountDetailsFragment(TermDepositAccountDetailsFragment termDepositAccountDetailsFragment) {
        termDepositAccountDetailsFragment.screenTracker = createFactory();
        termDepositAccountDetailsFragment.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectPrincipalFragment(PrincipalFragment principalFragment) {
        principalFragment.screenTracker = createFactory();
        principalFragment.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectReinvestConfirmationFragment(ReinvestConfirmationFragment reinvestConfirmationFragment) {
        reinvestConfirmationFragment.screenTracker = createFactory();
        reinvestConfirmationFragment.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectAtMaturityFragment(AtMaturityFragment atMaturityFragment) {
        atMaturityFragment.screenTracker = createFactory();
        atMaturityFragment.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectOpenTermDepositFragment(OpenTermDepositFragment openTermDepositFragment) {
        openTermDepositFragment.screenTracker = createFactory();
        openTermDepositFragment.viewModelFactory = this.viewModelFactory.get();
    }

    /**
     * Same sequence as injectOpenTermDepositActivity, without the V2 logger.
     */
    @Override
    public final void injectNorleLorActivity(NorleLorActivity norleLorActivity) {
        AppComponent appComponent = this.component;
        Action action = appComponent.action();
        dagger.internal.Preconditions.checkNotNullFromComponent(action);
        norleLorActivity.activityProvider = action;
        norleLorActivity.factory = this.viewModelFactory.get();
        LanguageConfigurationProvider languageConfigurationProvider = appComponent.languageConfigurationProvider();
        dagger.internal.Preconditions.checkNotNullFromComponent(languageConfigurationProvider);
        norleLorActivity.languageConfigurationProvider = languageConfigurationProvider;
        norleLorActivity.activityViewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectMaturityOptionsFragment(MaturityOptionsFragment maturityOptionsFragment) {
        maturityOptionsFragment.screenTracker = createFactory();
        maturityOptionsFragment.viewModelFactory = this.viewModelFactory.get();
    }

    /**
     * The legacy open activity gets no language configuration and no logger; it gets only the
     * Action and the shared factory, twice.
     */
    @Override
    public final void injectLegacyOpenTermDepositActivity(nz.co.belretro.droidbanking.accountstermdeposits.open.ui.OpenTermDepositActivity openTermDepositActivity) {
        Action action = this.component.action();
        dagger.internal.Preconditions.checkNotNullFromComponent(action);
        openTermDepositActivity.activityProvider = action;
        openTermDepositActivity.factory = this.viewModelFactory.get();
        openTermDepositActivity.activityViewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectReinvestPrincipalFragment(ReinvestPrincipalFragment reinvestPrincipalFragment) {
        reinvestPrincipalFragment.screenTracker = createFactory();
        reinvestPrincipalFragment.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectReinvestInterestFragment(ReinvestInterestFragment reinvestInterestFragment) {
        reinvestInterestFragment.screenTracker = createFactory();
        reinvestInterestFragment.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectReinvestTermFragment(ReinvestTermFragment reinvestTermFragment) {
        reinvestTermFragment.screenTracker = createFactory();
        reinvestTermFragment.viewModelFactory = this.viewModelFactory.get();
    }

    /**
     * Like the legacy open activity: the Action plus the shared factory in two fields, with no
     * language configuration.
     */
    @Override
    public final void injectNorleLorInstructionsActivity(NorleLorInstructionsActivity norleLorInstructionsActivity) {
        Action action = this.component.action();
        // Throws before any assignment if the Action is null.
        dagger.internal.Preconditions.checkNotNullFromComponent(action);
        norleLorInstructionsActivity.activityProvider = action;
        norleLorInstructionsActivity.factory = this.viewModelFactory.get();
        norleLorInstructionsActivity.activityViewModelFactory = this.viewModelFactory.get();
    }

    /**
     * Returns a new FirebaseScreenTracker on each call; every fragment injector above uses it for
     * screenTracker.
     */
    public final FirebaseScreenTracker createFactory() {
        TermDepositModule termDepositModule = this.module;
        // The app object from AppSingletonProvider.provideApp is passed to
        // AppProviderFactory.provideApplicationContext to get the context. These static calls run
        // on every fragment injection instead of going through the moduleComponent or
        // presenterFactory fields.
        return new FirebaseScreenTracker(AppProviderFactory.provideApplicationContext(termDepositModule, AppSingletonProvider.provideApp(termDepositModule)));
    }

    /**
     * Not declared in TermDepositComponent, so it is reachable only through a
     * TermDepositComponentImpl reference, such as the holder's instance field.
     */
    public final void injectSummaryActivity(TermDepositAccountSummaryActivity termDepositAccountSummaryActivity) {
        Action action = this.component.action();
        dagger.internal.Preconditions.checkNotNullFromComponent(action);
        termDepositAccountSummaryActivity.activityProvider = action;
        termDepositAccountSummaryActivity.factory = this.viewModelFactory.get();
        // legacyFactory gets the same cached instance as factory.
        termDepositAccountSummaryActivity.legacyFactory = this.viewModelFactory.get();
    }

    /**
     * Supplies AppComponent's PlaybackTimer. The local becomes playbackTimerProvider and feeds only
     * the action bar factory.
     */
    public static final class AnalyticsProvider implements javax.inject.Provider {
        public final AppComponent component;

        public AnalyticsProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            // Each get() calls playbackTimer() again; whether the same timer comes back depends on
            // AppComponent.
            PlaybackTimer playbackTimer = this.component.playbackTimer();
            // checkNotNullFromComponent throws NullPointerException when AppComponent returns
            // null. Every adapter below does the same, so a missing binding fails at get() rather
            // than later inside a view model.
            dagger.internal.Preconditions.checkNotNullFromComponent(playbackTimer);
            return playbackTimer;
        }
    }

    /**
     * Supplies AppComponent's SpannableFactory. It is stored as spanStylerProvider.
     */
    public static final class ResourceProvider implements javax.inject.Provider {
        public final AppComponent component;

        public ResourceProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            SpannableFactory spannableFactory = this.component.spannableFactory();
            dagger.internal.Preconditions.checkNotNullFromComponent(spannableFactory);
            return spannableFactory;
        }
    }

    /**
     * Supplies AppComponent's EventLogger. It is stored as eventLoggerProvider and passed to most
     * view model factories.
     */
    public static final class SessionProvider implements javax.inject.Provider {
        public final AppComponent component;

        public SessionProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            EventLogger eventLogger = this.component.eventLogger();
            dagger.internal.Preconditions.checkNotNullFromComponent(eventLogger);
            return eventLogger;
        }
    }

    /**
     * Supplies AppComponent's AccountRepository. It is stored as accountRepositoryProvider.
     */
    public static final class RequestQueueProvider implements javax.inject.Provider {
        public final AppComponent component;

        public RequestQueueProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            AccountRepository accountRepository = this.component.accountRepository();
            dagger.internal.Preconditions.checkNotNullFromComponent(accountRepository);
            return accountRepository;
        }
    }

    /**
     * Supplies AppComponent's ApiNetworkRequestProvider; its constructor local is consumed only by
     * ContextProviderFactory.
     */
    public static final class ApiRequestProvider implements javax.inject.Provider {
        public final AppComponent component;

        public ApiRequestProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            ApiNetworkRequestProvider provider = this.component.apiNetworkRequestProvider();
            dagger.internal.Preconditions.checkNotNullFromComponent(provider);
            return provider;
        }
    }

    /**
     * Supplies AppComponent's AccountListFetcher; this is another local that feeds only
     * ContextProviderFactory.
     */
    public static final class ServiceClientProvider implements javax.inject.Provider {
        public final AppComponent component;

        public ServiceClientProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            AccountListFetcher accountListFetcher = this.component.accountListFetcher();
            dagger.internal.Preconditions.checkNotNullFromComponent(accountListFetcher);
            return accountListFetcher;
        }
    }

    /**
     * Supplies AppComponent's ImageRequestLoader; its constructor local is the third input to
     * ContextProviderFactory.
     */
    public static final class StoreProvider implements javax.inject.Provider {
        public final AppComponent component;

        public StoreProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            ImageRequestLoader imageRequestLoader = this.component.imageRequestLoader();
            dagger.internal.Preconditions.checkNotNullFromComponent(imageRequestLoader);
            return imageRequestLoader;
        }
    }

    /**
     * Supplies secondRetrofitBuilder() from AppComponent on every get(). It is stored as
     * retrofitBuilderProvider and used by both API factories, and nothing is cached here.
     */
    public static final class ConfigProvider implements javax.inject.Provider {
        public final AppComponent component;

        public ConfigProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            retrofit2.Retrofit.Builder retrofitBuilder = this.component.secondRetrofitBuilder();
            dagger.internal.Preconditions.checkNotNullFromComponent(retrofitBuilder);
            return retrofitBuilder;
        }
    }

    /**
     * Supplies AppComponent's AccountListUpdateProvider. It is stored as accountSourceProvider.
     */
    public static final class DataSourceProvider implements javax.inject.Provider {
        public final AppComponent component;

        public DataSourceProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            AccountListUpdateProvider accountListUpdateProvider = this.component.accountListUpdateProvider();
            dagger.internal.Preconditions.checkNotNullFromComponent(accountListUpdateProvider);
            return accountListUpdateProvider;
        }
    }

    /**
     * Supplies AppComponent's SessionStateListener. It is stored as sessionStateListenerProvider.
     */
    public static final class AccountRepositoryProvider implements javax.inject.Provider {
        public final AppComponent component;

        public AccountRepositoryProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            SessionStateListener sessionStateListener = this.component.sessionStateListener();
            dagger.internal.Preconditions.checkNotNullFromComponent(sessionStateListener);
            return sessionStateListener;
        }
    }

    /**
     * Supplies AppComponent's feature flag provider. It is stored as launchDarklyProviderProvider.
     */
    public static final class TrackerProvider implements javax.inject.Provider {
        public final AppComponent component;

        public TrackerProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            LaunchDarklyProvider launchDarklyProvider = this.component.launchDarklyProvider();
            dagger.internal.Preconditions.checkNotNullFromComponent(launchDarklyProvider);
            return launchDarklyProvider;
        }
    }

    /**
     * Supplies AppComponent's ClockProvider. It is stored as clockProviderProvider.
     */
    public static final class PreferencesProvider implements javax.inject.Provider {
        public final AppComponent component;

        public PreferencesProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            ClockProvider clockProvider = this.component.clockProvider();
            dagger.internal.Preconditions.checkNotNullFromComponent(clockProvider);
            return clockProvider;
        }
    }

    /**
     * Supplies AppComponent's DefaultDispatcherProvider. It is stored as
     * dispatcherProviderProvider.
     */
    public static final class SecurityProvider implements javax.inject.Provider {
        public final AppComponent component;

        public SecurityProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            DefaultDispatcherProvider defaultDispatcherProvider = this.component.defaultDispatcherProvider();
            dagger.internal.Preconditions.checkNotNullFromComponent(defaultDispatcherProvider);
            return defaultDispatcherProvider;
        }
    }

    /**
     * Supplies AppComponent's MainThreadDispatcher; its constructor local feeds only the principal
     * amount factory.
     */
    public static final class FeatureFlagProvider implements javax.inject.Provider {
        public final AppComponent component;

        public FeatureFlagProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            MainThreadDispatcher mainThreadDispatcher = this.component.mainThreadDispatcher();
            dagger.internal.Preconditions.checkNotNullFromComponent(mainThreadDispatcher);
            return mainThreadDispatcher;
        }
    }

    /**
     * Supplies NavigationActions through getNavigationActions(); it is used only by the action bar
     * factory.
     */
    public static final class ApplicationStateProvider implements javax.inject.Provider {
        public final AppComponent component;

        public ApplicationStateProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            NavigationActions navigationActions = this.component.getNavigationActions();
            dagger.internal.Preconditions.checkNotNullFromComponent(navigationActions);
            return navigationActions;
        }
    }

    /**
     * Supplies ErrorLogger through getErrorLogger(); it is used only by the action bar factory.
     */
    public static final class ErrorHandlerProvider implements javax.inject.Provider {
        public final AppComponent component;

        public ErrorHandlerProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            ErrorLogger errorLogger = this.component.getErrorLogger();
            dagger.internal.Preconditions.checkNotNullFromComponent(errorLogger);
            return errorLogger;
        }
    }

    /**
     * Supplies AppComponent's CellImageProvider. It is stored as imageLoaderProvider.
     */
    public static final class NavigationProvider implements javax.inject.Provider {
        public final AppComponent component;

        public NavigationProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            CellImageProvider cellImageProvider = this.component.cellImageProvider();
            dagger.internal.Preconditions.checkNotNullFromComponent(cellImageProvider);
            return cellImageProvider;
        }
    }

    /**
     * Supplies AppComponent's AddressableIntentProvider to the action bar factory.
     */
    public static final class BalanceProvider implements javax.inject.Provider {
        public final AppComponent component;

        public BalanceProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            AddressableIntentProvider addressableIntentProvider = this.component.addressableIntentProvider();
            dagger.internal.Preconditions.checkNotNullFromComponent(addressableIntentProvider);
            return addressableIntentProvider;
        }
    }

    /**
     * Supplies AppComponent's AccountActionsPresenter; the details factory is its only consumer.
     */
    public static final class LoggerProvider implements javax.inject.Provider {
        public final AppComponent component;

        public LoggerProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            AccountActionsPresenter accountActionsPresenter = this.component.accountActionsPresenter();
            dagger.internal.Preconditions.checkNotNullFromComponent(accountActionsPresenter);
            return accountActionsPresenter;
        }
    }

    /**
     * Supplies ValueSource from AppComponent; the account summary factory is its only user.
     */
    public static final class TermDepositRepositoryProvider implements javax.inject.Provider {
        public final AppComponent component;

        public TermDepositRepositoryProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            ValueSource valueSource = this.component.valueSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(valueSource);
            return valueSource;
        }
    }

    /**
     * Supplies AccountNavigator. Inside this class it shadows app.termdeposit.SettingsProvider,
     * which is why the reinvest controller factory is written with its full name.
     */
    public static final class SettingsProvider implements javax.inject.Provider {
        public final AppComponent component;

        public SettingsProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            AccountNavigator accountNavigator = this.component.accountNavigator();
            dagger.internal.Preconditions.checkNotNullFromComponent(accountNavigator);
            return accountNavigator;
        }
    }
}
