/*
 * Builds the object graph for the account screens once, in the constructor, and then fills fields
 * of fragments and activities on request. The constructor wraps AppComponent accessors in small
 * nested Provider classes and combines them with module-based factories into view model factories.
 * It registers eleven of those factories by view model class and wraps the result as
 * viewModelFactory; analyticsProvider, the source of screen trackers, is built last. The nested
 * providers only store the component and call it when get runs. The inject methods call the
 * component directly for action and language configuration.
 */
package app.di.providers3;

import accounts.actions.AccountActionsView;
import cynelix.AccountEventTracker;
import cynelix.AccountEventTrackerProvider;
import accountevents.AccountEventListener;
import app.accounts.navigation.AccountNavigator;
import accounts3.AccountRepository;
import accountsummary.AccountSummaryProviderFactory;
import actionbar.LoggedInActionBarViewModelFactory;
import analytics.AnalyticsProvider;
import analytics.AnalyticsTracker;
import injection.Action;
import app.accounts.authorisation.AccountActionsPresenter;
import app.zensazo.ChangeFundViewModelFactory;
import app.zensazo.ZensaZoApi;
import app.config.AppConfig;
import app.coroutines3.DefaultDispatcherProvider;
import app.coroutines3.DispatcherProvider;
import app.logging5.EventLogger;
import app.launchdarkly.LaunchDarklyProvider;
import features.FeatureModules;
import app.intent.FeatureModulesProvider;
import app.devices.view.FraudGuard;
import app.injection.AppComponent;
import app.injection.AppProviderFactory;
import app.injection.AppSingletonProvider;
import app.injection.ContextAwareFactory;
import app.injection.FeatureViewModelFactory;
import seldetec.viewmodel.AccountDetailsViewModel;
import seldetec.viewmodel.LogicProviderFactory;
import seldetec.viewmodel.MoreMenuViewModel;
import app.injection4.ZensaZoAccountSummaryViewModel;
import app.accountsummary.actions.ZensaZoAccountSummaryViewModelFactory;
import app.injection4.ZensaZoDetailsViewModel;
import app.injection4.MultiProviderFactory;
import app.telridex.ZensaZoActions;
import zensazo.events.ZensaZoChangeAnalytics;
import kiwisaverevents.ZensaZoChangeAnalyticsProvider;
import app.accountsummary.actions.ZensaZoAccountDetailsViewModelFactory;
import kiwisaverv2.ZensaZoAccountSummaryViewModelV2Factory;
import app.language2.LanguageConfigurationProvider;
import app.logging3.ErrorLogger;
import app.logging3.MessageLogger;
import app.navigation2.NavigationActions;
import network.RetrofitClient;
import app.android.AndroidFacade;
import app.android.AndroidFrameworkFactory;
import preferences.Preferences;
import app.analytics3.PreferencesFactory;
import releasecontrol.ReleaseControlProvider;
import screentracking.ScreenTrackerFactory;
import app.secondfactor.SecondFactorAuthenticationProvider;
import app.session4.SessionStateListener;
import app.util.settings.ValueSource;
import summaries.AccountSummaryProvider;
import app.playback.PlaybackTimer;
import youwealth.YouWealthAccountDetailsViewModelFactory;
import youwealth.YouWealthAccountSummaryViewModelFactory;
import nz.co.belretro.droidbanking.seldetec.zensazo.account.ui.ZensaZoAccountDetailsFragment;
import nz.co.belretro.droidbanking.seldetec.zensazo.account.ui.ZensaZoAccountSummaryActivity;
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountDetailsViewModelV2;
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountSummaryViewModelV2;
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountDetailsFragmentV2;
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountSummaryActivityV2;
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.ChangeFundZensaZoViewModel;
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.ui.ChangeFundZensaZoActivity;
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.ui.ChangeFundZensaZoAuthorizeFragment;
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.ui.ChangeFundZensaZoChooseFragment;
import nz.co.belretro.droidbanking.seldetec.retailmanagedfund.ui.RetailManagedFundAccountDetailsFragment;
import nz.co.belretro.droidbanking.seldetec.retailmanagedfund.ui.RetailManagedFundAccountSummaryActivity;
import nz.co.belretro.droidbanking.seldetec.youwealthv2.logic.YouWealthAccountDetailsViewModelV2;
import nz.co.belretro.droidbanking.seldetec.youwealthv2.logic.YouWealthAccountSummaryViewModelV2;
import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountDetailsFragmentV2;
import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountSummaryActivityV2;
import nz.co.belretro.droidbanking.features.accounts.summary.logic.AccountSummaryViewModel;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarViewModel;
import nz.co.belretro.droidbanking.util.SpanStyler;
import nz.co.belretro.droidbanking.util.SpannableFactory;

/**
 * AccountsInjectorHolder creates the shared instance; of the fields, the inject methods read only
 * component, viewModelFactory and analyticsProvider, while the rest feed the view model factories
 * during construction.
 */
public final class AccountsInjectorImpl  implements  AccountsInjector {
    public javax.inject.Provider<AccountEventTracker> accountEventTrackerProvider;

    public javax.inject.Provider<AccountEventListener> accountEventListenerProvider;

    public javax.inject.Provider<RetrofitClient.RetrofitBuilder> retrofitBuilderProvider;

    public javax.inject.Provider<MessageLogger> messageLoggerProvider;

    public javax.inject.Provider<Preferences> preferencesProvider;

    public javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

    public javax.inject.Provider<NavigationActions> navigationActionsProvider;

    public javax.inject.Provider<SessionStateListener> sessionStateListenerProvider;

    public javax.inject.Provider<PlaybackTimer> playbackTimerProvider;

    public javax.inject.Provider<ErrorLogger> errorLoggerProvider;

    public javax.inject.Provider<ZensaZoChangeAnalytics> zensaZoChangeAnalyticsProvider;

    public javax.inject.Provider<FraudGuard> fraudGuardProvider;

    public javax.inject.Provider<DispatcherProvider> dispatcherProvider;

    /**
     * Kept so the inject methods can fetch action and languageConfigurationProvider per call; also
     * handed to each nested provider.
     */
    public final AppComponent component;

    /**
     * Created once from the module and passed to each view model factory registered in the map and
     * to AppProviderFactory.
     */
    public final AppSingletonProvider scope;

    public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;

    public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;

    /**
     * Filled by AddressableIntentProviderFactory, whose get returns component.featureModules().
     */
    public final javax.inject.Provider<FeatureModulesProvider> featureModulesProvider;

    public final LoggedInActionBarViewModelFactory loggedInActionBarViewModelFactory;

    public final javax.inject.Provider<ValueSource> valueSourceProvider;

    public final AccountSummaryProviderFactory accountSummaryViewModelFactory;

    /**
     * Filled by AccountNavigatorProvider, so get returns component.accountNavigator(); eight of
     * the view model factories read it.
     */
    public final javax.inject.Provider<AccountSummaryProvider> accountSummaryProvider;

    /**
     * Filled by AccountActionsPresenterProvider, which returns
     * component.accountActionsPresenter().
     */
    public final javax.inject.Provider<AccountActionsView> accountActionsViewProvider;

    public final javax.inject.Provider<EventLogger> eventLoggerProvider;

    public final javax.inject.Provider<ZensaZoActions> actionsProvider;

    public final javax.inject.Provider<LaunchDarklyProvider> launchDarklyProvider;

    public final javax.inject.Provider<AppConfig> appConfigProvider;

    public final javax.inject.Provider<ReleaseControlProvider> releaseControlProvider;

    public final javax.inject.Provider<ZensaZoAccountSummaryViewModel> zensaZoAccountSummaryViewModelFactory;

    /**
     * Its get returns component.spanStyler() through SpannableFactoryProvider.
     */
    public final javax.inject.Provider<SpannableFactory> spannableFactoryProvider;

    public final javax.inject.Provider<ZensaZoDetailsViewModel> zensaZoDetailsViewModelFactory;

    public final javax.inject.Provider<ZensaZoAccountDetailsViewModelV2> zensaZoAccountDetailsViewModelFactory;

    public final javax.inject.Provider<ZensaZoAccountSummaryViewModelV2> zensaZoAccountSummaryViewModelFactory2;

    /**
     * ProvideZensaZoApiFactory wrapped by pb.c_2.a; only ChangeFundViewModelFactory receives it.
     */
    public final javax.inject.Provider<ZensaZoApi> api;

    public final javax.inject.Provider<ChangeFundZensaZoViewModel> changeFundViewModelFactory;

    public final javax.inject.Provider<MoreMenuViewModel> moreMenuViewModelFactory;

    public final javax.inject.Provider<AccountDetailsViewModel> logicProviderFactory;

    public final javax.inject.Provider<YouWealthAccountSummaryViewModelV2> youWealthAccountSummaryViewModelFactory;

    public final javax.inject.Provider<YouWealthAccountDetailsViewModelV2> youWealthAccountDetailsViewModelFactory;

    /**
     * The one factory handed to every injected screen, built from the eleven view model providers
     * registered by class at the end of the constructor.
     */
    public final javax.inject.Provider<FeatureViewModelFactory> viewModelFactory;

    /**
     * Source of the screenTracker field on each injected fragment; created last in the constructor
     * from ScreenTrackerFactory.
     */
    public final javax.inject.Provider<AnalyticsProvider> analyticsProvider;

    /**
     * Wraps component.navigationActions() and is handed only to LoggedInActionBarViewModelFactory.
     * Like the other nested providers, it stores the component at construction and calls the
     * accessor on every get, passing the result through a0.a_2.d before returning it. It
     * implements the raw Provider type, so get is declared to return Object.
     */
    public static final class NavigationActionsProvider implements javax.inject.Provider {
        public final AppComponent component;

        @Override
        public final Object get(){
            NavigationActions navigationActions = component.navigationActions();
            a0.a_2.d(navigationActions);
            return navigationActions;
        }

        public NavigationActionsProvider(AppComponent component) {
            super();
            this.component = component;
        }
    }

    /**
     * Supplies component.sessionStateListener() on each get; one instance is shared by the action
     * bar factory, ZensaZoAccountSummaryViewModelFactory and the V2 summary factory.
     */
    public static final class SessionStateListenerProvider implements javax.inject.Provider {
        public final AppComponent component;

        @Override
        public final Object get(){
            SessionStateListener sessionStateListener = component.sessionStateListener();
            a0.a_2.d(sessionStateListener);
            return sessionStateListener;
        }

        public SessionStateListenerProvider(AppComponent component) {
            super();
            this.component = component;
        }
    }

    /**
     * Stored in accountRepositoryProvider and passed to six factories, from the action bar to
     * YouWealthAccountSummaryViewModelFactory; each get asks the component again.
     */
    public static final class AccountRepositoryProvider implements javax.inject.Provider {
        public final AppComponent component;

        @Override
        public final Object get(){
            AccountRepository accountRepository = component.accountRepository();
            a0.a_2.d(accountRepository);
            return accountRepository;
        }

        public AccountRepositoryProvider(AppComponent component) {
            super();
            this.component = component;
        }
    }

    /**
     * Only LoggedInActionBarViewModelFactory receives this provider; the constructor keeps it in a
     * local, not a field.
     */
    public static final class PlaybackTimerProvider implements javax.inject.Provider {
        public final AppComponent component;

        @Override
        public final Object get(){
            PlaybackTimer playbackTimer = component.playbackTimer();
            a0.a_2.d(playbackTimer);
            return playbackTimer;
        }

        public PlaybackTimerProvider(AppComponent component) {
            super();
            this.component = component;
        }
    }

    /**
     * Same shape as PlaybackTimerProvider: used once, for the action bar factory, and held only as
     * a constructor local.
     */
    public static final class ErrorLoggerProvider implements javax.inject.Provider {
        public final AppComponent component;

        @Override
        public final Object get(){
            ErrorLogger errorLogger = component.errorLogger();
            a0.a_2.d(errorLogger);
            return errorLogger;
        }

        public ErrorLoggerProvider(AppComponent component) {
            super();
            this.component = component;
        }
    }

    /**
     * Its get returns component.featureModules(); stored as featureModulesProvider and used by the
     * action bar, more-menu and YouWealth summary factories.
     */
    public static final class AddressableIntentProviderFactory implements javax.inject.Provider {
        public final AppComponent component;

        @Override
        public final Object get(){
            FeatureModules featureModules = component.featureModules();
            a0.a_2.d(featureModules);
            return featureModules;
        }

        public AddressableIntentProviderFactory(AppComponent component) {
            super();
            this.component = component;
        }
    }

    /**
     * Fed to AccountSummaryProviderFactory, the V2 summary factory and
     * YouWealthAccountSummaryViewModelFactory, each taking it right after
     * accountRepositoryProvider.
     */
    public static final class ValueSourceProvider implements javax.inject.Provider {
        public final AppComponent component;

        @Override
        public final Object get(){
            ValueSource valueSource = component.valueSource();
            a0.a_2.d(valueSource);
            return valueSource;
        }

        public ValueSourceProvider(AppComponent component) {
            super();
            this.component = component;
        }
    }

    /**
     * Returns component.accountNavigator(); the constructor stores it in accountSummaryProvider,
     * so a change here reaches the eight factories that read that field.
     */
    public static final class AccountNavigatorProvider implements javax.inject.Provider {
        public final AppComponent component;

        @Override
        public final Object get(){
            AccountNavigator accountNavigator = component.accountNavigator();
            a0.a_2.d(accountNavigator);
            return accountNavigator;
        }

        public AccountNavigatorProvider(AppComponent component) {
            super();
            this.component = component;
        }
    }

    /**
     * Returns component.accountActionsPresenter() and backs accountActionsViewProvider, which five
     * view model factories take.
     */
    public static final class AccountActionsPresenterProvider implements javax.inject.Provider {
        public final AppComponent component;

        @Override
        public final Object get(){
            AccountActionsPresenter accountActionsPresenter = component.accountActionsPresenter();
            a0.a_2.d(accountActionsPresenter);
            return accountActionsPresenter;
        }

        public AccountActionsPresenterProvider(AppComponent component) {
            super();
            this.component = component;
        }
    }

    /**
     * The only EventLogger source built here: it feeds the change analytics, account event tracker
     * and preferences factories, and both ZensaZo summary factories directly.
     */
    public static final class EventLoggerProvider implements javax.inject.Provider {
        public final AppComponent component;

        @Override
        public final Object get(){
            EventLogger eventLogger = component.eventLogger();
            a0.a_2.d(eventLogger);
            return eventLogger;
        }

        public EventLoggerProvider(AppComponent component) {
            super();
            this.component = component;
        }
    }

    /**
     * Constructed once as a local and shared by the two ZensaZo summary factories, the only
     * consumers of second-factor authentication in this graph.
     */
    public static final class SecondFactorAuthenticationProviderFactory implements javax.inject.Provider {
        public final AppComponent component;

        @Override
        public final Object get(){
            SecondFactorAuthenticationProvider secondFactorAuthenticationProvider = component.secondFactorAuthenticationProvider();
            a0.a_2.d(secondFactorAuthenticationProvider);
            return secondFactorAuthenticationProvider;
        }

        public SecondFactorAuthenticationProviderFactory(AppComponent component) {
            super();
            this.component = component;
        }
    }

    /**
     * Returns component.launchDarklyProvider(); stored in launchDarklyProvider and passed to five
     * factories, including ChangeFundViewModelFactory and the factories of both V2 details view
     * models.
     */
    public static final class LaunchDarklyProviderFactory implements javax.inject.Provider {
        public final AppComponent component;

        @Override
        public final Object get(){
            LaunchDarklyProvider launchDarklyProvider = component.launchDarklyProvider();
            a0.a_2.d(launchDarklyProvider);
            return launchDarklyProvider;
        }

        public LaunchDarklyProviderFactory(AppComponent component) {
            super();
            this.component = component;
        }
    }

    /**
     * Read by the two ZensaZo summary factories, the more-menu factory and the YouWealth summary
     * factory.
     */
    public static final class AppConfigProvider implements javax.inject.Provider {
        public final AppComponent component;

        @Override
        public final Object get(){
            AppConfig appConfig = component.appConfig();
            a0.a_2.d(appConfig);
            return appConfig;
        }

        public AppConfigProvider(AppComponent component) {
            super();
            this.component = component;
        }
    }

    /**
     * Used by five factories; in the details MultiProviderFactory it sits just before scope, and
     * in the more-menu one just after appConfigProvider, so its argument position differs between
     * the two uses.
     */
    public static final class ReleaseControlProviderFactory implements javax.inject.Provider {
        public final AppComponent component;

        @Override
        public final Object get(){
            ReleaseControlProvider releaseControlProvider = component.releaseControlProvider();
            a0.a_2.d(releaseControlProvider);
            return releaseControlProvider;
        }

        public ReleaseControlProviderFactory(AppComponent component) {
            super();
            this.component = component;
        }
    }

    /**
     * Its get returns a SpanStyler from component.spanStyler(); stored as spannableFactoryProvider
     * for the details MultiProviderFactory, the V2 summary factory and ChangeFundViewModelFactory.
     */
    public static final class SpannableFactoryProvider implements javax.inject.Provider {
        public final AppComponent component;

        @Override
        public final Object get(){
            SpanStyler spanStyler = component.spanStyler();
            a0.a_2.d(spanStyler);
            return spanStyler;
        }

        public SpannableFactoryProvider(AppComponent component) {
            super();
            this.component = component;
        }
    }

    /**
     * Returns component.defaultDispatcherProvider(); only ZensaZoAccountSummaryViewModelV2Factory
     * receives it, as its fourteenth argument.
     */
    public static final class DefaultDispatcherProviderFactory implements javax.inject.Provider {
        public final AppComponent component;

        @Override
        public final Object get(){
            DefaultDispatcherProvider defaultDispatcherProvider = component.defaultDispatcherProvider();
            a0.a_2.d(defaultDispatcherProvider);
            return defaultDispatcherProvider;
        }

        public DefaultDispatcherProviderFactory(AppComponent component) {
            super();
            this.component = component;
        }
    }

    /**
     * Only input of ProvideZensaZoApiFactory besides the module; the component is asked for a
     * builder only when this get runs.
     */
    public static final class RetrofitBuilderProvider implements javax.inject.Provider {
        public final AppComponent component;

        @Override
        public final Object get(){
            RetrofitClient.RetrofitBuilder retrofitBuilder = component.retrofitBuilder();
            a0.a_2.d(retrofitBuilder);
            return retrofitBuilder;
        }

        public RetrofitBuilderProvider(AppComponent component) {
            super();
            this.component = component;
        }
    }

    /**
     * Passed only to LogicProviderFactory, the provider registered for AccountDetailsViewModel.
     */
    public static final class MessageLoggerProvider implements javax.inject.Provider {
        public final AppComponent component;

        @Override
        public final Object get(){
            MessageLogger messageLogger = component.messageLogger();
            a0.a_2.d(messageLogger);
            return messageLogger;
        }

        public MessageLoggerProvider(AppComponent component) {
            super();
            this.component = component;
        }
    }

    /**
     * Fills the authorize fragment's screenTracker and viewModelFactory; each get goes through a
     * pb.c_2.a wrapper created at the end of the constructor.
     */
    @Override
    public final void injectAuthorizeFragment( ChangeFundZensaZoAuthorizeFragment fragment  ) {
        fragment.screenTracker = this.analyticsProvider.get();
        fragment.viewModelFactory = this.viewModelFactory.get();
    }

    /**
     * Same two members as the authorize fragment; both fund-change fragments draw on one
     * viewModelFactory provider, so their view models come from the same eleven-entry map.
     */
    @Override
    public final void injectChooseFragment ( ChangeFundZensaZoChooseFragment fragment  ) {
        fragment.screenTracker = this.analyticsProvider.get();
        fragment.viewModelFactory = this.viewModelFactory.get();
    }

    /**
     * The view model, YouWealthAccountDetailsViewModelV2, is a map entry built from
     * accountSummaryProvider, scope and launchDarklyProvider.
     */
    @Override
    public final void injectYouWealthDetailsFragment (YouWealthAccountDetailsFragmentV2 fragment  ) {
        fragment.screenTracker = this.analyticsProvider.get();
        fragment.viewModelFactory = this.viewModelFactory.get();
    }

    /**
     * Activities also take an Action straight from the component on each call, passed through
     * a0.a_2.d; featureViewModelFactory and viewModelFactory are both filled from the one
     * viewModelFactory provider, by two separate get calls.
     */
    @Override
    public final void injectChangeFundActivity( ChangeFundZensaZoActivity activity  ) {
        Action action = this.component.action();
        a0.a_2.d(action);
        activity.action = action;
        activity.featureViewModelFactory = this.viewModelFactory.get();
        activity.viewModelFactory = this.viewModelFactory.get();
    }

    /**
     * Gets the same screenTracker and viewModelFactory pair as the other fragments; the injector
     * builds no separate provider for this screen.
     */
    @Override
    public final void injectRetailDetailsFragment( RetailManagedFundAccountDetailsFragment fragment  ) {
        fragment.screenTracker = this.analyticsProvider.get();
        fragment.viewModelFactory = this.viewModelFactory.get();
    }

    /**
     * Besides action and the two factory fields, sets languageConfigurationProvider, fetched from
     * the component on each call and passed through a0.a_2.d.
     */
    @Override
    public final void injectYouWealthSummaryActivity(YouWealthAccountSummaryActivityV2 activity  ) {
        Action action = this.component.action();
        a0.a_2.d(action);
        activity.action = action;
        activity.featureViewModelFactory = this.viewModelFactory.get();
        LanguageConfigurationProvider languageConfigurationProvider = this.component.languageConfigurationProvider();
        a0.a_2.d(languageConfigurationProvider);
        activity.languageConfigurationProvider = languageConfigurationProvider;
        activity.viewModelFactory = this.viewModelFactory.get();
        new AndroidFrameworkFactory();
    }

    /**
     * The matching ZensaZoDetailsViewModel comes from the MultiProviderFactory registered with
     * trailing 0.
     */
    @Override
    public final void injectZensaZoDetailsFragment( ZensaZoAccountDetailsFragment fragment  ) {
        fragment.screenTracker = this.analyticsProvider.get();
        fragment.viewModelFactory = this.viewModelFactory.get();
    }

    /**
     * The retail summary activity names its first factory field factory rather than
     * featureViewModelFactory; it and viewModelFactory both come from the same provider.
     */
    @Override
    public final void injectRetailSummaryActivity( RetailManagedFundAccountSummaryActivity activity  ) {
        Action action = this.component.action();
        a0.a_2.d(action);
        activity.action = action;
        activity.factory = this.viewModelFactory.get();
        activity.viewModelFactory = this.viewModelFactory.get();
    }

    /**
     * Same assignments as the retail summary activity; its ZensaZoAccountSummaryViewModel is built
     * by ZensaZoAccountSummaryViewModelFactory from twelve providers.
     */
    @Override
    public final void injectZensaZoSummaryActivity( ZensaZoAccountSummaryActivity activity  ) {
        Action action = this.component.action();
        a0.a_2.d(action);
        activity.action = action;
        activity.factory = this.viewModelFactory.get();
        activity.viewModelFactory = this.viewModelFactory.get();
    }

    /**
     * Pairs with ZensaZoAccountDetailsViewModelV2, registered from
     * ZensaZoAccountDetailsViewModelFactory.
     */
    @Override
    public final void injectZensaZoDetailsFragmentV2( ZensaZoAccountDetailsFragmentV2 fragment  ) {
        fragment.screenTracker = this.analyticsProvider.get();
        fragment.viewModelFactory = this.viewModelFactory.get();
    }

    /**
     * Sets the same fields as injectYouWealthSummaryActivity, plus androidFrameworkFactory, a new
     * instance per call; AccountsInjector does not declare it, so callers need the
     * AccountsInjectorImpl type.
     */
    public final void injectZensaZoSummaryActivityV2( ZensaZoAccountSummaryActivityV2 activity  ) {
        Action action = this.component.action();
        a0.a_2.d(action);
        activity.action = action;
        activity.featureViewModelFactory = this.viewModelFactory.get();
        LanguageConfigurationProvider languageConfigurationProvider = this.component.languageConfigurationProvider();
        a0.a_2.d(languageConfigurationProvider);
        activity.languageConfigurationProvider = languageConfigurationProvider;
        activity.viewModelFactory = this.viewModelFactory.get();
        activity.androidFrameworkFactory = new AndroidFrameworkFactory();
    }


    /**
     * Wires the graph in dependency order, creating each provider before the factory that takes
     * it; reading a final field through this before its assignment yields null, so reordering
     * lines can pass null into a factory. Some providers stay locals because nothing outside the
     * constructor reads them.
     */
    public AccountsInjectorImpl(AppProvidersModule module, AppComponent component) {
        this.component = component;
        // Every view model factory below, and AppProviderFactory at the end, receives this same
        // object.
        this.scope = AppSingletonProvider.create(module);
        NavigationActionsProvider navigationActions = new NavigationActionsProvider(component);
        SessionStateListenerProvider sessionStateListener = new SessionStateListenerProvider(component);
        this.accountRepositoryProvider = new AccountRepositoryProvider(component);
        PlaybackTimerProvider playbackTimer = new PlaybackTimerProvider(component);
        // AndroidFacade comes from the module rather than the component; seven factories take it.
        this.androidFacadeProvider = new ProvideAndroidFacadeFactory(module);
        ErrorLoggerProvider errorLogger = new ErrorLoggerProvider(component);
        this.featureModulesProvider = new AddressableIntentProviderFactory(component);
        // Scope first, then seven providers; registered first in the map below, under the
        // logged-in action bar view model class.
        this.loggedInActionBarViewModelFactory = new LoggedInActionBarViewModelFactory(this.scope, navigationActions, sessionStateListener, this.accountRepositoryProvider, playbackTimer, this.androidFacadeProvider, errorLogger, this.featureModulesProvider);
        this.valueSourceProvider = new ValueSourceProvider(component);
        // Registered in the map under AccountSummaryViewModel; the trailing 0 is a fixed argument.
        this.accountSummaryViewModelFactory = new AccountSummaryProviderFactory(this.scope, this.accountRepositoryProvider, this.valueSourceProvider, 0);
        this.accountSummaryProvider = new AccountNavigatorProvider(component);
        this.accountActionsViewProvider = new AccountActionsPresenterProvider(component);
        this.eventLoggerProvider = new EventLoggerProvider(component);
        // Change analytics are derived from eventLoggerProvider and handed to the module's actions
        // factory, so actionsProvider needs eventLoggerProvider assigned first.
        ZensaZoChangeAnalyticsProvider zensaZoChangeAnalytics = new ZensaZoChangeAnalyticsProvider(this.eventLoggerProvider);
        this.actionsProvider = new ProvideZensaZoActionsFactory(module, zensaZoChangeAnalytics);
        SecondFactorAuthenticationProviderFactory secondFactorAuthentication = new SecondFactorAuthenticationProviderFactory(component);
        this.launchDarklyProvider = new LaunchDarklyProviderFactory(component);
        this.appConfigProvider = new AppConfigProvider(component);
        this.releaseControlProvider = new ReleaseControlProviderFactory(component);
        // All twelve providers are created above; the second-factor and session listener locals
        // are shared with the V2 summary factory.
        this.zensaZoAccountSummaryViewModelFactory = new ZensaZoAccountSummaryViewModelFactory(this.scope, this.accountSummaryProvider, this.accountActionsViewProvider, this.androidFacadeProvider, this.actionsProvider, secondFactorAuthentication, sessionStateListener, this.accountRepositoryProvider, this.eventLoggerProvider, this.launchDarklyProvider, this.appConfigProvider, this.releaseControlProvider);
        this.spannableFactoryProvider = new SpannableFactoryProvider(component);
        // MultiProviderFactory is used twice: here with trailing 0 for ZensaZoDetailsViewModel,
        // and later with 1 and other arguments for MoreMenuViewModel.
        this.zensaZoDetailsViewModelFactory = new MultiProviderFactory(this.androidFacadeProvider, this.accountActionsViewProvider, this.accountSummaryProvider, this.spannableFactoryProvider, this.releaseControlProvider, this.scope, 0);
        this.zensaZoAccountDetailsViewModelFactory = new ZensaZoAccountDetailsViewModelFactory(this.accountSummaryProvider, this.scope, this.launchDarklyProvider);
        DefaultDispatcherProviderFactory defaultDispatcher = new DefaultDispatcherProviderFactory(component);
        // Tracker and listener form a two-step chain from eventLoggerProvider through the module;
        // the listener goes only to the V2 summary factory.
        AccountEventTrackerProvider accountEventTracker = new AccountEventTrackerProvider(this.eventLoggerProvider);
        ProvideAccountEventListenerFactory accountEventListener = new ProvideAccountEventListenerFactory(module, accountEventTracker);

        // Sixteen providers; the dispatcher and account event listener go to no other factory.
        this.zensaZoAccountSummaryViewModelFactory2 = new ZensaZoAccountSummaryViewModelV2Factory(this.androidFacadeProvider, this.scope, this.accountRepositoryProvider, this.valueSourceProvider, this.accountActionsViewProvider, this.spannableFactoryProvider, this.accountSummaryProvider, this.actionsProvider, secondFactorAuthentication, sessionStateListener, this.launchDarklyProvider, this.appConfigProvider, this.releaseControlProvider, defaultDispatcher, accountEventListener, this.eventLoggerProvider);

        RetrofitBuilderProvider retrofitBuilder = new RetrofitBuilderProvider(component);
        // api, viewModelFactory and analyticsProvider are the only fields wrapped by pb.c_2.a; the
        // others are stored unwrapped.
        this.api = pb.c_2.a(new ProvideZensaZoApiFactory(module, retrofitBuilder));

        this.changeFundViewModelFactory = new ChangeFundViewModelFactory(this.scope, this.accountRepositoryProvider, this.api, this.actionsProvider, this.androidFacadeProvider, this.spannableFactoryProvider, this.launchDarklyProvider);
        // Same class as the details factory, but with trailing 1 and an argument list starting
        // with scope.
        this.moreMenuViewModelFactory = new MultiProviderFactory(this.scope, this.accountSummaryProvider, this.androidFacadeProvider, this.appConfigProvider, this.releaseControlProvider, this.featureModulesProvider, 1);
        MessageLoggerProvider messageLogger = new MessageLoggerProvider(component);
        // messageLogger is the only input here that is kept as a local alone.
        this.logicProviderFactory = new LogicProviderFactory(this.accountActionsViewProvider, this.accountSummaryProvider, messageLogger, this.scope);

        // Preferences derive from eventLoggerProvider, and the module turns them into the
        // analytics tracker used only by the YouWealth summary factory.
        PreferencesFactory preferences = new PreferencesFactory(this.eventLoggerProvider);
        ProvideAnalyticsTrackerFactory analyticsTracker = new ProvideAnalyticsTrackerFactory(module, preferences);

        this.youWealthAccountSummaryViewModelFactory = new YouWealthAccountSummaryViewModelFactory(this.androidFacadeProvider, this.scope, this.accountRepositoryProvider, this.valueSourceProvider, this.accountActionsViewProvider, this.accountSummaryProvider, analyticsTracker, this.releaseControlProvider, this.featureModulesProvider, this.appConfigProvider);
        // Takes the same three providers as ZensaZoAccountDetailsViewModelFactory, in the same
        // order.
        this.youWealthAccountDetailsViewModelFactory = new YouWealthAccountDetailsViewModelFactory( this.accountSummaryProvider, this.scope, this.launchDarklyProvider);
        // view model providers keyed by view model class
        pb.d.a_2 builder = new pb.d.a_2<>(11);
        // Eleven entries follow, matching the 11 passed to the builder's constructor; each key is
        // a view model class and each value its provider.
        builder.b(BNZLoggedInActionBarViewModel.class, this.loggedInActionBarViewModelFactory);
        builder.b(AccountSummaryViewModel.class, this.accountSummaryViewModelFactory);
        builder.b(ZensaZoAccountSummaryViewModel.class, this.zensaZoAccountSummaryViewModelFactory);
        builder.b(ZensaZoDetailsViewModel.class, this.zensaZoDetailsViewModelFactory);
        builder.b(ZensaZoAccountDetailsViewModelV2.class, this.zensaZoAccountDetailsViewModelFactory);
        builder.b(ZensaZoAccountSummaryViewModelV2.class, this.zensaZoAccountSummaryViewModelFactory2);
        builder.b(ChangeFundZensaZoViewModel.class, this.changeFundViewModelFactory);

        // The remaining four entries add the more-menu, account details and two YouWealth V2 view
        // models.
        builder.b(MoreMenuViewModel.class, this.moreMenuViewModelFactory);
        builder.b(AccountDetailsViewModel.class, this.logicProviderFactory);
        builder.b(YouWealthAccountSummaryViewModelV2.class, this.youWealthAccountSummaryViewModelFactory);
        builder.b(YouWealthAccountDetailsViewModelV2.class, this.youWealthAccountDetailsViewModelFactory);
        // builder.a() goes to ContextAwareFactory.create, and the result is wrapped by pb.c_2.a;
        // this provider backs each screen's view model factory fields.
        this.viewModelFactory = pb.c_2.a(ContextAwareFactory.create(builder.a()));

        // The screen tracker chain starts again from the module and scope, so it depends on none
        // of the view model providers.
        ScreenTrackerFactory screenTrackerFactory = ScreenTrackerFactory.create(AppProviderFactory.create(module, this.scope));
        // Assigned last; the fragment inject methods read it for screenTracker.
        this.analyticsProvider = pb.c_2.a(new ProvideAnalyticsProviderFactory(module, screenTrackerFactory));
    }

}
